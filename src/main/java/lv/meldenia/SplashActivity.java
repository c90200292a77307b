/*
 * Shows a splash for 1.5 s, then runs a cleanup of the local database and the image and audio
 * folders before opening MainActivity, or LanguageActivity if no language is set. The cleanup runs
 * in one transaction. It first deletes Image, CompareImage and Item records that no Sight or Route
 * references. It then goes through sights, routes, marks and infos: records flagged deleted are
 * removed along with their files, while existing files of kept records are collected. After the
 * commit, any file in the images or audio folder that is not in a collected list is deleted.
 */
package lv.meldenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

import lv.meldenia.base.BaseActivity;
import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;
import lv.meldenia.model.Info;
import lv.meldenia.model.Item;
import lv.meldenia.model.Mark;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DLog;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.Helper;

public class SplashActivity extends BaseActivity implements Runnable {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        if(!isTablet()) {
            // On phones the splash image's height is set to the screen width, making a square
            // area.
            findViewById(R.id.iv_splash).getLayoutParams().height = DeviceUtil.getScreenWidth(this);
        }

        // run() is called after the splash delay.
        postRunnable(this, Settings.TIME_SPLASH_DELAY);
    }

    private boolean isTablet() {
        return getResources().getBoolean(R.bool.tablet);
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void run() {
        // The cleanup runs synchronously here, so the next activity starts only after it finishes.
        cleanUpData();
        Settings.getInstance().setLastUpdateTimeSmall(0);
        Intent intent = new Intent(this, Settings.getInstance().isLanguageSet() ? MainActivity.class : LanguageActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so Back does not return to it.
        finish();
    }

    // Removes deleted and orphaned records, then deletes stored files no longer referenced
    private void cleanUpData() {
        long time = System.currentTimeMillis();

        boolean tablet = Settings.getInstance().useTabletImages();

        // These are the keep lists: files still referenced by live records, filled during the
        // database pass and matched against the folder listings afterwards.
        ArrayList<File> savedImageFiles = new ArrayList<>();
        ArrayList<File> savedAudioFiles = new ArrayList<>();

        // deleteFromRealm requires an open write transaction, and all record deletions share this
        // one.
        getDatabase().beginTransaction();

        RealmResults<Sight> sights = getDatabase().where(Sight.class).findAll();
        RealmResults<Route> routes = getDatabase().where(Route.class).findAll();
        RealmResults<Image> savedImages = getDatabase().where(Image.class).findAll();
        RealmResults<Item> items = getDatabase().where(Item.class).findAll();
        RealmResults<CompareImage> savedCompareImages = getDatabase().where(CompareImage.class).findAll();

        // Walking backward keeps the remaining indices valid if the results shrink as records are
        // deleted.
        for(int i=savedImages.size()-1; i>=0; i--) {
            Image image = savedImages.get(i);
            // An image is orphaned when no Sight lists it among its images. Only the record is
            // removed here; its file is not added to a keep list, so the folder sweep deletes it
            // unless a kept record points to the same file.
            Sight sight = getDatabase().where(Sight.class).equalTo("images.id", image.getId()).findFirst();
            if(sight == null) {
                image.deleteFromRealm();
            }
        }

        for(int i=savedCompareImages.size()-1; i>=0; i--) {
            CompareImage compareImage = savedCompareImages.get(i);
            Sight sight = getDatabase().where(Sight.class).equalTo("compareImages.id", compareImage.getId()).findFirst();
            if(sight == null) {
                compareImage.deleteFromRealm();
            }
        }

        for(int i=items.size()-1; i>=0; i--) {
            Item item = items.get(i);
            // Items are matched by uuid against the items lists of routes.
            Route route = getDatabase().where(Route.class).equalTo("items.uuid", item.getUuid()).findFirst();
            if(route == null) {
                item.deleteFromRealm();
            }
        }
        
        for(int i = sights.size()-1; i>=0; i--) {
            Sight s = sights.get(i);

            // A deleted sight has its audio files and mark image removed right away; a live sight
            // adds its existing audio files and mark image to the keep lists.
            if(s.isDeleted()) {
                deleteAudio(s.getAudioEn());
                deleteAudio(s.getAudioLv());
                deleteAudio(s.getAudioRu());
                deleteAudio(s.getAudioFr());
                deleteImage(s.getMarkUrl(tablet));
            } else {
                File audioRu = Helper.getAudioFile(s.getAudioRu());
                File audioLv = Helper.getAudioFile(s.getAudioLv());
                File audioEn = Helper.getAudioFile(s.getAudioEn());
                File audioFr = Helper.getAudioFile(s.getAudioFr());
                File markImage = Helper.getImageFile(s.getMarkUrl(tablet));

                if(audioEn != null && audioEn.exists()) {
                    savedAudioFiles.add(audioEn);
                }

                if(audioLv != null && audioLv.exists()) {
                    savedAudioFiles.add(audioLv);
                }

                if(audioRu != null && audioRu.exists()) {
                    savedAudioFiles.add(audioRu);
                }

                if(audioFr != null && audioFr.exists()) {
                    savedAudioFiles.add(audioFr);
                }

                if(markImage != null && markImage.exists()) {
                    savedImageFiles.add(markImage);
                }
            }

            int imagesSize = s.getImages().size();
            for(int j=0; j<imagesSize; j++) {
                Image img = s.getImages().get(j);

                String imageUrl = img.getImageUrl(tablet);

                // Only the URL for the current tablet setting is handled, so files of the other
                // variant never enter the keep list and are swept if they sit in the images
                // folder.
                if(s.isDeleted()) {
                    deleteImage(imageUrl);
                } else {
                    File imageFile = Helper.getImageFile(imageUrl);
                    if(imageFile != null && imageFile.exists()) {
                        savedImageFiles.add(imageFile);
                    }
                }
            }

            int compareImagesSize = s.getCompareImages().size();
            for(int j=0; j<compareImagesSize; j++) {
                CompareImage compareImage = s.getCompareImages().get(j);

                String imagePhotoUrl = compareImage.getPhotoUrl(tablet);
                String imagePaintingUrl = compareImage.getPaintingUrl(tablet);

                if(s.isDeleted()) {
                    deleteImage(imagePhotoUrl);
                    deleteImage(imagePaintingUrl);
                } else {
                    File imagePhotoFile = Helper.getImageFile(imagePhotoUrl);
                    File imagePaintingFile = Helper.getImageFile(imagePaintingUrl);

                    if(imagePhotoFile != null && imagePhotoFile.exists()) {
                        savedImageFiles.add(imagePhotoFile);
                    }

                    if(imagePaintingFile != null && imagePaintingFile.exists()) {
                        savedImageFiles.add(imagePaintingFile);
                    }
                }
            }

            // The child lists are deleted before the sight, after their file URLs were read above.
            if(s.isDeleted()) {
                s.getCompareImages().deleteAllFromRealm();
                s.getImages().deleteAllFromRealm();
                s.deleteFromRealm();
            }
        }

        for(int i=routes.size()-1; i>=0; i--) {
            Route route = routes.get(i);

            String imageUrl = route.getImageUrl(tablet);

            // A deleted route loses its image file, its items, its size record and finally itself.
            if(route.isDeleted()) {
                deleteImage(imageUrl);
                route.getItems().deleteAllFromRealm();
                route.getSize().deleteFromRealm();
                route.deleteFromRealm();
            } else {
                File imageFile = Helper.getImageFile(imageUrl);
                if(imageFile != null && imageFile.exists()) {
                    savedImageFiles.add(imageFile);
                }
            }
        }
        
        RealmResults<Mark> marks = getDatabase().where(Mark.class).findAll();
        for(int i=marks.size()-1; i>=0; i--) {
            Mark mark = marks.get(i);

            String imageUrl = mark.getImageUrl(Settings.getInstance().useTabletImages());

            if(mark.isDeleted()) {
                deleteImage(imageUrl);
                mark.deleteFromRealm();
            } else {
                File imageFile = Helper.getImageFile(imageUrl);
                if(imageFile != null && imageFile.exists()) {
                    savedImageFiles.add(imageFile);
                }
            }
        }
        
        RealmResults<Info> infos = getDatabase().where(Info.class).findAll();
        for(int i=infos.size()-1; i>=0; i--) {
            Info info = infos.get(i);

            // Info images are per language with no tablet variant; all four are deleted or kept
            // together.
            if(info.isDeleted()) {
                deleteImage(info.getImageEn());
                deleteImage(info.getImageLv());
                deleteImage(info.getImageRu());
                deleteImage(info.getImageFr());

                info.deleteFromRealm();
            } else {
                File imageLv = Helper.getImageFile(info.getImageLv());
                File imageEn = Helper.getImageFile(info.getImageEn());
                File imageRu = Helper.getImageFile(info.getImageRu());
                File imageFr = Helper.getImageFile(info.getImageFr());

                if(imageLv != null && imageLv.exists()) {
                    savedImageFiles.add(imageLv);
                }

                if(imageEn != null && imageEn.exists()) {
                    savedImageFiles.add(imageEn);
                }

                if(imageRu != null && imageRu.exists()) {
                    savedImageFiles.add(imageRu);
                }

                if(imageFr != null && imageFr.exists()) {
                    savedImageFiles.add(imageFr);
                }
            }
        }

        // The commit happens before any folder sweep, so file deletion follows the final state of
        // the records.
        getDatabase().commitTransaction();

        File folderImages = Settings.getInstance().getFolder("images");
        File folderAudio = Settings.getInstance().getFolder("audio");

        // Each file in the folder is compared by path against the keep list, and a match is
        // removed from the list so each entry matches at most once. Unmatched files are deleted:
        // with a.jpg and b.jpg on disk and only a.jpg kept, b.jpg is deleted.
        if(folderImages.exists()) {
            File[] images = folderImages.listFiles();

            if(images != null && images.length > 0) {
                for(File f : images) {
                    boolean found = false;
                    for(int i=savedImageFiles.size()-1; i>= 0; i--) {
                        File savedFile = savedImageFiles.get(i);
                        if(sameFile(f, savedFile)) {
                            found = true;
                            savedImageFiles.remove(i);
                            break;
                        }
                    }

                    if(!found) {
                        f.delete();
                    }
                }
            }
        }

        // Applies the same sweep to the audio folder with the audio keep list.
        if(folderAudio.exists()) {
            File[] audios = folderAudio.listFiles();

            if(audios != null && audios.length > 0) {
                for(File f : audios) {
                    boolean found = false;
                    for(int i=savedAudioFiles.size()-1; i>= 0; i--) {
                        File savedFile = savedAudioFiles.get(i);
                        if(sameFile(f, savedFile)) {
                            found = true;
                            savedAudioFiles.remove(i);
                            break;
                        }
                    }

                    if(!found) {
                        f.delete();
                    }
                }
            }
        }

        // Logs the cleanup's duration in milliseconds.
        DLog.v(TAG, "time: " + (System.currentTimeMillis() - time));
    }

    private boolean deleteImage(String url) {
        // Returns false when the helper gives null or the delete fails.
        File file = Helper.getImageFile(url);
        return delete(file);
    }

    private boolean deleteAudio(String url) {
        File file = Helper.getAudioFile(url);
        return delete(file);
    }

    private boolean delete(File file) {
        return file != null && file.delete();
    }

    private boolean sameFile(File f1, File f2) {
        // Needs both files to exist and their path strings to match exactly; two different path
        // strings to the same file do not count as a match.
        return f1 != null && f2 != null && f1.exists() && f2.exists() && f1.getPath().equals(f2.getPath());
    }
}
