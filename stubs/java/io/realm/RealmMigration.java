/* Stand-in for Realm 0.88's RealmMigration. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
