package com.google.android.gms.maps;

/**
 * Stand-in for the map API's OnMapReadyCallback (com.google.android.gms.maps), which no registry
 * here can run: called back by getMapAsync of MapView / MapFragment once the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap _googleMap);
}
