/*
 * Builds request URLs for four fixed API actions and turns their JSON responses into RealmList
 * collections of model objects. Each URL getter appends a non-negative timestamp as the ts
 * parameter. The Parser reads a response as a stream with android.util.JsonReader. A top-level
 * parse method opens the outer object, finds the "data" array and hands each object element to a
 * per-record parser, which may hand nested arrays and objects on to further parsers. All of them
 * share the one reader, whose position only moves forward. An IOException yields null at the level
 * where it is caught, and null records are left out of their list.
 */
package lv.meldenia.api;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;
import lv.meldenia.model.Info;
import lv.meldenia.model.Item;
import lv.meldenia.model.Mark;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.model.Size;
import lv.meldenia.util.DLog;
import lv.meldenia.util.IOUtils;
import lv.meldenia.util.JsonUtil;

/**
 * Has only static members and a private constructor, so it is used without an instance, as in
 * Api.getUrlInfo(ts) or Api.Parser.parseInfos(stream).
 */
public class Api {
    /**
     * Each base URL already carries a query string with its action parameter, which is why getUrl
     * joins the timestamp with "&" rather than "?".
     */
    private static final String URL_SIGHTS = "http://museum-api.example/api/?action=get_apskates_objekts";
    private static final String URL_INFO = "http://museum-api.example/api/?action=get_info_objekti";
    private static final String URL_MARKS = "http://museum-api.example/api/?action=get_norade";
    private static final String URL_ROUTES = "http://museum-api.example/api/?action=get_marsruts";

    /**
     * Private so that no instance can be made; every member is reached statically.
     */
    private Api() {
    }

    /**
     * For timestamp 0 the result is URL_INFO followed by "&ts=0". A negative timestamp throws
     * IllegalArgumentException before any string is built.
     */
    public static String getUrlInfo(long timestamp) {
        return getUrl(URL_INFO, timestamp);
    }

    /**
     * Same rule as getUrlInfo, against the marks action; for example 1500 yields URL_MARKS plus
     * "&ts=1500".
     */
    public static String getUrlMarks(long timestamp) {
        return getUrl(URL_MARKS, timestamp);
    }

    /**
     * Same rule for the sights action. The timestamp is written in decimal by string
     * concatenation, so a long such as 1234567890123 appears in full.
     */
    public static String getUrlSights(long timestamp) {
        return getUrl(URL_SIGHTS, timestamp);
    }

    /**
     * Same rule for the routes action. This getter and the other three all go through getUrl, so
     * validation lives in one place.
     */
    public static String getUrlRoutes(long timestamp) {
        return getUrl(URL_ROUTES, timestamp);
    }

    /**
     * Validation comes first, so an invalid timestamp never yields a URL; for url U and timestamp
     * 42 the result is U + "&ts=42".
     */
    private static String getUrl(String url, long timestamp) {
        checkTimestamp(timestamp);
        return url + "&ts=" + timestamp;
    }

    /**
     * Zero is accepted and only negatives are rejected; for -1 the exception message reads
     * "Invalid timestamp: -1".
     */
    private static void checkTimestamp(long timestamp) {
        if (timestamp < 0) {
            throw new IllegalArgumentException("Invalid timestamp: " + timestamp);
        }
    }

    /**
     * Static JSON-to-model parsers. The four public methods each take a whole response stream.
     * Every private method takes a reader already positioned at the value it must read and
     * consumes exactly that value, including its closing token. It leaves the reader at whatever
     * follows, which lets callers keep looping over the remaining keys or elements.
     */
    public static class Parser {
        /**
         * Evaluates to "Api.Parser", since getSimpleName of a nested class gives only its own
         * name.
         */
        private static final String TAG = Api.class.getSimpleName() + "." + Parser.class.getSimpleName();

