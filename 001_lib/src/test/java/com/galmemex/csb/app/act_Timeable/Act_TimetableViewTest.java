/*
 * Checks the timetable screen for one salon and price item, which the test places in the static
 * CurrentSearch fields as the salon screen would. The screen loads one column per master with its
 * time-line intervals. A press on a free start time fills CurrentSearch.invoice and shows an HTML
 * preview. Next sends the invoice, and the test then reads the user's invoices back from the
 * server to compare them with what was sent.
 */
package com.galmemex.csb.app.act_Timeable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galmemex.csb.R;
import com.galmemex.csb.app.AppTestSupport;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.ws.CsbwsTestServer;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;
import com.galmemex.csb.ws.gen.wsdl2code.ValuedInterval;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.unat.pluginbase.ManipulatorBot;

@RunWith(RobolectricTestRunner.class)
public class Act_TimetableViewTest {

    /**
     * Lists the state strings of a time line's intervals in order, so a whole column can be
     * compared in one assert.
     */
    static List<String> states(Holder_TimeLine _line) {
        List<String> res = new ArrayList<String>();
        for (ValuedInterval cInt : _line.cElem)
            res.add(cInt.valueAsString);
        return res;
    }

    @Test
    public void columnPerMasterFreeStartTimeFillsInvoiceAndPreviewNextSendsIt() throws Exception {
        assertNotNull(AppTestSupport.registerNewUser("Дарья", "+79160000801"));
        // what the salon screen hands on: salon 1 and its price item 110, searched from 08:00 Moscow time
        Salon salon = new Salon();
        salon.id = 1;
        salon.name = "Салон красоты «Лиса»";
        salon.address = "Москва, ул. Народного Ополчения, 34";
        SalonNomenclatureItem item = new SalonNomenclatureItem();
        item.id = 110;
        item.salonId = 1;
        item.name = "Женская стрижка";
        item.currentPrice = 1500;
        item.currentPriceMax = 2500;
        item.currentPriceMaxSpecified = true;
        item.durationOfServiceHours = 1.0;
        // Cleared so the invoice checked below is the one this screen builds.
        CurrentSearch.invoice = null;
        CurrentSearch.invoice_salon = salon;
        CurrentSearch.invoice_salonNomenclatureItem = item;
        CurrentSearch.salonNomenclatureItemId = 110;
        CurrentSearch.searchDateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        CurrentSearch.searchDateTime.clear();
        // 05:00 UTC is 08:00 in Moscow (UTC+3), the search start the timetable counts from.
        CurrentSearch.searchDateTime.set(2030, Calendar.MARCH, 1, 5, 0, 0);

        ActivityController<Act_TimetableView> ctl = Robolectric.buildActivity(Act_TimetableView.class).setup();
        Act_TimetableView act = ctl.get();

        // a column per master (Анна 9-21, Мария 10-19, Ольга 12-22) over 15 hours from 08:00
        assertTrue(AppTestSupport.waitFor(() -> act.llo_h_timelines.getChildCount() == 3, 10000));
        assertEquals(3, act.hllo_master_heads.getChildCount());
        assertEquals("Анна", act.hTimetable_Masterheads.get(0).cvTitle.getText().toString());
        Holder_TimeLine anna = act.cTimeLineHolders.get(0);
        for (Holder_TimeLine cLine : act.cTimeLineHolders)
            assertEquals(List.of("NotAccessable", "FreeSelectable", "NotAccessable"), states(cLine));
        assertEquals(3, anna.llo_elems.getChildCount());

        // Анна's first free start time (09:00 Moscow): the invoice and its preview
        ViewGroup pressAreas = anna.llo_elems.getChildAt(1).findViewById(R.id.llo_pressareas);
        // The expected count is written as 12 × 4 − 2 = 46 press areas for the first column's
        // twelve-hour free interval.
        assertEquals(12 * 4 - 2, pressAreas.getChildCount());
        // The first press area is the first free start, 09:00 Moscow, which is 06:00 UTC: search
        // time plus one hour, as asserted below.
        pressAreas.getChildAt(0).performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.isShown(act, R.id.nextButton)
                && AppTestSupport.isShown(act, R.id.webPagePreview), 10000));
        // the chosen visit length stays marked on the interval
        assertEquals(View.VISIBLE, anna.llo_elems.getChildAt(1).findViewById(R.id.frlo_selected_time).getVisibility());
        Invoice inv = CurrentSearch.invoice;
        assertEquals("Анна", inv.positions.get(0).masterHref.name);
        long start = DateUtils.str2date_IsoUTC(inv.visitStartTime).getTime();
        assertEquals(CurrentSearch.searchDateTime.getTimeInMillis() + 3600_000L, start);
        // 1.0 h rounds to 60 min; the dearer price of the item is the preview's
        assertEquals(start + 3600_000L, DateUtils.str2date_IsoUTC(inv.visitEndTime).getTime());
        // The total is currentPriceMax, 2500, not currentPrice, 1500.
        assertEquals(2500d, inv.totalSumm, 0d);
        String html = shadowOf(act.bottomPanelWebView).getLastLoadData().data;
        // The preview must name the salon, master, item and price, with no '$' left in the HTML.
        assertTrue(html, html.contains("Салон красоты «Лиса»") && html.contains("Анна")
                && html.contains("Женская стрижка") && html.contains("2500") && !html.contains("$"));

        // Next sends it: the server holds it for the user, and the app goes back to the search
        act.findViewById(R.id.nextButton).performClick();
        // Sending is asynchronous, so the test waits for the next activity to start instead of
        // reading it at once.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_SearchStart.class.getName(), next.getComponent().getClassName());
        CsbwsTestServer.Reply reply = new CsbwsTestServer.Reply();
        // Asks the server for the user's invoices through the same command template the app uses,
        // with up to 100 items from offset 0, and blocks on the Reply.
        ManipulatorBot.processCommand_fromTemplate("csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)",
                act, new Object[]{"Invoice", "0", "0", "100"}, reply);
        RespGetObjectList resp = reply.await();
        // Exactly one held invoice shows that the send stored this invoice and nothing more.
        assertEquals(1, resp.items.invoices.size());
        Invoice held = resp.items.invoices.get(0);
        assertEquals(1, held.salonHref.objId);
        assertEquals(110, held.positions.get(0).salonNomenclatureItemHref.objId);
        assertEquals(start, DateUtils.str2date_IsoUTC(held.visitStartTime).getTime());

        ctl.pause().stop().destroy();
    }
}
