/*
 * Shows a route's header image in a list row. update sets the image view to the height the caller
 * gives and passes the URL to the shared ImageLoader. Settings picks the tablet or phone variant
 * of that URL. When the row sits in a staggered grid, the row is stretched across every column.
 */
package lv.meldenia.adapter.viewholder.tripviewholder;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.model.Route;
import lv.meldenia.singleton.Settings;

/**
 * View holder to display route image
 */
public class TripImageViewHolder extends TripViewHolder {
    
    public static final String TAG_REQUEST = TripImageViewHolder.class.getName();
    private ImageView imageView;
    
    public TripImageViewHolder(final View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
    }
    
    public void update(final Route r, int imgHeight) {
        String url = r.getImageUrl(Settings.getInstance().useTabletImages());
        // The image view's existing layout params object is changed in place, with no
        // setLayoutParams call on the image view.
        imageView.getLayoutParams().height = imgHeight;
        ImageLoader.getInstance().displayImage(url, imageView);
        // Only StaggeredGridLayoutManager params carry a full-span flag, so other layout managers
        // leave the row as it is; setLayoutParams reapplies the changed object.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
        }
    }
}
