/*
 * Sets up process-wide services once when the application process starts: crash reporting, the
 * Settings and Network singletons, the image loader and the default Realm database. After that it
 * compares the stored settings version with 2 and clears stored update timestamps so that data is
 * downloaded again. Settings has to be initialized before initImageLoader, because the disk cache
 * folder comes from Settings. onConfigurationChanged puts back the user's saved language whenever
 * a system configuration change replaces it.
 */
package lv.meldenia.app;

import android.app.Application;
import android.content.res.Configuration;

import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.model.util.Migration;
import lv.meldenia.singleton.Network;
import lv.meldenia.singleton.Settings;

public class App extends Application {
    private static final String TAG = App.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());


        // Init singletons
        Settings.init(this);
        // Network is initialized here, before the image loader and Realm are configured below.
        Network.init(this);

        VolleyLog.DEBUG = false;

        // This call depends on Settings.init above, because initImageLoader reads the images
        // folder from Settings.getInstance().
        initImageLoader();

        RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder(this);
        // A database file written with a lower schema version is passed to Migration when it is
        // opened, so this number and the steps in Migration have to agree.
        realmConfigBuilder.schemaVersion(2);
        realmConfigBuilder.name("lnmm.realm");
        realmConfigBuilder.migration(new Migration());

        RealmConfiguration realmConfig = realmConfigBuilder.build();

        Realm.setDefaultConfiguration(realmConfig);
        // Compaction runs here, before any screen has opened an instance, because Realm can only
        // compact a file that has no open instances.
        Realm.compactRealm(realmConfig);

        // This stored version only tracks which timestamp resets have already been applied, and is
        // separate from the Realm schema version.
        long version = Settings.getInstance().getVersion();

        // Worked cases: a stored 0 runs both branches, so the sights and routes timestamps are
        // cleared and the version becomes 2. A stored 1 clears only the routes timestamp. A stored
        // 2 or higher changes nothing.
        if (version == 0){
            Settings.getInstance().setLastUpdateTimeSights(0);
            Settings.getInstance().setVersion(Settings.VERSION);
        }

        if (version < Settings.VERSION) {
            Settings.getInstance().setLastUpdateTimeRoutes(0);
            Settings.getInstance().setVersion(Settings.VERSION);
        }
    }

    /**
     * Images are cached in memory and on disk, with disk file names made by
     * PhpMd5FileNameGenerator. They are downloaded on a single thread and fade in over 300 ms.
     */
    private void initImageLoader() {
        FadeInBitmapDisplayer bitmapDisplayer = new FadeInBitmapDisplayer(300);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.resetViewBeforeLoading(true);
        builder.displayer(bitmapDisplayer);

        PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();

        // The reserve directory argument is null, so the Settings images folder is the only disk
        // location used.
        UnlimitedDiskCache diskCache = new UnlimitedDiskCache(Settings.getInstance().getFolder("images"), null, fileNameGenerator);


        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        // Only one decoded size of each image URI is kept in memory, and other sizes of the same
        // image are evicted.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // With one worker thread, images are downloaded one at a time, in order.
        configBuilder.threadPoolSize(1);
        configBuilder.diskCache(diskCache);
        configBuilder.defaultDisplayImageOptions(builder.build());

        L.writeLogs(false);
        L.writeDebugLogs(false);

        // The image loader has to be initialized once before any screen calls
        // ImageLoader.getInstance() to display an image.
        ImageLoader.getInstance().init(configBuilder.build());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration systemConfig = getResources().getConfiguration();

        // The language is set again only when a language has been saved and either locale is
        // missing or the incoming language differs from it. For example, a saved "de" and an
        // incoming "en" trigger setLanguage, while an incoming "de" does nothing.
        if (Settings.getInstance().getLanguage() != null
                && (newConfig.locale == null ||
                systemConfig.locale == null ||
                !newConfig.locale.getLanguage().equals(Settings.getInstance().getLanguage()))){
            Settings.getInstance().setLanguage(this, Settings.getInstance().getLanguage());
        }
    }
}
