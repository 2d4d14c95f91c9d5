package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map API's BitmapDescriptorFactory (com.google.android.gms.maps.model): only
 * the marker picture made from a bitmap.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap _image) {
        return new BitmapDescriptor(_image);
    }
}
