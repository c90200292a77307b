/*
 * Holds one Realm-persisted sight record, keyed by id, whose text properties each come in four
 * copies, one per locale code lv, en, ru and fr, together with image lists, mark URLs and flags.
 * The locale-taking getters map a code to one of these copies with a string switch, sending any
 * code other than lv, ru or fr to the English column. getFullAuthor builds one display string from
 * getAuthor and getYear. hasAllCompareImages walks the compare image list and checks on disk that
 * the photo and painting files for the phone or tablet variant are all present.
 */
package lv.meldenia.model;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.File;

import lv.meldenia.util.Helper;

/**
 * Realm model class: every non-static field below is a persisted column, and because id is the
 * primary key each stored Sight has a distinct id.
 */
@RealmClass
public class Sight extends RealmObject {
    @PrimaryKey
    private long id;
    /**
     * Each localized property is kept as four columns with Lv, En, Ru and Fr suffixes; the
     * getX(String locale) methods further down choose one of them, and the plain getters and
     * setters touch exactly one column.
     */
    private String nameLv;
    private String nameEn;
    private String nameRu;
    private String nameFr;
    /**
     * Related Image objects held as a Realm list; only plain accessors read or replace it here.
     */
    private RealmList<Image> images;
    private String markNameLv;
    private String markNameEn;
    private String markNameRu;
    private String markNameFr;
    /**
     * Stored as a raw long; nothing in this class reads it beyond its getter and setter.
     */
    private long time;
    private String yearLv;
    private String yearEn;
    private String yearRu;
    private String yearFr;
    private String authorLv;
    private String authorEn;
    private String authorRu;
    private String authorFr;
    private String locationLv;
    private String locationEn;
    private String locationRu;
    private String locationFr;
    private String textLv;
    private String textEn;
    private String textRu;
    private String textFr;
    private String audioLv;
    private String audioEn;
    private String audioRu;
    private String audioFr;
    private int orderId;
    /**
     * A string identifier kept apart from the numeric primary key id; only plain accessors use it.
     */
    private String publicId;
    /**
     * deleted, augmented, comparePhoto and descriptionWithPictures are plain flags; none of the
     * methods here consults them, so for example hasAllCompareImages runs the same whether or not
     * comparePhoto is set.
     */
    private boolean deleted;
    /**
     * Two mark URLs, one for tablets and one default; getMarkUrl(boolean) picks between them.
     */
    private String markTabletUrl;
    private String markUrl;
    private String augmentedType;
    private boolean augmented;
    private boolean comparePhoto;
    /**
     * Entries checked by hasAllCompareImages, each supplying a photo URL and a painting URL per
     * device variant.
     */
    private RealmList<CompareImage> compareImages;
    private boolean descriptionWithPictures;

    /**
     * Realm needs a public no-argument constructor to create managed instances, so it must stay
     * even though it does nothing.
     */
    public Sight() {
    }

    public String getYearFr() {
        return yearFr;
    }

    public void setYearFr(String yearFr) {
        this.yearFr = yearFr;
    }

    public String getAuthorFr() {
        return authorFr;
    }

    public void setAuthorFr(String authorFr) {
        this.authorFr = authorFr;
    }

    public String getAudioFr() {
        return audioFr;
    }

    public void setAudioFr(String audioFr) {
        this.audioFr = audioFr;
    }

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

    public String getMarkNameFr() {
        return markNameFr;
    }

    public void setMarkNameFr(String markNameFr) {
        this.markNameFr = markNameFr;
    }

    public String getLocationFr() {
        return locationFr;
    }

    public void setLocationFr(String locationFr) {
        this.locationFr = locationFr;
    }

    public String getAudioEn() {
        return audioEn;
    }

    public void setAudioEn(String audioEn) {
        this.audioEn = audioEn;
    }

    public String getAudioLv() {
        return audioLv;
    }

    public void setAudioLv(String audioLv) {
        this.audioLv = audioLv;
    }

    public String getAudioRu() {
        return audioRu;
    }

