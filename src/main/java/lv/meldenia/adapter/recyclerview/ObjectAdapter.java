/*
 * Lays out a sight's detail page as a title row, an info row, optional paragraph rows and image
 * rows. On tablets the sight text in the current language is split into paragraphs at
 * construction: the first paragraph goes into the info row and each later one gets its own text
 * row, while on phones the info row gets no text. Image rows start at the second image, because
 * getImageCount leaves the first out. Tapping an image row goes through onClick, which opens
 * ImageActivity at that image's index.
 */
package lv.meldenia.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.ArrayList;

import lv.meldenia.ImageActivity;
import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ObjectViewHolder;
import lv.meldenia.adapter.viewholder.objectviewholder.ObjectImageViewHolder;
import lv.meldenia.adapter.viewholder.objectviewholder.ObjectInfoViewHolder;
import lv.meldenia.adapter.viewholder.objectviewholder.ObjectTextViewHolder;
import lv.meldenia.adapter.viewholder.objectviewholder.ObjectTitleViewHolder;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

/**
 * Adapter for recycler view, that shows information about certain sight.
 */
public class ObjectAdapter extends RecyclerView.Adapter<ObjectViewHolder> implements View.OnClickListener {

    private final int DEFAULT_ROW_COUNT = 2; // Default row count
    private LayoutInflater inflater;
    private int titleHeight;
    private View.OnClickListener onClickListener;
    private ViewPager viewPager;
    private Sight sight;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    private boolean tablet;
    /**
     * Stays empty on phones, so no text rows appear there; on tablets it holds the split
     * paragraphs, and index 0 is used by the info row.
     */
    private ArrayList<String> paragraphs;

    /**
     * Constructor for the Object Adapter.
     *
     * @param ctx                           Application context.
     * @param sight                         Sight item.
     * @param viewPager                     View pager.
     * @param titleHeight                   Title height.
     * @param onSeekBarChangeListener       SeekBar change listener.
     * @param onClickListener               Click listener.
     */
    public ObjectAdapter(Context ctx, Sight sight, ViewPager viewPager, int titleHeight, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener, View.OnClickListener onClickListener) {
        this.inflater = LayoutInflater.from(ctx);
        this.sight = sight;
        this.titleHeight = titleHeight;
        this.viewPager = viewPager;
        this.onClickListener = onClickListener;
        this.onSeekBarChangeListener = onSeekBarChangeListener;
        tablet = ctx.getResources().getBoolean(R.bool.tablet);
        paragraphs = new ArrayList<>();
        if(tablet) {
            // The language is read from the Settings singleton only here, so a later language
            // change needs a new adapter.
            paragraphs = TextUtil.split(sight.getText(Settings.getInstance().getLanguage()), "<p>", "</p>");
        }
    }

    @Override
    public ObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ObjectViewHolder holder = null;
        switch (viewType) {
            case R.layout.item_object_title:
                holder = new ObjectTitleViewHolder(inflater.inflate(viewType, parent, false), viewPager);
                break;
            case R.layout.item_object_info:
                holder = new ObjectInfoViewHolder(inflater.inflate(viewType, parent, false), onSeekBarChangeListener, onClickListener);
                break;
            case R.layout.custom_step_object_desc:
                holder = new ObjectTextViewHolder(inflater.inflate(viewType, parent, false));
                break;
            case R.layout.item_object_image:
                // The adapter itself is the image click listener, so taps arrive at onClick.
                holder = new ObjectImageViewHolder(inflater.inflate(viewType, parent, false), this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder holder, int position) {
        // Row layout on a tablet with 3 paragraphs and 4 images: 0 title, 1 info, 2 and 3 text, 4
        // to 6 images. Text row 2 reads paragraph 1, and image row 4 reads image 4 - 2 + 1 - 2 =
        // 1, so image 0 never gets a row. On a phone, image row 2 reads image 2 - 2 + 1 = 1.
        if(holder instanceof ObjectTitleViewHolder) {
            ((ObjectTitleViewHolder)holder).update(sight, titleHeight);
        }
        else if(holder instanceof ObjectInfoViewHolder) {
            ((ObjectInfoViewHolder)holder).update(sight, tablet ? paragraphs.get(position - 1) : null, position == getItemCount() - 1);
        }
        else if(holder instanceof ObjectTextViewHolder) {
            ((ObjectTextViewHolder)holder).update(paragraphs.get(position - 1), position == getItemCount() - 1);
        }
        else if(holder instanceof ObjectImageViewHolder) {
            // Image rows follow the extra paragraph rows on tablets
            ((ObjectImageViewHolder)holder).update(sight.getImages().get(position - DEFAULT_ROW_COUNT + 1 - (tablet ? paragraphs.size() - 1 : 0)), position == getItemCount() - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return R.layout.item_object_title;
            case 1:
                return R.layout.item_object_info;
            default:
                // Positions below paragraphs.size() + 1 are text rows; on phones paragraphs is
                // empty, so every position from 2 on is an image row.
                return position < paragraphs.size() + 1
                        ? R.layout.custom_step_object_desc
                        : R.layout.item_object_image;
        }
    }

    @Override
    public int getItemCount() {
        // Tablet example: 3 paragraphs and 4 images give 2 + 3 + 2 = 7 rows; on a phone the same
        // sight gives 5.
        return DEFAULT_ROW_COUNT + getImageCount() + (tablet ? paragraphs.size() - 1 : 0); // title, info, images and extra paragraphs
    }

    @Override
    public void onViewDetachedFromWindow(ObjectViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // stopRunnable is called when the info row leaves the window; the other row types get no
        // cleanup here.
        if(holder instanceof ObjectInfoViewHolder) {
            ((ObjectInfoViewHolder) holder).stopRunnable();
        }
    }

    @Override
    public void onClick(View v) {
        // The view tag must hold an image id in decimal form, or parsing throws.
        long id = Long.parseLong(v.getTag().toString());
        int position = 0;
        // The loop does not stop at a match, so with repeated ids the last one wins; with no match
        // the index stays 0.
        for(int i=0; i<sight.getImages().size(); i++) {
            if(sight.getImages().get(i).getId() == id) {
                position = i;
            }
        }

        Intent intent = new Intent(v.getContext(), ImageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("sightId", sight.getId());
        v.getContext().startActivity(intent);
    }

    /**
     * Get image count.
     * Also, check if first image has been used as title background.
     *
     * @return      Number of additional images.
     */
    private int getImageCount() {
        // Example: 4 images give 3 image rows; when isDescriptionWithPictures is false, no image
        // rows appear whatever the image count.
        return sight.isDescriptionWithPictures() && sight.getImages() != null ? sight.getImages().size() - 1 : 0;
    }

}
