/*
 * Holds one mark as a Realm record keyed by id, with phone and tablet image URLs, texts for the
 * language codes lv, en, ru and fr, a time value and a deleted flag. Plain getters and setters
 * expose each field. The two selector methods, getText(String) and getImageUrl(boolean), choose
 * among those fields from a language code or a tablet flag.
 */
package lv.meldenia.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Mark extends RealmObject {

    /**
     * Realm keeps at most one stored Mark for each id value, so the id must be set before the
     * object is stored.
     */
    @PrimaryKey
    private long id;
    private String imageUrl;
    private String imageTabletUrl;
    private String textLv;
    private String textEn;
    private String textRu;
    private String textFr;
    private long time;
    private boolean deleted;

    public String getTextFr() {
        return textFr;
    }

    public void setTextFr(String textFr) {
        this.textFr = textFr;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when reading records back.
     */
    public Mark() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageTabletUrl() {
        return imageTabletUrl;
    }

    public void setImageTabletUrl(String imageTabletUrl) {
        this.imageTabletUrl = imageTabletUrl;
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

    /**
     * Switching on a String calls hashCode on it, so a null lang throws NullPointerException. Any
     * code other than lv, ru or fr, for example "de", returns the English text, and the result is
     * null if that language's field was never set.
     */
    public String getText(String lang) {
        String text;
        switch (lang) {
            case "lv":
                text = getTextLv();
                break;
            case "ru":
                text = getTextRu();
                break;
            case "fr":
                text = getTextFr();
                break;
            case "en":
            default:
                text = getTextEn();
                break;
        }
        return text;
    }

    /**
     * There is no fallback: with isTablet true and no tablet URL stored, this returns null rather
     * than the phone URL.
     */
    public String getImageUrl(boolean isTablet) {
        if (isTablet) {
            return getImageTabletUrl();
        }
        return getImageUrl();
    }
}
