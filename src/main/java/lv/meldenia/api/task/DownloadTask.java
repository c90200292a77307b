/*
 * Runs a background sync that pulls infos, marks, sights and routes from the server into Realm,
 * then saves their image and audio files to disk. doInBackground picks one of four modes: initial
 * setup, a single route, everything, or an incremental update since the stored times. In each mode
 * it builds URL lists, downloads them one by one while publishing progress, and finally raises the
 * stored update times. A shared error field and the cancel flag gate every network step through
 * canDownload, so the first failure or a cancel stops all later fetches and downloads. The outcome
 * reaches an OnCompleteListener on the UI thread.
 */
package lv.meldenia.api.task;

import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lv.meldenia.api.request.ContentRequest;
import lv.meldenia.api.request.InfosRequest;
import lv.meldenia.api.request.MarksRequest;
import lv.meldenia.api.request.RoutesRequest;
import lv.meldenia.api.request.SightsRequest;
import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;
import lv.meldenia.model.Info;
import lv.meldenia.model.Item;
import lv.meldenia.model.Mark;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Network;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DLog;
import lv.meldenia.util.Helper;
import lv.meldenia.util.IOUtils;

/**
 * The result type is the first VolleyError met, or null when the whole run finished without one;
 * progress values are passed as pairs of current and maximum.
 */
public class DownloadTask extends AsyncTask<Void, Integer, VolleyError> {

    /**
     * Every Volley request made here is tagged with this value, so the whole batch can be referred
     * to by one tag from outside.
     */
    public static final String TAG_REQUEST = DownloadTask.class.getName();
    private static final String TAG = DownloadTask.class.getSimpleName();

    private final File folderImages;
    private final File folderAudio;

    private final boolean downloadEverything;
    private final String lang;

    /**
     * Decides whether the listener should show progress; it stays false for the incremental mode.
     */
    private boolean showProgress;
    /**
     * True makes doInBackground fetch everything from time 0 and wipe Realm if a fetch fails.
     */
    private boolean initialDownload;
    /**
     * Set when the incremental mode receives at least one changed record, or in the closing step
     * for the other modes; it is passed to OnCompleted.
     */
    private boolean updateUi;
    /**
     * A value above 0 selects single-route mode, unless initialDownload is set.
     */
    private long routeId;

    /**
     * Total number of URLs queued, used as the divisor for progress percentages; current counts
     * the URLs processed so far, whether they were downloaded or skipped.
     */
    private int max;
    private int current;
    /**
     * Holds the most recent converted failure; once it is non-null, canDownload returns false and
     * the remaining work is skipped.
     */
    private VolleyError error;

    private OnCompleteListener onCompleteListener;
    /**
     * Holds the connection of the download in progress, so the cancel callbacks on the UI thread
     * can disconnect it while the background thread reads from it.
     */
    private HttpURLConnection httpURLConnection;
    private final boolean useTabletImages;

    private PhpMd5FileNameGenerator phpMd5FileNameGenerator;

    /**
     * Folders, tablet choice and language are read from Settings once, here on the constructing
     * thread, so they stay fixed for the whole run.
     */
    public DownloadTask(long routeId, boolean initialDownload, boolean downloadEverything, OnCompleteListener onCompleteListener) {
        this.initialDownload = initialDownload;
        this.folderImages = Settings.getInstance().getFolder("images");
        this.folderAudio = Settings.getInstance().getFolder("audio");
        this.useTabletImages = Settings.getInstance().useTabletImages();
        this.downloadEverything = downloadEverything;
        this.lang = Settings.getInstance().getLanguage();
        this.onCompleteListener = onCompleteListener;
        this.routeId = routeId;
        this.current = 0;
        this.max = 0;
        this.phpMd5FileNameGenerator = new PhpMd5FileNameGenerator();
    }

    /**
     * Passes routeId 0, which means no single route is selected.
     */
    public DownloadTask(boolean downloadEverything, boolean initialDownload, OnCompleteListener onCompleteListener) {
        this(0, initialDownload, downloadEverything, onCompleteListener);
    }

    /**
     * Used to fetch a single route's files; downloadEverything is always false here.
     */
    public DownloadTask(long routeId, boolean initialDownload, OnCompleteListener onCompleteListener) {
        this(routeId, initialDownload, false, onCompleteListener);
    }

