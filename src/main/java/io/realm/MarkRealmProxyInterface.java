/*
 * Declares the Realm accessor pairs for a stored mark record: a long id and time, a deleted flag,
 * an image URL and a tablet image URL, and text in the four languages.
 */
package io.realm;

public interface MarkRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public String realmGet$textRu();
    public void realmSet$textRu(String value);
    public String realmGet$textLv();
    public void realmSet$textLv(String value);
    public String realmGet$textEn();
    public void realmSet$textEn(String value);
    public String realmGet$textFr();
    public void realmSet$textFr(String value);
    /**
     * The tablet URL is a second string beside imageUrl, so phone and tablet layouts can use
     * different images.
     */
    public String realmGet$imageTabletUrl();
    public void realmSet$imageTabletUrl(String value);
}
