package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the map API's Marker (com.google.android.gms.maps.model): a marker kept in the
 * list of its map, with an id unique on that map, a position, a picture with its anchor (the
 * point of the picture that sits on the position, as fractions of its width and height), a
 * title and a snippet. remove() takes it off the map.
 */
public final class Marker {

    /** Side in pixels of the hit area of a marker that has no picture of its own. */
    static final int DEFAULT_ICON_PX = 60;

    private final String id;
    private final List<Marker> mapMarkers;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private String title;
    private String snippet;

    public Marker(String _id, MarkerOptions _options, List<Marker> _mapMarkers) {
        id = _id;
        position = _options.getPosition();
        mapMarkers = _mapMarkers;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng _latLng) {
        position = _latLng;
    }

    public void setIcon(BitmapDescriptor _icon) {
        icon = _icon;
    }

    public void setAnchor(float _anchorU, float _anchorV) {
        anchorU = _anchorU;
        anchorV = _anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String _snippet) {
        snippet = _snippet;
    }

    public void setAlpha(float _alpha) {
    }

    public void remove() {
        mapMarkers.remove(this);
    }

    /**
     * Whether a tap _dx, _dy pixels away from the marker's point on the screen falls on its
     * picture, placed by its anchor.
     */
    public boolean covers(float _dx, float _dy) {
        int cWidth = (icon != null) ? icon.bitmap.getWidth() : DEFAULT_ICON_PX;
        int cHeight = (icon != null) ? icon.bitmap.getHeight() : DEFAULT_ICON_PX;
        float cLeft = -anchorU * cWidth;
        float cTop = -anchorV * cHeight;
        return (_dx >= cLeft) && (_dx <= cLeft + cWidth) && (_dy >= cTop) && (_dy <= cTop + cHeight);
    }
}