    @Override
    protected VolleyError doInBackground(Void... params) {

        //create folders
        if(!folderImages.exists()){
            // The folders must exist before downloadFile opens a FileOutputStream inside them, or
            // every write would fail with an IOException.
            folderImages.mkdirs();
        }
        if(!folderAudio.exists()){
            folderAudio.mkdirs();
        }

        //start progress
        this.publishProgress(0, 100);

        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> audioUrls = new ArrayList<>();

        //get realm
        Realm realm = Realm.getDefaultInstance();
        // Brings this thread's Realm instance up to the latest committed version before it is
        // queried.
        realm.refresh();

        //initial setup
        if (initialDownload) {
            showProgress = true;

            //get infos, marks, routes, sights
            final RealmList<Info> info = getInfos(0);
            // Each fetch returns null if an earlier one failed or the task was cancelled, because
            // each one first checks canDownload.
            final RealmList<Mark> marks = getMarks(0);
            final RealmList<Sight> sights = getSights(0);
            final RealmList<Route> routes = getRoutes(0);

            //set item uuid
            if (routes != null) {
                for (int i = 0; i < routes.size(); i++) {
                    // UUIDs are assigned before the transaction that writes the routes, so the
                    // uniqueness check in setItemUuid only sees items that are already stored.
                    setItemUuid(realm, routes.get(i));
                }
            }

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(info);
            realm.copyToRealmOrUpdate(marks);
            realm.copyToRealmOrUpdate(sights);
            realm.copyToRealmOrUpdate(routes);
            realm.commitTransaction();

            //get info and route image urls and add them to downlaodable list
            getInfoUrls(info, imageUrls);
            // Route images come from every non-deleted route in Realm after the commit, while info
            // images come only from the list just fetched.
            getRouteUrls(realm.where(Route.class).equalTo("deleted", false).findAll(), imageUrls);

            // Only images are queued in initial mode; the line just before the downloads sets max
            // again to the same count, since audioUrls stays empty here.
            max = imageUrls.size();

            // If any fetch failed, the whole database is wiped so that a later initial download
            // starts from empty. The queued URLs are then skipped in downloadImage, because
            // canDownload is false.
            if (isFailed()) {
                realm.beginTransaction();
                realm.deleteAll();
                realm.commitTransaction();
            }

            //download single route
        } else if (routeId > 0) {
            showProgress = true;
            // Only the selected route's own image and its items' files are queued; no metadata is
            // fetched in this mode.
            getRouteAndItemUrls(realm, routeId, imageUrls, audioUrls);

            //download complete content or part
        } else {

            //download full data
            if (downloadEverything) {
                showProgress = true;
                // Both lists are built from all non-deleted records already in Realm, leaving out
                // files that are already downloaded.
                imageUrls = getImageUrls(realm, useTabletImages);
                audioUrls = getAudioUrls(realm);

                //download part data
            } else {

                //check last update time
                if (!Settings.getInstance().isSmallUpdateTime()) {
                    realm.close();
                    return error;
                }

                // Each type is fetched only for records changed after its own stored time. For
                // example, infos stored at 1000 ask the server for changes since 1000.
                long infoLastUpdateTime = Settings.getInstance().getLastUpdateTimeInfos();
                long marksLastUpdateTime = Settings.getInstance().getLastUpdateTimeMarks();
                long sightsLastUpdateTime = Settings.getInstance().getLastUpdateTimeSights();
                long routesLastUpdateTime = Settings.getInstance().getLastUpdateTimeRoutes();

                //get infos, marks, routes, sights
                final RealmList<Info> info = getInfos(infoLastUpdateTime);
                final RealmList<Mark> marks = getMarks(marksLastUpdateTime);
                final RealmList<Sight> sights = getSights(sightsLastUpdateTime);
                final RealmList<Route> routes = getRoutes(routesLastUpdateTime);

                //add new items to realm
                if (canDownload()) {
                    if (routes != null) {
                        for (int i = 0; i < routes.size(); i++) {
                            Route r = routes.get(i);
                            // copyToRealmOrUpdate would overwrite the local availability flag with
                            // the server copy, so the stored value is copied onto the incoming
                            // route first.
                            Route savedRoute = realm.where(Route.class).equalTo("id", r.getId()).findFirst();
                            if (savedRoute != null) {
                                r.setAvailable(savedRoute.isAvailable());
                            }
                            setItemUuid(realm, r);
                        }
                    }

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(info);
                    realm.copyToRealmOrUpdate(marks);
                    realm.copyToRealmOrUpdate(sights);
                    realm.copyToRealmOrUpdate(routes);
                    realm.commitTransaction();

                    //set if ui needs to be updated
                    if (info != null && info.size() > 0) {
                        updateUi = true;
                    } else if (marks != null && marks.size() > 0) {
                        updateUi = true;
                    } else if (routes != null && routes.size() > 0) {
                        updateUi = true;
                    } else if (sights != null && sights.size() > 0) {
                        updateUi = true;
                    }

                    //add new images and audios to downloadable list
                    imageUrls = getImageUrls(realm, useTabletImages);
                    audioUrls = getAudioUrls(realm);
                }
            }
        }

        // This sets the divisor for progress. For example, 3 images and 1 audio give max 4. When
        // both lists are empty, the download loops never divide by it.
        max = imageUrls.size() + audioUrls.size();

        //download files
        downloadImages(imageUrls);
        downloadAudios(audioUrls);

        //set update time
        if (canDownload()) {

            //get current update times
            long infoLastUpdateTime = Settings.getInstance().getLastUpdateTimeInfos();
            long marksLastUpdateTime = Settings.getInstance().getLastUpdateTimeMarks();
            long sightsLastUpdateTime = Settings.getInstance().getLastUpdateTimeSights();
            long routesLastUpdateTime = Settings.getInstance().getLastUpdateTimeRoutes();

            if (routeId > 0) {
                Route route = realm.where(Route.class).equalTo("id", routeId).findFirst();
                if (route != null) {
                    realm.beginTransaction();
                    // The route is marked available only after all its files were processed
                    // without error.
                    route.setAvailable(true);
                    realm.commitTransaction();
                }
            }

            if (downloadEverything) {
                RealmResults<Route> routes = realm.where(Route.class).equalTo("deleted", false).findAll();
                realm.beginTransaction();
                for (int i = 0; i < routes.size(); i++) {
                    // All writes happen inside one transaction, so the routes are flagged
                    // together.
                    routes.get(i).setAvailable(true);
                }
                realm.commitTransaction();
            }

            //also when routeId == 0 and downloadEverything = false and initialDownload = false
            //it could also come here so set updateUi = true if u were downloading single route,
            //or downloaded everything or initialDownload
            if (!updateUi) {
                // The incremental mode decides updateUi itself. The other three modes always ask
                // for a UI update once they reach this point.
                updateUi = routeId > 0 || downloadEverything || initialDownload;
            }

            Number updateTime;

            //get maximum update time and set it to update
            if ((updateTime = realm.where(Info.class).max("time")) != null && updateTime.longValue() > infoLastUpdateTime) {
                Settings.getInstance().setLastUpdateTimeInfos(updateTime.longValue());
            }

            //get maximum update time and set it to update
            if ((updateTime = realm.where(Mark.class).max("time")) != null && updateTime.longValue() > marksLastUpdateTime) {
                Settings.getInstance().setLastUpdateTimeMarks(updateTime.longValue());
            }

            //get maximum update time and set it to update
            if ((updateTime = realm.where(Route.class).max("time")) != null && updateTime.longValue() > routesLastUpdateTime) {
                Settings.getInstance().setLastUpdateTimeRoutes(updateTime.longValue());
            }

            //get maximum update time and set it to update
            if ((updateTime = realm.where(Sight.class).max("time")) != null && updateTime.longValue() > sightsLastUpdateTime) {
                Settings.getInstance().setLastUpdateTimeSights(updateTime.longValue());
            }

            //set last successful small update
            Settings.getInstance().setLastUpdateTimeSmall(System.currentTimeMillis());
        }

        //close realm
        realm.close();

        //end progress
        this.publishProgress(100, 100);

        return error;
    }

