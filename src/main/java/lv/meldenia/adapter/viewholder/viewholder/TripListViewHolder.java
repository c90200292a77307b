/*
 * Shows one route in a list of routes. update sets the route name and tags the row with the route
 * id. It sizes the image and loads a new image only when the URL differs from the one last
 * requested for this view. Taps on the row go to the listener with its layout position.
 */
package lv.meldenia.adapter.viewholder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Route;
import lv.meldenia.singleton.Settings;

/**
 * View holder to display a route in a list of routes.
 * Clicks are passed to the item click listener
 */
public class TripListViewHolder extends ViewHolder implements View.OnClickListener {
    
    public static final String TAG_REQUEST = TripListViewHolder.class.getName();
    private static final String TAG = TripListViewHolder.class.getSimpleName();
    private ImageView imageView;
    private TextView title;
    private OnItemClickListener onItemClickListener;
    
    public TripListViewHolder(final View itemView, final OnItemClickListener onItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        this.onItemClickListener = onItemClickListener;
    }
    
    public void update(final Route r, int imgHeight) {
        // The row is the view passed to the listener, so the route id stored here goes along with
        // the click.
        itemView.setTag(r.getId());
        title.setText(r.getName(Settings.getInstance().getLanguage()));
        String url = r.getImageUrl(Settings.getInstance().useTabletImages());
        imageView.getLayoutParams().height = imgHeight;
        // The image view's tag holds the last URL requested. Binding a recycled holder to the same
        // URL skips the reload, while a different URL or a null tag starts a load.
        if (updateImage(imageView.getTag(), url)) {
            imageView.setTag(url);
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
    
    @Override
    public void onClick(final View v) {
        onItemClickListener.OnItemClick(v, getLayoutPosition());
    }
    
    private boolean updateImage(final Object tag, final String url) {
        // For example, tag "a" and url "b" return true, and equal strings return false.
        return tag == null || !tag.toString().equals(url);
    }
}
