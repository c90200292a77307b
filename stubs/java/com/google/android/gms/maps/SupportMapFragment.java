/*
 * Stand-in for the Maps SDK's SupportMapFragment (a map renderer cannot run here): a plain view
 * that names the camera target and the markers of the map it hands to getMapAsync.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {
    private GoogleMapOptions options = new GoogleMapOptions();
    private final GoogleMap map = new GoogleMap();
    private TextView view;

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(getContext());
        view.setBackgroundColor(Color.rgb(200, 222, 190));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        show();
        return view;
    }

    /**
     * Calls back at once, where the Maps SDK calls back once the map is ready; the next show lists
     * markers added in the callback.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
        show();
    }

    private void show() {
        if (view != null) {
            StringBuilder text = new StringBuilder("Map");
            if (options.camera != null) {
                text.append(' ').append(options.camera.target);
            }
            for (Marker marker : map.markers) {
                text.append("\nMarker ").append(marker.getPosition());
            }
            view.setText(text);
        }
    }
}
