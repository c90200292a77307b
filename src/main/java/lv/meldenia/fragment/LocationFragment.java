/*
 * Shows a fixed location: a lite-mode Google map sized from the screen width, the name and HTML
 * text of an info entry, and three buttons that open addresses from string resources. onCreateView
 * adds the map as a tagged child fragment. onStart checks Google Play services and asks for the
 * map only when they are available; onMapReady then turns off the map controls and drops a marker.
 * A failure shows either the services' own dialog, kept in a field so onDestroyView can dismiss
 * it, or a toast.
 */
package lv.meldenia.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Info;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.DialogUtil;
import lv.meldenia.util.IntentUtil;

public class LocationFragment extends BaseFragment implements OnMapReadyCallback, View.OnClickListener {

    private static final String TAG_MAP = "map";
    private SupportMapFragment mapFragment;
    /**
     * Used both as the camera target when the map is created and as the marker position in
     * onMapReady.
     */
    private static final double LATITUDE = 56.955833;
    private static final double LONGITUDE = 24.113056;
    private Dialog errorDialog;

    public static LocationFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static LocationFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        LocationFragment locationFragment = new LocationFragment();
        locationFragment.setArguments(arguments);

        return locationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);

        // The map height is the screen width times this fraction, so width 1080 and ratio 0.5 give
        // 540 px.
        float ratio = getResources().getFraction(R.fraction.fr_location_map_ratio, 1, 1);
        int width = DeviceUtil.getScreenWidth(getActivity());
        int height = (int) (width * ratio);

        View mapContainer = view.findViewById(R.id.fl_map_container);
        mapContainer.getLayoutParams().height = height;

        // Must run here, before onStart, which calls getMapAsync on mapFragment.
        addGoogleMaps();

        // A null id or an unknown code finds no info, and the page then shows no text.
        Info info = getDatabase().where(Info.class).equalTo("code", getInfoId()).findFirst();

        if (info != null) {
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText(info.getName(Settings.getInstance().getLanguage()));

            TextView text = (TextView) view.findViewById(R.id.tv_text);
            text.setText(Html.fromHtml(info.getText(Settings.getInstance().getLanguage())));
        }

        view.findViewById(R.id.ib_facebook).setOnClickListener(this);
        view.findViewById(R.id.ib_twitter).setOnClickListener(this);
        view.findViewById(R.id.ib_instagram).setOnClickListener(this);

        // This screen hides the image view the layout provides.
        view.findViewById(R.id.image_view).setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so an unavailable service is reported again each time the screen
        // returns.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // A resolvable error gets the services' dialog. Otherwise only a toast appears, no
                // map is requested, and the map gets no marker.
                errorDialog = googleAPI.getErrorDialog(getActivity(), result, 9000);
                errorDialog.show();
            } else {
                Toast.makeText(getActivity(), R.string.msg_error_google_maps, Toast.LENGTH_LONG).show();
            }
        } else {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DialogUtil.dismiss(errorDialog);
    }

    private void addGoogleMaps() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // An existing map child found by its tag is reused, so recreating the view does not add a
        // second map.
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentByTag(TAG_MAP);
        if (mapFragment == null) {
            // Create fragment
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            LatLng latLng = new LatLng(LATITUDE, LONGITUDE);
            CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(17);
            CameraPosition cameraPosition = cameraPositionBuilder.build();
            // Lite mode draws the map as a static image, so the target and zoom are fixed here
            // when the map is created.
            GoogleMapOptions options = new GoogleMapOptions()
                    .camera(cameraPosition)
                    .liteMode(true);
            mapFragment = SupportMapFragment.newInstance(options);

            // Add the map fragment to the map container
            fragmentTransaction.replace(R.id.fl_map_container, mapFragment, TAG_MAP);
            // executePendingTransactions applies the commit at once instead of later, so the map
            // fragment is attached before onCreateView returns.
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        LatLng latLng = new LatLng(LATITUDE, LONGITUDE);

        // The marker sits at the same point as the camera target, the centre of the map.
        MarkerOptions marker = new MarkerOptions().position(latLng);
        googleMap.addMarker(marker);
    }

    private String getInfoId() {
        return getArguments().getString("id", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_facebook:
                // Each button opens the address stored in its string resource through IntentUtil.
                IntentUtil.startViewIntent(getContext(), getString(R.string.fr_location_facebook));
                break;

            case R.id.ib_twitter:
                IntentUtil.startViewIntent(getContext(), getString(R.string.fr_location_twitter));
                break;

            case R.id.ib_instagram:
                IntentUtil.startViewIntent(getContext(), getString(R.string.fr_location_instagram));
                break;
        }
    }
}
