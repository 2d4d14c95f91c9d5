package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map API's GoogleMap (com.google.android.gms.maps), whose map is drawn only
 * through a services app that no Robolectric device has. It keeps the markers and the listeners
 * it is given and a camera (a target point and a zoom level); its MapView hands it the taps, which
 * it turns into points through the Web Mercator projection that map tiles use. A tap on a marker's
 * picture goes to the marker-click listener; unless that returns true, the map does what a map
 * does by default: centres the camera on the marker and shows its title and snippet. A tap elsewhere goes to
 * the map-click listener with the point under it. No map is drawn.
 */
public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker _marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng _latLng);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<Marker>();
    private int markersAdded = 0;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private LatLng cameraTarget = new LatLng(0d, 0d);
    private float cameraZoom = 2f;

    GoogleMap(MapView _mapView) {
        mapView = _mapView;
    }

    public Marker addMarker(MarkerOptions _options) {
        Marker cMarker = new Marker("m" + (markersAdded++), _options, markers);
        markers.add(cMarker);
        return cMarker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener _listener) {
        onMarkerClickListener = _listener;
    }

    public void setOnMapClickListener(OnMapClickListener _listener) {
        onMapClickListener = _listener;
    }

    public void animateCamera(CameraUpdate _update) {
        cameraTarget = _update.target;
        cameraZoom = _update.zoom;
    }

    /**
     * A tap at _x, _y pixels on the map's view of _width x _height pixels; _density pixels make a
     * dp, and the whole world is 256 dp wide at zoom 0.
     */
    void onTap(float _x, float _y, int _width, int _height, float _density) {
        double cWorldPx = 256d * _density * Math.pow(2d, cameraZoom);
        double cLeft = worldX(cameraTarget.longitude) * cWorldPx - _width / 2d;
        double cTop = worldY(cameraTarget.latitude) * cWorldPx - _height / 2d;

        // the last one added lies on top
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker cMarker = markers.get(i);
            LatLng cPos = cMarker.getPosition();
            float cDx = (float) (_x - (worldX(cPos.longitude) * cWorldPx - cLeft));
            float cDy = (float) (_y - (worldY(cPos.latitude) * cWorldPx - cTop));
            if (cMarker.covers(cDx, cDy)) {
                boolean isConsumed = (onMarkerClickListener != null) && onMarkerClickListener.onMarkerClick(cMarker);
                if (!isConsumed) {
                    cameraTarget = cMarker.getPosition();
                    mapView.showInfoWindow((cMarker.getSnippet() != null)
                            ? cMarker.getTitle() + "\n" + cMarker.getSnippet() : cMarker.getTitle());
                }
                return;
            }
        }

        mapView.showInfoWindow(null);
        if (onMapClickListener != null) {
            double cWorldX = (cLeft + _x) / cWorldPx;
            double cWorldY = (cTop + _y) / cWorldPx;
            double cLongitude = cWorldX * 360d - 180d;
            double cLatitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * cWorldY))));
            onMapClickListener.onMapClick(new LatLng(cLatitude, cLongitude));
        }
    }

    /** Longitude as a fraction of the world's width, from its left edge. */
    static double worldX(double _longitude) {
        return (_longitude + 180d) / 360d;
    }

    /** Latitude as a fraction of the world's height, from its top edge. */
    static double worldY(double _latitude) {
        double cSin = Math.sin(Math.toRadians(_latitude));
        return 0.5d - Math.log((1d + cSin) / (1d - cSin)) / (4d * Math.PI);
    }
}
