/*
 * Shows one route as four fixed rows (header image, title, start and text), followed by object
 * rows. The row type is the layout resource id: positions 0 to 3 have their own layouts and every
 * later position uses the object layout. Object rows receive the route's object-type items,
 * filtered once in the constructor, together with the realm, the route, the tablet flag and a
 * zero-based index derived from the position. The header image height is fixed at construction
 * from the screen width and a ratio resource.
 */
package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.Realm;
import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.adapter.viewholder.tripviewholder.TripImageViewHolder;
import lv.meldenia.adapter.viewholder.tripviewholder.TripObjectViewHolder;
import lv.meldenia.adapter.viewholder.tripviewholder.TripStartViewHolder;
import lv.meldenia.adapter.viewholder.tripviewholder.TripTextViewHolder;
import lv.meldenia.adapter.viewholder.tripviewholder.TripTitleViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;
import lv.meldenia.util.DeviceUtil;

/**
 * Adapter for recycler view, that shows route information.
 */
public class TripAdapter extends RecyclerView.Adapter<TripViewHolder> {


    /**
     * Offset between adapter position and object index; position 4 is object index 0.
     */
    public static final int DEFAULT_ROW_COUNT = 4; // Default row count
    private Context ctx;
    private LayoutInflater inflater;
    private int imgHeight;
    private boolean tablet;
    private OnItemClickListener onItemClickListener;
    private Realm realm;
    private Route route;
    private RealmResults<Item> items;

    public TripAdapter(Context ctx, Realm realm, Route route, OnItemClickListener onItemClickListener) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // The ratio string must parse as a float. Example: screen width 1080 and ratio 0.5 give a
        // header height of 540.
        this.imgHeight = (int) (DeviceUtil.getScreenWidth(ctx) * Float.parseFloat(ctx.getString(R.string.item_trip_image_ratio)));
        this.onItemClickListener = onItemClickListener;
        this.route = route;
        // Filtered once here to object-type items and reused by every object row.
        this.items = route.getItems().where().equalTo("type", Item.TYPE_OBJECT).findAll();
        this.tablet = ctx.getResources().getBoolean(R.bool.tablet);
        this.realm = realm;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TripViewHolder holder = null;
        switch (viewType) {
            case R.layout.item_trip_image:
                holder = new TripImageViewHolder(inflater.inflate(R.layout.item_trip_image, parent, false));
                break;
            case R.layout.item_trip_title:
                holder = new TripTitleViewHolder(inflater.inflate(R.layout.item_trip_title, parent, false));
                break;
            case R.layout.item_trip_start:
                holder = new TripStartViewHolder(inflater.inflate(R.layout.item_trip_start, parent, false), onItemClickListener);
                break;
            case R.layout.item_trip_text:
                holder = new TripTextViewHolder(inflater.inflate(R.layout.item_trip_text, parent, false));
                break;
            case R.layout.item_trip_object:
                holder = new TripObjectViewHolder(inflater.inflate(R.layout.item_trip_object, parent, false), onItemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        // Binding goes by holder type, and each type occurs only at the positions getItemViewType
        // assigns; object rows get position - DEFAULT_ROW_COUNT, so position 4 becomes index 0.
        if(holder instanceof TripImageViewHolder) {
            ((TripImageViewHolder)holder).update(route, imgHeight);
        }
        else if(holder instanceof TripTitleViewHolder) {
            ((TripTitleViewHolder)holder).update(ctx, route);
        }
        else if(holder instanceof TripTextViewHolder) {
            ((TripTextViewHolder)holder).update(route);
        }
        else if(holder instanceof TripStartViewHolder) {
            ((TripStartViewHolder)holder).update(route);
        }
        else if(holder instanceof TripObjectViewHolder) {
            ((TripObjectViewHolder)holder).update(realm, route, items, position - DEFAULT_ROW_COUNT, tablet);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return R.layout.item_trip_image;
            case 1:
                return R.layout.item_trip_title;
            case 2:
                return R.layout.item_trip_start;
            case 3:
                return R.layout.item_trip_text;
        }
        // Every position from 4 up, including the last, uses the object layout, so the final row
        // is bound with index route.getCount().
        return R.layout.item_trip_object;
    }

    @Override
    public int getItemCount() {
        // Example: a route.getCount() of 3 gives 4 + 3 + 1 = 8 rows, with object rows at positions
        // 4 to 7 and indexes 0 to 3.
        return DEFAULT_ROW_COUNT + route.getCount() + 1;
    }

}