    /**
     * No downloaded-file check is done here; downloadImage does that check just before each
     * download.
     */
    private void getRouteUrls(RealmResults<Route> routes, ArrayList<String> imageUrls) {
        if (routes != null) {
            for (int i = 0; i < routes.size(); i++) {
                Route route = routes.get(i);
                imageUrls.add(route.getImageUrl(useTabletImages));
            }
        }
    }

    /**
     * All four language images are queued, whatever the current language. Duplicates and files
     * already on disk are filtered out later in downloadImage.
     */
    private void getInfoUrls(RealmList<Info> infos, ArrayList<String> imageUrls) {
        // Deleted infos add no URLs.
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                Info info = infos.get(i);
                if (!info.isDeleted()) {
                    imageUrls.add(info.getImageEn());
                    imageUrls.add(info.getImageLv());
                    imageUrls.add(info.getImageRu());
                    imageUrls.add(info.getImageFr());
                }
            }
        }
    }

    /**
     * A routeId that matches no route gives a null route, and the overload then adds nothing.
     */
    private void getRouteAndItemUrls(Realm realm, long routeId, ArrayList<String> imageUrls, ArrayList<String> audioUrls) {
        Route r = realm.where(Route.class).equalTo("id", routeId).findFirst();
        getRouteAndItemUrls(realm, r, imageUrls, audioUrls);
    }

    private void getRouteAndItemUrls(Realm realm, Route r, ArrayList<String> imageUrls, ArrayList<String> audioUrls) {
        if (r != null) {
            //start downloading route image
            imageUrls.add(r.getImageUrl(useTabletImages));

            //start downloading item images and audios
            if (r.getItems() != null) {
                for (int j = 0; j < r.getItems().size(); j++) {
                    Item item = r.getItems().get(j);
                    //type 1 is a sight, type 2 is a mark
                    if (item.getType() == Item.TYPE_OBJECT) {
                        Sight sight = realm.where(Sight.class)
                                .equalTo("id", item.getId())
                                .equalTo("deleted", false)
                                .findFirst();
                        if (sight != null) {
                            imageUrls.add(sight.getMarkUrl(useTabletImages));
                            audioUrls.add(sight.getAudio(lang));
                            for (int l = 0; l < sight.getImages().size(); l++) {
                                Image image = sight.getImages().get(l);
                                imageUrls.add(image.getImageUrl(useTabletImages));
                            }
                            for (int k = 0; k < sight.getCompareImages().size(); k++) {
                                CompareImage compareImage = sight.getCompareImages().get(k);
                                String photo = compareImage.getPhotoUrl(useTabletImages);
                                String painting = compareImage.getPaintingUrl(useTabletImages);
                                // Compare images are checked against disk here, while the other
                                // URLs are checked later in downloadImage; either way a file
                                // already present is not fetched again.
                                if (!Helper.isImageDownloaded(photo)) {
                                    imageUrls.add(photo);
                                }
                                if (!Helper.isImageDownloaded(painting)) {
                                    imageUrls.add(painting);
                                }
                            }
                        }
                    } else if (item.getType() == Item.TYPE_MARK) {
                        // Marks contribute a single image and no audio.
                        Mark mark = realm.where(Mark.class)
                                .equalTo("id", item.getId())
                                .equalTo("deleted", false)
                                .findFirst();
                        if (mark != null) {
                            imageUrls.add(mark.getImageUrl(useTabletImages));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPostExecute(VolleyError error) {
        super.onPostExecute(error);
        // Nothing is reported after a cancel, so the listener never hears about a task it stopped.
        if (!isCancelled() && onCompleteListener != null) {
            if (error == null) {
                onCompleteListener.OnCompleted(initialDownload, updateUi, routeId);
            } else {
                // retryLater is false only for the incremental mode, that is, no initial download,
                // no route and not everything.
                onCompleteListener.onError(error, initialDownload, initialDownload || routeId > 0 || downloadEverything);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values always holds two entries here, because every publishProgress call in this class
        // passes a current value and a maximum.
        if (!isCancelled() && onCompleteListener != null) {
            onCompleteListener.OnProgress(values[0], values[1], showProgress);
        }
    }

    @Override
    protected void onCancelled(VolleyError volleyError) {
        super.onCancelled(volleyError);
        // Disconnecting from the UI thread can end a read that is blocked in downloadFile instead
        // of waiting for its timeout; the read then fails and the partial file is deleted.
        disconnect();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        disconnect();
    }

    /**
     * The same field is disconnected after each download in the finally block of downloadFile, so
     * a later call on an already closed connection repeats a disconnect.
     */
    private void disconnect(){
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    private void downloadImages(ArrayList<String> images) {
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);
            downloadImage(url);
            // Progress is counted for each URL, downloaded or skipped. For example, with max 4,
            // the first URL gives (1/4)*100 = 25, and the fourth gives 100.
            this.publishProgress((int) (((double) ++current / (double) max) * 100), 100);
        }
    }

    private void downloadAudios(ArrayList<String> audios) {
        for (int i = 0; i < audios.size(); i++) {
            String url = audios.get(i);
            downloadAudio(url);
            // Continues the same counter as the images, so audio progress starts where the images
            // stopped.
            this.publishProgress((int) (((double) ++current / (double) max) * 100), 100);
        }
    }

    private RealmList<Info> getInfos(long time) {
        RealmList<Info> infos = null;
        if (canDownload()) {
            RequestFuture<RealmList<Info>> future = RequestFuture.newFuture();
            InfosRequest request = new InfosRequest(time, future);
            request.setTag(TAG_REQUEST);
            future.setRequest(Network.getInstance().addRequest(request));
            try {
                // Blocks this background thread until Volley delivers the response or the timeout
                // passes. A timeout, an interrupt or a failed request all end up stored through
                // setError.
                infos = future.get(Settings.TIME_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                DLog.printStackTrace(TAG, e);
                setError(e);
            }
        }
        return infos;
    }

    private RealmList<Mark> getMarks(long time) {
        RealmList<Mark> marks = null;
        if (canDownload()) {
            RequestFuture<RealmList<Mark>> future = RequestFuture.newFuture();
            MarksRequest request = new MarksRequest(time, future);
            request.setTag(TAG_REQUEST);
            future.setRequest(Network.getInstance().addRequest(request));
            try {
                marks = future.get(Settings.TIME_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                DLog.printStackTrace(TAG, e);
                setError(e);
            }
        }
        return marks;
    }

    private RealmList<Route> getRoutes(long time) {
        RealmList<Route> routes = null;
        if (canDownload()) {
            RequestFuture<RealmList<Route>> future = RequestFuture.newFuture();
            RoutesRequest request = new RoutesRequest(time, future);
            request.setTag(TAG_REQUEST);
            future.setRequest(Network.getInstance().addRequest(request));
            try {
                routes = future.get(Settings.TIME_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                DLog.printStackTrace(TAG, e);
                setError(e);
            }
        }
        return routes;
    }

    private RealmList<Sight> getSights(long time) {
        RealmList<Sight> sights = null;
        if (canDownload()) {
            RequestFuture<RealmList<Sight>> future = RequestFuture.newFuture();
            SightsRequest request = new SightsRequest(time, future);
            request.setTag(TAG_REQUEST);
            future.setRequest(Network.getInstance().addRequest(request));
            try {
                sights = future.get(Settings.TIME_DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                DLog.printStackTrace(TAG, e);
                setError(e);
            }
        }
        return sights;
    }

    private void downloadImage(String url) {
        // A file found on disk is skipped without a network call; otherwise the download happens
        // only while no error is recorded and the task is not cancelled.
        if (!Helper.isImageDownloaded(url) && canDownload()) {
            downloadFile(folderImages, url);
        }
    }

    private void downloadAudio(String url) {
        if (!Helper.isAudioDownloaded(url) && canDownload()) {
            downloadFile(folderAudio, url);
        }
    }

    private void downloadFile(File folder, String url) {
        InputStream input = null;
        OutputStream output = null;
        // The local name is derived from the URL alone, so the same URL always maps to the same
        // file, and that file is what the downloaded checks look for.
        File file = new File(folder, phpMd5FileNameGenerator.generate(url));
        try {
            URL u = new URL(url);
            httpURLConnection = (HttpURLConnection) u.openConnection();
            httpURLConnection.setConnectTimeout((int) Settings.TIME_DEFAULT_MEDIA_TIMEOUT);
            httpURLConnection.setReadTimeout((int) Settings.TIME_DEFAULT_MEDIA_TIMEOUT);
            httpURLConnection.connect();

            // The body is read from httpURLConnection itself, so the 120 s timeouts set above
            // apply to it and disconnect() closes it.
            input = new BufferedInputStream(httpURLConnection.getInputStream());
            output = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
        } catch (IOException e) {
            DLog.printStackTrace(TAG, e);
            setError(e);
            //delete partly downloaded file on error
            file.delete();
        } finally {
            // Runs on both success and failure, so each connection and stream is released before
            // the next file is opened.
            disconnect();
            IOUtils.closeQuietly(input);
            IOUtils.closeQuietly(output);
        }
    }

    /**
     * Asks for the size of the file at url through a Volley request, waiting up to the media
     * timeout, and returns 0 if it cannot download or the request fails.
     */
    private long getContentLength(String url) {
        long contentLength = 0;
        if (canDownload()) {
            RequestFuture<Long> future = RequestFuture.newFuture();
            ContentRequest contentRequest = new ContentRequest(url, future);
            contentRequest.setTag(TAG_REQUEST);
            future.setRequest(Network.getInstance().addRequest(contentRequest));
            try {
                contentLength = future.get(Settings.TIME_DEFAULT_MEDIA_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                DLog.printStackTrace(TAG, e);
                setError(e);
            }
        }
        return contentLength;
    }

    private void setError(Exception exception) {
        // Network.getInstance().getError converts any caught exception into the VolleyError that
        // is returned from doInBackground and then passed to onError.
        error = Network.getInstance().getError(exception);
    }

    private boolean isFailed() {
        return error != null;
    }

    private boolean canDownload(){
         // Every network step checks this guard before starting, which gives the task its
         // stop-on-first-failure behaviour.
         return (!isCancelled() && !isFailed());
    }

    private ArrayList<String> getAudioUrls(Realm realm) {
        ArrayList<String> audioUrls = new ArrayList<>();

        //get all sights
        RealmResults<Sight> sights = realm.where(Sight.class).equalTo("deleted", false).findAll();
        for (int i = 0; i < sights.size(); i++) {
            Sight sight = sights.get(i);
            String audioUrl = sight.getAudio(lang);
            if (!Helper.isAudioDownloaded(audioUrl)) {
                audioUrls.add(audioUrl);
            }
        }

        return audioUrls;
    }

    /**
     * Collects mark, route, sight-mark, sight and compare images of non-deleted records, leaving
     * out any file already on disk. A URL shared by two records can appear twice; the second one
     * is skipped by the disk check in downloadImage once the first has been saved.
     */
    private ArrayList<String> getImageUrls(Realm realm, boolean useTablet) {
        ArrayList<String> imageUrls = new ArrayList<>();

        //get marks images which are not downloaded
        RealmResults<Mark> marks = realm.where(Mark.class).equalTo("deleted", false).findAll();
        for (int i = 0; i < marks.size(); i++) {
            Mark mark = marks.get(i);
            String image = mark.getImageUrl(useTablet);
            if (!Helper.isImageDownloaded(image)) {
                imageUrls.add(image);
            }
        }

        //get route images which are not downloaded
        RealmResults<Route> routes = realm.where(Route.class).equalTo("deleted", false).findAll();
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            String image = route.getImageUrl(useTablet);
            if (!Helper.isImageDownloaded(image)) {
                imageUrls.add(image);
            }
        }

        //get all sights
        RealmResults<Sight> sights = realm.where(Sight.class).equalTo("deleted", false).findAll();
        for (int i = 0; i < sights.size(); i++) {
            Sight sight = sights.get(i);
            String markImage = sight.getMarkUrl(useTablet);
            if (!Helper.isImageDownloaded(markImage)) {
                imageUrls.add(markImage);
            }
            for (int j = 0; j < sight.getImages().size(); j++) {
                Image img = sight.getImages().get(j);
                String image = img.getImageUrl(useTablet);
                if (!Helper.isImageDownloaded(image)) {
                    imageUrls.add(image);
                }
            }
            for (int k = 0; k < sight.getCompareImages().size(); k++) {
                CompareImage compareImage = sight.getCompareImages().get(k);
                String photo = compareImage.getPhotoUrl(useTablet);
                String painting = compareImage.getPaintingUrl(useTablet);
                if (!Helper.isImageDownloaded(photo)) {
                    imageUrls.add(photo);
                }
                if (!Helper.isImageDownloaded(painting)) {
                    imageUrls.add(painting);
                }
            }
        }

        return imageUrls;
    }

    private void setItemUuid(Realm realm, Route route){
        if (route != null && route.getItems() != null) {
            for (int j = 0; j < route.getItems().size(); j++) {
                Item item = route.getItems().get(j);
                // Draws a new random UUID until no stored Item already has it, so an incoming item
                // never takes the uuid of a stored one.
                do {
                    item.setUuid(UUID.randomUUID().toString());
                } while (realm.where(Item.class).equalTo("uuid", item.getUuid()).findFirst() != null);
            }
        }
    }

    public interface OnCompleteListener {
        /**
         * Called after a run without error; shouldUpdateUi tells whether shown data may have
         * changed, and routeId is 0 when no single route was selected.
         */
        void OnCompleted(boolean initialDownload, boolean shouldUpdateUi, long routeId);

        /**
         * progress and max are a percentage out of 100, as published by the download loops.
         */
        void OnProgress(int progress, int max, boolean showProgress);

        /**
         * retryLater is true for user-started downloads, meaning initial, single-route or
         * everything.
         */
        void onError(VolleyError error, boolean initialDownload, boolean retryLater);
    }
}
