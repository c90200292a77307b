/*
 * Shows one image fullscreen in a zoomable SubsamplingScaleImageView. The image comes from the url
 * extra through Helper.getImageUri, a progress bar shows until it loads, and the back button
 * closes the screen. A failure to load the full image shows a toast, while preview and tile errors
 * are ignored.
 */
package lv.meldenia;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import lv.meldenia.base.BaseActivity;
import lv.meldenia.util.Helper;

public class InfoImageActivity extends BaseActivity implements View.OnClickListener, SubsamplingScaleImageView.OnImageEventListener {
    private SubsamplingScaleImageView imageView;
    private ProgressBar progressBar;

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_image);

        findViewById(R.id.ib_back).setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pb);

        Uri uri = Helper.getImageUri(getIntent().getExtras().getString("url"));

        imageView = (SubsamplingScaleImageView) findViewById(R.id.subsampling_view);
        // Zoom is capped at two screen pixels for each source pixel.
        imageView.setMaxScale(2.0f);
        imageView.setOnImageEventListener(this);
        // CENTER_CROP fills the view while the image loads. onImageLoaded then switches to
        // CENTER_INSIDE so the user can zoom out to see the whole image.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        imageView.setImage(ImageSource.uri(uri));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.GONE);
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {
        // Only onImageLoaded hides the progress bar, so after a failure it stays visible under the
        // toast.
        Toast.makeText(this, R.string.msg_error_image_not_loaded, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTileLoadError(Exception e) {

    }
}
