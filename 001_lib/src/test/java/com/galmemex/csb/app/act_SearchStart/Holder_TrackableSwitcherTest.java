/*
 * Checks how Holder_TrackableSwitcher ends a drag. dragFourFifths hosts the switcher in a plain
 * activity and observes it under the key "gender". It then drags the button 80% of its travel and
 * ends the gesture with the given action. Finally it polls until the observer reports. Both tests
 * expect the button to roll to the last position, with the report carrying the key and that
 * position's index.
 */
package com.galmemex.csb.app.act_SearchStart;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galmemex.csb.R;

import java.util.Observable;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Holder_TrackableSwitcherTest {

    /**
     * Written by the observer and read by the polling loop, which stops as soon as it is non-null.
     */
    volatile Holder_TrackableSwitcher.ClickInfoContainer reported;

    Holder_TrackableSwitcher switcher;
    View button;
    /**
     * The button's travel in pixels: panel width less button width, the x of the last position.
     */
    int maxX;

    /** Shows a switcher with the given positions, then drags its button to 80% of its way and ends the gesture with endAction. */
    void dragFourFifths(int endAction, Holder_TrackableSwitcher.PositionDescription... positions) throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        act.setContentView(frame);

        switcher = new Holder_TrackableSwitcher(act, frame);
        switcher.setTitles(positions);
        switcher.setOnClickObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                reported = (Holder_TrackableSwitcher.ClickInfoContainer) data;
            }
        }, "gender");
        View swView = switcher.getView();
        frame.addView(swView);
        shadowOf(getMainLooper()).idle();

        button = swView.findViewById(R.id.rlo_dragable_button);
        maxX = swView.findViewById(R.id.rloBtnPanel).getWidth() - button.getWidth();
        // A zero travel would leave nothing to drag, so the layout must have been measured after
        // the looper was idled.
        assertTrue(maxX > 0);
        assertEquals(0, switcher.getPosition());

        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves to 0.8 of the travel; the tests expect that to settle on the last position with
        // three positions and with two.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + maxX * 0.8f, 10, 0));
        // The gesture ends with the action the caller passes, so one helper covers both a normal
        // lift and a cancel.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, endAction, 10 + maxX * 0.8f, 10, 0));

        // Polls up to 100 times at 20 ms intervals, about two seconds, idling the looper so the
        // roll animation and the observer call can run; if nothing comes, reported stays null and
        // the caller's assertNotNull fails.
        for (int i = 0; i < 100 && reported == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void buttonDraggedToTheRightRollsToTheLastPositionAndReportsIt() throws Exception {
        dragFourFifths(MotionEvent.ACTION_UP,
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_boy, "для него"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.ic_empty, "всем"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_girl, "для неё"));
        assertNotNull(reported);
        assertEquals("gender", reported.someKey);
        assertEquals(2, reported.currentPosition);
        assertEquals(2, switcher.getPosition());
        assertEquals(maxX, Math.round(button.getX()));
    }

    @Test
    public void dragEndedByCancelStillRollsToTheNearestPositionAndReportsIt() throws Exception {
        // a parent takes the gesture over: it ends with a cancel, not an up
        dragFourFifths(MotionEvent.ACTION_CANCEL,
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_boy, "для него"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_girl, "для неё"));
        assertNotNull(reported);
        assertEquals(1, reported.currentPosition);
        assertEquals(maxX, Math.round(button.getX()));
    }
}
