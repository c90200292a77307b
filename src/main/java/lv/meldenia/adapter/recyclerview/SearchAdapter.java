package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.realm.RealmList;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.SearchViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Sight;

/**
 * Adapter for recycler view, that shows search results.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

	private LayoutInflater inflater;
	private RealmList<Sight> sights;
	private OnItemClickListener onItemClickListener;

	/**
	 * The Constructor for the Search Adapter.
	 *
	 * @param ctx					Application context.
	 * @param onItemClickListener	Click listener of item.
	 */
	public SearchAdapter(Context ctx, OnItemClickListener onItemClickListener) {
		this.inflater = LayoutInflater.from(ctx);
		this.onItemClickListener = onItemClickListener;
		this.sights = new RealmList<>();
	}

	/**
	 * Set searched sights.
	 *
	 * @param sights	Searched sights.
	 */
	public void setSights(RealmList<Sight> sights) {
		// The list is replaced without notifying, so the caller must call notifyDataSetChanged;
		// passing null makes getItemCount throw.
		this.sights = sights;
	}

	@Override
	public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false), onItemClickListener);
	}

	@Override
	public void onBindViewHolder(SearchViewHolder holder, int position) {
		Sight sight = sights.get(position);
		holder.update(sight);
	}

	@Override
	public int getItemCount() {
		return sights.size();
	}

}
