/*
 * Shows a Google map inside a dialog, with a crosshair marker placed at the point held in
 * CurrentSearch. Tapping the map moves the marker. The Close and Select buttons report -1 or 1 to
 * an optional listener and then dismiss the dialog. The map arrives asynchronously, so marker
 * setup lives in the ready callback rather than the constructor. The listener gets only the result
 * code, with params always null, and the tapped point stays in the marker.
 */
package com.galmemex.csb.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galmemex.csb.R;

import lib.unat.gui.Dialog_Stub;

public class Dialog_GglMapPointSelector extends Dialog_Stub {
    public GoogleMap gglMap;
    /**
     * Alias for use inside anonymous listeners, where this means the listener.
     */
    Dialog_GglMapPointSelector ths = this;

    /**
     * Created on the first map-ready callback and reused after that.
     */
    Marker locationWhereToFind;

    public Dialog_GglMapPointSelector(Context _context) {
        super(_context, R.layout.incl_gglmap_pointselector_panel);

        MapView mapView = (MapView) ths.getView().findViewById(R.id.map);


        // MapView needs its lifecycle calls forwarded, and onCreate must come before getMapAsync.
        // Passing null means there is no saved state to restore.
        mapView.onCreate(null);

        // Field initializers run after the super constructor and before this body, so
        // onMapReadyCallback_obj is already set when it is passed here.
        mapView.getMapAsync(this
                .onMapReadyCallback_obj
        );

        Button buttonClose = (Button) ths.getView().findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The listener is optional, so a dialog without one just closes.
                if (onBackListenner!=null) onBackListenner.onClose(-1, null);
                ths.dismiss();
            }
        });

        Button buttonSelect = (Button) ths.getView().findViewById(R.id.button_select);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onBackListenner!=null) onBackListenner.onClose(1, null);
                ths.dismiss();
            }
        });


    }

    /**
     * For Activity call back method , to capture user  choice
     */
    interface OnDialogCloseListener {
        /**
         * @param result 1 - Choice OK (Submit)
         *               -1 - Choice Cancel / Dismiss
         */
        void onClose(int result, Object params);
    }

    /**
     * Set onDialogCloseListener to capture user input
     */
    public Dialog_GglMapPointSelector setInCLoseListebner(OnDialogCloseListener _listener) {
        // Returns the dialog so this call can be chained after the constructor.
        onBackListenner = _listener;
        return ths;
    }

    OnDialogCloseListener onBackListenner;


    OnMapReadyCallback onMapReadyCallback_obj = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap _googleMap) {
            gglMap = _googleMap;

            // Axis1 is read as latitude and Axis2 as longitude, as in CurrentSearch.
            double geoLatitude = CurrentSearch.searchGeoAxis1;
            double geoLongtitude = CurrentSearch.searchGeoAxis2;

            Marker cMarker;
            // The null check lets a repeated ready callback reuse the marker instead of adding a
            // second one.
            if (locationWhereToFind == null) {
                cMarker = gglMap.addMarker(new MarkerOptions()
                        .position(new LatLng(geoLatitude, geoLongtitude))
                );
                locationWhereToFind = cMarker;
            } else cMarker = locationWhereToFind;
            cMarker.setAlpha(1f);

            Bitmap bmHalf_unchanged = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_gps_fixed_black_24dp);

            // The icon is scaled to 150 by 150 pixels, without filtering.
            Bitmap bmHalf = Bitmap.createScaledBitmap(bmHalf_unchanged, 150, 150, false);

            BitmapDescriptor cMbIscon = BitmapDescriptorFactory.fromBitmap(bmHalf);

            cMarker.setIcon(cMbIscon);

            // Centres the crosshair on the point; a default marker is anchored at its bottom
            // centre.
            cMarker.setAnchor(0.5F, 0.5F);
            cMarker.setTitle("будем искать\nсалон тут\n(и рядом)");


            gglMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning false keeps the map's default handling, which shows the marker's
                    // title window and moves the camera to the marker.
                    return false;
                }
            });
            gglMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // This relies on the marker already existing, which holds because this click
                    // listener is registered inside the same ready callback, after the marker is
                    // created.
                    locationWhereToFind.setPosition(latLng);
                }
            });

        }
    };

}
