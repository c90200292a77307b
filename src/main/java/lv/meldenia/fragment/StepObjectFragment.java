/*
 * Shows one sight as a step in a route: its title, its full author, its first image and a map-mark
 * image sized from the screen width. The sight is looked up by the "id" argument. The host context
 * must implement OnObjectClickListener, which receives that id when the show button is pressed.
 * The title is fitted to a width derived from the screen width and a margin, with a flag for
 * low-density phones.
 */
package lv.meldenia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.TextUtil;

public class StepObjectFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = StepObjectFragment.class.getSimpleName();
    private OnObjectClickListener onObjectClickListener;

    public static StepObjectFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static StepObjectFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }
        StepObjectFragment fragment = new StepObjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnObjectClickListener; if it does not, this cast throws
        // ClassCastException when the fragment attaches.
        onObjectClickListener = (OnObjectClickListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_object, container, false);
        Sight sight = getDatabase()
                .where(Sight.class)
                .equalTo("id", getSightId())
                .findFirst();

        // When the sight has no images, all the image setup below is skipped and those views keep
        // the state given in the layout.
        if (sight.getImages() != null && sight.getImages().size() > 0) {

            Image image = sight.getImages().first();
            String markUrl = sight.getMarkUrl(Settings.getInstance().useTabletImages());

            ImageView mapImage = (ImageView) view.findViewById(R.id.image_view_map);
            // The map height is the screen width times the ratio read from a string resource; a
            // width of 1080 px with a ratio of 0.5 gives 540 px, and the cast truncates any
            // fraction.
            mapImage.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth(getActivity())
                    * Float.parseFloat(getString(R.string.step_object_image_ration)));
            // The map image is hidden when the sight has no mark URL, although the loader is still
            // called with that URL.
            mapImage.setVisibility(TextUtils.isEmpty(markUrl) ? View.GONE : View.VISIBLE);
            ImageLoader.getInstance().displayImage(markUrl, mapImage);

            ImageView objectImage = (ImageView) view.findViewById(R.id.image_view);
            ImageLoader.getInstance().displayImage(image.getImageUrl(Settings
                    .getInstance().useTabletImages()), objectImage);

            // The white shadow view is shown or hidden together with the map image.
            view.findViewById(R.id.iv_shadow_white).setVisibility(mapImage.getVisibility());

            if (TextUtils.isEmpty(markUrl)) {
                // Without a map mark, the title container loses all of its padding.
                view.findViewById(R.id.ll_title_container).setPadding(0, 0, 0, 0);
            }
        }

        String name = sight.getName(Settings.getInstance().getLanguage());
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(name);
        // The title is hidden when the sight has no name in the current language; the subtitle
        // below follows the same rule for the author.
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);

        TextView subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        subtitle.setText(sight.getFullAuthor(Settings.getInstance().getLanguage()));
        subtitle.setVisibility(TextUtils.isEmpty(subtitle.getText()) ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.btn_show).setOnClickListener(this);

        int width = DeviceUtil.getScreenWidth(getActivity());
        int margin = getResources().getDimensionPixelOffset(R.dimen.fr_step_object_text_margin);
        // The width is twice the screen width minus a margin on each side; a 720 px screen with a
        // 16 px margin gives 1408.
        int maxWidth = width * 2 - margin * 2;
        TextUtil.fitText(title, maxWidth, isSmallPhone());
        return view;
    }

    private boolean isSmallPhone() {
        boolean isTablet = getResources().getBoolean(R.bool.tablet);
        int density = getResources().getDisplayMetrics().densityDpi;
        // A small phone here means any non-tablet whose densityDpi is at most DENSITY_MEDIUM (160
        // dpi).
        return !isTablet && density <= DisplayMetrics.DENSITY_MEDIUM;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show:
                onObjectClickListener.onObjectClick(getSightId());
                break;
        }
    }

    private long getSightId() {
        // The id defaults to 0 when the argument is absent; the same value is used for the lookup
        // and for the click callback.
        return getArguments().getLong("id", 0);
    }

    /**
     * Contract a host implements to receive the id of the sight whose show button was pressed.
     */
    public interface OnObjectClickListener {
        void onObjectClick(long id);
    }
}
