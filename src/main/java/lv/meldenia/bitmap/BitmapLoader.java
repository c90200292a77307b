/*
 * Loads bitmaps from the file paths of Uris into ImageViews on background AsyncTasks, and keeps
 * decoded bitmaps in an LRU memory cache keyed by the Uri string. loadBitmap puts a placeholder
 * AsyncDrawable into the view that weakly references its Task, so a later call on the same view
 * can find the running task. A different or null Uri cancels that task; the same Uri leaves it
 * running and starts nothing. The Task reads the image bounds, derives the target and sample sizes
 * from maxWidth and maxHeight, and decodes only on a cache miss; on the main thread it then sizes
 * the view and sets the bitmap. maxWidth and maxHeight are read when each task runs, so they
 * should be set before loading.
 */
package lv.meldenia.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import lv.meldenia.util.BitmapUtil;

public class BitmapLoader {

    private LruCache<Object, Bitmap> memoryCache;
    private int maxWidth, maxHeight;

    public BitmapLoader() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes, and one eighth of that is
        // the cache limit: a 256 MB heap gives 262144 KB and a 32768 KB cache.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = memClass / 8;
        memoryCache = new LruCache<Object, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(Object key, Bitmap value) {
                // Entry sizes are in kilobytes to match the limit set above.
                return value.getByteCount() / 1024;
            }
        };
    }

    public void loadBitmap(Uri uri, ImageView imageView) {
        // True means no task for the same Uri is still attached to this view, so a new one is
        // started.
        if (cancelPotentialTask(uri, imageView)) {
            final Task task = new Task(imageView, uri);
            // The placeholder has no bitmap, so the view shows nothing while loading; its job is
            // to link the view to its task.
            final AsyncDrawable asyncDrawable = new AsyncDrawable(null, null, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute();
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    private boolean cancelPotentialTask(Uri uri, ImageView imageView) {
        boolean cancel = true;
        final Task otherLoader = getImageLoader(imageView);
        if (otherLoader != null) {
            Uri otherUri = otherLoader.getUri();
            // Uris are compared by string form, and a null on either side always cancels the old
            // task.
            if (otherUri == null || uri == null || otherUri.toString().equals(uri.toString()) == false)
                otherLoader.cancel(true);
            else cancel = false;
        }
        return cancel;
    }

    /**
     * Returns null when the view is null, when its drawable is not a placeholder (for example
     * after a loaded bitmap replaced it), or when the task has been collected.
     */
    private Task getImageLoader(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getImageLoader();
            }
        }
        return null;
    }

    private synchronized void addToCache(Uri uri, Bitmap bmp) {
        addToCache(uri.toString(), bmp);
    }

    /**
     * Keeps the first bitmap stored for a key, and skips empty keys and bitmaps that
     * BitmapUtil.isValid rejects. Synchronized because tasks call it from background threads.
     */
    private synchronized void addToCache(String key, Bitmap bmp) {
        if (getFromCache(key) == null)
            if (TextUtils.isEmpty(key) == false)
                if (BitmapUtil.isValid(bmp))
                    memoryCache.put(key, bmp);
    }

    /**
     * LruCache.get throws on a null key, so a null key returns null here without a lookup.
     */
    private synchronized Bitmap getFromCache(Object key) {
        return (key == null) ? null : memoryCache.get(key);
    }

    private class AsyncDrawable extends BitmapDrawable {

        private final WeakReference<Task> imageLoaderWeakReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, Task imageWorkerTask) {
            super(res, bitmap);
            imageLoaderWeakReference = new WeakReference<>(imageWorkerTask);
        }

        public Task getImageLoader() {
            return imageLoaderWeakReference.get();
        }
    }

    private class Task extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Target view size, written in doInBackground and read in onPostExecute; both stay 0 when
         * the Uri is null.
         */
        private int width, height;
        private final WeakReference<ImageView> imageViewReference;
        private final Uri uri;

        public Uri getUri() {
            return uri;
        }

        public Task(ImageView imageView, Uri uri) {
            imageViewReference = new WeakReference<>(imageView);
            this.uri = uri;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bmp = null;
            // Each image derives its own missing max height; the shared setting stays as set.
            int maxHeight = BitmapLoader.this.maxHeight;
            if (isCancelled() == false) {
                // cache entries are keyed by the uri string
                bmp = getFromCache(uri == null ? null : uri.toString());
                // The target size is worked out for a cached bitmap too, as the view is resized
                // to it.
                if (uri != null) {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                    // pixels are allocated.
                    BitmapFactory.decodeFile(uri.getPath(), o);
                    float scale;
                    // derive the missing max height from the image's aspect ratio
                    if (maxHeight == 0) {
                        // Example with maxWidth 600: a 1200x800 image gives scale 0.667 and
                        // maxHeight 400, an 800x1200 image gives maxHeight 900, and a square one
                        // gives 600.
                        if (o.outWidth > o.outHeight) {
                            scale = (float) o.outHeight / o.outWidth;
                            maxHeight = (int) (maxWidth * scale);
                        } else if (o.outWidth < o.outHeight) {
                            scale = (float) o.outWidth / o.outHeight;
                            maxHeight = (int) (maxWidth / scale);
                        } else maxHeight = maxWidth;
                    }
                    int sampleSize;
                    // Width and height become maxWidth and maxHeight, except for a square image,
                    // where both take maxHeight.
                    if (o.outWidth > o.outHeight) {
                        sampleSize = BitmapUtil.calculateInSampleSize(o, maxWidth, maxHeight);
                        height = maxHeight;
                        width = maxWidth;
                    } else if (o.outWidth < o.outHeight) {
                        height = maxHeight;
                        width = maxWidth;
                        sampleSize = BitmapUtil.calculateInSampleSize(o, maxWidth, maxHeight);
                    } else {
                        height = maxHeight;
                        width = maxHeight;
                        sampleSize = BitmapUtil.calculateInSampleSize(o, width, height);
                    }
                    // Decodes at the computed sample size only when the cache had no usable
                    // bitmap, then offers the result to the cache.
                    if (bmp == null || bmp.isRecycled()) {
                        o = new BitmapFactory.Options();
                        o.inSampleSize = sampleSize;
                        bmp = BitmapFactory.decodeFile(uri.getPath(), o);
                        addToCache(uri, bmp);
                    }
                }
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            if (isCancelled())
                BitmapUtil.recycle(bmp);
            else if (imageViewReference != null && BitmapUtil.isValid(bmp)) {
                ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    // The layout size is set before the bitmap, so the view takes the target size
                    // worked out for this image.
                    imageView.getLayoutParams().height = height;
                    imageView.getLayoutParams().width = width;
                    imageView.setImageBitmap(bmp);
                }
            }
        }
    }
}
