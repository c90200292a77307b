/*
 * Declares the Realm accessor pairs for a stored sight record, the largest of these models. It
 * holds a long id and a string publicId, an orderId and time, and the flags augmented,
 * comparePhoto, deleted and descriptionWithPictures. Two link lists point to Image and
 * CompareImage records. Most text comes as four per-language strings: author, year, name, text,
 * location, mark name and audio. ImageActivity loads one sight by id and passes it to its pager
 * adapter.
 */
package io.realm;

import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;

public interface SightRealmProxyInterface {
    /**
     * This is the long value that ImageActivity matches with equalTo("id", ...) to find a sight.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$publicId();
    public void realmSet$publicId(String value);
    /**
     * augmented is a boolean and augmentedType is a string, so whether augmented content exists is
     * stored apart from its kind.
     */
    public boolean realmGet$augmented();
    public void realmSet$augmented(boolean value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    public long realmGet$time();
    public void realmSet$time(long value);
    /**
     * images and compareImages are separate link lists, and comparePhoto is stored as its own
     * boolean beside the compareImages list.
     */
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public String realmGet$authorRu();
    public void realmSet$authorRu(String value);
    public String realmGet$authorLv();
    public void realmSet$authorLv(String value);
    public String realmGet$authorEn();
    public void realmSet$authorEn(String value);
    public String realmGet$authorFr();
    public void realmSet$authorFr(String value);
    /**
     * Year is per-language text, not a number, so its values are not limited to numerals.
     */
    public String realmGet$yearLv();
    public void realmSet$yearLv(String value);
    public String realmGet$yearEn();
    public void realmSet$yearEn(String value);
    public String realmGet$yearRu();
    public void realmSet$yearRu(String value);
    public String realmGet$yearFr();
    public void realmSet$yearFr(String value);
    public String realmGet$nameLv();
    public void realmSet$nameLv(String value);
    public String realmGet$nameRu();
    public void realmSet$nameRu(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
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
    public boolean realmGet$comparePhoto();
    public void realmSet$comparePhoto(boolean value);
    public RealmList<CompareImage> realmGet$compareImages();
    public void realmSet$compareImages(RealmList<CompareImage> value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public String realmGet$locationEn();
    public void realmSet$locationEn(String value);
    public String realmGet$locationLv();
    public void realmSet$locationLv(String value);
    public String realmGet$locationRu();
    public void realmSet$locationRu(String value);
    public String realmGet$locationFr();
    public void realmSet$locationFr(String value);
    /**
     * The mark fields give a sight its own mark image URLs for phone and tablet, plus per-language
     * mark names.
     */
    public String realmGet$markTabletUrl();
    public void realmSet$markTabletUrl(String value);
    public String realmGet$markUrl();
    public void realmSet$markUrl(String value);
    public String realmGet$markNameLv();
    public void realmSet$markNameLv(String value);
    public String realmGet$markNameRu();
    public void realmSet$markNameRu(String value);
    public String realmGet$markNameEn();
    public void realmSet$markNameEn(String value);
    public String realmGet$markNameFr();
    public void realmSet$markNameFr(String value);
    /**
     * Audio is stored as one string per language, like the other localized fields.
     */
    public String realmGet$audioLv();
    public void realmSet$audioLv(String value);
    public String realmGet$audioRu();
    public void realmSet$audioRu(String value);
    public String realmGet$audioEn();
    public void realmSet$audioEn(String value);
    public String realmGet$audioFr();
    public void realmSet$audioFr(String value);
    public String realmGet$augmentedType();
    public void realmSet$augmentedType(String value);
    public boolean realmGet$descriptionWithPictures();
    public void realmSet$descriptionWithPictures(boolean value);
}