    public void setAudioRu(String audioRu) {
        this.audioRu = audioRu;
    }

    public boolean isAugmented() {
        return augmented;
    }

    public void setAugmented(boolean augmented) {
        this.augmented = augmented;
    }

    public String getAugmentedType() {
        return augmentedType;
    }

    public void setAugmentedType(String augmentedType) {
        this.augmentedType = augmentedType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<Image> getImages() {
        return images;
    }

    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public String getMarkNameEn() {
        return markNameEn;
    }

    public void setMarkNameEn(String markNameEn) {
        this.markNameEn = markNameEn;
    }

    public String getMarkNameLv() {
        return markNameLv;
    }

    public void setMarkNameLv(String markNameLv) {
        this.markNameLv = markNameLv;
    }

    public String getMarkNameRu() {
        return markNameRu;
    }

    public void setMarkNameRu(String markNameRu) {
        this.markNameRu = markNameRu;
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

    public String getLocationEn() {
        return locationEn;
    }

    public void setLocationEn(String locationEn) {
        this.locationEn = locationEn;
    }

    public String getLocationLv() {
        return locationLv;
    }

    public void setLocationLv(String locationLv) {
        this.locationLv = locationLv;
    }

    public String getLocationRu() {
        return locationRu;
    }

    public void setLocationRu(String locationRu) {
        this.locationRu = locationRu;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getMarkTabletUrl() {
        return markTabletUrl;
    }

    public void setMarkTabletUrl(String markTabletUrl) {
        this.markTabletUrl = markTabletUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    /**
     * Returns markTabletUrl when tablet is true and markUrl otherwise; neither value is checked,
     * so an unset tablet URL yields null rather than falling back to markUrl.
     */
    public String getMarkUrl(boolean tablet) {
        return tablet ? markTabletUrl : markUrl;
    }

    public String getYearEn() {
        return yearEn;
    }

    public void setYearEn(String yearEn) {
        this.yearEn = yearEn;
    }

    public String getYearLv() {
        return yearLv;
    }

    public void setYearLv(String yearLv) {
        this.yearLv = yearLv;
    }

    public String getYearRu() {
        return yearRu;
    }

    public void setYearRu(String yearRu) {
        this.yearRu = yearRu;
    }

    public String getAuthorEn() {
        return authorEn;
    }

    public void setAuthorEn(String authorEn) {
        this.authorEn = authorEn;
    }

    public String getAuthorLv() {
        return authorLv;
    }

    public void setAuthorLv(String authorLv) {
        this.authorLv = authorLv;
    }

    public String getAuthorRu() {
        return authorRu;
    }

    public void setAuthorRu(String authorRu) {
        this.authorRu = authorRu;
    }

    public boolean isDescriptionWithPictures() {
        return descriptionWithPictures;
    }

    public void setDescriptionWithPictures(boolean descriptionWithPictures) {
        this.descriptionWithPictures = descriptionWithPictures;
    }

    /**
     * Maps the locale code to an audio column: lv, ru and fr pick their own, and every other code,
     * including en or an unknown one such as de, returns audioEn. The match is exact and
     * case-sensitive, so "LV" also gets English, and a null locale throws NullPointerException
     * from the string switch. The other per-locale getters below use the same mapping.
     */
    public String getAudio(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getAudioLv();
                break;
            case "ru":
                result = getAudioRu();
                break;
            case "fr":
                result = getAudioFr();
                break;
            default:
                result = getAudioEn();
                break;
        }
        return result;
    }

    /**
     * Same locale mapping as getAudio, applied to the name columns; an unlisted code gives nameEn.
     */
    public String getName(String locale) {
        String result;
        switch (locale) {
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
        return result;
    }

    /**
     * Same locale mapping as getAudio, applied to the year columns; getFullAuthor relies on it.
     */
    public String getYear(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getYearLv();
                break;
            case "ru":
                result = getYearRu();
                break;
            case "fr":
                result = getYearFr();
                break;
            default:
                result = getYearEn();
                break;
        }
        return result;
    }

    /**
     * Joins the localized author and year into one display string, with TextUtils.isEmpty treating
     * both null and "" as absent. Examples: author "A" and year "1900" give "A, 1900"; author null
     * or "" with year "1900" gives "1900"; author "A" with an empty year gives "A" unchanged; both
     * absent gives null, never an empty string.
     */
    public String getFullAuthor(String locale) {
        String year = getYear(locale);
        String author = getAuthor(locale);

        boolean returnAuthor = !TextUtils.isEmpty(author);
        boolean returnYear = !TextUtils.isEmpty(year);

        // Both present: the year follows the author after a comma and space.
        if (returnAuthor && returnYear) {
            author += ", " + year;
        } else if (!returnAuthor) {
            // No author: fall back to the year alone, or to null when the year is missing too, so
            // an empty author string is never returned.
            if (returnYear) {
                author = year;
            } else {
                author = null;
            }
        }
        return author;
    }

    /**
     * Same locale mapping as getAudio, applied to the author columns; getFullAuthor calls it
     * together with getYear.
     */
    public String getAuthor(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getAuthorLv();
                break;
            case "ru":
                result = getAuthorRu();
                break;
            case "fr":
                result = getAuthorFr();
                break;
            default:
                result = getAuthorEn();
                break;
        }
        return result;
    }

    /**
     * Same locale mapping as getAudio, applied to the long text columns.
     */
    public String getText(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getTextLv();
                break;
            case "ru":
                result = getTextRu();
                break;
            case "fr":
                result = getTextFr();
                break;
            default:
                result = getTextEn();
                break;
        }
        return result;
    }

    /**
     * Same locale mapping as getAudio, applied to the mark name columns.
     */
    public String getMarkName(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getMarkNameLv();
                break;
            case "ru":
                result = getMarkNameRu();
                break;
            case "fr":
                result = getMarkNameFr();
                break;
            default:
                result = getMarkNameEn();
                break;
        }
        return result;
    }

