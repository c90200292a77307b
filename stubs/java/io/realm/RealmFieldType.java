/* Stand-in for Realm 0.88's RealmFieldType. */
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, LIST
}
