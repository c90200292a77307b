/*
 * Upgrades the Realm schema when an older database is opened. From version 1 it creates the
 * CompareImage type, with a required long primary key and localized name and description fields.
 * It then gives Sight a boolean flag and a list of CompareImage links. Other old versions pass
 * through unchanged.
 */
package lv.meldenia.model.util;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm migration implementation.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if(oldVersion == 1){
            // CompareImage has to be created first, because the Sight list field below needs its
            // schema object.
            RealmObjectSchema compareImageSchema = schema.create("CompareImage")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("orderId", int.class)
                    .addField("descriptionLv", String.class)
                    .addField("descriptionRu", String.class)
                    .addField("descriptionEn", String.class)
                    .addField("nameLv", String.class)
                    .addField("nameEn", String.class)
                    .addField("nameRu", String.class)
                    .addField("photoUrl", String.class)
                    .addField("photoTabletUrl", String.class)
                    .addField("paintingUrl", String.class)
                    .addField("paintingTabletUrl", String.class);
            schema.get("Sight").addField("comparePhoto", boolean.class);
            schema.get("Sight").addRealmListField("compareImages", compareImageSchema);
            // Bumping the local counter lets any further version check in this method treat the
            // schema as version 2.
            oldVersion++;
        }
    }
}
