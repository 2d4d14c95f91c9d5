package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map API's MapFragment (com.google.android.gms.maps), declared by a
 * {@code <fragment>} in a layout: its view is a MapView (the stand-in's placeholder), and
 * getMapAsync is answered by that view once it exists.
 */
public class MapFragment extends Fragment {

    private MapView mapView;
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<OnMapReadyCallback>();

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        mapView = new MapView(_inflater.getContext());
        mapView.onCreate(_savedInstanceState);
        for (OnMapReadyCallback cCallback : waitingCallbacks) {
            mapView.getMapAsync(cCallback);
        }
        waitingCallbacks.clear();
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback _callback) {
        if (mapView == null) {
            waitingCallbacks.add(_callback);
        } else {
            mapView.getMapAsync(_callback);
        }
    }
}
