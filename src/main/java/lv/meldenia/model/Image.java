/*
 * Persists, through Realm, one ordered image with phone, tablet and full-size URLs plus a text and
 * an annotation in four languages. getText and getAnnotation map a language code to one field and
 * default to English. getImageUrl(boolean) chooses between the tablet and the phone URL. The
 * full-size URL has no selector and is read only through its own getter.
 */
package lv.meldenia.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Image extends RealmObject {

    /**
     * Realm primary key, unique among stored Image objects.
     */
    @PrimaryKey
    private long id;
    private int orderId;
    private String textLv;
    private String textEn;
    private String textRu;
    private String annotationLv;
    private String annotationEn;
    private String annotationRu;
    private String annotationFr;
    public String getTextFr() {
        return textFr;
    }

    public void setTextFr(String textFr) {
        this.textFr = textFr;
    }

    /**
     * Backs getTextFr and setTextFr above; Java lets a field be declared after the methods that
     * use it.
     */
    private String textFr;
    public String getAnnotationFr() {
        return annotationFr;
    }

    public void setAnnotationFr(String annotationFr) {
        this.annotationFr = annotationFr;
    }

    private String imageUrl;
    private String imageTabletUrl;
    private String imageFullUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageFullUrl() {
        return imageFullUrl;
    }

    public void setImageFullUrl(String imageFullUrl) {
        this.imageFullUrl = imageFullUrl;
    }

    public String getImageTabletUrl() {
        return imageTabletUrl;
    }

    public void setImageTabletUrl(String imageTabletUrl) {
        this.imageTabletUrl = imageTabletUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTextEn() {
        return textEn;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public String getTextLv() {
        return textLv;
    }

    public void setTextLv(String textLv) {
        this.textLv = textLv;
    }

    public String getTextRu() {
        return textRu;
    }

    public void setTextRu(String textRu) {
        this.textRu = textRu;
    }

    public String getAnnotationEn() {
        return annotationEn;
    }

    public void setAnnotationEn(String annotationEn) {
        this.annotationEn = annotationEn;
    }

    public String getAnnotationLv() {
        return annotationLv;
    }

    public void setAnnotationLv(String annotationLv) {
        this.annotationLv = annotationLv;
    }

    public String getAnnotationRu() {
        return annotationRu;
    }

    public void setAnnotationRu(String annotationRu) {
        this.annotationRu = annotationRu;
    }

    /**
     * Returns the annotation for lv, ru or fr and annotationEn for every other code. A null code
     * throws NullPointerException from the String switch.
     */
    public String getAnnotation(String lang) {
        switch (lang) {
            case "lv":
                return getAnnotationLv();
            case "ru":
                return getAnnotationRu();
            case "fr":
                return getAnnotationFr();
            default:
                return getAnnotationEn();
        }
    }

    /**
     * Same mapping as getAnnotation over the text fields: ru gives textRu, while en or an unknown
     * code gives textEn.
     */
    public String getText(String lang) {
        switch (lang) {
            case "lv":
                return getTextLv();
            case "ru":
                return getTextRu();
            case "fr":
                return getTextFr();
            default:
                return getTextEn();
        }
    }

    /**
     * Chooses imageTabletUrl when isTablet is true, else imageUrl; imageFullUrl is never returned
     * here.
     */
    public String getImageUrl(boolean isTablet) {
        return isTablet ? getImageTabletUrl() : getImageUrl();
    }

}
