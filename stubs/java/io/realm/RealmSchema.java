/* Stand-in for Realm 0.88's RealmSchema: the object schemas by class name. */
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnInfo;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * Replaces an existing schema of that name, where Realm throws.
     */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
