/*
 * Fills one row of a route's step list. Row 0 shows the route's start point. Each later row is
 * mapped to an Item, and that item's id is looked up as a Sight in the given Realm to supply the
 * title, thumbnail and feature icons. Tablets interleave rows over two columns, while phones
 * offset the position by one. A tap on the whole row reaches the listener with its layout
 * position.
 */
package lv.meldenia.adapter.viewholder.tripviewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;
import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Image;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;

/**
 * View holder to display route object.
 * Clicks are passed to the item click listener
 */
public class TripObjectViewHolder extends TripViewHolder implements View.OnClickListener {
    
    @SuppressWarnings("unused")
    private static final String TAG = TripObjectViewHolder.class.getSimpleName();
    public static final String TAG_REQUEST = TripObjectViewHolder.class.getName();
    private TextView step;
    private TextView title;
    private ImageView imageView;
    private ImageView play;
    private ImageView video;
    private ImageView camera;
    private ImageView eye;
    
    private LinearLayout iconContainer;
    private View topLine;
    private View bottomLine;
    
    private OnItemClickListener onItemClickListener;
    
    public TripObjectViewHolder(final View itemView, final OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
        step = (TextView) itemView.findViewById(R.id.tv_step);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        play = (ImageView) itemView.findViewById(R.id.iv_play);
        video = (ImageView) itemView.findViewById(R.id.iv_video);
        camera = (ImageView) itemView.findViewById(R.id.iv_camera);
        eye = (ImageView) itemView.findViewById(R.id.iv_eye);
        iconContainer = (LinearLayout) itemView.findViewById(R.id.ll_icon_container);
        topLine = itemView.findViewById(R.id.v_top_line);
        bottomLine = itemView.findViewById(R.id.v_bottom_tile);
    }
    
    /**
     * position counts the start row, so items has one entry fewer than there are rows. All icon
     * flags start false and are raised only from a found sight, and every icon's visibility is set
     * on each call.
     */
    public void update(final Realm realm, final Route route, final RealmResults<Item> items, final int position, final boolean tablet) {
        final boolean first = position == 0;
        if (!tablet) {
            int size = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_trip_object_height);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // On phones the start row is half the normal row height; tablets keep the layout's own
            // height.
            layoutParams.height = (first) ? size / 2 : size;
        }
        
        String lang = Settings.getInstance().getLanguage();
        String img = "";
        int pos = 0;
        boolean last = false;
        boolean augmented = false;
        boolean audio = false;
        boolean video = false;
        boolean gallery = false;
        if (first) {
            title.setText(route.getStartPoint(lang));
        } else {
            Item item = null;
            if (tablet) {
                // Two-column layout: first half of items on the left, second half on the right
                int half = items.size() / 2;
                boolean rightColumn = position % 2 == 1;
                // turn is the 1-based row within a column. For odd positions it counts the odd
                // numbers up to position, and for even positions the even ones, so positions 1, 3,
                // 5 give turns 1, 2, 3 and positions 2, 4 give turns 1, 2.
                int turn = 0;
                for (int i = 1; i <= position; i++) {
                    if (rightColumn && i % 2 == 1) {
                        turn++;
                    } else {
                        if (!rightColumn && i % 2 == 0) {
                            turn++;
                        }
                    }
                }
                
                // The right column takes index half+turn-1 and the left column index turn-1. With
                // 6 items half is 3, so position 1 maps to index 3 (step 4), position 2 to index 0
                // (step 1) and position 3 to index 4 (step 5). With 5 items the right column gets
                // the extra item. If no index matches, item stays null and pos stays 0.
                for (int i = 0; i < items.size(); i++) {
                    if (rightColumn && i > half - 1 && (i + 1 - half) == turn) {
                        item = items.get(i);
                        pos = i + 1;
                        // Only a right-column row can hold the final item, so a left-column row
                        // never hides its bottom line.
                        last = i + 1 == items.size();
                        break;
                    } else {
                        if (!rightColumn && i < half && (i + 1) == turn) {
                            item = items.get(i);
                            pos = i + 1;
                            last = false;
                            break;
                        }
                    }
                }
            } else {
                // On phones, position n shows items[n-1] as step n.
                item = items.get(position - 1);
                pos = position;
                last = position == items.size();
            }
            
            // findFirst returns null when no sight matches the id; such a row shows no sight.
            Sight sight = item == null ? null : realm.where(Sight.class).equalTo("id", item.getId()).findFirst();
            if (sight != null) {
                title.setText(sight.getName(lang));
                if (sight.getImages() != null && sight.getImages().size() > 0) {
                    Image image = sight.getImages().get(0);
                    img = image.getImageUrl(Settings.getInstance().useTabletImages());
                    ImageLoader.getInstance().displayImage(img, imageView);
                }
                audio = !TextUtils.isEmpty(sight.getAudio(lang));
                augmented = sight.isAugmented();
                gallery = sight.getImages() != null && sight.getImages().size() > 0;
                itemView.setTag(sight.getId());
            }
        }
        bottomLine.setVisibility((last) ? View.GONE : View.VISIBLE);
        topLine.setVisibility((first) ? View.GONE : View.VISIBLE);
        // The start row shows a bullet instead of a number.
        step.setText((first) ? "\u2022" : "" + pos);
        imageView.setVisibility((first || !gallery) ? View.GONE : View.VISIBLE);
        eye.setVisibility((first || !augmented) ? View.GONE : View.VISIBLE);
        camera.setVisibility((first || !gallery) ? View.GONE : View.VISIBLE);
        this.video.setVisibility((first || !video) ? View.GONE : View.VISIBLE);
        play.setVisibility((first || !audio) ? View.GONE : View.VISIBLE);
        // The visibilities are read back after being set, so the container hides when none of the
        // four icons shows; the thumbnail is not counted.
        boolean none = eye.getVisibility() == View.GONE && (camera.getVisibility() == View.GONE) && (this.video.getVisibility() == View.GONE) && (play.getVisibility() == View.GONE);
        iconContainer.setVisibility((first || none) ? View.GONE : View.VISIBLE);
    }
    
    @Override
    public void onClick(final View v) {
        // The listener is called without a null check, so the constructor must receive one.
        onItemClickListener.OnItemClick(v, getLayoutPosition());
    }
}
