/*
 * Shows a before/after comparison for one sight. Up to four numbered buttons each select a
 * CompareImage, whose photo and painting are decoded off the main thread into two image views.
 * showImage updates the title and description, cancels any running loader and starts a new
 * SliderImageLoader sized to the photo view. The loader's onPostExecute applies matching matrices
 * and sets the slider's bounds to the photo view's horizontal extent. Slider drags change the
 * painting view's width to follow the touch x. The loader is cancelled in onDestroy.
 */
package lv.meldenia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import lv.meldenia.base.BaseActivity;
import lv.meldenia.custom.SliderView;
import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.AsyncTaskUtil;
import lv.meldenia.util.BitmapUtil;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.Helper;

public class SliderActivity extends BaseActivity implements View.OnClickListener, SliderView.OnSlideListener {

    /**
     * Holds the buttons numbered 1 to 4 in order; only the first N stay visible, where N is the
     * sight's compare image count.
     */
    private ArrayList<Button> nrButtons = new ArrayList<>();
    private ImageView photoImageView;
    private ImageView paintingImageView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private SliderView sliderView;
    /**
     * The current loader; it is replaced on each new selection and cancelled before a new one
     * starts and in onDestroy.
     */
    private SliderImageLoader sliderImageLoader;

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        photoImageView = (ImageView) findViewById(R.id.iv_photo);
        paintingImageView = (ImageView) findViewById(R.id.iv_painting);
        sliderView = (SliderView) findViewById(R.id.slider_view);
        sliderView.setOnSlideListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        nrButtons.add((Button) findViewById(R.id.btn_nr_1));
        nrButtons.add((Button) findViewById(R.id.btn_nr_2));
        nrButtons.add((Button) findViewById(R.id.btn_nr_3));
        nrButtons.add((Button) findViewById(R.id.btn_nr_4));

        Sight sight = getSight();

        for(int i=0; i<nrButtons.size(); i++) {
            Button btn = nrButtons.get(i);
            btn.setOnClickListener(this);
            // For example, a sight with 2 compare images shows buttons 1 and 2 and hides 3 and 4.
            if(i < sight.getCompareImages().size()) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        }

        titleTextView = (TextView) findViewById(R.id.tv_title);
        descriptionTextView = (TextView) findViewById(R.id.tv_description);

