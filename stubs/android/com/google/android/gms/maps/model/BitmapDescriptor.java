package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map API's BitmapDescriptor (com.google.android.gms.maps.model): the picture of
 * a marker, made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap _bitmap) {
        bitmap = _bitmap;
    }
}