    /**
     * Same locale mapping as getAudio, applied to the location columns.
     */
    public String getLocation(String locale) {
        String result;
        switch (locale) {
            case "lv":
                result = getLocationLv();
                break;
            case "ru":
                result = getLocationRu();
                break;
            case "fr":
                result = getLocationFr();
                break;
            default:
                result = getLocationEn();
                break;
        }
        return result;
    }

    public boolean isComparePhoto() {
        return comparePhoto;
    }

    public void setComparePhoto(boolean comparePhoto) {
        this.comparePhoto = comparePhoto;
    }

    public RealmList<CompareImage> getCompareImages() {
        return compareImages;
    }

    public void setCompareImages(RealmList<CompareImage> compareImages) {
        this.compareImages = compareImages;
    }

    /**
     * Returns true only when the compare image list is non-null and non-empty and, for every
     * entry, both the photo and the painting URL for the chosen variant resolve through
     * Helper.getImageFile to a non-null File that exists. Example: with three entries where the
     * second has no painting file on disk, the loop stops at the second, never looks at the third,
     * and returns false.
     */
    public boolean hasAllCompareImages(boolean tablet) {
        // Starts false so that a null or empty list reports not complete.
        boolean result = false;
        RealmList<CompareImage> images = this.getCompareImages();
        if (images != null && images.size() > 0) {
            // Assume complete until an entry with a missing file is found.
            result = true;
            for (int i = 0; i < images.size(); i++) {
                CompareImage compareImage = images.get(i);
                String photoUrl = compareImage.getPhotoUrl(tablet);
                String paintingUrl = compareImage.getPaintingUrl(tablet);
                File photoFile = Helper.getImageFile(photoUrl);
                File paintingFile = Helper.getImageFile(paintingUrl);
                // The null checks come before exists() so that a URL with no resolvable file
                // counts as missing instead of causing a NullPointerException.
                if (photoFile == null || paintingFile == null || !paintingFile.exists() || !photoFile.exists()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
