/* Stand-in for the Realm-generated proxy of Image: the statics SightRealmProxy calls. */
package io.realm;

import android.util.JsonReader;

import java.util.Map;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import lv.meldenia.model.Image;

import org.json.JSONObject;

public class ImageRealmProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        return transaction.getTable("class_Image");
    }

    public static Image copyOrUpdate(Realm realm, Image object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealmOrUpdate(object);
    }

    /**
     * Hands back the same object rather than Realm's unmanaged copy.
     */
    public static Image createDetachedCopy(Image object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return object;
    }

    /**
     * Gives null instead of an object built from JSON.
     */
    public static Image createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        return null;
    }

    public static Image createUsingJsonStream(Realm realm, JsonReader reader) {
        return null;
    }
}
