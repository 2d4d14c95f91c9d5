package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the map API's MapView (com.google.android.gms.maps), whose map is drawn only
 * through a services app that no Robolectric device has. It shows a plain placeholder (a pale
 * green area with the word "Карта", or the title of the marker whose info window is open), makes
 * its GoogleMap in onCreate, calls back getMapAsync on the main thread, and hands the map each
 * tap.
 */
public class MapView extends FrameLayout {

    static final String PLACEHOLDER_TEXT = "Карта";

    private final TextView placeholder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public MapView(Context _context) {
        this(_context, null);
    }

    public MapView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        placeholder = new TextView(_context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xC8));
        placeholder.setTextColor(Color.rgb(0x2E, 0x4A, 0x26));
        placeholder.setText(PLACEHOLDER_TEXT);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle _savedInstanceState) {
        map = new GoogleMap(this);
    }

    public void getMapAsync(final OnMapReadyCallback _callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                _callback.onMapReady(map);
            }
        });
    }

    void showInfoWindow(String _title) {
        placeholder.setText((_title != null) ? _title : PLACEHOLDER_TEXT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent _event) {
        if ((_event.getAction() == MotionEvent.ACTION_UP) && (map != null)) {
            map.onTap(_event.getX(), _event.getY(), getWidth(), getHeight(),
                    getResources().getDisplayMetrics().density);
            performClick();
        }
        return true;
    }
}
