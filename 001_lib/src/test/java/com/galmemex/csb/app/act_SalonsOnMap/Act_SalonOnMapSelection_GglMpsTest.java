/*
 * Tests salon selection on the map: markers for the salons near the search point, a salon's price
 * rows and web page, the Next path to the timetable and the Call path for an offline salon.
 * CurrentSearch is set before the screen opens, because the screen uses it for its search. Marker
 * taps are simulated by calling onMarkerClicked on the map agent directly, and the results are
 * read from cPriceHolder, the web view and the started intents.
 */
package com.galmemex.csb.app.act_SalonsOnMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.AppTestSupport;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.act_Timeable.Act_TimetableView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.unat.pluginbase.ManipulatorBotTest;

@RunWith(RobolectricTestRunner.class)
public class Act_SalonOnMapSelection_GglMpsTest {

    /** The titles of the price rows that the bottom panel shows. */
    static Set<String> priceTitles(Act_SalonOnMapSelection_GglMps _act) {
        Set<String> res = new HashSet<String>();
        for (int i = 0; i < _act.cPriceHolder.llo_elems.getChildCount(); i++)
            res.add(((TextView) _act.cPriceHolder.llo_elems.getChildAt(i).findViewById(R.id.textView_ServiceTitle)).getText().toString());
        return res;
    }

    /**
     * Every row with that exact title is clicked, not only the first; a title with no row clicks
     * nothing.
     */
    static void clickPriceRow(Act_SalonOnMapSelection_GglMps _act, String _title) {
        ViewGroup elems = _act.cPriceHolder.llo_elems;
        for (int i = 0; i < elems.getChildCount(); i++)
            if (((TextView) elems.getChildAt(i).findViewById(R.id.textView_ServiceTitle)).getText().toString().equals(_title))
                elems.getChildAt(i).performClick();
    }

    @Test
    public void salonMarkersPricePageNextToTimetableAndCallOfOfflineSalon() throws Exception {
        assertNotNull(AppTestSupport.registerNewUser("Вера", "+79160000701"));
        CurrentSearch.standarsServiceItemId = 36;
        CurrentSearch.standarsServiceItemName = "Женская стрижка";
        CurrentSearch.searchGeoAxis1 = CurrentSearch.positionGeoAxis1 = 55.783;
        CurrentSearch.searchGeoAxis2 = CurrentSearch.positionGeoAxis2 = 37.4836;
        // The radius keeps salon 4 out while salons 1 to 3 fall inside it.
        CurrentSearch.searchRadius = 0.05;

        ActivityController<Act_SalonOnMapSelection_GglMps> ctl = Robolectric.buildActivity(Act_SalonOnMapSelection_GglMps.class).setup();
        Act_SalonOnMapSelection_GglMps act = ctl.get();
        // An app that handles ACTION_DIAL with the tel scheme is installed, so the Call button's
        // intent has a target.
        ManipulatorBotTest.installApp(act, Intent.ACTION_DIAL, "tel");

        // salons 1, 2 (online) and 3 (offline) offer the service near the point; salon 4 is far away
        assertTrue(AppTestSupport.waitFor(() -> act.theAppYaMapAgent != null && act.theAppYaMapAgent.markers.size() == 3, 10000));
        assertEquals(Set.of("1", "2", "3"), act.theAppYaMapAgent.markers.keySet());

        // a tap on a salon's marker: its price list below, its page (zip from the server) above
        act.theAppYaMapAgent.onMarkerClicked(act.theAppYaMapAgent.markers.get("2"));
        // All four conditions are polled together, since the price rows, the page download and the
        // panels finish in no fixed order.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(act, R.id.webPagePreview)
                && act.cPriceHolder.llo_elems.getChildCount() == 2
                && shadowOf(act.topPanelWebView).getLastLoadedUrl() != null
                && AppTestSupport.isShown(act, R.id.topSlidePanel), 10000));
        assertEquals(Set.of("Стрижка женская, короткие волосы", "Стрижка женская, длинные волосы"), priceTitles(act));
        String page = shadowOf(act.topPanelWebView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file://") && page.endsWith("/studio_nozhnicy/index.html"));
        // The page URL is a local file, so its path after the file scheme is read from disk to
        // check the unpacked HTML.
        String html = new String(Files.readAllBytes(new File(page.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("<h1>Студия «Ножницы»</h1>"));
        // Next stays hidden until a price item is chosen.
        assertTrue(!AppTestSupport.isShown(act, R.id.nextButton));

        // a price item: Next shows, and opens the timetable with the item chosen
        clickPriceRow(act, "Стрижка женская, длинные волосы");
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(act, R.id.nextButton), 10000));
        act.findViewById(R.id.nextButton).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_TimetableView.class.getName(), next.getComponent().getClassName());
        // Choosing the long-hair row of salon 2 sets item 121 both as the search's item and as the
        // order's item, and salon 2 as the order's salon.
        assertEquals(121, CurrentSearch.salonNomenclatureItemId);
        assertEquals(121, CurrentSearch.invoice_salonNomenclatureItem.id);
        assertEquals(2, CurrentSearch.invoice_salon.id);

        // an offline salon: no Next but Call, which dials its first phone
        act.theAppYaMapAgent.onMarkerClicked(act.theAppYaMapAgent.markers.get("3"));
        // The offline salon shows Call instead of Next, and its one price row replaces the
        // previous salon's rows.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(act, R.id.callButton)
                && !AppTestSupport.isShown(act, R.id.nextButton), 10000));
        assertEquals(Set.of("Женская стрижка"), priceTitles(act));
        act.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the salon's first phone number as a tel URI.
        assertEquals("tel:+74953334455", dial.getDataString());

        // Drives the screen through its end of life so the next test starts without it.
        ctl.pause().stop().destroy();
    }
}
