/*
 * Feeds a RecyclerView from a Realm result set of routes, with one row per route and one footer
 * row after the last route. Image sizes are fixed in the constructor from the screen width, the
 * tablet flag and the column count. Each route row gets the computed image height, and each row
 * holder passes clicks to the given listener.
 */
package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ViewHolder;
import lv.meldenia.adapter.viewholder.viewholder.TripListViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Route;
import lv.meldenia.util.DeviceUtil;

public class TripListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private RealmResults<Route> routes;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private int imgHeight;
    private int imgWidth;

    public TripListAdapter(Context ctx, RealmResults<Route> routes, OnItemClickListener onItemClickListener) {
        // Without a grid the routes stand in a single column.
        this(ctx, routes, onItemClickListener, 1);
    }

    public TripListAdapter(Context ctx, RealmResults<Route> routes, OnItemClickListener onItemClickListener, int spanCount) {
        this.inflater = LayoutInflater.from(ctx);
        this.onItemClickListener = onItemClickListener;
        this.imgHeight = getImgHeight(ctx, spanCount);
        this.imgWidth = getImgWidth(ctx, spanCount);
        this.routes = routes;
    }

    /**
     * Swaps in the new result set and redraws every row; the image sizes keep their constructor
     * values.
     */
    public void update(RealmResults<Route> routes) {
        this.routes = routes;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        // The view type is a layout resource id taken from getItemViewType, so it is passed
        // straight to inflate.
        switch (viewType) {
            case R.layout.item_footer:
                holder = new ViewHolder(inflater.inflate(viewType, parent, false));
                break;
            case R.layout.item_trip_list:
                holder = new TripListViewHolder(inflater.inflate(viewType, parent, false), onItemClickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The footer is always the last position, so any position that reaches routes.get is a
        // valid index.
        if (holder instanceof TripListViewHolder) {
            Route r = routes.get(position);
            ((TripListViewHolder) holder).update(r, imgHeight);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 routes the count is 4, so position 3 is the footer and positions 0 to 2 are
        // routes.
        return position == getItemCount() - 1 ? R.layout.item_footer : R.layout.item_trip_list;
    }

    @Override
    public int getItemCount() {
        // one extra item for the footer when the list is not empty
        return (routes.size() == 0) ? 0 : routes.size() + 1;
    }

    private int getImgHeight(Context ctx, int spanCount) {
        // The ratio is read from a string resource and must parse as a float, e.g. width 1080 with
        // ratio 0.5 gives height 540, truncated to an int.
        float ratio = Float.parseFloat(ctx.getString(R.string.item_trip_list_image_ratio));
        float width = getImgWidth(ctx, spanCount);
        return (int) (width * ratio);
    }

    private int getImgWidth(Context ctx, int spanCount) {
        int deviceWidth = DeviceUtil.getScreenWidth(ctx);

        // Phones use the full screen width whatever the span; tablets subtract one divider per
        // gap, outer edges included, e.g. 1200 wide, divider 16, 3 columns: (1200 - 64) / 3 = 378.
        if (isTablet(ctx)) {
            int dividerSpace = ctx.getResources().getDimensionPixelOffset(R.dimen.fr_main_list_divider) * (spanCount + 1);
            deviceWidth = (deviceWidth - dividerSpace) / spanCount;
        }

        return deviceWidth;
    }

    private boolean isTablet(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.tablet);
    }

}