        /**
         * Returns the Info records from the response's "data" array. It returns an empty list when
         * the object has no usable "data" array, and null when the stream is null or an
         * IOException occurs while reading.
         */
        public static RealmList<Info> parseInfos(InputStream data) {
            RealmList<Info> infos = null;
            // A null stream gives a null reader, so the method returns null without touching any
            // input.
            JsonReader jsonReader = getJsonReader(data);
            if (jsonReader != null) {
                // The list exists before reading starts, so a response such as {"status":1} with
                // no "data" key returns an empty list rather than null.
                infos = new RealmList<>();
                try {
                    // The response must open with an object; the outer loop then visits its keys
                    // one by one in the order they appear.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        // Only a "data" key that JsonUtil.canRead accepts with an array value is
                        // descended into. Any other key, or "data" carrying another kind of value,
                        // goes to the skipValue in the else branch, which passes over the whole
                        // value including anything nested.
                        if (JsonUtil.canRead(jsonReader, name, "data", JsonToken.BEGIN_ARRAY)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                // Elements that are not objects are skipped so the reader moves
                                // past them; for "data": [{...}, 5, {...}] the number is dropped
                                // and two records are parsed.
                                if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                                    Info elem = parseInfo(jsonReader);
                                    if (elem != null) {
                                        infos.add(elem);
                                    }
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            // Each closing call consumes the bracket matching its begin call, so
                            // the loop outside can go on to read the next key.
                            jsonReader.endArray();
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // The reader, and with it the stream, is closed once the whole object has been
                    // read, and on the IOException path below.
                    jsonReader.close();
                } catch (IOException ex) {
                    // The exception is logged under TAG and the reader closed. Records gathered so
                    // far are discarded by setting the result to null, so a caller can tell a
                    // failed read (null) from an empty one (empty list).
                    DLog.printStackTrace(TAG, ex);
                    IOUtils.closeQuietly(jsonReader);
                    infos = null;
                }
            }
            return infos;
        }

        /**
         * Same flow as parseInfos, producing Mark records. It returns null on a null stream or an
         * IOException, and an empty list when no usable "data" array is present.
         */
        public static RealmList<Mark> parseMarks(InputStream data) {
            RealmList<Mark> marks = null;
            JsonReader jsonReader = getJsonReader(data);
            if (jsonReader != null) {
                marks = new RealmList<>();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "data", JsonToken.BEGIN_ARRAY)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                                    Mark elem = parseMark(jsonReader);
                                    if (elem != null) {
                                        marks.add(elem);
                                    }
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Closing the JsonReader also closes the InputStreamReader beneath it and the
                    // stream passed in, so the caller must not read that stream afterwards.
                    jsonReader.close();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    IOUtils.closeQuietly(jsonReader);
                    marks = null;
                }
            }
            return marks;
        }

