/*
 * Stores app preferences in a private SharedPreferences file named after the package, behind a
 * singleton that init must set up once before getInstance. It keeps the chosen language and
 * applies it as the process locale. It also holds the timestamps that decide when small and full
 * content updates are due, a stored data version, and cached content sizes keyed by each URL's
 * generated name. The context and preferences are static, so every instance reads the same file.
 */
package lv.meldenia.singleton;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.Locale;

import lv.meldenia.R;
import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.util.DLog;
import lv.meldenia.util.DeviceUtil;

public class Settings {

    private static final String TAG = Settings.class.getSimpleName();

    public static final long VERSION = 2L;
    public static final float PARALLAX = 0.5f;
    /**
     * Times here are in milliseconds: 15 s and 120 s timeouts, 5 min between small updates and 24
     * h between full ones.
     */
    public static final long TIME_SPLASH_DELAY = 1500L;
    public static final long TIME_DEFAULT_TIMEOUT = 15 * 1000L;
    public static final long TIME_DEFAULT_MEDIA_TIMEOUT = 120000L;
    public static final long TIME_SMALL_UPDATE = 5 * 60 * 1000L;

    public final static long TIME_FULL_UPDATE = 24 * 60 * 60 * 1000L;

    public final static String VALUE_LANGUAGE_EN = "en";
    public final static String VALUE_LANGUAGE_LV = "lv";
    public final static String VALUE_LANGUAGE_RU = "ru";
    public final static String VALUE_LANGUAGE_FR = "fr";

    public final static String FOLDER_AUDIO = "audio";
    public final static String FOLDER_IMAGES = "images";

    /**
     * Preference keys; the size key is a prefix joined to the name generated for a URL.
     */
    private final String KEY_LANGUAGE_IS_SET = "isLanguageSet";
    private final String KEY_LANGUAGE = "language";
    private final String KEY_LAST_UPDATE_TIME_INFOS = "lastUpdateTimeInfos";
    private final String KEY_LAST_UPDATE_TIME_MARKS = "lastUpdateTimeMarks";
    private final String KEY_LAST_UPDATE_TIME_SIGHTS = "lastUpdateTimeSights";
    private final String KEY_LAST_UPDATE_TIME_ROUTES = "lastUpdateTimeRoutes";
    private final String KEY_LAST_UPDATE_TIME = "lastUpdateTime";
    private final String KEY_LAST_UPDATE_TIME_SMALL = "lastUpdateTimeSmall";
    private final String KEY_NOTIFY_USER_ABOUT_DOWNLOAD = "notifyUserAboutDownload";
    private final String KEY_INITIAL_DOWNLOAD_NEEDED = "initialDownloadNeeded";
    private final String KEY_SIZE_PREFIX = "size";
    private final String KEY_ROUTE_PREFIX = "route";
    private final String KEY_VERSION = "version";

    private static boolean initialized;
    private static Settings instance;

    private static SharedPreferences prefs;
    private static Context ctx;

    private static boolean useTabletImages;

    private Settings() {}

    public static void init(@NonNull Context context) {
        // A second init only logs a warning and keeps the first context and preferences.
        if(initialized) {
            DLog.w(TAG, "Already initialized");
        }else {
            initialized = true;

            ctx = context;

            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Computed once here, so it does not follow later configuration changes.
            useTabletImages = context.getResources().getBoolean(R.bool.tablet) || (DeviceUtil.getScreenWidth(context) >= 1440 && DeviceUtil.getScreenWidth(context) >= 2560);
        }
    }

    public static Settings getInstance() {
        if(!initialized) {
            throw new IllegalStateException("Settings must be initialized by calling init()");
        }

        if(instance == null) {
            synchronized (Settings.class) {
                if(instance == null) {
                    instance = new Settings();
                }
            }
        }

        return instance;
    }

    public void setVersion(long version) {
        // Each setter uses commit, which writes to disk before returning and blocks the calling
        // thread.
        prefs.edit().putLong(KEY_VERSION, version).commit();
    }

    public long getVersion() {
        // Zero when no version was ever stored.
        return prefs.getLong(KEY_VERSION, 0);
    }

    public File getFolder(String folderName) {
        // Builds the path under the app's internal files directory; the directory itself is not
        // created here.
        return new File(ctx.getFilesDir(), folderName);
    }

