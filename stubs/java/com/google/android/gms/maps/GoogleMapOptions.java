/* Stand-in for the Maps SDK's GoogleMapOptions. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {
    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    /**
     * Ignored, unlike the Maps SDK.
     */
    public GoogleMapOptions liteMode(boolean liteMode) {
        return this;
    }
}
