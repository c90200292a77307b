/* Stand-in for Realm 0.88's ProxyState: the members the kept generated proxy names. */
package io.realm;

import io.realm.internal.Row;

public class ProxyState {
    private BaseRealm realm;
    private Row row;

    public ProxyState(Class<? extends RealmModel> clazz) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
