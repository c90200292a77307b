/* Stand-in for Realm 0.88's RealmList: a plain list of model objects that can be queried. */
package io.realm;

import java.util.ArrayList;

import io.realm.internal.LinkView;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    public RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
    }

    public E first() {
        return get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(new ArrayList<>(this));
    }

    public void deleteAllFromRealm() {
        for (E object : this) {
            Realm.delete(object);
        }
        clear();
    }
}
