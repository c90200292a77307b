/*
 * Declares the paired accessors through which Realm reads and writes one stored compare-image
 * record: a long id, an int orderId, name and description text per language, and four image URLs.
 * Each realmGet$ has a realmSet$ of the same type, so a new field needs both methods.
 */
package io.realm;

public interface CompareImageRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The Lv/En/Ru/Fr suffixes match the language codes that LanguageActivity stores, with one
     * string per language.
     */
    public String realmGet$nameLv();
    public void realmSet$nameLv(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameRu();
    public void realmSet$nameRu(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$descriptionLv();
    public void realmSet$descriptionLv(String value);
    public String realmGet$descriptionEn();
    public void realmSet$descriptionEn(String value);
    public String realmGet$descriptionRu();
    public void realmSet$descriptionRu(String value);
    public String realmGet$descriptionFr();
    public void realmSet$descriptionFr(String value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    /**
     * Phone and tablet URLs are kept separately for both the photo and the painting.
     */
    public String realmGet$photoUrl();
    public void realmSet$photoUrl(String value);
    public String realmGet$paintingUrl();
    public void realmSet$paintingUrl(String value);
    public String realmGet$photoTabletUrl();
    public void realmSet$photoTabletUrl(String value);
    public String realmGet$paintingTabletUrl();
    public void realmSet$paintingTabletUrl(String value);
}
