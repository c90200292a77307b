/*
 * Binds one sight into an image row of a list: a fixed-height image, a localized title and an
 * author subtitle. The image view's tag remembers the URL last loaded, so a recycled row showing
 * the same image is not reloaded. The subtitle collapses when the author text is empty, and clicks
 * go to the listener with the row's layout position.
 */
package lv.meldenia.adapter.viewholder.exposurelistviewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ExposureListViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;

public class ExposureListImageViewHolder extends ExposureListViewHolder implements View.OnClickListener {
    private static final String TAG = ExposureListImageViewHolder.class.getSimpleName();
    public static final String TAG_REQUEST = ExposureListImageViewHolder.class.getName();

    private OnItemClickListener onItemClickListener;
    private ImageView imageView;
    private TextView title, subtitle;

    public ExposureListImageViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view);
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        itemView.setOnClickListener(this);
    }

    public void update(Sight sight, int imgHeight) {
        // The height is set on every bind so a recycled row always takes the size the caller
        // computed, whether or not a new image is loaded.
        imageView.getLayoutParams().height = imgHeight;
        if (sight.getImages() != null && sight.getImages().size() > 0) {
            final Image image = sight.getImages().first();
            final String url = image.getImageUrl(Settings.getInstance().useTabletImages());
            // A different or missing tag means a new image; the URL is stored before loading so
            // the next bind can compare against it.
            if (updateImage(imageView.getTag(), url)) {
                imageView.setTag(url);
                ImageLoader.getInstance().displayImage(url, imageView);
            }
        } else {
            // The tag is cleared with the image, so a later bind with the previous URL reloads it.
            imageView.setTag(null);
            ImageLoader.getInstance().displayImage(null, imageView);
        }

        title.setText(sight.getName(Settings.getInstance().getLanguage()));
        subtitle.setText(sight.getFullAuthor(Settings.getInstance().getLanguage()));
        // The check reads the text just set, so an empty author removes the subtitle's space
        // instead of leaving a blank line.
        subtitle.setVisibility(TextUtils.isEmpty(subtitle.getText()) ? View.GONE : View.VISIBLE);
        // The sight id stays on the row so the clicked item view can be mapped back to its sight.
        itemView.setTag(sight.getId());
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.OnItemClick(v, getLayoutPosition());
    }

    /**
     * True when no URL is cached or the cached one differs; the same URL returns false and skips
     * loading.
     */
    private boolean updateImage(Object tag, String url) {
        return tag == null || !tag.toString().equals(url);
    }

}
