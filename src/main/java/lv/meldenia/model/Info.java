/*
 * Persists, through Realm, a content record keyed by a string code. Each record holds a localized
 * name, text and image reference in four languages, plus a time value and a deleted flag. Three
 * code constants name specific records. getText and getImage map a language code to one field,
 * with English as the default. getName also falls back to the code itself when the chosen name is
 * empty, so it returns a non-empty label whenever code is non-empty.
 */
package lv.meldenia.model;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Info extends RealmObject {

    /**
     * Fixed code values for particular records; because code is the primary key, a lookup by one
     * of these matches at most one Info.
     */
    public static final String CODE_NOKLUSANA = "NOKLUSANA";
    public static final String CODE_DARBA_LAIKA_DARBADIENA = "DARBA_LAIKA_DARBADIENA";
    public static final String CODE_DARBA_LAIKA_BRIVDIENA = "DARBA_LAIKA_BRIVDIENA";

    /**
     * Realm primary key; unlike Image and CompareImage the key is a string, and getName falls back
     * to it.
     */
    @PrimaryKey
    private String code;
    private String nameLv;
    private String nameEn;
    private String nameRu;
    public String getTextFr() {
        return textFr;
    }

    public void setTextFr(String textFr) {
        this.textFr = textFr;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getImageFr() {
        return imageFr;
    }

    public void setImageFr(String imageFr) {
        this.imageFr = imageFr;
    }

    private String nameFr;
    private String imageFr;
    private String textLv;
    private String textEn;
    private String textRu;
    private String imageLv;
    private String imageEn;
    private String imageRu;
    private String textFr;
    /**
     * Stored as a long with no unit or conversion applied in this class.
     */
    private long time;
    /**
     * Only stored and returned here; none of the language getters check it.
     */
    private boolean deleted;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTextLv() {
        return textLv;
    }

    public void setTextLv(String textLv) {
        this.textLv = textLv;
    }

    public String getTextEn() {
        return textEn;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public String getTextRu() {
        return textRu;
    }

    public void setTextRu(String textRu) {
        this.textRu = textRu;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameLv() {
        return nameLv;
    }

    public void setNameLv(String nameLv) {
        this.nameLv = nameLv;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getImageEn() {
        return imageEn;
    }

    public void setImageEn(String imageEn) {
        this.imageEn = imageEn;
    }

    public String getImageLv() {
        return imageLv;
    }

    public void setImageLv(String imageLv) {
        this.imageLv = imageLv;
    }

    public String getImageRu() {
        return imageRu;
    }

    public void setImageRu(String imageRu) {
        this.imageRu = imageRu;
    }

    /**
     * lv, ru and fr pick their own text field; any other code returns textEn, and a null code
     * throws NullPointerException.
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
     * Picks the name for the language, defaulting to nameEn, then replaces a null or zero-length
     * result with code. For fr with nameFr null it returns code; the names in other languages are
     * not consulted.
     */
    public String getName(String lang) {
        String result;
        switch (lang) {
            case "lv":
                result = getNameLv();
                break;
            case "ru":
                result = getNameRu();
                break;
            case "fr":
                result = getNameFr();
                break;
            default:
                result = getNameEn();
                break;
        }
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one triggers
        // the fallback to the key.
        if (TextUtils.isEmpty(result)) {
            result = getCode();
        }
        return result;
    }

    /**
     * Same language mapping as getText over the image fields; a null chosen field is returned as
     * is.
     */
    public String getImage(String lang) {
        switch (lang) {
            case "lv":
                return getImageLv();
            case "ru":
                return getImageRu();
            case "fr":
                return getImageFr();
            default:
                return getImageEn();
        }
    }
}
