/*
 * Binds the title header of a sight with its name and full author in the current language, sizes
 * the header to the height the caller passes, and fits the title text to a width. Touches on the
 * header go to the ViewPager given at construction instead of being handled by the list.
 */
package lv.meldenia.adapter.viewholder.objectviewholder;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ObjectViewHolder;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.TextUtil;

public class ObjectTitleViewHolder extends ObjectViewHolder implements View.OnTouchListener {
    private TextView title;
    private TextView subtitle;
    private FrameLayout container;

    private ViewPager viewPager;

    public ObjectTitleViewHolder(View itemView, ViewPager viewPager) {
        super(itemView);
        this.viewPager = viewPager;
        title = (TextView) itemView.findViewById(R.id.tv_title);
        subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        container = (FrameLayout) itemView.findViewById(R.id.fl_title_container);
        container.setOnTouchListener(this);
    }

    public void update(Sight sight, int titleHeight) {
        String lang = Settings.getInstance().getLanguage();
        String titleText = sight.getName(lang);
        String authorText = sight.getFullAuthor(lang);
        title.setText(titleText);
        subtitle.setText(authorText);

        // The subtitle is hidden when the sight has no author text.
        subtitle.setVisibility(TextUtils.isEmpty(subtitle.getText()) ? View.GONE : View.VISIBLE);

        container.getLayoutParams().height = titleHeight;

        int screenWidth = DeviceUtil.getScreenWidth(title.getContext());
        int padding = title.getContext().getResources().getDimensionPixelOffset(R.dimen.fr_step_object_full_text_padding);
        // Passes twice the screen width minus the padding on both sides; e.g. a 1080 px screen
        // with 40 px padding gives 2160 - 80 = 2080 px.
        TextUtil.fitText(title, screenWidth * 2 - padding * 2);
    }

    // Forwards touches on the title to the pager so it can still be swiped.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the parent from intercepting this gesture, so the whole touch stream reaches the
        // pager; the pager's result decides whether the touch is consumed.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return viewPager.dispatchTouchEvent(event);
    }
}
