/*
 * Drives one booking through four screens in a row, from a fresh registration through search,
 * service, salon and price item to a chosen start time. Each step clicks Next and then hands the
 * intent that Robolectric recorded as started to open(), which first checks that the intent
 * targets the expected screen. Views that fill in later are awaited with AppTestSupport.waitFor
 * for up to 10000 ms. The helpers titled and tap find catalogue or price rows by their title and
 * send a synthetic touch to a view.
 */
package com.galmemex.csb.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.act_SalonsOnMap.Act_SalonOnMapSelection_GglMps;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.app.act_StdServiceNavigation.Act_ServiceNavigation;
import com.galmemex.csb.app.act_Timeable.Act_TimetableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A user's whole way: login, search, service, salon, price item, start time. */
@RunWith(RobolectricTestRunner.class)
public class BookingWholeWayTest {

    /** The row of _container (or of its rows' element lists) whose textView_ServiceTitle reads _title. */
    static View titled(ViewGroup _container, String _title) {
        // Rows either hold a linearLayout_elements list, which is searched recursively, or are
        // leaves matched on the exact text of textView_ServiceTitle; the first match in child
        // order wins, so nested groups are searched depth first.
        for (int i = 0; i < _container.getChildCount(); i++) {
            View cRow = _container.getChildAt(i);
            ViewGroup cElems = cRow.findViewById(R.id.linearLayout_elements);
            TextView cTitle = cRow.findViewById(R.id.textView_ServiceTitle);
            // A row that has an element list is never matched by its own title, only through its
            // children.
            View cFound = (cElems != null) ? titled(cElems, _title)
                    : (cTitle != null && cTitle.getText().toString().equals(_title)) ? cRow : null;
            if (cFound != null)
                return cFound;
        }
        return null;
    }

    static void tap(View _v, float _x, float _y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, are dispatched straight to the view so the
        // touch is handled as a single tap, not as a drag.
        _v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, _x, _y, 0));
        _v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, _x, _y, 0));
    }

    static <T extends Activity> ActivityController<T> open(Class<T> _cls, Intent _intent) {
        // Fails at once if the previous screen started a different activity, before Robolectric
        // builds anything.
        assertEquals(_cls.getName(), _intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the screen's views exist when the
        // caller reads them.
        return Robolectric.buildActivity(_cls, _intent).setup();
    }

    @Test
    public void loginSearchServiceSalonItemStartTime() throws Exception {
        // login: a new user registers with the code the server sent
        Intent next = AppTestSupport.registerNewUser("Ника", "+79160001001");
        // Cleared before the search screen opens, because the next step depends on the GPS fix
        // supplying the search point.
        CurrentSearch.searchGeoIsSetManually = false;
        Act_SearchStart search = open(Act_SearchStart.class, next).get();

        // search: the phone's fix (at salon «Лиса») is the search point; Next
        AppTestSupport.gpsFix(search, 55.7835, 37.4870);
        search.findViewById(R.id.nextButton).performClick();

        // service: down the catalogue to a women's haircut; Next
        ActivityController<Act_ServiceNavigation> servicesCtl = open(Act_ServiceNavigation.class, shadowOf(search).getNextStartedActivity());
        Act_ServiceNavigation services = servicesCtl.get();
        ViewGroup rows = services.findViewById(R.id.linLayoutForLinLayout);
        // Each title is one level deeper in the catalogue, so each click must come before the next
        // level's rows are awaited; the order of the array matters.
        for (String cTitle : new String[]{"Парикмахерские услуги", "Стрижки", "Женская стрижка"}) {
            // titled is called again after the wait, because the rows are rebuilt as each level
            // loads.
            assertTrue(AppTestSupport.waitFor(() -> titled(rows, cTitle) != null, 10000));
            titled(rows, cTitle).performClick();
        }
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(services, R.id.nextButton), 10000));
        services.findViewById(R.id.nextButton).performClick();

        // salon: a tap on the marker of «Лиса» (at the map's centre, where the phone is); its price item; Next
        ActivityController<Act_SalonOnMapSelection_GglMps> salonsCtl = open(Act_SalonOnMapSelection_GglMps.class, shadowOf(services).getNextStartedActivity());
        Act_SalonOnMapSelection_GglMps salons = salonsCtl.get();
        View map = salons.getFragmentManager().findFragmentById(R.id.map).getView();
        ViewGroup price = salons.findViewById(R.id.someHolderContainer);
        // The info window is read as the map view's first child, so this cast depends on the map
        // view's layout in the test environment.
        TextView infoWindow = (TextView) ((ViewGroup) map).getChildAt(0);
        assertTrue(AppTestSupport.waitFor(() -> {
            // The tap is resent on every poll until the info window names the salon, so a marker
            // that appears late is still hit; it lands 40 px above the map's centre.
            tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 40);
            return infoWindow.getText().toString().startsWith("Салон красоты «Лиса»");
        }, 10000));
        assertTrue(AppTestSupport.waitFor(() -> titled(price, "Женская стрижка") != null, 10000));
        titled(price, "Женская стрижка").performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(salons, R.id.nextButton), 10000));
        salons.findViewById(R.id.nextButton).performClick();

        // start time: the first one free with any master shows Next
        ActivityController<Act_TimetableView> timetableCtl = open(Act_TimetableView.class, shadowOf(salons).getNextStartedActivity());
        Act_TimetableView timetable = timetableCtl.get();
        ViewGroup lines = timetable.findViewById(R.id.llo_h_timelines);
        // The test data gives exactly three timelines; any other count times out the wait.
        assertTrue(AppTestSupport.waitFor(() -> lines.getChildCount() == 3, 10000));
        View start = null;
        // Both loops test start == null, so the scan stops at the first timeline interval that has
        // at least one press area, and takes that area's first child.
        for (int i = 0; start == null && i < lines.getChildCount(); i++) {
            ViewGroup cIntervals = lines.getChildAt(i).findViewById(R.id.linearLayout_elements);
            for (int j = 0; start == null && j < cIntervals.getChildCount(); j++) {
                ViewGroup cPress = cIntervals.getChildAt(j).findViewById(R.id.llo_pressareas);
                if (cPress != null && cPress.getChildCount() > 0)
                    start = cPress.getChildAt(0);
            }
        }
        assertNotNull(start);
        start.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(timetable, R.id.nextButton), 10000));
    }
}
