/*
 * Persists, through Realm, one entry that pairs a photo with a painting, each in a phone and a
 * tablet variant, plus a name and a description in four languages. The string-keyed getters pick
 * one translation by language code and use the English field for any code other than lv, ru or fr.
 * The boolean-keyed getters pick the tablet or the phone URL. Both kinds of selector only read
 * fields, so the setters must fill the matching fields first or the selectors return null.
 */
package lv.meldenia.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CompareImage extends RealmObject {

    /**
     * Realm primary key, so Realm keeps this value unique among stored CompareImage objects.
     */
    @PrimaryKey
    private long id;
    /**
     * Only stored and returned through its accessors; no method in this class reads it.
     */
    private int orderId;
    private String nameLv;
    private String nameFr;
    private String nameRu;
    private String nameEn;
    private String descriptionLv;
    private String descriptionRu;
    private String descriptionEn;
    private String descriptionFr;

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    private String photoUrl;
    private String photoTabletUrl;
    private String paintingUrl;
    private String paintingTabletUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDescriptionLv() {
        return descriptionLv;
    }

    public void setDescriptionLv(String descriptionLv) {
        this.descriptionLv = descriptionLv;
    }

    public String getDescriptionRu() {
        return descriptionRu;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getNameLv() {
        return nameLv;
    }

    public void setNameLv(String nameLv) {
        this.nameLv = nameLv;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoTabletUrl() {
        return photoTabletUrl;
    }

    public void setPhotoTabletUrl(String photoTabletUrl) {
        this.photoTabletUrl = photoTabletUrl;
    }

    public String getPaintingUrl() {
        return paintingUrl;
    }

    public void setPaintingUrl(String paintingUrl) {
        this.paintingUrl = paintingUrl;
    }

    public String getPaintingTabletUrl() {
        return paintingTabletUrl;
    }

    public void setPaintingTabletUrl(String paintingTabletUrl) {
        this.paintingTabletUrl = paintingTabletUrl;
    }

    /**
     * Maps a language code to the matching name field; any code other than lv, ru or fr, such as
     * de, yields nameEn. A null code throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public String getName(String lang) {
        switch (lang) {
            case "lv":
                return getNameLv();
            case "ru":
                return getNameRu();
            case "fr":
                return getNameFr();
            default:
                return getNameEn();
        }
    }

    /**
     * Same selection as getName but over the description fields, so fr returns descriptionFr; a
     * null chosen field is returned as is, with no fallback to another language.
     */
    public String getDescription(String lang) {
        switch (lang) {
            case "lv":
                return getDescriptionLv();
            case "ru":
                return getDescriptionRu();
            case "fr":
                return getDescriptionFr();
            default:
                return getDescriptionEn();
        }
    }

    /**
     * Returns photoTabletUrl when isTablet is true, otherwise photoUrl; if the chosen one is null,
     * the other is not tried.
     */
    public String getPhotoUrl(boolean isTablet) {
        return isTablet ? getPhotoTabletUrl() : getPhotoUrl();
    }

    /**
     * Returns paintingTabletUrl for tablets and paintingUrl otherwise, again without falling back
     * between them.
     */
    public String getPaintingUrl(boolean isTablet) {
        return isTablet ? getPaintingTabletUrl() : getPaintingUrl();
    }
}
