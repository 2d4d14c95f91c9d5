/*
 * Exercises the search start screen under Robolectric and checks what it writes into the static
 * CurrentSearch fields and which screen it starts next. openSearch registers a new user through
 * AppTestSupport and builds the activity from the intent that registration returns, so the screen
 * starts as it would after login. dragPicker feeds raw touch events to a picker's scroll area, so
 * the date and day-period pickers move as they would under a finger. CurrentSearch is static and
 * outlives each test, so every test clears searchGeoIsSetManually before building the screen.
 * Every test ends by pausing, stopping and destroying its controller.
 */
package com.galmemex.csb.app.act_SearchStart;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galmemex.csb.R;
import com.galmemex.csb.app.AppTestSupport;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.MainActivity_v2;
import com.galmemex.csb.app.act_MyInvoices.Act_MyInvoices;
import com.galmemex.csb.app.act_StdServiceNavigation.Act_ServiceNavigation;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Act_SearchStartTest {

    /** The app registers a new user and opens the search screen, as after login. */
    static ActivityController<Act_SearchStart> openSearch(String _phone) throws Exception {
        // Registration hands back the intent the app would start next; the two asserts require
        // that intent to exist and to target this screen.
        Intent toSearch = AppTestSupport.registerNewUser("Вера", _phone);
        assertNotNull(toSearch);
        assertEquals(Act_SearchStart.class.getName(), toSearch.getComponent().getClassName());
        // Static state that a map selection in another test may have left set; with it false, the
        // first GPS reading also moves the search point, as the first test asserts.
        CurrentSearch.searchGeoIsSetManually = false;
        ActivityController<Act_SearchStart> ctl = Robolectric.buildActivity(Act_SearchStart.class, toSearch).setup();
        // Runs the work that setup posted to the main looper, so the screen is settled before the
        // test touches it.
        shadowOf(getMainLooper()).idle();
        return ctl;
    }

    /** Drags a picker's list up by _rows rows of 30dp as a finger does, slowly (no fling), and lets it settle. */
    static void dragPicker(View _frame, int _rows) throws Exception {
        View scrl = _frame.findViewById(R.id.scrl_area);
        int slop = ViewConfiguration.get(scrl.getContext()).getScaledTouchSlop();
        // The target lies _rows rows of 30dp above the touch-down point, beyond the touch slop;
        // with density 1 and a slop of 8 px, two rows give y = 80 − 8 − 60 = 12.
        float y = 80 - slop - 30 * scrl.getResources().getDisplayMetrics().density * _rows;
        long t = SystemClock.uptimeMillis();
        scrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 80, 0));
        // The first move just passes the touch slop, which starts the drag before the long move.
        scrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 80 - slop - 1, 0));
        scrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 10, y, 0));
        // The up comes 1.8 s after the last move, so the measured velocity is near zero and the
        // list does not fling past the intended row.
        scrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y, 0));
        // The condition is never true, so this just lets 300 ms pass while the list snaps to a
        // row.
        AppTestSupport.waitFor(() -> false, 300);
    }

    @Test
    public void pickersDeviceFixAndMapPointSetTheSearchAndNextOpensServices() throws Exception {
        // Each test registers with its own phone number, so the registrations stay apart.
        ActivityController<Act_SearchStart> ctl = openSearch("+79160000501");
        Act_SearchStart act = ctl.get();

        // One GPS reading sets both the device position and, because the manual flag is clear, the
        // search point.
        AppTestSupport.gpsFix(act, 55.7601, 37.6302);
        assertEquals(55.7601, CurrentSearch.positionGeoAxis1, 1e-9);
        assertEquals(37.6302, CurrentSearch.positionGeoAxis2, 1e-9);
        assertEquals(55.7601, CurrentSearch.searchGeoAxis1, 1e-9);

        // the map panel: a tap beside the search mark moves it there, Select makes it the search point
        act.findViewById(R.id.imageView9).performClick();
        assertTrue(AppTestSupport.isShown(act, R.id.gglmap_pointselector));
        View map = act.getFragmentManager().findFragmentById(R.id.map).getView();
        // Offsetting the tap by 100 px in both axes from the map's centre makes the picked point
        // differ from the current search point, which the assert below requires.
        float x = map.getWidth() / 2f + 100;
        float y = map.getHeight() / 2f + 100;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The marker's position is read before Select, because Select is what copies it into
        // CurrentSearch.
        double pickedLat = act.locationWhereToFind.getPosition().latitude;
        double pickedLon = act.locationWhereToFind.getPosition().longitude;
        assertNotEquals(CurrentSearch.searchGeoAxis1, pickedLat, 1e-6);
        act.findViewById(R.id.button_select).performClick();
        assertEquals(pickedLat, CurrentSearch.searchGeoAxis1, 1e-9);
        assertEquals(pickedLon, CurrentSearch.searchGeoAxis2, 1e-9);
        assertEquals(View.INVISIBLE, act.findViewById(R.id.gglmap_pointselector).getVisibility());

        // a later fix (the collector takes one a second) moves the position only
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.gpsFix(act, 55.70, 37.6302);
        assertEquals(55.70, CurrentSearch.positionGeoAxis1, 1e-9);
        assertEquals(pickedLat, CurrentSearch.searchGeoAxis1, 1e-9);

        // the day after tomorrow, at night
        dragPicker(act.findViewById(R.id.frlo_dates), 2);
        // Three rows down the day-period picker is its fourth entry, which the expected value
        // below takes as 23:00.
        dragPicker(act.findViewById(R.id.frlo_dayperiod), 3);
        act.findViewById(R.id.nextButton).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_ServiceNavigation.class.getName(), next.getComponent().getClassName());
        // The expected time is the picker's first date at 23:00:00.000 plus two days; for a first
        // date of 10 March, that gives 12 March 23:00 in the default zone.
        Calendar expected = Calendar.getInstance();
        expected.setTime(act.firstDateAtPicker.getTime());
        expected.set(Calendar.HOUR_OF_DAY, 23);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        expected.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(expected.getTimeInMillis(), CurrentSearch.searchDateTime.getTimeInMillis());

        ctl.pause().stop().destroy();
    }

    @Test
    public void searchTimeIsThePickedLocalDayAndPeriodInASummerZoneAheadOfUtc() throws Exception {
        ActivityController<Act_SearchStart> ctl = openSearch("+79160000503");
        Act_SearchStart act = ctl.get();
        TimeZone cDefault = TimeZone.getDefault();
        TimeZone nz = TimeZone.getTimeZone("Pacific/Auckland");
        Calendar expected = Calendar.getInstance(nz);
        expected.clear();
        // The expected hour is looked up from the day-period picker's current index in {6, 13, 18,
        // 23}; index 1 gives 13:00 on 15 January, Auckland time.
        expected.set(2026, Calendar.JANUARY, 15, new int[] {6, 13, 18, 23}[act.cHoldeScrollPicker_dayPeriod.getCurrentPosNum()], 0);
        try {
            // Swaps the JVM default zone so the activity's own Calendar arithmetic runs in
            // Auckland time; the finally block restores it even if the click throws, so later
            // tests see the usual zone.
            TimeZone.setDefault(nz);
            // 00:30 on 15 January in New Zealand summer time (UTC+13) is still 14 January in UTC
            act.firstDateAtPicker = Calendar.getInstance(nz);
            // Local 00:30 on 15 January is 11:30 on 14 January in UTC; taking the day in UTC would
            // put the result a day early.
            act.firstDateAtPicker.set(2026, Calendar.JANUARY, 15, 0, 30, 0);
            act.findViewById(R.id.nextButton).performClick();
        } finally {
            TimeZone.setDefault(cDefault);
        }
        assertEquals(expected.getTimeInMillis(), CurrentSearch.searchDateTime.getTimeInMillis());
        ctl.pause().stop().destroy();
    }

    @Test
    public void mapOpenedBeforeItLoadsThenOpenedAfterAFixShowsTheFix() throws Exception {
        Intent toSearch = AppTestSupport.registerNewUser("Вера", "+79160000504");
        CurrentSearch.searchGeoIsSetManually = false;
        // Built step by step instead of with setup(), so the map button can be clicked before
        // visible() runs.
        ActivityController<Act_SearchStart> ctl = Robolectric.buildActivity(Act_SearchStart.class, toSearch).create().start().postCreate(null).resume();
        Act_SearchStart act = ctl.get();
        act.findViewById(R.id.imageView9).performClick();
        ctl.visible();
        shadowOf(getMainLooper()).idle();

        AppTestSupport.gpsFix(act, 55.7422, 37.5911);
        // The second opening must pick up the reading that arrived after the first one.
        act.findViewById(R.id.imageView9).performClick();
        assertEquals(55.7422, act.locationWhereWeAree.getPosition().latitude, 1e-9);
        assertEquals(37.5911, act.locationWhereToFind.getPosition().longitude, 1e-9);
        ctl.pause().stop().destroy();
    }

    /**
     * Opens the options menu, clicks the item whose view tag is _tag, and returns the activity
     * that the click started; the assert requires the click to close the menu dialog.
     */
    static Intent menuItem(Act_SearchStart _act, int _tag) {
        _act.findViewById(R.id.imageButton_toolp_adv_options).performClick();
        // The menu dialog is shown through the main looper, so it must be idled before
        // getLatestDialog can return it.
        shadowOf(getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.getWindow().getDecorView().findViewWithTag(_tag).performClick();
        assertTrue(!menu.isShowing());
        return shadowOf(_act).getNextStartedActivity();
    }

    @Test
    public void menuOpensNewSearchMyOrdersAndExitsToLoginWithReset() throws Exception {
        ActivityController<Act_SearchStart> ctl = openSearch("+79160000502");
        Act_SearchStart act = ctl.get();

        assertEquals(Act_SearchStart.class.getName(), menuItem(act, 0).getComponent().getClassName());
        assertEquals(Act_MyInvoices.class.getName(), menuItem(act, 1).getComponent().getClassName());
        Intent exit = menuItem(act, 3);
        // Leaving the menu goes back to the login screen with the doResetLogin extra and with
        // NEW_TASK and CLEAR_TASK set, so the search screens are removed from the back stack.
        assertEquals(MainActivity_v2.class.getName(), exit.getComponent().getClassName());
        assertEquals("yes!", exit.getStringExtra("doResetLogin"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                exit.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        ctl.pause().stop().destroy();
    }
}
