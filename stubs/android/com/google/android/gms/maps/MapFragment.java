package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the map API's MapFragment (com.google.android.gms.maps), declared by a
 * {@code <fragment>} in a layout: its view is a MapView (the stand-in's placeholder), which
 * answers getMapAsync.
 */
public class MapFragment extends Fragment {

    private MapView mapView;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        mapView = new MapView(_inflater.getContext());
        mapView.onCreate(_savedInstanceState);
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback _callback) {
        mapView.getMapAsync(_callback);
    }
}
