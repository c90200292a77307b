/* Stand-in for Realm 0.88's RealmObjectSchema: the fields a migration declares on a class. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Ignores the attributes and allows duplicate names, unlike Realm.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema);
        return this;
    }
}
