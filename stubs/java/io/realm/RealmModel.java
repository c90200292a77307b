/* Stand-in for Realm 0.88's RealmModel marker interface. */
package io.realm;

public interface RealmModel {
}
