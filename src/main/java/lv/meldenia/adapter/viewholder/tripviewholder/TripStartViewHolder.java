/*
 * Holds the button that starts a route. update stores the route id as the button's tag and, in a
 * staggered grid, makes the row span all columns. A tap on the button, not on the row, reaches the
 * listener with the row's layout position.
 */
package lv.meldenia.adapter.viewholder.tripviewholder;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Route;

public class TripStartViewHolder extends TripViewHolder implements View.OnClickListener {
    
    private Button startButton;
    private OnItemClickListener onItemClickListener;
    
    public TripStartViewHolder(final View itemView, final OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        startButton = (Button) itemView.findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(final View v) {
        onItemClickListener.OnItemClick(v, getLayoutPosition());
    }
    
    public void update(final Route route) {
        // The button is the view handed to the listener, so the route id is stored on the button
        // and not on the row.
        startButton.setTag(route.getId());
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
        }
    }
}
