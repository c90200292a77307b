/* Stand-in for Realm 0.88's RealmResults: the objects a query found, in store order. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    RealmResults(List<E> objects) {
        super(objects);
    }

    public void deleteAllFromRealm() {
        for (E object : this) {
            Realm.delete(object);
        }
        clear();
    }
}
