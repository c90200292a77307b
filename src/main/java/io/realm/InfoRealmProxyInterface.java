/*
 * Declares the Realm accessor pairs for a stored info record. It has a string code, a long time
 * value and a deleted flag, and name, text and image strings in each of the four languages. The
 * getter and setter of each pair share one type.
 */
package io.realm;

public interface InfoRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$nameLv();
    public void realmSet$nameLv(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameRu();
    public void realmSet$nameRu(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$textLv();
    public void realmSet$textLv(String value);
    public String realmGet$textEn();
    public void realmSet$textEn(String value);
    public String realmGet$textRu();
    public void realmSet$textRu(String value);
    public String realmGet$textFr();
    public void realmSet$textFr(String value);
    /**
     * Images are stored per language like names and texts, so each language can point to its own
     * picture URL.
     */
    public String realmGet$imageLv();
    public void realmSet$imageLv(String value);
    public String realmGet$imageEn();
    public void realmSet$imageEn(String value);
    public String realmGet$imageRu();
    public void realmSet$imageRu(String value);
    public String realmGet$imageFr();
    public void realmSet$imageFr(String value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
}
