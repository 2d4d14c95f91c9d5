package com.google.android.gms.maps.model;

/**
 * Stand-in for the map API's LatLng (com.google.android.gms.maps.model): a point in degrees,
 * latitude kept within [-90, 90] and longitude brought into [-180, 180).
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double _latitude, double _longitude) {
        latitude = Math.max(-90d, Math.min(90d, _latitude));
        if ((_longitude >= -180d) && (_longitude < 180d)) {
            longitude = _longitude;
        } else {
            longitude = ((_longitude - 180d) % 360d + 360d) % 360d - 180d;
        }
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
