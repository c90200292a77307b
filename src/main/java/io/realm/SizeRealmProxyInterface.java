/*
 * Declares the Realm accessor pairs for a size record: a long id plus one long value per language,
 * each with a separate tablet value, so eight values in all. A route links to one such record.
 */
package io.realm;

public interface SizeRealmProxyInterface {
    public long realmGet$lv();
    public void realmSet$lv(long value);
    public long realmGet$en();
    public void realmSet$en(long value);
    public long realmGet$ru();
    public void realmSet$ru(long value);
    public long realmGet$fr();
    public void realmSet$fr(long value);
    public long realmGet$enTablet();
    public void realmSet$enTablet(long value);
    public long realmGet$ruTablet();
    public void realmSet$ruTablet(long value);
    public long realmGet$frTablet();
    public void realmSet$frTablet(long value);
    public long realmGet$lvTablet();
    public void realmSet$lvTablet(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
