/*
 * Declares the Realm accessor pairs for a stored image record: a long id, an int orderId, caption
 * and annotation text in each of the four languages, and three image URLs. Every field is reached
 * through a realmGet$/realmSet$ pair of matching type.
 */
package io.realm;

public interface ImageRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$textEn();
    public void realmSet$textEn(String value);
    public String realmGet$textLv();
    public void realmSet$textLv(String value);
    public String realmGet$textFr();
    public void realmSet$textFr(String value);
    public String realmGet$textRu();
    public void realmSet$textRu(String value);
    /**
     * Besides imageUrl, each image carries a tablet URL and a full-size URL, three strings in all.
     */
    public String realmGet$imageTabletUrl();
    public void realmSet$imageTabletUrl(String value);
    public String realmGet$imageFullUrl();
    public void realmSet$imageFullUrl(String value);
    public String realmGet$annotationEn();
    public void realmSet$annotationEn(String value);
    public String realmGet$annotationLv();
    public void realmSet$annotationLv(String value);
    public String realmGet$annotationRu();
    public void realmSet$annotationRu(String value);
    public String realmGet$annotationFr();
    public void realmSet$annotationFr(String value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
}
