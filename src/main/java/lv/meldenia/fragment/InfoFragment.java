/*
 * Shows one info entry, found by code from the id argument: its name and HTML text in the current
 * language, and an optional picture. BitmapLoader loads the picture with a width cap of the screen
 * width minus both side margins. Tapping the picture opens InfoImageActivity with the raw image
 * reference kept in the view's tag.
 */
package lv.meldenia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lv.meldenia.InfoImageActivity;
import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.bitmap.BitmapLoader;
import lv.meldenia.model.Info;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.Helper;
import lv.meldenia.util.TextUtil;

public class InfoFragment extends BaseFragment implements View.OnClickListener {

    public static InfoFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static InfoFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        InfoFragment infoFragment = new InfoFragment();
        infoFragment.setArguments(arguments);

        return infoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        // A null id or an unknown code makes info null, and the page then stays empty.
        Info info = getDatabase().where(Info.class).equalTo("code", getInfoId()).findFirst();
        if (info == null) {
            return view;
        }

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(info.getName(Settings.getInstance().getLanguage()));

        TextView text = (TextView) view.findViewById(R.id.tv_text);
        // The HTML is parsed to styled text first, then passed to TextUtil for whitespace
        // trimming.
        text.setText(TextUtil.trimWhitespaces(Html.fromHtml(info.getText(Settings.getInstance().getLanguage()))));

        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        final Uri uri = Helper.getImageUri(info.getImage(Settings.getInstance().getLanguage()));
        imageView.setVisibility(uri == null ? View.GONE : View.VISIBLE);
        // The listener is set even without a picture, but a GONE view receives no taps.
        imageView.setOnClickListener(this);

        if (uri != null) {
            int screenWidth = DeviceUtil.getScreenWidth(getActivity());
            // The margin counts on both sides: a 1080 px screen with a 16 px margin caps the
            // bitmap at 1080 - 32 = 1048 px.
            int sidePadding = getResources().getDimensionPixelSize(R.dimen.fr_info_margin) * 2;

            // The tag holds the unresolved image string, not the Uri. It is set only when the
            // picture is shown, so onClick always finds it.
            imageView.setTag(info.getImage(Settings.getInstance().getLanguage()));
            BitmapLoader bitmapLoader = new BitmapLoader();
            bitmapLoader.setMaxWidth(screenWidth - sidePadding);
            bitmapLoader.loadBitmap(uri, imageView);
        }

        return view;
    }

    private String getInfoId() {
        // Read as a string because info entries are matched by their code.
        return getArguments().getString("id", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                Intent intent = new Intent(getActivity(), InfoImageActivity.class);
                intent.putExtra("url", view.getTag().toString());
                startActivity(intent);
                break;
        }
    }
}
