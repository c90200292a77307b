/*
 * Holds one route as a Realm record keyed by id. It keeps texts in the language codes lv, en, ru
 * and fr for the name, start point and text, plus phone and tablet image URLs and an ordering
 * number. It also links to a list of Item records and an optional Size record, and has time,
 * deleted and available flags. Selector methods turn a language code and a tablet flag into the
 * matching field, and unknown codes fall back to English. getSize(String, boolean) reads a
 * per-language, per-device number from the linked Size and returns 0 when no Size is attached.
 */
package lv.meldenia.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Route extends RealmObject {
    /**
     * Realm keeps at most one stored Route for each id value.
     */
    @PrimaryKey
    private long id;
    private int orderId;
    private String nameLv;
    private String nameEn;
    private String nameRu;
    private String nameFr;
    /**
     * The length is stored as text, so it is kept and returned as given, not parsed or converted.
     */
    private String length;
    private int count;
    private String startPointLv;
    private String startPointEn;
    private String startPointRu;
    private String startPointFr;
    private String textLv;
    private String textEn;
    private String textRu;
    private String textFr;
    private String imageUrl;
    private String imageTabletUrl;
    private long time;
    /**
     * A Realm link list of Item records. The getter and setter hand over the list object itself,
     * so changing it changes what this route holds.
     */
    private RealmList<Item> items;
    private boolean deleted;
    private boolean available;
    /**
     * This field may be null when no Size record is linked. getSize(String, boolean) checks for
     * that before reading it.
     */
    private Size size;


    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getTextFr() {
        return textFr;
    }

    public void setTextFr(String textFr) {
        this.textFr = textFr;
    }

    public String getStartPointFr() {
        return startPointFr;
    }

    public void setStartPointFr(String startPointFr) {
        this.startPointFr = startPointFr;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when reading records back.
     */
    public Route() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStartPointEn() {
        return startPointEn;
    }

    public void setStartPointEn(String startPointEn) {
        this.startPointEn = startPointEn;
    }

    public String getStartPointLv() {
        return startPointLv;
    }

    public void setStartPointLv(String startPointLv) {
        this.startPointLv = startPointLv;
    }

    public String getStartPointRu() {
        return startPointRu;
    }

    public void setStartPointRu(String startPointRu) {
        this.startPointRu = startPointRu;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public void setItems(RealmList<Item> items) {
        this.items = items;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * A null lang throws NullPointerException from the String switch. Codes other than lv, ru and
     * fr, such as "de", return textEn.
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
     * This follows the same rules as getText: for example, getName("ru") returns nameRu,
     * getName("xx") returns nameEn, and a null lang throws.
     */
    public String getName(String lang) {
        String name;
        switch (lang) {
            case "lv":
                name = getNameLv();
                break;
            case "ru":
                name = getNameRu();
                break;
            case "fr":
                name = getNameFr();
                break;
            case "en":
            default:
                name = getNameEn();
                break;
        }
        return name;
    }

    /**
     * "en" has its own case, but it gives the same result as the default branch. Either way, any
     * unmatched code returns the English start point.
     */
    public String getStartPoint(String lang) {
        String startPoint;
        switch (lang) {
            case "en":
                startPoint = getStartPointEn();
                break;
            case "lv":
                startPoint = getStartPointLv();
                break;
            case "ru":
                startPoint = getStartPointRu();
                break;
            case "fr":
                startPoint = getStartPointFr();
                break;
            default:
                startPoint = getStartPointEn();
        }
        return startPoint;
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

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * Overloads the plain getSize() getter and returns a number rather than the Size record. Case
     * labels are matched before default, whatever their order, so "fr" still reaches the French
     * values even though default comes first. For example, ("de", true) returns getEnTablet() and
     * ("fr", false) returns getFr().
     */
    public long getSize(String lang, boolean tablet) {
        // 0 is returned when no Size is linked, so a caller cannot tell a missing Size from a
        // stored zero.
        long size = 0;
        if (getSize() == null){
            return size;
        }
        switch (lang) {
            case "lv":
                size = tablet ? getSize().getLvTablet() : getSize().getLv();
                break;
            case "ru":
                size = tablet ? getSize().getRuTablet() : getSize().getRu();
                break;
            case "en":
            default:
                size = tablet ? getSize().getEnTablet() : getSize().getEn();
                // Without this break the default branch would fall through into the fr case and
                // overwrite the English value with the French one.
                break;
            case "fr":
                size = tablet ? getSize().getFrTablet() : getSize().getFr();
                break;
        }
        return size;
    }
}
