/*
 * Fills the navigation menu with three fixed main rows for trips, exposures and search, then one
 * option row per Info record, then a final option row with no Info. The row type is the layout
 * resource id; positions 0 to 2 are main rows and all later positions are option rows. infos is
 * read on every count and bind, so it must not be null, and replacing it through update redraws
 * only when notify is true.
 */
package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.MenuViewHolder;
import lv.meldenia.adapter.viewholder.menuviewholder.MenuMainViewHolder;
import lv.meldenia.adapter.viewholder.menuviewholder.MenuOptionViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Info;

/**
 * Adapter for the navigation recycler view.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    /**
     * Number of fixed main rows ahead of the info rows; both the bind offset and the item count
     * depend on it.
     */
    private final int DEFAULT_ROW_COUNT = 3; // Default row count
    private Context ctx;
    private LayoutInflater inflater;
    private RealmResults<Info> infos;
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Context ctx, RealmResults<Info> infos, OnItemClickListener onItemClickListener) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.onItemClickListener = onItemClickListener;
        this.infos = infos;
    }

    /**
     * Update the adapter by setting info items.
     *
     * @param infos     Info items.
     * @param notify    Notify that data has changed.
     */
    public void update(RealmResults<Info> infos, boolean notify) {
        // Only the reference is swapped; without notify the list keeps showing stale rows until
        // another change notification.
        this.infos = infos;
        if(notify)
            notifyDataSetChanged();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuViewHolder holder = null;
        switch (viewType) {
            case R.layout.item_menu_main:
                holder = new MenuMainViewHolder(inflater.inflate(R.layout.item_menu_main, parent, false), onItemClickListener);
                break;
            case R.layout.item_menu_option:
                holder = new MenuOptionViewHolder(inflater.inflate(R.layout.item_menu_option, parent, false), onItemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        if(holder instanceof MenuMainViewHolder) {
            // Title and icon are chosen by position, matching the three positions getItemViewType
            // maps to the main layout.
            switch (position) {
                case 0:
                    ((MenuMainViewHolder)holder).update(ctx.getString(R.string.menu_title_trips), R.drawable.ic_trip);
                    break;
                case 1:
                    ((MenuMainViewHolder)holder).update(ctx.getString(R.string.menu_title_exposures), R.drawable.ic_eye_huge);
                    break;
                case 2:
                    ((MenuMainViewHolder)holder).update(ctx.getString(R.string.menu_title_search), R.drawable.ic_search);
                    break;
            }
        }
        else if(holder instanceof MenuOptionViewHolder) {
            // The last row gets a null Info; with 2 infos there are 6 rows and position 5 is this
            // row.
            if(position == getItemCount() - 1) {
                ((MenuOptionViewHolder)holder).update(ctx, null);
            }
            else {
                // Subtracting the fixed row count maps positions 3 and 4 to infos 0 and 1.
                Info info = infos.get(position - DEFAULT_ROW_COUNT);
                ((MenuOptionViewHolder)holder).update(ctx, info);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
                return R.layout.item_menu_main;

        }
        return R.layout.item_menu_option;
    }

    @Override
    public int getItemCount() {
        // Example: 2 infos give 3 + 2 + 1 = 6 rows.
        return DEFAULT_ROW_COUNT + infos.size() + 1; // + 1 for the last option without info
    }

}
