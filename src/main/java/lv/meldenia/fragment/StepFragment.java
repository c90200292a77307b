/*
 * Shows one route mark. It looks up the Mark whose id came in the "id" argument, then loads the
 * mark's image (the tablet or phone variant, chosen by Settings) into the image view through the
 * shared ImageLoader. It sets the mark's text in the current language after converting the HTML to
 * styled text and trimming whitespace.
 */
package lv.meldenia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Mark;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

public class StepFragment extends BaseFragment {

    public static StepFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static StepFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }
        StepFragment fragment = new StepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        TextView text = (TextView) view.findViewById(R.id.tv_text);

        // Expects a mark with this id to exist, because its fields are used directly below.
        Mark mark = getDatabase()
                .where(Mark.class)
                .equalTo("id", getMarkId())
                .findFirst();

        ImageLoader.getInstance().displayImage(
                mark.getImageUrl(Settings.getInstance().useTabletImages()), imageView
        );

        // Html.fromHtml turns the stored markup into styled text, and TextUtil.trimWhitespaces is
        // then applied to that result.
        text.setText(TextUtil.trimWhitespaces(Html.fromHtml(
                mark.getText(Settings.getInstance().getLanguage())
        )));
        return view;
    }

    private long getMarkId() {
        // The id defaults to 0 when the argument is absent.
        return getArguments().getLong("id", 0);
    }
}
