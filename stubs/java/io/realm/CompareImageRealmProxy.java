/* Stand-in for the Realm-generated proxy of CompareImage: the statics SightRealmProxy calls. */
package io.realm;

import android.util.JsonReader;

import java.util.Map;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import lv.meldenia.model.CompareImage;

import org.json.JSONObject;

public class CompareImageRealmProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        return transaction.getTable("class_CompareImage");
    }

    public static CompareImage copyOrUpdate(Realm realm, CompareImage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealmOrUpdate(object);
    }

    /**
     * Returns the object itself, not Realm's unmanaged copy.
     */
    public static CompareImage createDetachedCopy(CompareImage object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return object;
    }

    /**
     * Null, not an object parsed from JSON.
     */
    public static CompareImage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        return null;
    }

    public static CompareImage createUsingJsonStream(Realm realm, JsonReader reader) {
        return null;
    }
}
