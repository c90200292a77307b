/* Stand-in for Realm 0.88's BaseRealm: the members the kept generated proxy names. */
package io.realm;

public abstract class BaseRealm {
    final long threadId = Thread.currentThread().getId();
    final RealmSchema schema = new RealmSchema();

    public abstract String getPath();

    void checkIfValid() {
    }
}