        /**
         * Same flow as parseInfos, producing Sight records; each Sight may carry nested image and
         * comparison lists parsed along the way.
         */
        public static RealmList<Sight> parseSights(InputStream data) {
            RealmList<Sight> sights = null;
            JsonReader jsonReader = getJsonReader(data);
            if (jsonReader != null) {
                sights = new RealmList<>();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "data", JsonToken.BEGIN_ARRAY)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                                    Sight elem = parseSight(jsonReader);
                                    if (elem != null) {
                                        sights.add(elem);
                                    }
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    jsonReader.close();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    IOUtils.closeQuietly(jsonReader);
                    sights = null;
                }
            }
            return sights;
        }

        /**
         * Same flow as parseInfos, producing Route records, with one extra step per route that
         * links its Size to the route's id.
         */
        public static RealmList<Route> parseRoutes(InputStream data) {
            RealmList<Route> routes = null;
            JsonReader jsonReader = getJsonReader(data);
            if (jsonReader != null) {
                routes = new RealmList<>();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "data", JsonToken.BEGIN_ARRAY)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                                    // Like the other record parsers, parseRoute gives null when an
                                    // IOException occurs, and that route is left out.
                                    Route elem = parseRoute(jsonReader);
                                    if (elem != null) {
                                        // The id is copied only after parseRoute has returned, so
                                        // this works whatever order "id" and "filesize" appear in
                                        // within the route object. A route with id 7 and a
                                        // filesize object ends up with a Size whose id is also 7.
                                        // A route without filesize keeps a null Size and is added
                                        // unchanged.
                                        if (elem.getSize() != null) {
                                            elem.getSize().setId(elem.getId());
                                        }
                                        routes.add(elem);
                                    }
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    jsonReader.close();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    IOUtils.closeQuietly(jsonReader);
                    routes = null;
                }
            }
            return routes;
        }

        /**
         * Fills one Info from the object at the reader's position. No id key is read here; it
         * takes the code, names, texts and images per language, the update time and the archive
         * flag. Any key absent from the object leaves that field as a new Info has it.
         */
        private static Info parseInfo(JsonReader jsonReader) {
            Info info = null;
            if (jsonReader != null) {
                info = new Info();
                try {
                    // Callers come here only after JsonUtil.canRead saw BEGIN_OBJECT, so this call
                    // opens the object the caller found.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        // Each branch pairs a key with the token kind it must carry. A key whose
                        // pair JsonUtil.canRead does not accept falls through the chain to
                        // skipValue, so a value of an unexpected kind is passed over rather than
                        // read with a mismatched method.
                        if (JsonUtil.canRead(jsonReader, name, "code", JsonToken.STRING)) {
                            info.setCode(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "name_lv", JsonToken.STRING)) {
                            info.setNameLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "name_en", JsonToken.STRING)) {
                            info.setNameEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "name_ru", JsonToken.STRING)) {
                            info.setNameRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "name_fr", JsonToken.STRING)) {
                            info.setNameFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "teksts_lv", JsonToken.STRING)) {
                            info.setTextLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "teksts_en", JsonToken.STRING)) {
                            info.setTextEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "teksts_ru", JsonToken.STRING)) {
                            info.setTextRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "teksts_fr", JsonToken.STRING)) {
                            info.setTextFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "update_time", JsonToken.NUMBER)) {
                            // update_time is read as a long, so numbers beyond the int range are
                            // kept whole.
                            info.setTime(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "archive", JsonToken.BOOLEAN)) {
                            // The archive value is read through JsonUtil.getBoolean and stored as
                            // the deleted flag.
                            info.setDeleted(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "image_lv", JsonToken.STRING)) {
                            info.setImageLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "image_en", JsonToken.STRING)) {
                            info.setImageEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "image_ru", JsonToken.STRING)) {
                            info.setImageRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "image_fr", JsonToken.STRING)) {
                            info.setImageFr(jsonReader.nextString());
                        } else {
                            // Unknown keys are skipped value and all, which keeps the reader in
                            // step for the next nextName call.
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    // On an IOException the partly filled Info is dropped and null returned, and
                    // parseInfos then does not add it.
                    DLog.printStackTrace(TAG, ex);
                    info = null;
                }
            }
            return info;
        }

        /**
         * Reads one mark object.
         */
        private static Mark parseMark(JsonReader jsonReader) {
            // Uses the same key-dispatch pattern as parseInfo: an id, per-language texts, update
            // time, phone and tablet image URLs and the archive flag, with unmatched keys skipped.
            Mark mark = null;
            if (jsonReader != null) {
                mark = new Mark();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "id", JsonToken.NUMBER)) {
                            mark.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_lv", JsonToken.STRING)) {
                            mark.setTextLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_en", JsonToken.STRING)) {
                            mark.setTextEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_ru", JsonToken.STRING)) {
                            mark.setTextRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_fr", JsonToken.STRING)) {
                            mark.setTextFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "update_time", JsonToken.NUMBER)) {
                            mark.setTime(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "imageUrl", JsonToken.STRING)) {
                            mark.setImageUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imagePlansetUrl", JsonToken.STRING)) {
                            // The imagePlansetUrl key feeds the tablet image URL; parseImage and
                            // parseRoute map the same key the same way.
                            mark.setImageTabletUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "archive", JsonToken.BOOLEAN)) {
                            mark.setDeleted(JsonUtil.getBoolean(jsonReader));
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    mark = null;
                }
            }
            return mark;
        }

        /**
         * Reads one Sight, the largest record, including two nested arrays: "images" goes to
         * parseImages and "compares" to parseCompareImages. Each nested call consumes its whole
         * array, so the key loop continues with the key that follows it.
         */
        private static Sight parseSight(JsonReader jsonReader) {
            Sight sight = null;
            if (jsonReader != null) {
                sight = new Sight();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "id", JsonToken.NUMBER)) {
                            sight.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "kartas_id", JsonToken.NUMBER)) {
                            // kartas_id is read with nextInt into the order id, the same mapping
                            // parseRoute uses.
                            sight.setOrderId(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "publiskais_id", JsonToken.STRING)) {
                            sight.setPublicId(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "gads_lv", JsonToken.STRING)) {
                            sight.setYearLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "gads_en", JsonToken.STRING)) {
                            sight.setYearEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "gads_ru", JsonToken.STRING)) {
                            sight.setYearRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "gads_fr", JsonToken.STRING)) {
                            sight.setYearFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "autors_lv", JsonToken.STRING)) {
                            sight.setAuthorLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "autors_ru", JsonToken.STRING)) {
                            sight.setAuthorRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "autors_en", JsonToken.STRING)) {
                            sight.setAuthorEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "autors_fr", JsonToken.STRING)) {
                            sight.setAuthorFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "augmented", JsonToken.BOOLEAN)) {
                            // augmented is a boolean read through JsonUtil.getBoolean;
                            // augmented_type is a separate string key.
                            sight.setAugmented(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "augmented_type", JsonToken.STRING)) {
                            sight.setAugmentedType(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "update_time", JsonToken.NUMBER)) {
                            sight.setTime(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "audio_lv", JsonToken.STRING)) {
                            sight.setAudioLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "audio_en", JsonToken.STRING)) {
                            sight.setAudioEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "audio_ru", JsonToken.STRING)) {
                            sight.setAudioRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "audio_fr", JsonToken.STRING)) {
                            sight.setAudioFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_lv", JsonToken.STRING)) {
                            sight.setNameLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_en", JsonToken.STRING)) {
                            sight.setNameEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_ru", JsonToken.STRING)) {
                            sight.setNameRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_fr", JsonToken.STRING)) {
                            sight.setNameFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_lv", JsonToken.STRING)) {
                            sight.setTextLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_en", JsonToken.STRING)) {
                            sight.setTextEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_ru", JsonToken.STRING)) {
                            sight.setTextRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_fr", JsonToken.STRING)) {
                            sight.setTextFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "atrasanas_vieta_lv", JsonToken.STRING)) {
                            sight.setLocationLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "atrasanas_vieta_en", JsonToken.STRING)) {
                            sight.setLocationEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "atrasanas_vieta_ru", JsonToken.STRING)) {
                            sight.setLocationRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "atrasanas_vieta_fr", JsonToken.STRING)) {
                            sight.setLocationFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_nosaukums_lv", JsonToken.STRING)) {
                            // The norade_nosaukums keys fill per-language mark names. norade_url
                            // and norade_url_planset fill the phone and tablet mark URLs on the
                            // Sight itself. All are stored as strings on the Sight, not as Mark
                            // records.
                            sight.setMarkNameLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_nosaukums_en", JsonToken.STRING)) {
                            sight.setMarkNameEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_nosaukums_ru", JsonToken.STRING)) {
                            sight.setMarkNameRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_nosaukums_fr", JsonToken.STRING)) {
                            sight.setMarkNameFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_url", JsonToken.STRING)) {
                            sight.setMarkUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "norade_url_planset", JsonToken.STRING)) {
                            sight.setMarkTabletUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "images", JsonToken.BEGIN_ARRAY)) {
                            // parseImages returns null if it catches an IOException, and that null
                            // is passed to setImages as it is.
                            sight.setImages(parseImages(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "archive", JsonToken.BOOLEAN)) {
                            sight.setDeleted(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "descriptionWithPictures",
                                JsonToken.BOOLEAN)) {
                            // Both flags here use JsonUtil.getBoolean, like archive above.
                            sight.setDescriptionWithPictures(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "compareFoto", JsonToken.BOOLEAN)) {
                            sight.setComparePhoto(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "compares", JsonToken.BEGIN_ARRAY)) {
                            // As with images, a null from parseCompareImages after an IOException
                            // is handed to the setter unchanged.
                            sight.setCompareImages(parseCompareImages(jsonReader));
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    sight = null;
                }
            }
            return sight;
        }

        /**
         * Reads the "compares" array into CompareImage records, skipping non-object elements and
         * omitting failed ones. Returns the list, possibly empty, or null when the reader is null
         * or an IOException is caught.
         */
        private static RealmList<CompareImage> parseCompareImages(JsonReader jsonReader) {
            if (jsonReader != null) {
                RealmList<CompareImage> compareImages = new RealmList<>();
                try {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                            CompareImage compareImage = parseCompareImage(jsonReader);
                            if (compareImage != null) {
                                compareImages.add(compareImage);
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }

                    jsonReader.endArray();

                    // Returning from inside the try means the list is handed back only when the
                    // array was closed cleanly; the catch path falls through to the shared null
                    // return.
                    return compareImages;
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                }
            }
            return null;
        }

        private static CompareImage parseCompareImage(JsonReader jsonReader) {
            if (jsonReader != null) {
                // Unlike most parsers here, the record is created inside the null check and
                // returned from inside the try, so any failure reaches the final return null.
                CompareImage compareImage = new CompareImage();
                try {
                    jsonReader.beginObject();

                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        // Keys map to an id, an order id, per-language names and descriptions, and
                        // four URLs. fotoPhoneUrl and fotoPlansetUrl give the photo, and
                        // paintingPhoneUrl and paintingPlansetUrl give the painting, each pair
                        // split into phone and tablet setters.
                        if (JsonUtil.canRead(jsonReader, name, "id", JsonToken.NUMBER)) {
                            compareImage.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "orderId", JsonToken.NUMBER)) {
                            compareImage.setOrderId(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_lv", JsonToken.STRING)) {
                            compareImage.setNameLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_en", JsonToken.STRING)) {
                            compareImage.setNameEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_ru", JsonToken.STRING)) {
                            compareImage.setNameRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_fr", JsonToken.STRING)) {
                            compareImage.setNameFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_lv", JsonToken.STRING)) {
                            compareImage.setDescriptionLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_en", JsonToken.STRING)) {
                            compareImage.setDescriptionEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_ru", JsonToken.STRING)) {
                            compareImage.setDescriptionRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_fr", JsonToken.STRING)) {
                            compareImage.setDescriptionFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "fotoPhoneUrl", JsonToken.STRING)) {
                            compareImage.setPhotoUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "fotoPlansetUrl", JsonToken.STRING)) {
                            compareImage.setPhotoTabletUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "paintingPhoneUrl", JsonToken.STRING)) {
                            compareImage.setPaintingUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "paintingPlansetUrl", JsonToken.STRING)) {
                            compareImage.setPaintingTabletUrl(jsonReader.nextString());
                        } else {
                            jsonReader.skipValue();
                        }
                    }

                    jsonReader.endObject();

                    return compareImage;
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                }
            }
            return null;
        }

        /**
         * Reads an "images" array. The list is created before reading, so an empty array gives an
         * empty list, while an IOException sets the result to null.
         */
        private static RealmList<Image> parseImages(JsonReader jsonReader) {
            RealmList<Image> images = null;
            if (jsonReader != null) {
                images = new RealmList<>();
                try {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                            // parseImage is entered only for object elements, so it can open the
                            // object without checking the token.
                            Image image = parseImage(jsonReader);
                            if (image != null) {
                                images.add(image);
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }

                    jsonReader.endArray();

                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    images = null;
                }
            }
            return images;
        }

        /**
         * Maps one image object: id and order id as numbers, per-language texts and annotations,
         * and three URLs for phone, tablet and full size.
         */
        private static Image parseImage(JsonReader jsonReader) {
            Image image = null;
            if (jsonReader != null) {
                image = new Image();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "id", JsonToken.NUMBER)) {
                            image.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "orderId", JsonToken.NUMBER)) {
                            image.setOrderId(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_lv", JsonToken.STRING)) {
                            image.setTextLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_en", JsonToken.STRING)) {
                            image.setTextEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_ru", JsonToken.STRING)) {
                            image.setTextRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_fr", JsonToken.STRING)) {
                            image.setTextFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imageUrl", JsonToken.STRING)) {
                            image.setImageUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imagePlansetUrl", JsonToken.STRING)) {
                            image.setImageTabletUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imageFullUrl", JsonToken.STRING)) {
                            image.setImageFullUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "anotacija_lv", JsonToken.STRING)) {
                            image.setAnnotationLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "anotacija_en", JsonToken.STRING)) {
                            image.setAnnotationEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "anotacija_ru", JsonToken.STRING)) {
                            image.setAnnotationRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "anotacija_fr", JsonToken.STRING)) {
                            image.setAnnotationFr(jsonReader.nextString());
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    // Null here makes parseImages leave this image out of its list.
                    image = null;
                }
            }
            return image;

        }

        /**
         * Reads one Route: id, order id, the ilgums string via setLength, and image URLs. It also
         * takes per-language names, texts and start points, a count, the nested "items" array, the
         * archive flag and an optional "filesize" object.
         */
        private static Route parseRoute(JsonReader jsonReader) {
            Route route = null;
            if (jsonReader != null) {
                route = new Route();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "id", JsonToken.NUMBER)) {
                            route.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "kartas_id", JsonToken.NUMBER)) {
                            route.setOrderId(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "ilgums", JsonToken.STRING)) {
                            route.setLength(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imageUrl", JsonToken.STRING)) {
                            route.setImageUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "imagePlansetUrl", JsonToken.STRING)) {
                            route.setImageTabletUrl(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "update_time", JsonToken.NUMBER)) {
                            route.setTime(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_lv", JsonToken.STRING)) {
                            route.setNameLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_en", JsonToken.STRING)) {
                            route.setNameEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_ru", JsonToken.STRING)) {
                            route.setNameRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "nosaukums_fr", JsonToken.STRING)) {
                            route.setNameFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_lv", JsonToken.STRING)) {
                            route.setTextLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_en", JsonToken.STRING)) {
                            route.setTextEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_ru", JsonToken.STRING)) {
                            route.setTextRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "apraksts_fr", JsonToken.STRING)) {
                            route.setTextFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "sakuma_punkts_lv", JsonToken.STRING)) {
                            route.setStartPointLv(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "sakuma_punkts_en", JsonToken.STRING)) {
                            route.setStartPointEn(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "sakuma_punkts_ru", JsonToken.STRING)) {
                            route.setStartPointRu(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "sakuma_punkts_fr", JsonToken.STRING)) {
                            route.setStartPointFr(jsonReader.nextString());
                        } else if (JsonUtil.canRead(jsonReader, name, "skaits", JsonToken.NUMBER)) {
                            // skaits is read as an int and stored with setCount.
                            route.setCount(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "items", JsonToken.BEGIN_ARRAY)) {
                            // parseItems consumes the whole array and returns null after an
                            // IOException, and that null is stored as the item list.
                            route.setItems(parseItems(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "archive", JsonToken.BOOLEAN)) {
                            route.setDeleted(JsonUtil.getBoolean(jsonReader));
                        } else if (JsonUtil.canRead(jsonReader, name, "filesize", JsonToken.BEGIN_OBJECT)) {
                            // A "filesize" object is handed to parseSize; its Size id is filled in
                            // later by parseRoutes, once the route's own id is known.
                            Size elem = parseSize(jsonReader);
                            // A null Size, which parseSize returns after an IOException, is not
                            // stored, so the route's size stays as it was.
                            if (elem != null) {
                                route.setSize(elem);
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    // Null here makes parseRoutes drop this route, and with it its items and size.
                    route = null;
                }
            }
            return route;
        }

        /**
         * Reads the "items" array into Item records with the same skip-and-omit rules as
         * parseImages: an empty array gives an empty list and an IOException gives null.
         */
        private static RealmList<Item> parseItems(JsonReader jsonReader) {
            RealmList<Item> items = null;
            if (jsonReader != null) {
                items = new RealmList<>();
                try {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        if (JsonUtil.canRead(jsonReader, JsonToken.BEGIN_OBJECT)) {
                            Item item = parseItem(jsonReader);
                            if (item != null) {
                                items.add(item);
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }

                    jsonReader.endArray();

                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    items = null;
                }
            }
            return items;
        }

        /**
         * Maps one item object: objectTypeId becomes the type, objectId the id and orderId the
         * order. All three must be numbers, and other keys are skipped.
         */
        private static Item parseItem(JsonReader jsonReader) {
            Item item = null;
            if (jsonReader != null) {
                item = new Item();
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "objectTypeId", JsonToken.NUMBER)) {
                            // objectTypeId is read with nextInt while objectId uses nextLong, so
                            // only the id may exceed the int range.
                            item.setType(jsonReader.nextInt());
                        } else if (JsonUtil.canRead(jsonReader, name, "objectId", JsonToken.NUMBER)) {
                            item.setId(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "orderId", JsonToken.NUMBER)) {
                            item.setOrderId(jsonReader.nextInt());
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                    item = null;
                }
            }
            return item;
        }

        /**
         * Reads the "filesize" object. Each language has an lq and an hq key; lq goes to the plain
         * setter and hq to the Tablet setter. So {"lv_lq":1200,"lv_hq":3400} calls setLv(1200) and
         * setLvTablet(3400). Keys not present leave the Size fields as constructed.
         */
        private static Size parseSize(JsonReader jsonReader) {
            if (jsonReader != null) {
                try {
                    Size size = new Size();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (JsonUtil.canRead(jsonReader, name, "lv_lq", JsonToken.NUMBER)) {
                            size.setLv(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "lv_hq", JsonToken.NUMBER)) {
                            size.setLvTablet(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "en_lq", JsonToken.NUMBER)) {
                            size.setEn(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "en_hq", JsonToken.NUMBER)) {
                            size.setEnTablet(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "ru_lq", JsonToken.NUMBER)) {
                            size.setRu(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "ru_hq", JsonToken.NUMBER)) {
                            size.setRuTablet(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "fr_lq", JsonToken.NUMBER)) {
                            size.setFr(jsonReader.nextLong());
                        } else if (JsonUtil.canRead(jsonReader, name, "fr_hq", JsonToken.NUMBER)) {
                            size.setFrTablet(jsonReader.nextLong());
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // The Size is returned only after endObject succeeds; the catch path ends at
                    // the shared null return.
                    return size;
                } catch (IOException ex) {
                    DLog.printStackTrace(TAG, ex);
                }
            }
            return null;
        }

        /**
         * Wraps the stream in an InputStreamReader using the platform default charset, with a
         * JsonReader on top; a null stream gives a null reader. The reader is not closed here: the
         * top-level parse methods close it themselves.
         */
        private static JsonReader getJsonReader(InputStream data) {
            JsonReader jsonReader = null;
            if (data != null) {
                jsonReader = new JsonReader(new InputStreamReader(data));
            }
            return jsonReader;
        }


    }


}
