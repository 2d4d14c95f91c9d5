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

    volatile Holder_TrackableSwitcher.ClickInfoContainer reported;

    @Test
    public void buttonDraggedToTheRightRollsToTheLastPositionAndReportsIt() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        act.setContentView(frame);

        Holder_TrackableSwitcher switcher = new Holder_TrackableSwitcher(act, frame);
        switcher.setTitles(new Holder_TrackableSwitcher.PositionDescription[] {
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_boy, "для него"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.ic_empty, "всем"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_girl, "для неё") });
        switcher.setOnClickObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                reported = (Holder_TrackableSwitcher.ClickInfoContainer) data;
            }
        }, "gender");
        View swView = switcher.getView();
        frame.addView(swView);
        shadowOf(getMainLooper()).idle();

        View button = swView.findViewById(R.id.rlo_dragable_button);
        int maxX = swView.findViewById(R.id.rloBtnPanel).getWidth() - button.getWidth();
        assertTrue(maxX > 0);
        assertEquals(0, switcher.getPosition());

        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + maxX * 0.8f, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10 + maxX * 0.8f, 10, 0));

        for (int i = 0; i < 100 && reported == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(reported);
        assertEquals("gender", reported.someKey);
        assertEquals(2, reported.currentPosition);
        assertEquals(2, switcher.getPosition());
        assertEquals(maxX, Math.round(button.getX()));
    }

    @Test
    public void dragEndedByCancelStillRollsToTheNearestPositionAndReportsIt() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        act.setContentView(frame);
        Holder_TrackableSwitcher switcher = new Holder_TrackableSwitcher(act, frame);
        switcher.setTitles(new Holder_TrackableSwitcher.PositionDescription[] {
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_boy, "для него"),
                new Holder_TrackableSwitcher.PositionDescription(R.drawable.icon_girl, "для неё") });
        switcher.setOnClickObserver((o, data) -> reported = (Holder_TrackableSwitcher.ClickInfoContainer) data, "gender");
        View swView = switcher.getView();
        frame.addView(swView);
        shadowOf(getMainLooper()).idle();
        View button = swView.findViewById(R.id.rlo_dragable_button);
        int maxX = swView.findViewById(R.id.rloBtnPanel).getWidth() - button.getWidth();

        // a parent takes the gesture over: it ends with a cancel, not an up
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + maxX * 0.8f, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_CANCEL, 10 + maxX * 0.8f, 10, 0));

        for (int i = 0; i < 100 && reported == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(reported);
        assertEquals(1, reported.currentPosition);
        assertEquals(maxX, Math.round(button.getX()));
    }
}
