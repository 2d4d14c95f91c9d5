/*
 * Walks the service catalogue screen against the app's configured server. Each catalogue level
 * adds a row under linLayoutForLinLayout, and the helpers read and click the service buttons of a
 * row by their titles. One test reaches a leaf service and follows Next to the salon map. The
 * other makes one request fail and checks that the next click still loads its level.
 */
package com.galmemex.csb.app.act_StdServiceNavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.AppTestSupport;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.act_SalonsOnMap.Act_SalonOnMapSelection_GglMps;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;

import java.util.ArrayList;
import java.util.List;

import lib.unat.various.LogCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Act_ServiceNavigationTest {

    static ViewGroup rows(Activity _act) {
        return (ViewGroup) _act.findViewById(R.id.linLayoutForLinLayout);
    }

    /** The titles of the service buttons in catalogue row _row. */
    static List<String> titles(Activity _act, int _row) {
        // Each row keeps its buttons in linearLayout_elements, one child per service, with the
        // title in textView_ServiceTitle.
        ViewGroup elems = (ViewGroup) rows(_act).getChildAt(_row).findViewById(R.id.linearLayout_elements);
        List<String> res = new ArrayList<String>();
        for (int i = 0; i < elems.getChildCount(); i++)
            res.add(((TextView) elems.getChildAt(i).findViewById(R.id.textView_ServiceTitle)).getText().toString());
        return res;
    }

    static void click(Activity _act, int _row, String _title) {
        ViewGroup elems = (ViewGroup) rows(_act).getChildAt(_row).findViewById(R.id.linearLayout_elements);
        // An unknown title gives index −1, for which getChildAt returns null, so the click fails
        // with a NullPointerException.
        elems.getChildAt(titles(_act, _row).indexOf(_title)).performClick();
    }

    @Test
    public void catalogueFromTheServerDrillsDownAndNextOpensSalonsForTheService() throws Exception {
        Intent toSearch = AppTestSupport.registerNewUser("Ольга", "+79160000601");
        // The services screen is started from the intent that the search screen's Next produces,
        // so it gets what the search would pass on.
        ActivityController<Act_SearchStart> search = Robolectric.buildActivity(Act_SearchStart.class, toSearch).setup();
        search.get().findViewById(R.id.nextButton).performClick();
        Intent toServices = shadowOf(search.get()).getNextStartedActivity();
        search.pause().stop();

        ActivityController<Act_ServiceNavigation> ctl = Robolectric.buildActivity(Act_ServiceNavigation.class, toServices).setup();
        Act_ServiceNavigation act = ctl.get();
        // the library's progress dialog and toasts go to this screen, not to the search before it
        assertSame(act, LogCore.getCurrentActivity());
        // The first level loads asynchronously, so the test waits up to 10 s for its single row.
        assertTrue(AppTestSupport.waitFor(() -> rows(act).getChildCount() == 1, 10000));
        assertEquals(List.of("Парикмахерские услуги", "Ногтевой сервис", "Косметология"), titles(act, 0));

        click(act, 0, "Парикмахерские услуги");
        assertTrue(AppTestSupport.waitFor(() -> rows(act).getChildCount() == 2, 10000));
        assertEquals(List.of("Стрижки", "Окрашивание волос"), titles(act, 1));
        // A folder with a level below it hides Next; only a leaf service shows it.
        assertFalse(AppTestSupport.isShown(act, R.id.nextButton));

        // another folder of the upper row takes the place of the rows below it
        click(act, 0, "Ногтевой сервис");
        // Waits on the request flag instead of the row count, because the count is already 2
        // before the new level replaces the old second row.
        assertTrue(AppTestSupport.waitFor(() -> !act.afterWsCallAction.waitingForUpdate, 10000));
        assertEquals(2, rows(act).getChildCount());
        assertEquals(List.of("Маникюр", "Педикюр"), titles(act, 1));

        // a service one can search salons for: no level below it, Next shows
        click(act, 1, "Маникюр");
        // A leaf click also goes to the server, so the test waits for the request to finish and
        // for Next to appear.
        assertTrue(AppTestSupport.waitFor(() -> !act.afterWsCallAction.waitingForUpdate
                && AppTestSupport.isShown(act, R.id.nextButton), 10000));
        assertEquals(2, rows(act).getChildCount());

        act.findViewById(R.id.nextButton).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_SalonOnMapSelection_GglMps.class.getName(), next.getComponent().getClassName());
        // The leaf's id comes from the server's catalogue and is copied into CurrentSearch
        // together with its name when the leaf is chosen.
        assertEquals(40, CurrentSearch.standarsServiceItemId);
        assertEquals("Маникюр", CurrentSearch.standarsServiceItemName);

        ctl.pause().stop().destroy();
        search.destroy();
    }

    @Test
    public void aFailedCatalogueRequestLeavesTheNextClickWorking() throws Exception {
        assertNotNull(AppTestSupport.registerNewUser("Нина", "+79160000602"));
        // Built without an intent; the level-one load must still come from the server.
        ActivityController<Act_ServiceNavigation> ctl = Robolectric.buildActivity(Act_ServiceNavigation.class).setup();
        Act_ServiceNavigation act = ctl.get();
        assertTrue(AppTestSupport.waitFor(() -> rows(act).getChildCount() == 1, 10000));

        // the server can't be reached for one click; the next click loads its level
        String url = CSBWS_Client_v0.baseUrl;
        // Pointing the client at port 1 on loopback makes this one request fail.
        CSBWS_Client_v0.baseUrl = "http://127.0.0.1:1";
        click(act, 0, "Косметология");
        // Waiting for the request flag to clear shows that the failure ended the pending request.
        assertTrue(AppTestSupport.waitFor(() -> !act.afterWsCallAction.waitingForUpdate, 10000));
        // Restored before the next click, so that click reaches the real server again.
        CSBWS_Client_v0.baseUrl = url;
        click(act, 0, "Парикмахерские услуги");
        assertTrue(AppTestSupport.waitFor(() -> rows(act).getChildCount() == 2, 10000));
        assertEquals(List.of("Стрижки", "Окрашивание волос"), titles(act, 1));

        ctl.pause().stop().destroy();
    }
}
