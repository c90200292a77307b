/* Stand-in for Realm 0.88's FieldAttribute. */
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
