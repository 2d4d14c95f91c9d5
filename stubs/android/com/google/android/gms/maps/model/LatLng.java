package com.google.android.gms.maps.model;

/**
 * Stand-in for the map API's LatLng (com.google.android.gms.maps.model): a point in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double _latitude, double _longitude) {
        latitude = _latitude;
        longitude = _longitude;
    }
}
