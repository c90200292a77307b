/*
 * Shows one image, looked up by the id argument, in one of two modes set by the fullImage flag. In
 * preview mode ImageLoader fills a plain ImageView, and a tap opens ImageActivity with the
 * position and sightId arguments. In full mode the image is read from a local Uri into a zoomable
 * SubsamplingScaleImageView. Its load callbacks then restore the shadows, hide the progress bar
 * and loosen the minimum scale. The view fields are set in onCreateView and shared with those
 * callbacks and with reset.
 */
package lv.meldenia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.ImageActivity;
import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Image;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.Helper;

public class ImageFragment extends BaseFragment implements View.OnClickListener, SubsamplingScaleImageView.OnImageEventListener {

    private static final String TAG = ImageFragment.class.getSimpleName();
    private SubsamplingScaleImageView imageView;
    private ImageView bottomShadow;
    private ImageView topShadow;
    private ProgressBar progressBar;

    public static ImageFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(arguments);

        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        imageView = (SubsamplingScaleImageView) view.findViewById(R.id.subsampling_view);
        ImageView previewImageView = (ImageView) view.findViewById(R.id.image_view);
        bottomShadow = (ImageView) view.findViewById(R.id.iv_bottom_shadow);
        topShadow = (ImageView) view.findViewById(R.id.iv_top_shadow);
        progressBar = (ProgressBar) view.findViewById(R.id.pb);

        // Only the preview opens ImageActivity on tap.
        if (!isFullImage()) {
            previewImageView.setOnClickListener(this);
        }
        bottomShadow.setVisibility(isFullImage() ? View.VISIBLE : View.INVISIBLE);

        Image image = getDatabase().where(Image.class)
                .equalTo("id", getImageId())
                .findFirst();

        previewImageView.setVisibility(isFullImage() ? View.GONE : View.VISIBLE);
        imageView.setVisibility(isFullImage() ? View.VISIBLE : View.GONE);

        // With no matching image the method returns once the mode's visibility is set, leaving
        // both views empty and the progress bar as the layout has it.
        if (image == null) {
            return view;
        }

        if (isFullImage()) {
            Uri uri = Helper.getImageUri(image.getImageUrl(Settings.getInstance().useTabletImages()));

            // A null Uri loads nothing and keeps the bottom shadow visible.
            if (uri != null) {
                bottomShadow.setVisibility(View.GONE);
                topShadow.setVisibility(View.GONE);
                // Shadows stay hidden and the progress bar stays shown until onImageLoaded or
                // onImageLoadError switches them back.
                progressBar.setVisibility(View.VISIBLE);
                imageView.setParallelLoadingEnabled(false);
                imageView.setMaxScale(2f);
                imageView.setOnImageEventListener(this);
                // Center crop fills the view for the first display, and onImageLoaded later
                // relaxes it to center inside.
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                imageView.setImage(ImageSource.uri(uri));
            }
        } else {
            progressBar.setVisibility(View.GONE);
            String url = image.getImageUrl(Settings.getInstance().useTabletImages());
            ImageLoader.getInstance().displayImage(url, previewImageView);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        // Each value is sent as 0 when the bundle lacks it.
        intent.putExtra("position", getPosition());
        intent.putExtra("sightId", getSightId());
        startActivity(intent);
    }

    /**
     * If this is true, the zoomable full image is shown rather than a clickable preview.
     *
     * @return full image
     */
    private boolean isFullImage() {
        return getArguments().getBoolean("fullImage", false);
    }

    private int getPosition() {
        return getArguments().getInt("position", 0);
    }

    private long getImageId() {
        return getArguments().getLong("id", 0);
    }

    private long getSightId() {
        return getArguments().getLong("sightId", 0);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {
        bottomShadow.setVisibility(View.VISIBLE);
        topShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // With center inside as the minimum, the user can zoom out until the whole image fits,
        // while zooming in stays capped at 2x.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        bottomShadow.setVisibility(View.VISIBLE);
        topShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // As on success, the shadows return and the progress bar goes, but the view stays empty
        // and a long toast reports the failure.
        Toast.makeText(getActivity(), R.string.msg_error_image_not_loaded, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    public void reset() {
        // Does nothing without a view, or in preview mode, where the zoomable view never gets an
        // image. Switching to center crop for the reset makes resetScaleAndCenter return to the
        // cropped first display, and then the looser minimum is restored.
        if (getView() != null && imageView.isImageLoaded()) {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imageView.resetScaleAndCenter();
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        }
    }
}
