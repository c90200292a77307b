/* Stand-in for Realm 0.88's ImplicitTransaction: the members the kept generated proxy names. */
package io.realm.internal;

public class ImplicitTransaction {

    public String getPath() {
        return null;
    }

    public boolean hasTable(String name) {
        return false;
    }

    public Table getTable(String name) {
        return new Table();
    }
}
