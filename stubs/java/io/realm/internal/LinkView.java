/* Stand-in for Realm 0.88's LinkView: the members the kept generated proxy names. */
package io.realm.internal;

public class LinkView {

    public void add(long rowIndex) {
    }

    public void clear() {
    }
}