        // Selects the first comparison when the screen opens.
        showImage(R.id.btn_nr_1);
    }

    /**
     * Re-queries the sight from the database on each call instead of keeping a reference.
     */
    private Sight getSight() {
        long id = getIntent().getExtras().getLong("id");
        return getDatabase().where(Sight.class).equalTo("id", id).findFirst();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AsyncTaskUtil.cancel(sliderImageLoader);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }

            case R.id.btn_nr_1:
            case R.id.btn_nr_2:
            case R.id.btn_nr_3:
            case R.id.btn_nr_4: {
                showImage(v.getId());
                break;
            }

        }
    }

    /**
     * Loads only when the tapped button is not already selected, so repeat taps on the current
     * number do nothing. Each button's selected state is then set so that only the one with this
     * id is selected. The number comes from the button's text, not its position.
     */
    private void showImage(int id) {
        for(int i=0; i<nrButtons.size(); i++) {
            Button btn = nrButtons.get(i);
            if (btn.getId() == id && !btn.isSelected()) {
                final int nr = Integer.parseInt(btn.getText().toString());
                AsyncTaskUtil.cancel(sliderImageLoader);
                // Posted so the image view already has its measured size
                photoImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        String lang = Settings.getInstance().getLanguage();
                        boolean tablet = Settings.getInstance().useTabletImages();
                        Sight sight = getSight();
                        // nr is 1-based, so a button labelled "3" picks index 2 among the compare
                        // images sorted by orderId.
                        CompareImage compareImage = sight.getCompareImages().where().findAllSorted("orderId").get(nr-1);

                        titleTextView.setText(compareImage.getName(lang));
                        descriptionTextView.setText(compareImage.getDescription(lang));

                        // Empty title or description views are hidden so they take no space.
                        if(TextUtils.isEmpty(titleTextView.getText())) {
                            titleTextView.setVisibility(View.GONE);
                        } else {
                            titleTextView.setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(descriptionTextView.getText())) {
                            descriptionTextView.setVisibility(View.GONE);
                        } else {
                            descriptionTextView.setVisibility(View.VISIBLE);
                        }

                        // The photo view's measured size becomes both the decode target and the
                        // matrix target inside the loader.
                        sliderImageLoader = new SliderImageLoader(compareImage.getPhotoUrl(tablet), compareImage.getPaintingUrl(tablet), photoImageView.getWidth(), photoImageView.getHeight());
                        sliderImageLoader.execute();
                    }
                });

            }
            btn.setSelected(btn.getId() == id);
        }
    }

    @Override
    public void onSlide(float x, float y) {
        // Subtracts the left margin from x and clamps the result between 0 and the screen width
        // minus both margins. With a 1080 px screen and a 40 px margin, x = 500 gives 460, x = 20
        // gives 0, and x = 1100 gives 1000.
        int screenWidth = DeviceUtil.getScreenWidth(this);

        int margin = getResources().getDimensionPixelSize(R.dimen.ac_slider_margin);
        int newWidth = (int)(x - margin);

        if(newWidth < 0) {
            newWidth = 0;
        } else if(newWidth > (screenWidth - margin - margin)) {
            newWidth = (screenWidth - margin - margin);
        }

        paintingImageView.getLayoutParams().width = newWidth;
        paintingImageView.requestLayout();
    }

    /**
     * Decodes the photo and painting bitmaps in the background, then installs them and their
     * matrices on the main thread.
     */
    private class SliderImageLoader extends AsyncTask<Void, Void, Void> {
        private String photoUrl;
        private String paintingUrl;

        private Bitmap photoBitmap;
        private Bitmap paintingBitmap;
        private int reqWidth;
        private int reqHeight;

        public SliderImageLoader(String photoUrl, String paintingUrl, int reqWidth, int reqHeight) {
            this.photoUrl = photoUrl;
            this.paintingUrl = paintingUrl;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        /**
         * Uses a two-pass decode. The first pass reads only the image bounds, BitmapUtil picks a
         * sample size for the requested size, and the second pass decodes the subsampled bitmap.
         */
        private Bitmap getBitmap(String imageUrl) {
            File imageFile = Helper.getImageFile(imageUrl);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        }

        private Matrix getMatrix(Bitmap bmp, boolean portrait) {
            Matrix matrix = new Matrix();
            if(portrait) {
                // Center-crop the bitmap into the requested size
                float dx = 0;
                float dy = 0;

                float scale;
                // Compares aspect ratios by cross-multiplying. A bitmap wider than the target is
                // scaled to the target height and shifted horizontally; otherwise it is scaled to
                // the width. For a 600x800 bitmap and a 300x300 target, scale is 0.5, the height
                // becomes 400, and dy is -50, cropping 50 px from the top and bottom.
                if (bmp.getWidth() * reqHeight > reqWidth * bmp.getHeight()) {
                    scale = (float) reqHeight / (float) bmp.getHeight();
                    dx = (reqWidth - bmp.getWidth() * scale) * 0.5f;
                } else {
                    scale = (float) reqWidth / (float) bmp.getWidth();
                    dy = (reqHeight - bmp.getHeight() * scale) * 0.5f;
                }

                matrix.setScale(scale, scale);
                // Adding 0.5 before the int cast rounds the offsets to whole pixels.
                matrix.postTranslate((int)(dx + 0.5f), (int)(dy + 0.5f));
            } else {
                RectF src = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
                RectF dst = new RectF(0, 0, reqWidth, reqHeight);

                // Non-portrait images are fitted whole inside the target, keeping their aspect
                // ratio and centered.
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }

            return matrix;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cancellation is checked once, before both decodes start.
            if(!isCancelled()) {
                photoBitmap = getBitmap(photoUrl);
                paintingBitmap = getBitmap(paintingUrl);
            }
            return null;
        }

        /**
         * A cancelled task gets no onPostExecute, so its decoded bitmaps are recycled here.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            BitmapUtil.recycle(photoBitmap);
            BitmapUtil.recycle(paintingBitmap);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(isCancelled()) {
                BitmapUtil.recycle(photoBitmap);
                BitmapUtil.recycle(paintingBitmap);
            } else {
                photoImageView.setImageBitmap(photoBitmap);
                paintingImageView.setImageBitmap(paintingBitmap);

                // Orientation comes from the photo alone and is applied to both bitmaps, so both
                // views use the same transform rule.
                boolean portrait = photoBitmap.getWidth() < photoBitmap.getHeight();

                photoImageView.setImageMatrix(getMatrix(photoBitmap, portrait));
                paintingImageView.setImageMatrix(getMatrix(paintingBitmap, portrait));

                // Limits the slider to the photo view's left and right edges, then resets it for
                // the new pair.
                sliderView.setLeftBoundaryX(photoImageView.getLeft());
                sliderView.setRightBoundaryX(photoImageView.getLeft() + photoImageView.getWidth());
                sliderView.reset();
            }
        }
    }
}
