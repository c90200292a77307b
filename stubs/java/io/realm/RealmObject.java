/* Stand-in for Realm 0.88's RealmObject: the base of the stored model classes. */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {

    public void deleteFromRealm() {
        Realm.delete(this);
    }

    public static boolean isValid(RealmModel object) {
        return object != null;
    }
}