    public void setIsLanguageSet(boolean isLanguageSet) {
        prefs.edit().putBoolean(KEY_LANGUAGE_IS_SET, isLanguageSet).commit();
    }

    public boolean isLanguageSet() {
        return prefs.getBoolean(KEY_LANGUAGE_IS_SET, false);
    }

    /**
     * Uses the passed context's resources, not the context stored at init.
     */
    public void setLanguage(Context ctx, String lang) {
        // Only en, lv, ru and fr are accepted; anything else throws IllegalStateException and
        // stores nothing.
        if(lang.equals(VALUE_LANGUAGE_EN) || lang.equals(VALUE_LANGUAGE_LV) || lang.equals(VALUE_LANGUAGE_RU) || lang.equals(VALUE_LANGUAGE_FR)) {
            prefs.edit().putString(KEY_LANGUAGE, lang).commit();

            final Locale locale = new Locale(lang);
            // Both the JVM default locale and the context's resource configuration are switched,
            // so formatting and resource lookups agree.
            Locale.setDefault(locale);

            final Configuration config = ctx.getResources().getConfiguration();
            config.locale = locale;

            ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
        }else {
            throw new IllegalStateException("Unsupported language: " + lang);
        }
    }

    public String getLanguage() {
        // Falls back to English until a language has been stored.
        return prefs.getString(KEY_LANGUAGE, VALUE_LANGUAGE_EN);
    }

    public void setLastUpdateTimeInfos(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME_INFOS, time).commit();
    }

    public void setLastUpdateTimeMarks(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME_MARKS, time).commit();
    }

    public void setLastUpdateTimeSights(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME_SIGHTS, time).commit();
    }

    public void setLastUpdateTimeRoutes(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME_ROUTES, time).commit();
    }

    public void setLastUpdateTimeSmall(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME_SMALL, time).commit();
    }

    public boolean isSmallUpdateTime() {
        long currentTime = System.currentTimeMillis();
        long lastTime = prefs.getLong(KEY_LAST_UPDATE_TIME_SMALL, 0);
        long diff = currentTime - lastTime;

        // Due when never recorded, when the clock has gone backwards, or after more than five
        // minutes. For example, last 1,000,000 and now 1,400,000 give a diff of 400,000 ms, which
        // is above 300,000, so the result is true.
        return lastTime == 0 || diff < 0 || diff > TIME_SMALL_UPDATE;
    }

    public long getLastUpdateTimeInfos() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME_INFOS, 0);
    }

    public long getLastUpdateTimeMarks() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME_MARKS, 0);
    }

    public long getLastUpdateTimeSights() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME_SIGHTS, 0);
    }

    public long getLastUpdateTimeRoutes() {
        return prefs.getLong(KEY_LAST_UPDATE_TIME_ROUTES, 0);
    }

    public boolean useTabletImages() {
        return useTabletImages;
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong(KEY_LAST_UPDATE_TIME, time).commit();
    }

    public boolean isFullUpdate() {
        long currentTime = System.currentTimeMillis();
        long lastTime = prefs.getLong(KEY_LAST_UPDATE_TIME, 0);
        long diff = currentTime - lastTime;

        // Same rule with a 24 hour limit: a diff of 86,400,001 ms or more is due, while exactly
        // 86,400,000 is not.
        return lastTime == 0 || diff < 0 || diff > TIME_FULL_UPDATE;
    }

    public void setUrlContentSize(String url, long size) {
        PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
        // The key is the size prefix plus the generator's name for the URL; all three size methods
        // build it the same way, so they address one entry.
        String md5Url = fileNameGenerator.generate(url);

        prefs.edit().putLong(KEY_SIZE_PREFIX + md5Url, size).commit();
    }

    public long getUrlContentSize(String url) {
        PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
        String md5Url = fileNameGenerator.generate(url);

        // Returns 0 when no size is stored for the URL.
        return prefs.getLong(KEY_SIZE_PREFIX + md5Url, 0L);
    }

    public boolean removeUrlContentSize(String url) {
        PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
        String md5Url = fileNameGenerator.generate(url);

        // Returns whether the removal was written successfully.
        return prefs.edit().remove(KEY_SIZE_PREFIX + md5Url).commit();
    }
}
