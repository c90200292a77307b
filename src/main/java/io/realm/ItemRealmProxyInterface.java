/*
 * Declares the Realm accessor pairs for a small item record: an int type, a long id, a string uuid
 * and an int orderId.
 */
package io.realm;

public interface ItemRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
}
