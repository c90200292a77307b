/*
 * Declares the Realm accessor pairs for a stored route record. Besides scalar fields and
 * per-language name, text and start-point strings, it links to other stored objects: a RealmList
 * of Item and a single Size. The available and deleted flags are separate booleans, and
 * LanguageActivity sets available to false on every route whenever a language is picked.
 */
package io.realm;

import lv.meldenia.model.Item;
import lv.meldenia.model.Size;

public interface RouteRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    public String realmGet$nameLv();
    public void realmSet$nameLv(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameRu();
    public void realmSet$nameRu(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    /**
     * items links the route to its Item records in list order, and each Item also carries its own
     * orderId.
     */
    public RealmList<Item> realmGet$items();
    public void realmSet$items(RealmList<Item> value);
    public String realmGet$textRu();
    public void realmSet$textRu(String value);
    public String realmGet$textLv();
    public void realmSet$textLv(String value);
    public String realmGet$textEn();
    public void realmSet$textEn(String value);
    public String realmGet$textFr();
    public void realmSet$textFr(String value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    /**
     * length is held as a String, while count is an int.
     */
    public String realmGet$length();
    public void realmSet$length(String value);
    /**
     * size links to one Size record, which holds a long value per language for both phone and
     * tablet.
     */
    public Size realmGet$size();
    public void realmSet$size(Size value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$startPointEn();
    public void realmSet$startPointEn(String value);
    public String realmGet$startPointLv();
    public void realmSet$startPointLv(String value);
    public String realmGet$startPointRu();
    public void realmSet$startPointRu(String value);
    public String realmGet$startPointFr();
    public void realmSet$startPointFr(String value);
    public String realmGet$imageTabletUrl();
    public void realmSet$imageTabletUrl(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
}
