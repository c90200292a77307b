/*
 * Maps a requested name to a local image or audio file. The name goes through
 * PhpMd5FileNameGenerator, and the result is placed under the folder Settings returns for "images"
 * or "audio". The Uri getters and the downloaded checks all build on the two file getters, so
 * changing the naming or the folders moves every lookup at once. Nothing is cached: each call
 * creates a new generator and reads the Settings instance.
 */
package lv.meldenia.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.singleton.Settings;

/*
 * Static-access utility methods.
 */
public class Helper {
    public static Uri getImageUri(String requestedName)
    {
        Uri fileUri = null;

        // Unlike getAudioUri, this returns null while the image file does not exist yet.
        File file = getImageFile(requestedName);
        if (file != null && file.exists()) {
            fileUri = Uri.fromFile(file);
        }

        return fileUri;
    }

    public static Uri getAudioUri(String requestedName)
    {
        File file = getAudioFile(requestedName);
        // Returns a Uri whenever the name maps to a path, even if that file is not on disk.
        return file != null ? Uri.fromFile(file) : null;
    }

    public static File getImageFile(String requestedName)
    {
        File file = null;
        // A null or empty name, or an empty generated name, gives null rather than the bare
        // folder.
        if (!TextUtils.isEmpty(requestedName)) {
            PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
            String fileName = fileNameGenerator.generate(requestedName);
            if (!TextUtils.isEmpty(fileName)) {
                file = new File(Settings.getInstance().getFolder("images"), fileName);
            }
        }

        return file;
    }

    public static File getAudioFile(String requestedName)
    {
        File file = null;
        if (!TextUtils.isEmpty(requestedName)) {
            PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
            String fileName = fileNameGenerator.generate(requestedName);
            if (!TextUtils.isEmpty(fileName)) {
                file = new File(Settings.getInstance().getFolder("audio"), fileName);
            }
        }

        return file;
    }

    public static boolean isAudioDownloaded(String requestedName)
    {
        // A null or empty name counts as downloaded; only a named file missing on disk gives
        // false.
        boolean isDownloaded = true;
        if (!TextUtils.isEmpty(requestedName)) {
            File audioFile = Helper.getAudioFile(requestedName);
            if (audioFile == null || !audioFile.exists()) {
                isDownloaded = false;
            }
        }

        return isDownloaded;
    }

    public static boolean isImageDownloaded(String requestedName)
    {
        // Same rule as isAudioDownloaded: an empty name reports true.
        boolean isDownloaded = true;
        if (!TextUtils.isEmpty(requestedName)) {
            File imageFile = Helper.getImageFile(requestedName);
            if (imageFile == null || !imageFile.exists()) {
                isDownloaded = false;
            }
        }

        return isDownloaded;
    }
}
