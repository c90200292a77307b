/*
 * Maps the Sight model onto rows of a Realm table named class_Sight. SightRealmProxy extends Sight
 * and overrides each realmGet$/realmSet$ field accessor so that reads and writes go to the row
 * held in its ProxyState, addressed by column positions held in SightColumnInfo. The static
 * methods cover the table's life cycle and data entry: initTable creates the 41-column table and
 * its links to class_Image and class_CompareImage, validateTable checks an existing file against
 * that same layout and returns the column positions, and the JSON, copy, update and detached-copy
 * methods move data between plain Sight objects, JSON input and managed rows. A proxy can only be
 * used after both a Realm and a row have been set on its ProxyState, and every field accessor
 * first calls checkIfValid on that Realm. The two list fields recurse into ImageRealmProxy and
 * CompareImageRealmProxy, and each operation passes one cache map down so an object met again is
 * reused rather than copied a second time.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each overridden accessor reads or writes the bound row directly and never calls the Sight
 * implementation, so a proxy's values are always the stored column values. The class also
 * implements RealmObjectProxy, which exposes the ProxyState that the static helpers and other
 * proxies use to find this object's Realm and row.
 */
public class SightRealmProxy extends Sight
    implements RealmObjectProxy, SightRealmProxyInterface {

    /**
     * Holds the position of every Sight column in the table, looked up once by field name so the
     * accessors can address columns by number. All fields are final and set only in the
     * constructor, so the positions cannot change after a proxy is built. The same positions are
     * also registered by name through setIndicesMap for code that has only a field name.
     */
    static final class SightColumnInfo extends ColumnInfo {
        /**
         * Position of the primary key column; copyOrUpdate and createOrUpdateUsingJsonObject find
         * existing rows by the value stored here.
         */
        public final long idIndex;
        public final long orderIdIndex;
        public final long timeIndex;
        public final long publicIdIndex;
        public final long yearLvIndex;
        public final long yearRuIndex;
        public final long yearEnIndex;
        public final long yearFrIndex;
        public final long authorLvIndex;
        public final long authorEnIndex;
        public final long authorRuIndex;
        public final long authorFrIndex;
        public final long augmentedIndex;
        public final long augmentedTypeIndex;
        public final long audioLvIndex;
        public final long audioEnIndex;
        public final long audioRuIndex;
        public final long audioFrIndex;
        public final long nameLvIndex;
        public final long nameEnIndex;
        public final long nameRuIndex;
        public final long nameFrIndex;
        public final long textLvIndex;
        public final long textEnIndex;
        public final long textRuIndex;
        public final long textFrIndex;
        public final long markNameLvIndex;
        public final long markNameEnIndex;
        public final long markNameRuIndex;
        public final long markNameFrIndex;
        public final long locationLvIndex;
        public final long locationEnIndex;
        public final long locationRuIndex;
        public final long locationFrIndex;
        public final long markUrlIndex;
        public final long markTabletUrlIndex;
        /**
         * Position of a link-list column pointing at class_Image rows; it is read through
         * getLinkList instead of a scalar getter, and its list is not a plain value that can be
         * set with setString or setLong.
         */
        public final long imagesIndex;
        public final long deletedIndex;
        public final long descriptionWithPicturesIndex;
        public final long comparePhotoIndex;
        /**
         * Position of the second link-list column, which points at class_CompareImage rows and is
         * handled the same way as imagesIndex.
         */
        public final long compareImagesIndex;

        /**
         * Resolves the 41 column positions by name, passing the Realm path, the table and the
         * class name "Sight" to getValidColumnIndex with each field name. Because each lookup is
         * by name, the order of these statements does not affect the positions found; only the set
         * of names must match the table.
         */
        SightColumnInfo(String path, Table table) {
            // An initial capacity of 41 rounds up to 64 buckets with a resize threshold of 48 at
            // the default load factor, so all 41 entries fit without the map growing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(41);
            this.idIndex = getValidColumnIndex(path, table, "Sight", "id");
            indicesMap.put("id", this.idIndex);
            this.orderIdIndex = getValidColumnIndex(path, table, "Sight", "orderId");
            indicesMap.put("orderId", this.orderIdIndex);
            this.timeIndex = getValidColumnIndex(path, table, "Sight", "time");
            indicesMap.put("time", this.timeIndex);
            this.publicIdIndex = getValidColumnIndex(path, table, "Sight", "publicId");
            indicesMap.put("publicId", this.publicIdIndex);
            this.yearLvIndex = getValidColumnIndex(path, table, "Sight", "yearLv");
            indicesMap.put("yearLv", this.yearLvIndex);
            this.yearRuIndex = getValidColumnIndex(path, table, "Sight", "yearRu");
            indicesMap.put("yearRu", this.yearRuIndex);
            this.yearEnIndex = getValidColumnIndex(path, table, "Sight", "yearEn");
            indicesMap.put("yearEn", this.yearEnIndex);
            this.yearFrIndex = getValidColumnIndex(path, table, "Sight", "yearFr");
            indicesMap.put("yearFr", this.yearFrIndex);
            this.authorLvIndex = getValidColumnIndex(path, table, "Sight", "authorLv");
            indicesMap.put("authorLv", this.authorLvIndex);
            this.authorEnIndex = getValidColumnIndex(path, table, "Sight", "authorEn");
            indicesMap.put("authorEn", this.authorEnIndex);
            this.authorRuIndex = getValidColumnIndex(path, table, "Sight", "authorRu");
            indicesMap.put("authorRu", this.authorRuIndex);
            this.authorFrIndex = getValidColumnIndex(path, table, "Sight", "authorFr");
            indicesMap.put("authorFr", this.authorFrIndex);
            this.augmentedIndex = getValidColumnIndex(path, table, "Sight", "augmented");
            indicesMap.put("augmented", this.augmentedIndex);
            this.augmentedTypeIndex = getValidColumnIndex(path, table, "Sight", "augmentedType");
            indicesMap.put("augmentedType", this.augmentedTypeIndex);
            this.audioLvIndex = getValidColumnIndex(path, table, "Sight", "audioLv");
            indicesMap.put("audioLv", this.audioLvIndex);
            this.audioEnIndex = getValidColumnIndex(path, table, "Sight", "audioEn");
            indicesMap.put("audioEn", this.audioEnIndex);
            this.audioRuIndex = getValidColumnIndex(path, table, "Sight", "audioRu");
            indicesMap.put("audioRu", this.audioRuIndex);
            this.audioFrIndex = getValidColumnIndex(path, table, "Sight", "audioFr");
            indicesMap.put("audioFr", this.audioFrIndex);
            this.nameLvIndex = getValidColumnIndex(path, table, "Sight", "nameLv");
            indicesMap.put("nameLv", this.nameLvIndex);
            this.nameEnIndex = getValidColumnIndex(path, table, "Sight", "nameEn");
            indicesMap.put("nameEn", this.nameEnIndex);
            this.nameRuIndex = getValidColumnIndex(path, table, "Sight", "nameRu");
            indicesMap.put("nameRu", this.nameRuIndex);
            this.nameFrIndex = getValidColumnIndex(path, table, "Sight", "nameFr");
            indicesMap.put("nameFr", this.nameFrIndex);
            this.textLvIndex = getValidColumnIndex(path, table, "Sight", "textLv");
            indicesMap.put("textLv", this.textLvIndex);
            this.textEnIndex = getValidColumnIndex(path, table, "Sight", "textEn");
            indicesMap.put("textEn", this.textEnIndex);
            this.textRuIndex = getValidColumnIndex(path, table, "Sight", "textRu");
            indicesMap.put("textRu", this.textRuIndex);
            this.textFrIndex = getValidColumnIndex(path, table, "Sight", "textFr");
            indicesMap.put("textFr", this.textFrIndex);
            this.markNameLvIndex = getValidColumnIndex(path, table, "Sight", "markNameLv");
            indicesMap.put("markNameLv", this.markNameLvIndex);
            this.markNameEnIndex = getValidColumnIndex(path, table, "Sight", "markNameEn");
            indicesMap.put("markNameEn", this.markNameEnIndex);
            this.markNameRuIndex = getValidColumnIndex(path, table, "Sight", "markNameRu");
            indicesMap.put("markNameRu", this.markNameRuIndex);
            this.markNameFrIndex = getValidColumnIndex(path, table, "Sight", "markNameFr");
            indicesMap.put("markNameFr", this.markNameFrIndex);
            this.locationLvIndex = getValidColumnIndex(path, table, "Sight", "locationLv");
            indicesMap.put("locationLv", this.locationLvIndex);
            this.locationEnIndex = getValidColumnIndex(path, table, "Sight", "locationEn");
            indicesMap.put("locationEn", this.locationEnIndex);
            this.locationRuIndex = getValidColumnIndex(path, table, "Sight", "locationRu");
            indicesMap.put("locationRu", this.locationRuIndex);
            this.locationFrIndex = getValidColumnIndex(path, table, "Sight", "locationFr");
            indicesMap.put("locationFr", this.locationFrIndex);
            this.markUrlIndex = getValidColumnIndex(path, table, "Sight", "markUrl");
            indicesMap.put("markUrl", this.markUrlIndex);
            this.markTabletUrlIndex = getValidColumnIndex(path, table, "Sight", "markTabletUrl");
            indicesMap.put("markTabletUrl", this.markTabletUrlIndex);
            this.imagesIndex = getValidColumnIndex(path, table, "Sight", "images");
            indicesMap.put("images", this.imagesIndex);
            this.deletedIndex = getValidColumnIndex(path, table, "Sight", "deleted");
            indicesMap.put("deleted", this.deletedIndex);
            this.descriptionWithPicturesIndex = getValidColumnIndex(path, table, "Sight", "descriptionWithPictures");
            indicesMap.put("descriptionWithPictures", this.descriptionWithPicturesIndex);
            this.comparePhotoIndex = getValidColumnIndex(path, table, "Sight", "comparePhoto");
            indicesMap.put("comparePhoto", this.comparePhotoIndex);
            this.compareImagesIndex = getValidColumnIndex(path, table, "Sight", "compareImages");
            indicesMap.put("compareImages", this.compareImagesIndex);

            // Hands the name-to-position map to the ColumnInfo base so other code can look a
            // column up by field name as well as through the typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the general ColumnInfo given to the constructor; passing the column info of any
     * other class fails there with a ClassCastException.
     */
    private final SightColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this proxy reads and writes; it starts empty and is filled by
     * the code that creates the proxy.
     */
    private final ProxyState proxyState;
    /**
     * Cached wrapper for the images link list, built on the first call to realmGet$images and
     * returned on every later call; the setter does not reset it.
     */
    private RealmList<Image> imagesRealmList;
    /**
     * Cached wrapper for the compareImages link list, built and reused the same way as
     * imagesRealmList.
     */
    private RealmList<CompareImage> compareImagesRealmList;
    /**
     * Field names in the same order as the columns added by initTable; returned by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once when the class loads, in declaration order, before any caller can obtain the
        // list.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("orderId");
        fieldNames.add("time");
        fieldNames.add("publicId");
        fieldNames.add("yearLv");
        fieldNames.add("yearRu");
        fieldNames.add("yearEn");
        fieldNames.add("yearFr");
        fieldNames.add("authorLv");
        fieldNames.add("authorEn");
        fieldNames.add("authorRu");
        fieldNames.add("authorFr");
        fieldNames.add("augmented");
        fieldNames.add("augmentedType");
        fieldNames.add("audioLv");
        fieldNames.add("audioEn");
        fieldNames.add("audioRu");
        fieldNames.add("audioFr");
        fieldNames.add("nameLv");
        fieldNames.add("nameEn");
        fieldNames.add("nameRu");
        fieldNames.add("nameFr");
        fieldNames.add("textLv");
        fieldNames.add("textEn");
        fieldNames.add("textRu");
        fieldNames.add("textFr");
        fieldNames.add("markNameLv");
        fieldNames.add("markNameEn");
        fieldNames.add("markNameRu");
        fieldNames.add("markNameFr");
        fieldNames.add("locationLv");
        fieldNames.add("locationEn");
        fieldNames.add("locationRu");
        fieldNames.add("locationFr");
        fieldNames.add("markUrl");
        fieldNames.add("markTabletUrl");
        fieldNames.add("images");
        fieldNames.add("deleted");
        fieldNames.add("descriptionWithPictures");
        fieldNames.add("comparePhoto");
        fieldNames.add("compareImages");
        // Wrapping makes the shared list read-only, so any caller of getFieldNames that tries add
        // or remove gets an UnsupportedOperationException instead of changing it for everyone.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Builds an unbound proxy: neither a Realm nor a row is set yet, so callers must set both on
     * proxyState before any accessor runs, as createOrUpdateUsingJsonObject and copyOrUpdate do
     * right after construction.
     */
    SightRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SightColumnInfo) columnInfo;
        // The ProxyState is tied to Sight.class, the model class this proxy stands for.
        this.proxyState = new ProxyState(Sight.class);
    }

    /**
     * Calls checkIfValid first so the Realm can reject the call, for example on a closed instance,
     * before the row is read.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key column directly; this method itself does not look for another row
     * holding the same id.
     */
    @Override
    public void realmSet$id(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * The column stores 64-bit integers and the cast keeps only the low 32 bits; a stored value of
     * 4294967298 (2^32 + 2) would read back as 2. Values written through realmSet$orderId are
     * widened from int, so they always round-trip exactly.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$orderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIdIndex);
    }

    /**
     * Widens the int to long because the row stores every integer column as a 64-bit value.
     */
    @Override
    public void realmSet$orderId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIdIndex, (long) value);
    }

    /**
     * The time column is read as a long with no conversion, so the full 64-bit range is preserved.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeIndex);
    }

    @Override
    public void realmSet$time(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIndex, value);
    }

    /**
     * Returns null when the row holds null, which the nullable string column created in initTable
     * allows.
     */
    @Override
    public String realmGet$publicId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publicIdIndex);
    }

    /**
     * Null cannot be passed to setString, so a null value is routed to setNull; an empty string is
     * stored as an empty string, not as null.
     */
    @Override
    public void realmSet$publicId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // This branch returns early so that setString is never reached with a null argument.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publicIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.publicIdIndex, value);
    }

    /**
     * The four year columns, like every other String field here, follow the publicId pattern:
     * checkIfValid, then a nullable read, or setNull for null and setString otherwise.
     */
    @Override
    public String realmGet$yearLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearLvIndex);
    }

    @Override
    public void realmSet$yearLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearLvIndex, value);
    }

    @Override
    public String realmGet$yearRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearRuIndex);
    }

    @Override
    public void realmSet$yearRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearRuIndex, value);
    }

    @Override
    public String realmGet$yearEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearEnIndex);
    }

    @Override
    public void realmSet$yearEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearEnIndex, value);
    }

    @Override
    public String realmGet$yearFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearFrIndex);
    }

    @Override
    public void realmSet$yearFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearFrIndex, value);
    }

    /**
     * The author columns differ from the year columns only in the column position used; null is
     * kept as null, not converted to an empty string.
     */
    @Override
    public String realmGet$authorLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorLvIndex);
    }

    @Override
    public void realmSet$authorLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.authorLvIndex, value);
    }

    @Override
    public String realmGet$authorEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorEnIndex);
    }

    @Override
    public void realmSet$authorEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.authorEnIndex, value);
    }

    @Override
    public String realmGet$authorRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorRuIndex);
    }

    @Override
    public void realmSet$authorRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.authorRuIndex, value);
    }

    @Override
    public String realmGet$authorFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorFrIndex);
    }

    @Override
    public void realmSet$authorFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.authorFrIndex, value);
    }

    /**
     * Boolean columns are created non-nullable, so getBoolean always yields true or false and
     * never a null value.
     */
    @Override
    public boolean realmGet$augmented() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.augmentedIndex);
    }

    /**
     * Writes a plain boolean; there is no null path because a primitive cannot be null.
     */
    @Override
    public void realmSet$augmented(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.augmentedIndex, value);
    }

    /**
     * augmentedType is a separate nullable string column; nothing here ties its value to the
     * augmented flag.
     */
    @Override
    public String realmGet$augmentedType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.augmentedTypeIndex);
    }

    @Override
    public void realmSet$augmentedType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.augmentedTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.augmentedTypeIndex, value);
    }

    /**
     * The audio columns are nullable strings; a row created without setting them reads back as
     * null through this getter.
     */
    @Override
    public String realmGet$audioLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioLvIndex);
    }

    @Override
    public void realmSet$audioLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioLvIndex, value);
    }

    @Override
    public String realmGet$audioEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioEnIndex);
    }

    @Override
    public void realmSet$audioEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioEnIndex, value);
    }

    @Override
    public String realmGet$audioRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioRuIndex);
    }

    @Override
    public void realmSet$audioRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioRuIndex, value);
    }

    @Override
    public String realmGet$audioFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioFrIndex);
    }

    @Override
    public void realmSet$audioFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioFrIndex, value);
    }

    /**
     * The name columns use the same null-routing as the other strings; each language variant is an
     * independent column.
     */
    @Override
    public String realmGet$nameLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameLvIndex);
    }

    @Override
    public void realmSet$nameLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameLvIndex, value);
    }

    @Override
    public String realmGet$nameEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
    }

    @Override
    public void realmSet$nameEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
    }

    @Override
    public String realmGet$nameRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameRuIndex);
    }

    @Override
    public void realmSet$nameRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameRuIndex, value);
    }

    @Override
    public String realmGet$nameFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameFrIndex);
    }

    @Override
    public void realmSet$nameFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameFrIndex, value);
    }

    /**
     * The text columns are nullable strings, like the other localized fields, and are read and
     * written one column at a time.
     */
    @Override
    public String realmGet$textLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textLvIndex);
    }

    @Override
    public void realmSet$textLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textLvIndex, value);
    }

    @Override
    public String realmGet$textEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textEnIndex);
    }

    @Override
    public void realmSet$textEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textEnIndex, value);
    }

    @Override
    public String realmGet$textRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textRuIndex);
    }

    @Override
    public void realmSet$textRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textRuIndex, value);
    }

    @Override
    public String realmGet$textFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textFrIndex);
    }

    @Override
    public void realmSet$textFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textFrIndex, value);
    }

    /**
     * The markName columns follow the same nullable string rules as the name columns.
     */
    @Override
    public String realmGet$markNameLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markNameLvIndex);
    }

    @Override
    public void realmSet$markNameLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markNameLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markNameLvIndex, value);
    }

    @Override
    public String realmGet$markNameEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markNameEnIndex);
    }

    @Override
    public void realmSet$markNameEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markNameEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markNameEnIndex, value);
    }

    @Override
    public String realmGet$markNameRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markNameRuIndex);
    }

    @Override
    public void realmSet$markNameRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markNameRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markNameRuIndex, value);
    }

    @Override
    public String realmGet$markNameFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markNameFrIndex);
    }

    @Override
    public void realmSet$markNameFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markNameFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markNameFrIndex, value);
    }

    /**
     * The location columns are independent nullable string columns, one per suffix.
     */
    @Override
    public String realmGet$locationLv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationLvIndex);
    }

    @Override
    public void realmSet$locationLv(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationLvIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationLvIndex, value);
    }

    @Override
    public String realmGet$locationEn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationEnIndex);
    }

    @Override
    public void realmSet$locationEn(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationEnIndex, value);
    }

    @Override
    public String realmGet$locationRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationRuIndex);
    }

    @Override
    public void realmSet$locationRu(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationRuIndex, value);
    }

    @Override
    public String realmGet$locationFr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationFrIndex);
    }

    @Override
    public void realmSet$locationFr(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationFrIndex, value);
    }

    /**
     * markUrl is stored as an ordinary nullable string; no format check happens here.
     */
    @Override
    public String realmGet$markUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markUrlIndex);
    }

    @Override
    public void realmSet$markUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markUrlIndex, value);
    }

    /**
     * markTabletUrl is likewise stored as a plain nullable string with no format check.
     */
    @Override
    public String realmGet$markTabletUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.markTabletUrlIndex);
    }

    @Override
    public void realmSet$markTabletUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markTabletUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markTabletUrlIndex, value);
    }

    /**
     * Builds the RealmList over this row's link list on the first call and returns the same
     * instance after that, so repeated calls share one wrapper.
     */
    @Override
    public RealmList<Image> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            // A cached wrapper is returned without fetching the link list from the row again.
            return imagesRealmList;
        } else {
            // The LinkView is the row's view of the images link column; the wrapper reads and
            // writes through it.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.imagesIndex);
            // The wrapper is bound to Image.class and to this proxy's Realm, so elements read from
            // it come from that Realm.
            imagesRealmList = new RealmList<Image>(Image.class, linkView, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Replaces the whole link list with the given elements. The list is cleared before anything
     * else, so passing null leaves it empty rather than unchanged. Elements are checked one at a
     * time; if one fails, the exception leaves the list holding only the elements added before it.
     */
    @Override
    public void realmSet$images(RealmList<Image> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.imagesIndex);
        // Clearing first makes this a replace, not an append: setting [a, b] on a list holding [c]
        // yields [a, b].
        links.clear();
        // Null ends the call here, so the list stays empty after the clear above.
        if (value == null) {
            return;
        }
        // The list is iterated as RealmModel so that RealmObject.isValid and the RealmObjectProxy
        // cast below can be applied to each element.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must already be a managed, valid object; an unmanaged Image built with
            // new is rejected here with an IllegalArgumentException.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The Realm instances are compared by reference, so an element from a different
            // instance is rejected even if that instance opened the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the element's row index is stored, so the list references existing class_Image
            // rows instead of copying them.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the non-nullable deleted flag; like the other boolean accessors it cannot yield null.
     */
    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedIndex);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedIndex, value);
    }

    /**
     * descriptionWithPictures is a non-nullable boolean column read and written like deleted.
     */
    @Override
    public boolean realmGet$descriptionWithPictures() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.descriptionWithPicturesIndex);
    }

    @Override
    public void realmSet$descriptionWithPictures(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.descriptionWithPicturesIndex, value);
    }

    /**
     * comparePhoto is a non-nullable boolean column; nothing here links its value to the
     * compareImages list.
     */
    @Override
    public boolean realmGet$comparePhoto() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.comparePhotoIndex);
    }

    @Override
    public void realmSet$comparePhoto(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.comparePhotoIndex, value);
    }

    /**
     * Same lazy build and reuse as realmGet$images, but over the compareImages column and bound to
     * CompareImage.class.
     */
    @Override
    public RealmList<CompareImage> realmGet$compareImages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (compareImagesRealmList != null) {
            return compareImagesRealmList;
        } else {
            // The LinkView for compareImages is fetched only on the first call; after that the
            // cached wrapper is returned.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.compareImagesIndex);
            compareImagesRealmList = new RealmList<CompareImage>(CompareImage.class, linkView, proxyState.getRealm$realm());
            return compareImagesRealmList;
        }
    }

    /**
     * Replaces the compareImages link list under the same rules as realmSet$images: clear first,
     * null means empty, and each element must be a valid managed object from this same Realm
     * instance.
     */
    @Override
    public void realmSet$compareImages(RealmList<CompareImage> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.compareImagesIndex);
        // Clearing before the null check makes null mean empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates class_Sight with its 41 columns when it is missing and returns it; when the table
     * already exists it is returned as is. The order of the addColumn calls fixes the column
     * positions and matches FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The table is built only when absent; an existing table is not changed here, and checking
        // it is left to validateTable.
        if (!transaction.hasTable("class_Sight")) {
            Table table = transaction.getTable("class_Sight");
            // The integer columns are created non-nullable to match the primitive long and int
            // fields.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "orderId", false);
            table.addColumn(RealmFieldType.INTEGER, "time", false);
            // String columns are created nullable, matching the setNull path in the string
            // setters.
            table.addColumn(RealmFieldType.STRING, "publicId", true);
            table.addColumn(RealmFieldType.STRING, "yearLv", true);
            table.addColumn(RealmFieldType.STRING, "yearRu", true);
            table.addColumn(RealmFieldType.STRING, "yearEn", true);
            table.addColumn(RealmFieldType.STRING, "yearFr", true);
            table.addColumn(RealmFieldType.STRING, "authorLv", true);
            table.addColumn(RealmFieldType.STRING, "authorEn", true);
            table.addColumn(RealmFieldType.STRING, "authorRu", true);
            table.addColumn(RealmFieldType.STRING, "authorFr", true);
            // Boolean columns are non-nullable to match the primitive boolean fields.
            table.addColumn(RealmFieldType.BOOLEAN, "augmented", false);
            table.addColumn(RealmFieldType.STRING, "augmentedType", true);
            table.addColumn(RealmFieldType.STRING, "audioLv", true);
            table.addColumn(RealmFieldType.STRING, "audioEn", true);
            table.addColumn(RealmFieldType.STRING, "audioRu", true);
            table.addColumn(RealmFieldType.STRING, "audioFr", true);
            table.addColumn(RealmFieldType.STRING, "nameLv", true);
            table.addColumn(RealmFieldType.STRING, "nameEn", true);
            table.addColumn(RealmFieldType.STRING, "nameRu", true);
            table.addColumn(RealmFieldType.STRING, "nameFr", true);
            table.addColumn(RealmFieldType.STRING, "textLv", true);
            table.addColumn(RealmFieldType.STRING, "textEn", true);
            table.addColumn(RealmFieldType.STRING, "textRu", true);
            table.addColumn(RealmFieldType.STRING, "textFr", true);
            table.addColumn(RealmFieldType.STRING, "markNameLv", true);
            table.addColumn(RealmFieldType.STRING, "markNameEn", true);
            table.addColumn(RealmFieldType.STRING, "markNameRu", true);
            table.addColumn(RealmFieldType.STRING, "markNameFr", true);
            table.addColumn(RealmFieldType.STRING, "locationLv", true);
            table.addColumn(RealmFieldType.STRING, "locationEn", true);
            table.addColumn(RealmFieldType.STRING, "locationRu", true);
            table.addColumn(RealmFieldType.STRING, "locationFr", true);
            table.addColumn(RealmFieldType.STRING, "markUrl", true);
            table.addColumn(RealmFieldType.STRING, "markTabletUrl", true);
            // The target table must exist before a link column can point at it, so class_Image is
            // created first when it is missing.
            if (!transaction.hasTable("class_Image")) {
                ImageRealmProxy.initTable(transaction);
            }
            // Adds images as a LIST link column targeting class_Image; realmGet$images and
            // realmSet$images use this column.
            table.addColumnLink(RealmFieldType.LIST, "images", transaction.getTable("class_Image"));
            table.addColumn(RealmFieldType.BOOLEAN, "deleted", false);
            table.addColumn(RealmFieldType.BOOLEAN, "descriptionWithPictures", false);
            table.addColumn(RealmFieldType.BOOLEAN, "comparePhoto", false);
            // class_CompareImage is created first for the same reason as class_Image above.
            if (!transaction.hasTable("class_CompareImage")) {
                CompareImageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "compareImages", transaction.getTable("class_CompareImage"));
            // The id column gets a search index before it is made the primary key; validateTable
            // later requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Makes id the primary key, which lets the update paths find an existing row by
            // findFirstLong on this column.
            table.setPrimaryKey("id");
            return table;
        }
        // Reached only when the table already existed; its layout is not checked here.
        return transaction.getTable("class_Sight");
    }

    /**
     * Checks that the stored class_Sight table matches this class exactly and returns the resolved
     * column positions. Any mismatch in presence, type, nullability, key, index or link target
     * raises RealmMigrationNeededException, except for a null in a nullable id column, which
     * raises IllegalStateException. Checks run field by field in declaration order, so the first
     * failing field decides the message.
     */
    public static SightColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table means the stored schema lacks this class entirely.
        if (!transaction.hasTable("class_Sight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Sight class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Sight");
        // Exactly 41 columns are required; a file with one extra or one missing column, 42 or 40,
        // fails here before any column name is checked.
        if (table.getColumnCount() != 41) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 41 but was " + table.getColumnCount());
        }
        // Collects each column's name and type so that presence and type can be checked by name
        // below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The loop bound of 41 is valid only because the column count was confirmed just above.
        for (long i = 0; i < 41; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column positions are resolved before the per-field checks; the checks below use them
        // for the nullability, key and link-target tests.
        final SightColumnInfo columnInfo = new SightColumnInfo(transaction.getPath(), table);

        // The id column must exist and must be INTEGER to back the primitive long id field.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only if it holds no null; when a row with a null id is
        // found, an IllegalStateException is raised instead of a migration error.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != io.realm.internal.Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The primary key must be the id column, since the update paths look rows up by it.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The id column must also carry a search index, as initTable gives it.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // orderId must exist and be INTEGER; an int field is stored in an integer column.
        if (!columnTypes.containsKey("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'orderId' in existing Realm file.");
        }
        // Primitive fields require non-nullable columns; a nullable orderId column would let a row
        // hold a value the int field cannot represent.
        if (table.isColumnNullable(columnInfo.orderIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orderId' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        // Each String field must exist, have type STRING and be nullable, mirroring initTable.
        if (!columnTypes.containsKey("publicId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'publicId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("publicId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'publicId' in existing Realm file.");
        }
        // A non-nullable string column would reject the setNull call the setters make for a null
        // value, so it is refused here.
        if (!table.isColumnNullable(columnInfo.publicIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'publicId' is required. Either set @Required to field 'publicId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yearLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'yearLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yearLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'yearLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.yearLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'yearLv' is required. Either set @Required to field 'yearLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yearRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'yearRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yearRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'yearRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.yearRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'yearRu' is required. Either set @Required to field 'yearRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yearEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'yearEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yearEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'yearEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.yearEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'yearEn' is required. Either set @Required to field 'yearEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yearFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'yearFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yearFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'yearFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.yearFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'yearFr' is required. Either set @Required to field 'yearFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorLv' is required. Either set @Required to field 'authorLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorEn' is required. Either set @Required to field 'authorEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorRu' is required. Either set @Required to field 'authorRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authorFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorFr' is required. Either set @Required to field 'authorFr' or migrate using RealmObjectSchema.setNullable().");
        }
        // Boolean fields must be BOOLEAN columns and, as with orderId, must not be nullable.
        if (!columnTypes.containsKey("augmented")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'augmented' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("augmented") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'augmented' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.augmentedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'augmented' does support null values in the existing Realm file. Use corresponding boxed type for field 'augmented' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("augmentedType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'augmentedType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("augmentedType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'augmentedType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.augmentedTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'augmentedType' is required. Either set @Required to field 'augmentedType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("audioLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audioLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("audioLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audioLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.audioLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'audioLv' is required. Either set @Required to field 'audioLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("audioEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audioEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("audioEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audioEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.audioEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'audioEn' is required. Either set @Required to field 'audioEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("audioRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audioRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("audioRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audioRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.audioRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'audioRu' is required. Either set @Required to field 'audioRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("audioFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'audioFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("audioFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'audioFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.audioFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'audioFr' is required. Either set @Required to field 'audioFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nameLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameLv' is required. Either set @Required to field 'nameLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nameEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameEn' is required. Either set @Required to field 'nameEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nameRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameRu' is required. Either set @Required to field 'nameRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nameFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameFr' is required. Either set @Required to field 'nameFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("textLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'textLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'textLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'textLv' is required. Either set @Required to field 'textLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("textEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'textEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'textEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'textEn' is required. Either set @Required to field 'textEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("textRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'textRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'textRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'textRu' is required. Either set @Required to field 'textRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("textFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'textFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'textFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'textFr' is required. Either set @Required to field 'textFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markNameLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markNameLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markNameLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markNameLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markNameLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markNameLv' is required. Either set @Required to field 'markNameLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markNameEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markNameEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markNameEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markNameEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markNameEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markNameEn' is required. Either set @Required to field 'markNameEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markNameRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markNameRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markNameRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markNameRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markNameRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markNameRu' is required. Either set @Required to field 'markNameRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markNameFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markNameFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markNameFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markNameFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markNameFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markNameFr' is required. Either set @Required to field 'markNameFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locationLv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locationLv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationLv") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'locationLv' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationLvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'locationLv' is required. Either set @Required to field 'locationLv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locationEn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locationEn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationEn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'locationEn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationEnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'locationEn' is required. Either set @Required to field 'locationEn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locationRu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locationRu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationRu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'locationRu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationRuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'locationRu' is required. Either set @Required to field 'locationRu' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("locationFr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locationFr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("locationFr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'locationFr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.locationFrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'locationFr' is required. Either set @Required to field 'locationFr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markUrl' is required. Either set @Required to field 'markUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("markTabletUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'markTabletUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("markTabletUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'markTabletUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.markTabletUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'markTabletUrl' is required. Either set @Required to field 'markTabletUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        // The images check has three parts: the column must be a LIST, the class_Image table must
        // exist, and the link target must have the same schema as that table.
        if (!columnTypes.containsKey("images")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'images'");
        }
        if (columnTypes.get("images") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Image' for field 'images'");
        }
        // The linked table is required by name before its schema is compared.
        if (!transaction.hasTable("class_Image")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Image' for field 'images'");
        }
        // The expected target is fetched by its fixed table name so its schema can be compared
        // with the table the column actually links to.
        Table table_36 = transaction.getTable("class_Image");
        // hasSameSchema compares the column's link target with class_Image; any difference is
        // treated as a migration need.
        if (!table.getLinkTarget(columnInfo.imagesIndex).hasSameSchema(table_36)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'images': '" + table.getLinkTarget(columnInfo.imagesIndex).getName() + "' expected - was '" + table_36.getName() + "'");
        }
        // The three boolean fields after images are checked in the same way as augmented.
        if (!columnTypes.containsKey("deleted")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deleted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deleted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'deleted' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.deletedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deleted' does support null values in the existing Realm file. Use corresponding boxed type for field 'deleted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("descriptionWithPictures")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descriptionWithPictures' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descriptionWithPictures") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'descriptionWithPictures' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionWithPicturesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descriptionWithPictures' does support null values in the existing Realm file. Use corresponding boxed type for field 'descriptionWithPictures' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("comparePhoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'comparePhoto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comparePhoto") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'comparePhoto' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.comparePhotoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'comparePhoto' does support null values in the existing Realm file. Use corresponding boxed type for field 'comparePhoto' or migrate using RealmObjectSchema.setNullable().");
        }
        // compareImages gets the same three-part check as images, against class_CompareImage.
        if (!columnTypes.containsKey("compareImages")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'compareImages'");
        }
        if (columnTypes.get("compareImages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CompareImage' for field 'compareImages'");
        }
        if (!transaction.hasTable("class_CompareImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CompareImage' for field 'compareImages'");
        }
        // Fetched by fixed name for the schema comparison on the next line.
        Table table_40 = transaction.getTable("class_CompareImage");
        if (!table.getLinkTarget(columnInfo.compareImagesIndex).hasSameSchema(table_40)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'compareImages': '" + table.getLinkTarget(columnInfo.compareImagesIndex).getName() + "' expected - was '" + table_40.getName() + "'");
        }
        // Reached only when every check passed; the returned positions are what proxy constructors
        // are given as their ColumnInfo.
        return columnInfo;
    }

    /**
     * The same "class_Sight" name is used by initTable and validateTable to find the table.
     */
    public static String getTableName() {
        return "class_Sight";
    }

    /**
     * Returns the shared read-only list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes a JSONObject into a Sight row and returns the managed object. With update true and an
     * id matching an existing row, that row is reused; otherwise a new row is created. Keys absent
     * from the JSON leave their columns as they were. For example,
     * {"id":7,"nameEn":null,"images":[]} with update true and a row whose id is 7 binds that row,
     * writes 7 back, sets nameEn to null, empties images, and leaves every other column unchanged.
     */
    @SuppressWarnings("cast")
    public static Sight createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Stays null unless an existing row is found, which is how the code below decides whether
        // to create a row.
        SightRealmProxy obj = null;
        // The primary key lookup runs only in update mode; with update false a new row is always
        // created.
        if (update) {
            Table table = realm.getTable(Sight.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Starts at NO_MATCH so that a missing or null id skips the search and falls through
            // to creation.
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for an absent key and for an explicit JSON null, so either skips
            // the search.
            if (!json.isNull("id")) {
                // Looks the id up on the primary key column returned by the table, not on a fixed
                // position.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A match binds a new proxy to the existing row instead of creating one.
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is built from the schema's column info for Sight and then bound, since
                // the constructor leaves it unbound.
                obj = new SightRealmProxy(realm.schema.getColumnInfo(Sight.class));
                // The Realm must be set before any accessor runs, because every accessor calls
                // checkIfValid on it.
                obj.realmGet$proxyState().setRealm$realm(realm);
                obj.realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }

        // No existing row was found or update is false, so a new row is created.
        if (obj == null) {
            // When the JSON has an id, it is passed to createObject as the new row's primary key
            // value.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (SightRealmProxy) realm.createObject(Sight.class, null);
                } else {
                    // The new row gets the JSON id as its key at creation time.
                    obj = (SightRealmProxy) realm.createObject(Sight.class, json.getLong("id"));
                }
            } else {
                // Without an id key, the row is created through the plain createObject overload.
                obj = (SightRealmProxy) realm.createObject(Sight.class);
            }
        }
        // Each field is written only when its key is present; for a reused row this writes the
        // same id back.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // The id, orderId, time and boolean fields are primitives, so an explicit JSON
                // null for them raises IllegalArgumentException.
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // getInt reads the JSON value as an int for the int orderId field.
        if (json.has("orderId")) {
            if (json.isNull("orderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$orderId((int) json.getInt("orderId"));
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field time to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$time((long) json.getLong("time"));
            }
        }
        // For nullable string fields, an explicit JSON null clears the column and any other value
        // is stored via getString.
        if (json.has("publicId")) {
            if (json.isNull("publicId")) {
                ((SightRealmProxyInterface) obj).realmSet$publicId(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$publicId((String) json.getString("publicId"));
            }
        }
        if (json.has("yearLv")) {
            if (json.isNull("yearLv")) {
                ((SightRealmProxyInterface) obj).realmSet$yearLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$yearLv((String) json.getString("yearLv"));
            }
        }
        if (json.has("yearRu")) {
            if (json.isNull("yearRu")) {
                ((SightRealmProxyInterface) obj).realmSet$yearRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$yearRu((String) json.getString("yearRu"));
            }
        }
        if (json.has("yearEn")) {
            if (json.isNull("yearEn")) {
                ((SightRealmProxyInterface) obj).realmSet$yearEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$yearEn((String) json.getString("yearEn"));
            }
        }
        if (json.has("yearFr")) {
            if (json.isNull("yearFr")) {
                ((SightRealmProxyInterface) obj).realmSet$yearFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$yearFr((String) json.getString("yearFr"));
            }
        }
        if (json.has("authorLv")) {
            if (json.isNull("authorLv")) {
                ((SightRealmProxyInterface) obj).realmSet$authorLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$authorLv((String) json.getString("authorLv"));
            }
        }
        if (json.has("authorEn")) {
            if (json.isNull("authorEn")) {
                ((SightRealmProxyInterface) obj).realmSet$authorEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$authorEn((String) json.getString("authorEn"));
            }
        }
        if (json.has("authorRu")) {
            if (json.isNull("authorRu")) {
                ((SightRealmProxyInterface) obj).realmSet$authorRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$authorRu((String) json.getString("authorRu"));
            }
        }
        if (json.has("authorFr")) {
            if (json.isNull("authorFr")) {
                ((SightRealmProxyInterface) obj).realmSet$authorFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$authorFr((String) json.getString("authorFr"));
            }
        }
        // augmented is a primitive boolean, so JSON null is rejected rather than stored.
        if (json.has("augmented")) {
            if (json.isNull("augmented")) {
                throw new IllegalArgumentException("Trying to set non-nullable field augmented to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$augmented((boolean) json.getBoolean("augmented"));
            }
        }
        if (json.has("augmentedType")) {
            if (json.isNull("augmentedType")) {
                ((SightRealmProxyInterface) obj).realmSet$augmentedType(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$augmentedType((String) json.getString("augmentedType"));
            }
        }
        if (json.has("audioLv")) {
            if (json.isNull("audioLv")) {
                ((SightRealmProxyInterface) obj).realmSet$audioLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$audioLv((String) json.getString("audioLv"));
            }
        }
        if (json.has("audioEn")) {
            if (json.isNull("audioEn")) {
                ((SightRealmProxyInterface) obj).realmSet$audioEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$audioEn((String) json.getString("audioEn"));
            }
        }
        if (json.has("audioRu")) {
            if (json.isNull("audioRu")) {
                ((SightRealmProxyInterface) obj).realmSet$audioRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$audioRu((String) json.getString("audioRu"));
            }
        }
        if (json.has("audioFr")) {
            if (json.isNull("audioFr")) {
                ((SightRealmProxyInterface) obj).realmSet$audioFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$audioFr((String) json.getString("audioFr"));
            }
        }
        if (json.has("nameLv")) {
            if (json.isNull("nameLv")) {
                ((SightRealmProxyInterface) obj).realmSet$nameLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$nameLv((String) json.getString("nameLv"));
            }
        }
        if (json.has("nameEn")) {
            if (json.isNull("nameEn")) {
                ((SightRealmProxyInterface) obj).realmSet$nameEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$nameEn((String) json.getString("nameEn"));
            }
        }
        if (json.has("nameRu")) {
            if (json.isNull("nameRu")) {
                ((SightRealmProxyInterface) obj).realmSet$nameRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$nameRu((String) json.getString("nameRu"));
            }
        }
        if (json.has("nameFr")) {
            if (json.isNull("nameFr")) {
                ((SightRealmProxyInterface) obj).realmSet$nameFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$nameFr((String) json.getString("nameFr"));
            }
        }
        if (json.has("textLv")) {
            if (json.isNull("textLv")) {
                ((SightRealmProxyInterface) obj).realmSet$textLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$textLv((String) json.getString("textLv"));
            }
        }
        if (json.has("textEn")) {
            if (json.isNull("textEn")) {
                ((SightRealmProxyInterface) obj).realmSet$textEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$textEn((String) json.getString("textEn"));
            }
        }
        if (json.has("textRu")) {
            if (json.isNull("textRu")) {
                ((SightRealmProxyInterface) obj).realmSet$textRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$textRu((String) json.getString("textRu"));
            }
        }
        if (json.has("textFr")) {
            if (json.isNull("textFr")) {
                ((SightRealmProxyInterface) obj).realmSet$textFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$textFr((String) json.getString("textFr"));
            }
        }
        if (json.has("markNameLv")) {
            if (json.isNull("markNameLv")) {
                ((SightRealmProxyInterface) obj).realmSet$markNameLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markNameLv((String) json.getString("markNameLv"));
            }
        }
        if (json.has("markNameEn")) {
            if (json.isNull("markNameEn")) {
                ((SightRealmProxyInterface) obj).realmSet$markNameEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markNameEn((String) json.getString("markNameEn"));
            }
        }
        if (json.has("markNameRu")) {
            if (json.isNull("markNameRu")) {
                ((SightRealmProxyInterface) obj).realmSet$markNameRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markNameRu((String) json.getString("markNameRu"));
            }
        }
        if (json.has("markNameFr")) {
            if (json.isNull("markNameFr")) {
                ((SightRealmProxyInterface) obj).realmSet$markNameFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markNameFr((String) json.getString("markNameFr"));
            }
        }
        if (json.has("locationLv")) {
            if (json.isNull("locationLv")) {
                ((SightRealmProxyInterface) obj).realmSet$locationLv(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$locationLv((String) json.getString("locationLv"));
            }
        }
        if (json.has("locationEn")) {
            if (json.isNull("locationEn")) {
                ((SightRealmProxyInterface) obj).realmSet$locationEn(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$locationEn((String) json.getString("locationEn"));
            }
        }
        if (json.has("locationRu")) {
            if (json.isNull("locationRu")) {
                ((SightRealmProxyInterface) obj).realmSet$locationRu(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$locationRu((String) json.getString("locationRu"));
            }
        }
        if (json.has("locationFr")) {
            if (json.isNull("locationFr")) {
                ((SightRealmProxyInterface) obj).realmSet$locationFr(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$locationFr((String) json.getString("locationFr"));
            }
        }
        if (json.has("markUrl")) {
            if (json.isNull("markUrl")) {
                ((SightRealmProxyInterface) obj).realmSet$markUrl(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markUrl((String) json.getString("markUrl"));
            }
        }
        if (json.has("markTabletUrl")) {
            if (json.isNull("markTabletUrl")) {
                ((SightRealmProxyInterface) obj).realmSet$markTabletUrl(null);
            } else {
                ((SightRealmProxyInterface) obj).realmSet$markTabletUrl((String) json.getString("markTabletUrl"));
            }
        }
        // A JSON null for images empties the list; an array replaces its contents in array order.
        if (json.has("images")) {
            if (json.isNull("images")) {
                ((SightRealmProxyInterface) obj).realmSet$images(null);
            } else {
                ((SightRealmProxyInterface) obj).realmGet$images().clear();
                // The list is cleared just above, so the array's elements become the whole list
                // instead of being appended to the old entries.
                JSONArray array = json.getJSONArray("images");
                // An empty array leaves the list empty after the clear.
                for (int i = 0; i < array.length(); i++) {
                    // Each element is written through the Image proxy with the same update flag,
                    // so nested images are created or updated under the same rule as this Sight.
                    Image item = ImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SightRealmProxyInterface) obj).realmGet$images().add(item);
                }
            }
        }
        // The remaining boolean fields reject JSON null in the same way as augmented.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("descriptionWithPictures")) {
            if (json.isNull("descriptionWithPictures")) {
                throw new IllegalArgumentException("Trying to set non-nullable field descriptionWithPictures to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$descriptionWithPictures((boolean) json.getBoolean("descriptionWithPictures"));
            }
        }
        if (json.has("comparePhoto")) {
            if (json.isNull("comparePhoto")) {
                throw new IllegalArgumentException("Trying to set non-nullable field comparePhoto to null.");
            } else {
                ((SightRealmProxyInterface) obj).realmSet$comparePhoto((boolean) json.getBoolean("comparePhoto"));
            }
        }
        // compareImages is handled exactly like images, recursing through CompareImageRealmProxy.
        if (json.has("compareImages")) {
            if (json.isNull("compareImages")) {
                ((SightRealmProxyInterface) obj).realmSet$compareImages(null);
            } else {
                ((SightRealmProxyInterface) obj).realmGet$compareImages().clear();
                JSONArray array = json.getJSONArray("compareImages");
                for (int i = 0; i < array.length(); i++) {
                    CompareImage item = CompareImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SightRealmProxyInterface) obj).realmGet$compareImages().add(item);
                }
            }
        }
        // Returns the proxy bound to either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a newly created Sight row. The row is
     * created before any token is read, so values from the stream, the id included, are written
     * onto it through the setters in the order the keys appear. Unknown keys are skipped, and the
     * reader is left just past the object's closing brace.
     */
    public static Sight createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created first because the streaming reader cannot look ahead for the id
        // before other fields arrive.
        Sight obj = realm.createObject(Sight.class);
        // Consumes the opening brace; the reader must be positioned at the start of an object.
        reader.beginObject();
        // Processes name/value pairs until the object's closing brace, in stream order.
        while (reader.hasNext()) {
            // Each iteration reads exactly one name and then consumes exactly one value in the
            // matching branch, which keeps the reader aligned.
            String name = reader.nextName();
            // Keys are matched by exact, case-sensitive string comparison.
            if (name.equals("id")) {
                // peek inspects the next token without consuming it, so a null can be told apart
                // from a number before nextLong would fail on it.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("orderId")) {
                // nextInt reads the value as an int for the int orderId field.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$orderId((int) reader.nextInt());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field time to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$time((long) reader.nextLong());
                }
            } else if (name.equals("publicId")) {
                // For nullable string fields the null token is skipped and the column is set to
                // null; otherwise nextString reads the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$publicId(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$publicId((String) reader.nextString());
                }
            } else if (name.equals("yearLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$yearLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$yearLv((String) reader.nextString());
                }
            } else if (name.equals("yearRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$yearRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$yearRu((String) reader.nextString());
                }
            } else if (name.equals("yearEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$yearEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$yearEn((String) reader.nextString());
                }
            } else if (name.equals("yearFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$yearFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$yearFr((String) reader.nextString());
                }
            } else if (name.equals("authorLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$authorLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$authorLv((String) reader.nextString());
                }
            } else if (name.equals("authorEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$authorEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$authorEn((String) reader.nextString());
                }
            } else if (name.equals("authorRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$authorRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$authorRu((String) reader.nextString());
                }
            } else if (name.equals("authorFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$authorFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$authorFr((String) reader.nextString());
                }
            } else if (name.equals("augmented")) {
                // augmented, like the other primitive fields, rejects a JSON null with
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field augmented to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$augmented((boolean) reader.nextBoolean());
                }
            } else if (name.equals("augmentedType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$augmentedType(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$augmentedType((String) reader.nextString());
                }
            } else if (name.equals("audioLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$audioLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$audioLv((String) reader.nextString());
                }
            } else if (name.equals("audioEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$audioEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$audioEn((String) reader.nextString());
                }
            } else if (name.equals("audioRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$audioRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$audioRu((String) reader.nextString());
                }
            } else if (name.equals("audioFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$audioFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$audioFr((String) reader.nextString());
                }
            } else if (name.equals("nameLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$nameLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$nameLv((String) reader.nextString());
                }
            } else if (name.equals("nameEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$nameEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$nameEn((String) reader.nextString());
                }
            } else if (name.equals("nameRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$nameRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$nameRu((String) reader.nextString());
                }
            } else if (name.equals("nameFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$nameFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$nameFr((String) reader.nextString());
                }
            } else if (name.equals("textLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$textLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$textLv((String) reader.nextString());
                }
            } else if (name.equals("textEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$textEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$textEn((String) reader.nextString());
                }
            } else if (name.equals("textRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$textRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$textRu((String) reader.nextString());
                }
            } else if (name.equals("textFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$textFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$textFr((String) reader.nextString());
                }
            } else if (name.equals("markNameLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markNameLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markNameLv((String) reader.nextString());
                }
            } else if (name.equals("markNameEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markNameEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markNameEn((String) reader.nextString());
                }
            } else if (name.equals("markNameRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markNameRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markNameRu((String) reader.nextString());
                }
            } else if (name.equals("markNameFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markNameFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markNameFr((String) reader.nextString());
                }
            } else if (name.equals("locationLv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$locationLv(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$locationLv((String) reader.nextString());
                }
            } else if (name.equals("locationEn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$locationEn(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$locationEn((String) reader.nextString());
                }
            } else if (name.equals("locationRu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$locationRu(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$locationRu((String) reader.nextString());
                }
            } else if (name.equals("locationFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$locationFr(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$locationFr((String) reader.nextString());
                }
            } else if (name.equals("markUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markUrl(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markUrl((String) reader.nextString());
                }
            } else if (name.equals("markTabletUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$markTabletUrl(null);
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$markTabletUrl((String) reader.nextString());
                }
            } else if (name.equals("images")) {
                // A null images value empties the list; an array appends each element in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$images(null);
                } else {
                    // Enters the array so that each element can be read as its own object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // ImageRealmProxy.createUsingJsonStream consumes one complete element
                        // object and returns a new Image row, which is then linked.
                        Image item = ImageRealmProxy.createUsingJsonStream(realm, reader);
                        ((SightRealmProxyInterface) obj).realmGet$images().add(item);
                    }
                    // Consumes the closing bracket so the outer loop resumes at the next key.
                    reader.endArray();
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field deleted to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("descriptionWithPictures")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field descriptionWithPictures to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$descriptionWithPictures((boolean) reader.nextBoolean());
                }
            } else if (name.equals("comparePhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field comparePhoto to null.");
                } else {
                    ((SightRealmProxyInterface) obj).realmSet$comparePhoto((boolean) reader.nextBoolean());
                }
            } else if (name.equals("compareImages")) {
                // compareImages is read like images, element by element through
                // CompareImageRealmProxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SightRealmProxyInterface) obj).realmSet$compareImages(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CompareImage item = CompareImageRealmProxy.createUsingJsonStream(realm, reader);
                        ((SightRealmProxyInterface) obj).realmGet$compareImages().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue consumes the whole value of an unknown key, nested objects and arrays
                // included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object.
        reader.endObject();
        // Returns the row filled from the stream.
        return obj;
    }

    /**
     * Returns a managed Sight in this Realm for the given object. An object already managed by a
     * Realm with the same path is returned unchanged. In update mode an existing row with the same
     * id is overwritten through update; otherwise copy creates a new row. The cache records the
     * row chosen for each source object so nested references can reuse it.
     */
    public static Sight copyOrUpdate(Realm realm, Sight object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is refused, because the threadId values
        // differ.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // When the paths match, the object already lives in this Realm's file, so it is returned
        // as is without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Holds the existing row's proxy when an update target is found.
        Sight realmObject = null;
        // Starts as the caller's update flag and is turned off when no row with this id exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Sight.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks the source object's id up on the primary key column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((SightRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                // Binds a new proxy to the existing row, the same way
                // createOrUpdateUsingJsonObject does.
                realmObject = new SightRealmProxy(realm.schema.getColumnInfo(Sight.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The cache entry is added before update copies the lists, so a nested reference
                // back to this same source object finds this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this id exists, so the object is inserted as new via copy.
                canUpdate = false;
            }
        }

        // Exactly one of update or copy runs, depending on whether an existing row was found.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's original update flag, so nested images and compareImages
            // can still be merged with existing rows.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts newObject as a new row keyed by its id and copies every field onto it, scalar fields
     * directly and list elements through the cache or a recursive copyOrUpdate. Scalars are copied
     * in field order, with the two lists filled at their positions in that order.
     */
    public static Sight copy(Realm realm, Sight newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The id is supplied at creation because it is the row's primary key.
        Sight realmObject = realm.createObject(Sight.class, ((SightRealmProxyInterface) newObject).realmGet$id());
        // Registered in the cache before the lists are copied, so a cycle that leads back to
        // newObject reuses this row instead of creating a second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((SightRealmProxyInterface) realmObject).realmSet$id(((SightRealmProxyInterface) newObject).realmGet$id());
        ((SightRealmProxyInterface) realmObject).realmSet$orderId(((SightRealmProxyInterface) newObject).realmGet$orderId());
        ((SightRealmProxyInterface) realmObject).realmSet$time(((SightRealmProxyInterface) newObject).realmGet$time());
        ((SightRealmProxyInterface) realmObject).realmSet$publicId(((SightRealmProxyInterface) newObject).realmGet$publicId());
        ((SightRealmProxyInterface) realmObject).realmSet$yearLv(((SightRealmProxyInterface) newObject).realmGet$yearLv());
        ((SightRealmProxyInterface) realmObject).realmSet$yearRu(((SightRealmProxyInterface) newObject).realmGet$yearRu());
        ((SightRealmProxyInterface) realmObject).realmSet$yearEn(((SightRealmProxyInterface) newObject).realmGet$yearEn());
        ((SightRealmProxyInterface) realmObject).realmSet$yearFr(((SightRealmProxyInterface) newObject).realmGet$yearFr());
        ((SightRealmProxyInterface) realmObject).realmSet$authorLv(((SightRealmProxyInterface) newObject).realmGet$authorLv());
        ((SightRealmProxyInterface) realmObject).realmSet$authorEn(((SightRealmProxyInterface) newObject).realmGet$authorEn());
        ((SightRealmProxyInterface) realmObject).realmSet$authorRu(((SightRealmProxyInterface) newObject).realmGet$authorRu());
        ((SightRealmProxyInterface) realmObject).realmSet$authorFr(((SightRealmProxyInterface) newObject).realmGet$authorFr());
        ((SightRealmProxyInterface) realmObject).realmSet$augmented(((SightRealmProxyInterface) newObject).realmGet$augmented());
        ((SightRealmProxyInterface) realmObject).realmSet$augmentedType(((SightRealmProxyInterface) newObject).realmGet$augmentedType());
        ((SightRealmProxyInterface) realmObject).realmSet$audioLv(((SightRealmProxyInterface) newObject).realmGet$audioLv());
        ((SightRealmProxyInterface) realmObject).realmSet$audioEn(((SightRealmProxyInterface) newObject).realmGet$audioEn());
        ((SightRealmProxyInterface) realmObject).realmSet$audioRu(((SightRealmProxyInterface) newObject).realmGet$audioRu());
        ((SightRealmProxyInterface) realmObject).realmSet$audioFr(((SightRealmProxyInterface) newObject).realmGet$audioFr());
        ((SightRealmProxyInterface) realmObject).realmSet$nameLv(((SightRealmProxyInterface) newObject).realmGet$nameLv());
        ((SightRealmProxyInterface) realmObject).realmSet$nameEn(((SightRealmProxyInterface) newObject).realmGet$nameEn());
        ((SightRealmProxyInterface) realmObject).realmSet$nameRu(((SightRealmProxyInterface) newObject).realmGet$nameRu());
        ((SightRealmProxyInterface) realmObject).realmSet$nameFr(((SightRealmProxyInterface) newObject).realmGet$nameFr());
        ((SightRealmProxyInterface) realmObject).realmSet$textLv(((SightRealmProxyInterface) newObject).realmGet$textLv());
        ((SightRealmProxyInterface) realmObject).realmSet$textEn(((SightRealmProxyInterface) newObject).realmGet$textEn());
        ((SightRealmProxyInterface) realmObject).realmSet$textRu(((SightRealmProxyInterface) newObject).realmGet$textRu());
        ((SightRealmProxyInterface) realmObject).realmSet$textFr(((SightRealmProxyInterface) newObject).realmGet$textFr());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameLv(((SightRealmProxyInterface) newObject).realmGet$markNameLv());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameEn(((SightRealmProxyInterface) newObject).realmGet$markNameEn());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameRu(((SightRealmProxyInterface) newObject).realmGet$markNameRu());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameFr(((SightRealmProxyInterface) newObject).realmGet$markNameFr());
        ((SightRealmProxyInterface) realmObject).realmSet$locationLv(((SightRealmProxyInterface) newObject).realmGet$locationLv());
        ((SightRealmProxyInterface) realmObject).realmSet$locationEn(((SightRealmProxyInterface) newObject).realmGet$locationEn());
        ((SightRealmProxyInterface) realmObject).realmSet$locationRu(((SightRealmProxyInterface) newObject).realmGet$locationRu());
        ((SightRealmProxyInterface) realmObject).realmSet$locationFr(((SightRealmProxyInterface) newObject).realmGet$locationFr());
        ((SightRealmProxyInterface) realmObject).realmSet$markUrl(((SightRealmProxyInterface) newObject).realmGet$markUrl());
        ((SightRealmProxyInterface) realmObject).realmSet$markTabletUrl(((SightRealmProxyInterface) newObject).realmGet$markTabletUrl());
        // The source list may be null for an unmanaged Sight; in that case the new row's list is
        // left as created.
        RealmList<Image> imagesList = ((SightRealmProxyInterface) newObject).realmGet$images();
        // Skipping a null list leaves the new row's images untouched instead of raising an error.
        if (imagesList != null) {
            // Elements are appended to the new row's managed list in source order.
            RealmList<Image> imagesRealmList = ((SightRealmProxyInterface) realmObject).realmGet$images();
            for (int i = 0; i < imagesList.size(); i++) {
                Image imagesItem = imagesList.get(i);
                // An element already copied earlier in this operation is found in the cache and
                // linked again rather than copied twice.
                Image cacheimages = (Image) cache.get(imagesItem);
                // A cache hit reuses the managed Image; for example the same Image appearing twice
                // in the list is linked twice to one row.
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    // An element not yet in the cache is copied or updated through the Image
                    // proxy, which adds it to the cache.
                    imagesRealmList.add(ImageRealmProxy.copyOrUpdate(realm, imagesList.get(i), update, cache));
                }
            }
        }
        ((SightRealmProxyInterface) realmObject).realmSet$deleted(((SightRealmProxyInterface) newObject).realmGet$deleted());
        ((SightRealmProxyInterface) realmObject).realmSet$descriptionWithPictures(((SightRealmProxyInterface) newObject).realmGet$descriptionWithPictures());
        ((SightRealmProxyInterface) realmObject).realmSet$comparePhoto(((SightRealmProxyInterface) newObject).realmGet$comparePhoto());
        // compareImages is copied with the same cache-then-recurse rule as images.
        RealmList<CompareImage> compareImagesList = ((SightRealmProxyInterface) newObject).realmGet$compareImages();
        if (compareImagesList != null) {
            RealmList<CompareImage> compareImagesRealmList = ((SightRealmProxyInterface) realmObject).realmGet$compareImages();
            for (int i = 0; i < compareImagesList.size(); i++) {
                CompareImage compareImagesItem = compareImagesList.get(i);
                CompareImage cachecompareImages = (CompareImage) cache.get(compareImagesItem);
                if (cachecompareImages != null) {
                    compareImagesRealmList.add(cachecompareImages);
                } else {
                    compareImagesRealmList.add(CompareImageRealmProxy.copyOrUpdate(realm, compareImagesList.get(i), update, cache));
                }
            }
        }
        // Returns the new managed row.
        return realmObject;
    }

    /**
     * Builds an unmanaged Sight from a managed one, following links no deeper than maxDepth. At
     * maxDepth 0 only the top object is copied and both lists are set to null; at maxDepth 1 the
     * lists hold detached copies whose own links stop at depth 1. The cache maps each managed
     * object to its copy and the shallowest depth at which it was built, so shared or cyclic
     * references resolve to one copy.
     */
    public static Sight createDetachedCopy(Sight realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the result is null; a list then holds null in
        // that slot.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks up whether this managed object was already copied during the same detach
        // operation.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Sight standaloneObject;
        // A cached copy is reused as is only when it was built at this depth or a shallower one.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy already reaches at least as deep as this call could, so it is
                // returned unchanged.
                return (Sight)cachedObject.object;
            } else {
                // Reached at a shallower depth than before: the same copy object is refilled below
                // so its lists can go deeper. For example, a copy first built at depth 2 with
                // maxDepth 2 has null lists; meeting it again at depth 1 fills them.
                standaloneObject = (Sight)cachedObject.object;
                // Records the new shallowest depth so later visits compare against it.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a plain Sight is created and registered right away, so cycles back to
            // this object find it in the cache.
            standaloneObject = new Sight();
            // The cache entry pairs the current depth with the copy for the minDepth test above.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((SightRealmProxyInterface) standaloneObject).realmSet$id(((SightRealmProxyInterface) realmObject).realmGet$id());
        ((SightRealmProxyInterface) standaloneObject).realmSet$orderId(((SightRealmProxyInterface) realmObject).realmGet$orderId());
        ((SightRealmProxyInterface) standaloneObject).realmSet$time(((SightRealmProxyInterface) realmObject).realmGet$time());
        ((SightRealmProxyInterface) standaloneObject).realmSet$publicId(((SightRealmProxyInterface) realmObject).realmGet$publicId());
        ((SightRealmProxyInterface) standaloneObject).realmSet$yearLv(((SightRealmProxyInterface) realmObject).realmGet$yearLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$yearRu(((SightRealmProxyInterface) realmObject).realmGet$yearRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$yearEn(((SightRealmProxyInterface) realmObject).realmGet$yearEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$yearFr(((SightRealmProxyInterface) realmObject).realmGet$yearFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$authorLv(((SightRealmProxyInterface) realmObject).realmGet$authorLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$authorEn(((SightRealmProxyInterface) realmObject).realmGet$authorEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$authorRu(((SightRealmProxyInterface) realmObject).realmGet$authorRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$authorFr(((SightRealmProxyInterface) realmObject).realmGet$authorFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$augmented(((SightRealmProxyInterface) realmObject).realmGet$augmented());
        ((SightRealmProxyInterface) standaloneObject).realmSet$augmentedType(((SightRealmProxyInterface) realmObject).realmGet$augmentedType());
        ((SightRealmProxyInterface) standaloneObject).realmSet$audioLv(((SightRealmProxyInterface) realmObject).realmGet$audioLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$audioEn(((SightRealmProxyInterface) realmObject).realmGet$audioEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$audioRu(((SightRealmProxyInterface) realmObject).realmGet$audioRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$audioFr(((SightRealmProxyInterface) realmObject).realmGet$audioFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$nameLv(((SightRealmProxyInterface) realmObject).realmGet$nameLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$nameEn(((SightRealmProxyInterface) realmObject).realmGet$nameEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$nameRu(((SightRealmProxyInterface) realmObject).realmGet$nameRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$nameFr(((SightRealmProxyInterface) realmObject).realmGet$nameFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$textLv(((SightRealmProxyInterface) realmObject).realmGet$textLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$textEn(((SightRealmProxyInterface) realmObject).realmGet$textEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$textRu(((SightRealmProxyInterface) realmObject).realmGet$textRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$textFr(((SightRealmProxyInterface) realmObject).realmGet$textFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markNameLv(((SightRealmProxyInterface) realmObject).realmGet$markNameLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markNameEn(((SightRealmProxyInterface) realmObject).realmGet$markNameEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markNameRu(((SightRealmProxyInterface) realmObject).realmGet$markNameRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markNameFr(((SightRealmProxyInterface) realmObject).realmGet$markNameFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$locationLv(((SightRealmProxyInterface) realmObject).realmGet$locationLv());
        ((SightRealmProxyInterface) standaloneObject).realmSet$locationEn(((SightRealmProxyInterface) realmObject).realmGet$locationEn());
        ((SightRealmProxyInterface) standaloneObject).realmSet$locationRu(((SightRealmProxyInterface) realmObject).realmGet$locationRu());
        ((SightRealmProxyInterface) standaloneObject).realmSet$locationFr(((SightRealmProxyInterface) realmObject).realmGet$locationFr());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markUrl(((SightRealmProxyInterface) realmObject).realmGet$markUrl());
        ((SightRealmProxyInterface) standaloneObject).realmSet$markTabletUrl(((SightRealmProxyInterface) realmObject).realmGet$markTabletUrl());

        // Deep copy of images
        if (currentDepth == maxDepth) {
            ((SightRealmProxyInterface) standaloneObject).realmSet$images(null);
        } else {
            // Below the depth limit, images is rebuilt as a new unmanaged list of detached Image
            // copies; at the limit it is set to null instead.
            RealmList<Image> managedimagesList = ((SightRealmProxyInterface) realmObject).realmGet$images();
            // A fresh list is used, so the copy shares no list object with the managed source.
            RealmList<Image> standaloneimagesList = new RealmList<Image>();
            ((SightRealmProxyInterface) standaloneObject).realmSet$images(standaloneimagesList);
            // Elements are detached one level deeper than this Sight.
            int nextDepth = currentDepth + 1;
            // The size is read once from the managed list before the loop.
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                // Each element is detached through the Image proxy with the same cache and limit,
                // so shared elements become one shared copy.
                Image item = ImageRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                standaloneimagesList.add(item);
            }
        }

        ((SightRealmProxyInterface) standaloneObject).realmSet$deleted(((SightRealmProxyInterface) realmObject).realmGet$deleted());
        ((SightRealmProxyInterface) standaloneObject).realmSet$descriptionWithPictures(((SightRealmProxyInterface) realmObject).realmGet$descriptionWithPictures());
        ((SightRealmProxyInterface) standaloneObject).realmSet$comparePhoto(((SightRealmProxyInterface) realmObject).realmGet$comparePhoto());

        // Deep copy of compareImages
        if (currentDepth == maxDepth) {
            ((SightRealmProxyInterface) standaloneObject).realmSet$compareImages(null);
        } else {
            // compareImages is detached under the same depth rule as images: null at the limit,
            // otherwise a new list of copies one level deeper.
            RealmList<CompareImage> managedcompareImagesList = ((SightRealmProxyInterface) realmObject).realmGet$compareImages();
            RealmList<CompareImage> standalonecompareImagesList = new RealmList<CompareImage>();
            ((SightRealmProxyInterface) standaloneObject).realmSet$compareImages(standalonecompareImagesList);
            int nextDepth = currentDepth + 1;
            int size = managedcompareImagesList.size();
            for (int i = 0; i < size; i++) {
                CompareImage item = CompareImageRealmProxy.createDetachedCopy(managedcompareImagesList.get(i), nextDepth, maxDepth, cache);
                standalonecompareImagesList.add(item);
            }
        }
        // Returns the detached copy, possibly the cached object refilled above.
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values and returns that row. The id is
     * not written, because the row was located by it. Both lists are cleared and refilled, with
     * nested elements always updated by key, since true is passed to the element proxies.
     */
    static Sight update(Realm realm, Sight realmObject, Sight newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SightRealmProxyInterface) realmObject).realmSet$orderId(((SightRealmProxyInterface) newObject).realmGet$orderId());
        ((SightRealmProxyInterface) realmObject).realmSet$time(((SightRealmProxyInterface) newObject).realmGet$time());
        ((SightRealmProxyInterface) realmObject).realmSet$publicId(((SightRealmProxyInterface) newObject).realmGet$publicId());
        ((SightRealmProxyInterface) realmObject).realmSet$yearLv(((SightRealmProxyInterface) newObject).realmGet$yearLv());
        ((SightRealmProxyInterface) realmObject).realmSet$yearRu(((SightRealmProxyInterface) newObject).realmGet$yearRu());
        ((SightRealmProxyInterface) realmObject).realmSet$yearEn(((SightRealmProxyInterface) newObject).realmGet$yearEn());
        ((SightRealmProxyInterface) realmObject).realmSet$yearFr(((SightRealmProxyInterface) newObject).realmGet$yearFr());
        ((SightRealmProxyInterface) realmObject).realmSet$authorLv(((SightRealmProxyInterface) newObject).realmGet$authorLv());
        ((SightRealmProxyInterface) realmObject).realmSet$authorEn(((SightRealmProxyInterface) newObject).realmGet$authorEn());
        ((SightRealmProxyInterface) realmObject).realmSet$authorRu(((SightRealmProxyInterface) newObject).realmGet$authorRu());
        ((SightRealmProxyInterface) realmObject).realmSet$authorFr(((SightRealmProxyInterface) newObject).realmGet$authorFr());
        ((SightRealmProxyInterface) realmObject).realmSet$augmented(((SightRealmProxyInterface) newObject).realmGet$augmented());
        ((SightRealmProxyInterface) realmObject).realmSet$augmentedType(((SightRealmProxyInterface) newObject).realmGet$augmentedType());
        ((SightRealmProxyInterface) realmObject).realmSet$audioLv(((SightRealmProxyInterface) newObject).realmGet$audioLv());
        ((SightRealmProxyInterface) realmObject).realmSet$audioEn(((SightRealmProxyInterface) newObject).realmGet$audioEn());
        ((SightRealmProxyInterface) realmObject).realmSet$audioRu(((SightRealmProxyInterface) newObject).realmGet$audioRu());
        ((SightRealmProxyInterface) realmObject).realmSet$audioFr(((SightRealmProxyInterface) newObject).realmGet$audioFr());
        ((SightRealmProxyInterface) realmObject).realmSet$nameLv(((SightRealmProxyInterface) newObject).realmGet$nameLv());
        ((SightRealmProxyInterface) realmObject).realmSet$nameEn(((SightRealmProxyInterface) newObject).realmGet$nameEn());
        ((SightRealmProxyInterface) realmObject).realmSet$nameRu(((SightRealmProxyInterface) newObject).realmGet$nameRu());
        ((SightRealmProxyInterface) realmObject).realmSet$nameFr(((SightRealmProxyInterface) newObject).realmGet$nameFr());
        ((SightRealmProxyInterface) realmObject).realmSet$textLv(((SightRealmProxyInterface) newObject).realmGet$textLv());
        ((SightRealmProxyInterface) realmObject).realmSet$textEn(((SightRealmProxyInterface) newObject).realmGet$textEn());
        ((SightRealmProxyInterface) realmObject).realmSet$textRu(((SightRealmProxyInterface) newObject).realmGet$textRu());
        ((SightRealmProxyInterface) realmObject).realmSet$textFr(((SightRealmProxyInterface) newObject).realmGet$textFr());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameLv(((SightRealmProxyInterface) newObject).realmGet$markNameLv());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameEn(((SightRealmProxyInterface) newObject).realmGet$markNameEn());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameRu(((SightRealmProxyInterface) newObject).realmGet$markNameRu());
        ((SightRealmProxyInterface) realmObject).realmSet$markNameFr(((SightRealmProxyInterface) newObject).realmGet$markNameFr());
        ((SightRealmProxyInterface) realmObject).realmSet$locationLv(((SightRealmProxyInterface) newObject).realmGet$locationLv());
        ((SightRealmProxyInterface) realmObject).realmSet$locationEn(((SightRealmProxyInterface) newObject).realmGet$locationEn());
        ((SightRealmProxyInterface) realmObject).realmSet$locationRu(((SightRealmProxyInterface) newObject).realmGet$locationRu());
        ((SightRealmProxyInterface) realmObject).realmSet$locationFr(((SightRealmProxyInterface) newObject).realmGet$locationFr());
        ((SightRealmProxyInterface) realmObject).realmSet$markUrl(((SightRealmProxyInterface) newObject).realmGet$markUrl());
        ((SightRealmProxyInterface) realmObject).realmSet$markTabletUrl(((SightRealmProxyInterface) newObject).realmGet$markTabletUrl());
        // Reads the source list and the row's managed list before changing anything.
        RealmList<Image> imagesList = ((SightRealmProxyInterface) newObject).realmGet$images();
        RealmList<Image> imagesRealmList = ((SightRealmProxyInterface) realmObject).realmGet$images();
        // Clearing makes the row's list an exact mirror of the source list, not a merge with the
        // old entries.
        imagesRealmList.clear();
        // A null source list leaves the row's list empty after the clear.
        if (imagesList != null) {
            for (int i = 0; i < imagesList.size(); i++) {
                Image imagesItem = imagesList.get(i);
                Image cacheimages = (Image) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    // true is passed so that each nested Image with a matching key overwrites its
                    // existing row.
                    imagesRealmList.add(ImageRealmProxy.copyOrUpdate(realm, imagesList.get(i), true, cache));
                }
            }
        }
        ((SightRealmProxyInterface) realmObject).realmSet$deleted(((SightRealmProxyInterface) newObject).realmGet$deleted());
        ((SightRealmProxyInterface) realmObject).realmSet$descriptionWithPictures(((SightRealmProxyInterface) newObject).realmGet$descriptionWithPictures());
        ((SightRealmProxyInterface) realmObject).realmSet$comparePhoto(((SightRealmProxyInterface) newObject).realmGet$comparePhoto());
        // compareImages is cleared and refilled with the same rules as images.
        RealmList<CompareImage> compareImagesList = ((SightRealmProxyInterface) newObject).realmGet$compareImages();
        RealmList<CompareImage> compareImagesRealmList = ((SightRealmProxyInterface) realmObject).realmGet$compareImages();
        // The clear happens even when the source list is null, so null empties the stored list.
        compareImagesRealmList.clear();
        if (compareImagesList != null) {
            for (int i = 0; i < compareImagesList.size(); i++) {
                CompareImage compareImagesItem = compareImagesList.get(i);
                CompareImage cachecompareImages = (CompareImage) cache.get(compareImagesItem);
                if (cachecompareImages != null) {
                    compareImagesRealmList.add(cachecompareImages);
                } else {
                    compareImagesRealmList.add(CompareImageRealmProxy.copyOrUpdate(realm, compareImagesList.get(i), true, cache));
                }
            }
        }
        // Returns the same managed row that was passed in, now updated.
        return realmObject;
    }

    /**
     * Renders every field in declaration order as {name:value} pairs; strings that are null print
     * as the word null and lists show only their size. An output begins, for example, "Sight =
     * [{id:7},{orderId:2},".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text without reading any column, so toString does not
        // reach the accessors on a row that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Sight = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publicId:");
        // The getter is called a second time to append the value; null is rendered as the literal
        // text null.
        stringBuilder.append(realmGet$publicId() != null ? realmGet$publicId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearLv:");
        stringBuilder.append(realmGet$yearLv() != null ? realmGet$yearLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearRu:");
        stringBuilder.append(realmGet$yearRu() != null ? realmGet$yearRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearEn:");
        stringBuilder.append(realmGet$yearEn() != null ? realmGet$yearEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearFr:");
        stringBuilder.append(realmGet$yearFr() != null ? realmGet$yearFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorLv:");
        stringBuilder.append(realmGet$authorLv() != null ? realmGet$authorLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorEn:");
        stringBuilder.append(realmGet$authorEn() != null ? realmGet$authorEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorRu:");
        stringBuilder.append(realmGet$authorRu() != null ? realmGet$authorRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorFr:");
        stringBuilder.append(realmGet$authorFr() != null ? realmGet$authorFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{augmented:");
        stringBuilder.append(realmGet$augmented());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{augmentedType:");
        stringBuilder.append(realmGet$augmentedType() != null ? realmGet$augmentedType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioLv:");
        stringBuilder.append(realmGet$audioLv() != null ? realmGet$audioLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioEn:");
        stringBuilder.append(realmGet$audioEn() != null ? realmGet$audioEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioRu:");
        stringBuilder.append(realmGet$audioRu() != null ? realmGet$audioRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioFr:");
        stringBuilder.append(realmGet$audioFr() != null ? realmGet$audioFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameLv:");
        stringBuilder.append(realmGet$nameLv() != null ? realmGet$nameLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameEn:");
        stringBuilder.append(realmGet$nameEn() != null ? realmGet$nameEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameRu:");
        stringBuilder.append(realmGet$nameRu() != null ? realmGet$nameRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameFr:");
        stringBuilder.append(realmGet$nameFr() != null ? realmGet$nameFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textLv:");
        stringBuilder.append(realmGet$textLv() != null ? realmGet$textLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textEn:");
        stringBuilder.append(realmGet$textEn() != null ? realmGet$textEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textRu:");
        stringBuilder.append(realmGet$textRu() != null ? realmGet$textRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textFr:");
        stringBuilder.append(realmGet$textFr() != null ? realmGet$textFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markNameLv:");
        stringBuilder.append(realmGet$markNameLv() != null ? realmGet$markNameLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markNameEn:");
        stringBuilder.append(realmGet$markNameEn() != null ? realmGet$markNameEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markNameRu:");
        stringBuilder.append(realmGet$markNameRu() != null ? realmGet$markNameRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markNameFr:");
        stringBuilder.append(realmGet$markNameFr() != null ? realmGet$markNameFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationLv:");
        stringBuilder.append(realmGet$locationLv() != null ? realmGet$locationLv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationEn:");
        stringBuilder.append(realmGet$locationEn() != null ? realmGet$locationEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationRu:");
        stringBuilder.append(realmGet$locationRu() != null ? realmGet$locationRu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationFr:");
        stringBuilder.append(realmGet$locationFr() != null ? realmGet$locationFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markUrl:");
        stringBuilder.append(realmGet$markUrl() != null ? realmGet$markUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markTabletUrl:");
        stringBuilder.append(realmGet$markTabletUrl() != null ? realmGet$markTabletUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        // Only the element count is printed, for example RealmList<Image>[3], so the linked
        // objects are not expanded.
        stringBuilder.append("RealmList<Image>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionWithPictures:");
        stringBuilder.append(realmGet$descriptionWithPictures());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comparePhoto:");
        stringBuilder.append(realmGet$comparePhoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{compareImages:");
        // compareImages is likewise printed as its size only.
        stringBuilder.append("RealmList<CompareImage>[").append(realmGet$compareImages().size()).append("]");
        stringBuilder.append("}");
        // Closes the bracket opened when the builder was created.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState that other proxies and the static helpers read to find this object's
     * Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies get equal hash codes. The row must be bound, because its table
     * and index are read here.
     */
    @Override
    public int hashCode() {
        // Uses the file path, so proxies from two Realm instances on the same file hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part by multiplying by 31, the usual combining scheme.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for rowIndex 4294967301 (2^32 + 5), rowIndex >>> 32
        // is 1, the XOR is 4294967300, and the int cast keeps 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table in a
     * Realm with the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal to itself, with no row lookup.
        if (this == o) return true;
        // getClass must match exactly, so a plain unmanaged Sight never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        SightRealmProxy aSight = (SightRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSight.proxyState.getRealm$realm().getPath();
        // The path comparison treats two null paths as equal and a single null as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSight.proxyState.getRow$realm().getTable().getName();
        // The table names are compared with the same null handling as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final test; the same row reached through separate proxy objects
        // compares equal.
        if (proxyState.getRow$realm().getIndex() != aSight.proxyState.getRow$realm().getIndex())
            return false;

        // All three parts matched, so both proxies address the same stored row.
        return true;
    }

}
