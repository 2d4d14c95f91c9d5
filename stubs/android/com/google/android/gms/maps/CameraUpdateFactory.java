package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the map API's CameraUpdateFactory (com.google.android.gms.maps): only the camera
 * move that the app asks for, to a point at a zoom level.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng _latLng, float _zoom) {
        return new CameraUpdate(_latLng, _zoom);
    }
}
