package com.google.android.gms.maps.model;

/**
 * Stand-in for the map API's MarkerOptions (com.google.android.gms.maps.model): what
 * GoogleMap.addMarker needs to place a new marker, its position.
 */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng _latLng) {
        position = _latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
