/*
 * Builds a list of augmented sights taken from every available, non-deleted route, with one header
 * row in front. update walks the routes, then each route's object items, looks up the matching
 * sight and adds it only once, so a sight shared by several routes shows a single time. The image
 * size is worked out once in the constructor from screen width, span count and a ratio resource,
 * and is passed to each image row at bind time. The row type is the layout resource id, which
 * getItemViewType returns and onCreateViewHolder switches on.
 */
package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ExposureListViewHolder;
import lv.meldenia.adapter.viewholder.exposurelistviewholder.ExposureListImageViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.util.DeviceUtil;

/**
 * Adapter for recycler view, that shows information about augmented sights items.
 */
public class ExposureListAdapter extends RecyclerView.Adapter<ExposureListViewHolder> {

    /**
     * Unmanaged list built by update; its order follows the route query order, then item order
     * within a route, keeping the first occurrence.
     */
    private RealmList<Sight> sights;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private int imgHeight, imgWidth;

    public ExposureListAdapter(Context ctx, Realm realm, OnItemClickListener onItemClickListener) {
        this(ctx, realm, onItemClickListener, 0);
    }

    /**
     * Constructor for the Exposure List Adapter.
     *
     * @param ctx               Application context.
     * @param realm             Realm.
     * @param onItemClickListener   Click listener of item.
     * @param spanCount         Span count.
     */
    public ExposureListAdapter(Context ctx, Realm realm, OnItemClickListener onItemClickListener, int spanCount) {
        this.inflater = LayoutInflater.from(ctx);
        this.onItemClickListener = onItemClickListener;

        // Both sizes are computed only here, so a change of screen width needs a new adapter to
        // recompute them.
        this.imgHeight = getImgHeight(ctx, spanCount);
        this.imgWidth = getImgWidth(ctx, spanCount);

        // Fills the list without notifying, because the adapter cannot be attached to a view yet.
        update(realm, false);
    }

    /**
     * Update the list with augmented sights of available routes from database.
     *
     * @param realm             Realm.
     * @param notify            Notify that data has changed.
     */
    public void update(Realm realm, boolean notify) {
        // The same list object is reused and cleared, so views bound earlier reflect the new
        // contents only after notifyDataSetChanged.
        if(sights == null) {
            sights = new RealmList<>();
        }
        else {
            sights.clear();
        }

        // Retrieve all non deleted available routes from database.
        RealmResults<Route> routes = realm.where(Route.class)
                .equalTo("available", true)
                .equalTo("deleted", false)
                .findAll();

        for(int i=0; i<routes.size(); i++) {
            Route r = routes.get(i);

            // Retrieve all non deleted augmented sights from database.
            RealmResults<Item> items = r.getItems().where().equalTo("type", Item.TYPE_OBJECT).findAll();

            for(int j=0; j<items.size(); j++) {
                Item item = items.get(j);

                // Item ids are matched against Sight ids; a sight that is deleted, not augmented
                // or absent gives null and is skipped.
                Sight sight = realm.where(Sight.class)
                        .equalTo("id", item.getId())
                        .equalTo("deleted", false)
                        .equalTo("augmented", true)
                        .findFirst();

                if(sight != null) {
                    boolean found = false;
                    // Duplicates are detected by id, so the same sight reached through two routes
                    // is added only once.
                    for(int k=0; k<sights.size(); k++) {
                        Sight s = sights.get(k);
                        if(s.getId() == sight.getId()) {
                            found = true;
                            break;
                        }
                    }
                    if(!found) {
                        sights.add(sight);
                    }
                }
            }
        }

        if(notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public ExposureListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExposureListViewHolder holder = null;
        // An unknown view type leaves holder null; only the two layouts from getItemViewType
        // occur.
        switch(viewType) {
            case R.layout.item_exposure_list:
                holder = new ExposureListImageViewHolder(
                        inflater.inflate(R.layout.item_exposure_list, parent, false),
                        onItemClickListener);
                break;
            case R.layout.item_exposure_list_header:
                holder = new ExposureListViewHolder(
                        inflater.inflate(R.layout.item_exposure_list_header, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExposureListViewHolder holder, int position) {
        if(holder instanceof ExposureListImageViewHolder) {
            // Row 0 is the header, so adapter position 3 shows sights index 2.
            Sight sight = sights.get(position - 1);
            ((ExposureListImageViewHolder) holder).update(sight, imgHeight);
        }
        else if(holder != null) {
            holder.update();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0
                ? R.layout.item_exposure_list_header
                : R.layout.item_exposure_list;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so the header never appears alone.
        return (sights == null || sights.size() == 0) ? 0 : sights.size() + 1; // + 1 because of header
    }

    /**
     * Get the image height.
     *
     * @param ctx           Application context.
     * @param spanCount     Span count.
     * @return              Image height.
     */
    private int getImgHeight(Context ctx, int spanCount) {
        // The ratio comes from a string resource and must parse as a float, or Float.parseFloat
        // throws. Example: width 540 and ratio 0.75 give a height of 405.
        float ratio = Float.parseFloat(ctx.getString(R.string.item_exposure_list_image_ratio));
        float width = getImgWidth(ctx, spanCount);
        return (int)(width * ratio);
    }

    /**
     * Get the image width.
     *
     * @param ctx           Application context.
     * @param spanCount     Span count.
     * @return              Image width.
     */
    private int getImgWidth(Context ctx, int spanCount) {
        int deviceWidth = DeviceUtil.getScreenWidth(ctx);
        // On phones the image spans the full screen width. On tablets each column gets an equal
        // share after spanCount + 1 dividers: screen 1200, span 2 and divider 16 give (1200 - 48)
        // / 2 = 576.
        if(isTablet(ctx)) {
            int dividerSpace = (spanCount + 1) * ctx.getResources().getDimensionPixelOffset(R.dimen.fr_exposure_list_divider);
            deviceWidth = (deviceWidth - dividerSpace) / spanCount;
        }
        return deviceWidth;
    }

    private boolean isTablet(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.tablet);
    }

}
