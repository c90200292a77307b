/*
 * Binds one sight into a search result row: its localized title, its first image and a strip of
 * feature icons. The image view's tag holds the URL last loaded, so rebinding the same sight skips
 * a reload. Each icon's visibility is set first, and the icon strip is then hidden when no icon is
 * left showing. Clicks on the whole row go to the listener with the row's layout position.
 */
package lv.meldenia.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;

public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final static String TAG_REQUEST = SearchViewHolder.class.getName();

    private OnItemClickListener onItemClickListener;
    private TextView title;
    private ImageView imageView;
    private ImageView play, video, camera, eye;
    private LinearLayout iconContainer;

    public SearchViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        // The whole row is clickable, so the view passed to the listener is the item view that
        // carries the sight id tag.
        itemView.setOnClickListener(this);
        this.onItemClickListener = onItemClickListener;
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view);
        this.play = (ImageView) itemView.findViewById(R.id.iv_play);
        this.video = (ImageView) itemView.findViewById(R.id.iv_video);
        this.camera = (ImageView) itemView.findViewById(R.id.iv_camera);
        this.eye = (ImageView) itemView.findViewById(R.id.iv_eye);
        this.iconContainer = (LinearLayout) itemView.findViewById(R.id.ll_icon_container);
    }

    public void update(Sight sight) {
        // The language is read once and used for both the title and the audio lookup.
        final String lang = Settings.getInstance().getLanguage();
        title.setText(sight.getName(lang));
        if (sight.getImages() != null && sight.getImages().size() > 0) {
            final Image image = sight.getImages().first();
            final String url = image.getImageUrl(Settings.getInstance().useTabletImages());
            // A recycled row that already shows this URL keeps its image; a new or different URL
            // is stored in the tag and loaded.
            if (updateImage(imageView.getTag(), url)) {
                imageView.setTag(url);
                ImageLoader.getInstance().displayImage(url, imageView);
            }
        } else {
            // The tag is cleared with the image, so a later row with the old URL loads it again.
            imageView.setTag(null);
            ImageLoader.getInstance().displayImage(null, imageView);
        }

        final boolean hasAudio = !TextUtils.isEmpty(sight.getAudio(lang));
        final boolean hasAugmented = sight.isAugmented();
        // Like the check above, a sight with null images has no gallery.
        final boolean hasGallery = sight.getImages() != null && sight.getImages().size() > 0;

        // Rows for sights without images hide the image area completely, not just leave it blank.
        this.imageView.setVisibility(hasGallery ? View.VISIBLE : View.GONE);
        this.eye.setVisibility(hasAugmented ? View.VISIBLE : View.GONE);
        this.camera.setVisibility(hasGallery ? View.VISIBLE : View.GONE);
        // The video icon is hidden for every sight.
        this.video.setVisibility(View.GONE);
        this.play.setVisibility(hasAudio ? View.VISIBLE : View.GONE);

        // This reads back the visibilities set just above, so the container collapses when a sight
        // has no audio, no augmented view and no images.
        final boolean hideAll = eye.getVisibility() == View.GONE && camera.getVisibility() == View.GONE
                && video.getVisibility() == View.GONE && play.getVisibility() == View.GONE;
        this.iconContainer.setVisibility(hideAll ? View.GONE : View.VISIBLE);

        // The sight id is stored on the row so the clicked view can be mapped back to its sight.
        this.itemView.setTag(sight.getId());
    }

    @Override
    public void onClick(View v) {
        this.onItemClickListener.OnItemClick(v, getLayoutPosition());
    }

    /**
     * Returns true when nothing is loaded yet or the loaded URL differs, e.g. tag "a.jpg" with url
     * "a.jpg" gives false and skips the load.
     */
    private boolean updateImage(Object tag, String url) {
        return tag == null || !tag.toString().equals(url);
    }
}
