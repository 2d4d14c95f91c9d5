package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the map API's CameraUpdate (com.google.android.gms.maps): a camera move, made by
 * CameraUpdateFactory and applied by GoogleMap.animateCamera.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng _target, float _zoom) {
        target = _target;
        zoom = _zoom;
    }
}
