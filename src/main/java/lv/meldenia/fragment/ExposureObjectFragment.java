/*
 * Shows one sight, found by the id argument, with a title, text and picture chosen by its
 * augmented type, plus its location in the current language. The start button opens
 * UnityPlayerNativeActivity with the current language, but only once storage read, storage write
 * and camera permissions are all granted. Otherwise it asks for all three.
 */
package lv.meldenia.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.unity.UnityPlayerNativeActivity;

public class ExposureObjectFragment extends BaseFragment implements View.OnClickListener {

    public static ExposureObjectFragment newInstance(){
        return newInstance(new Bundle());
    }

    public static ExposureObjectFragment newInstance(Bundle arguments){
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        ExposureObjectFragment fragment = new ExposureObjectFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exposure_object, container, false);

        Sight sight = this.getDatabase().where(Sight.class).equalTo("id", getExposureId()).findFirst();

        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        TextView tvText = (TextView)view.findViewById(R.id.tv_text);
        TextView tvPlace = (TextView)view.findViewById(R.id.tv_place);

        String[] types = getResources().getStringArray(R.array.augmented_types_titles);
        String[] typesDescriptions = getResources().getStringArray(R.array.augmented_types_texts);
        // The augmented type is stored as text and read as a 1-based index into both string
        // arrays, so "2" selects entry 1 of each. Empty text gives -1 and skips the block, and
        // non-numeric text makes parseInt throw.
        int type = TextUtils.isEmpty(sight.getAugmentedType()) ? -1 : Integer.parseInt(sight.getAugmentedType());
        // Bounds are checked against the titles array only, so the texts array must be at least as
        // long. An out-of-range type leaves the layout's own title, text and picture.
        if (type >= 1 && type - 1 < types.length) {
            tvText.setText(typesDescriptions[type - 1]);
            tvTitle.setText(types[type - 1]);

            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

            // Indices 0, 1 and 2 have their own pictures, and every higher index falls through to
            // the default one.
            switch (type - 1) {
                case 0:
                    imageView.setImageResource(R.drawable.img_ar_paintings);
                    break;

                case 1:
                    imageView.setImageResource(R.drawable.img_ar_restoration);
                    break;

                case 2:
                    imageView.setImageResource(R.drawable.img_ar_wall);
                    break;

                default:
                    imageView.setImageResource(R.drawable.img_ar_fronton);
                    break;
            }
        }

        tvPlace.setText(sight.getLocation(Settings.getInstance().getLanguage()));

        view.findViewById(R.id.btn_start).setOnClickListener(this);

        return view;
    }

    /**
     * A missing id yields 0.
     */
    private long getExposureId(){
        return getArguments().getLong("id", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                openAugmentedReality();
                break;
        }
    }

    private void openAugmentedReality(){
        // If any one of the three is missing, all three are requested.
        if (grantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && grantedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantedPermission(Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getActivity(), UnityPlayerNativeActivity.class);
            intent.putExtra("language", Settings.getInstance().getLanguage());
            startActivity(intent);
        } else {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
            // Request code 0. The result goes to the activity's callback, and nothing in this
            // class opens the AR screen after a grant, so it takes another press of the button.
            ActivityCompat.requestPermissions (getActivity(), permissions, 0);
        }
    }

    private boolean grantedPermission(String permission){
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
