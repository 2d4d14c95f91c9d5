/*
 * Checks the map point selector dialog: where its marker starts, how a map tap moves it, and what
 * result code each button reports to the close listener. The dialog is opened twice on one
 * activity, and the listener adds every reported result to a single list that is checked at the
 * end.
 */
package com.galmemex.csb.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galmemex.csb.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dialog_GglMapPointSelectorTest {

    /**
     * Filled by the listener of both dialogs, in the order they close, so the last asserts depend
     * on the select-then-close sequence.
     */
    final List<Integer> results = new ArrayList<Integer>();

    Dialog_GglMapPointSelector open(Activity _act) {
        Dialog_GglMapPointSelector dia = new Dialog_GglMapPointSelector(_act);
        // The listener also asserts that no params object comes with either result.
        dia.setInCLoseListebner(new Dialog_GglMapPointSelector.OnDialogCloseListener() {
            @Override
            public void onClose(int result, Object params) {
                assertNull(params);
                results.add(result);
            }
        });
        dia.show();
        // Idling the main looper lets the queued work of show() run before the test reads the
        // marker or the views.
        shadowOf(getMainLooper()).idle();
        return dia;
    }

    @Test
    public void tapMovesTheMarkerSelectAndCloseReportTheirResults() {
        CurrentSearch.searchGeoAxis1 = 55.783;
        CurrentSearch.searchGeoAxis2 = 37.4836;
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog_GglMapPointSelector dia = open(act);
        // Axis1 is the marker's latitude, Axis2 its longitude
        assertEquals(55.783, dia.locationWhereToFind.getPosition().latitude, 1e-9);
        assertEquals(37.4836, dia.locationWhereToFind.getPosition().longitude, 1e-9);

        // the camera stays on 0,0: a tap in the middle of the map is a map click there
        View map = dia.getView().findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        assertEquals(0d, dia.locationWhereToFind.getPosition().latitude, 1e-6);
        assertEquals(0d, dia.locationWhereToFind.getPosition().longitude, 1e-6);

        // Select closes the dialog and reports 1; close on the second dialog reports -1.
        dia.getView().findViewById(R.id.button_select).performClick();
        assertFalse(dia.isShowing());

        dia = open(act);
        dia.getView().findViewById(R.id.button_close).performClick();
        assertFalse(dia.isShowing());

        assertEquals(2, results.size());
        assertEquals(1, (int) results.get(0));
        assertEquals(-1, (int) results.get(1));
    }
}
