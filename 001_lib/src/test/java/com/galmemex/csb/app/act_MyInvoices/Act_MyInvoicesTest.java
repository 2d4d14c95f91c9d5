/*
 * Tests the user's order list: two bookings are pushed to the server the way the timetable makes
 * them, then the list screen must show them newest first, with salon, status and master, and offer
 * a menu that starts a new search. A second test fills one list row from an order that has no
 * master, with no server involved. The bookings depend on the CurrentSearch fields that the test
 * sets before calling book.
 */
package com.galmemex.csb.app.act_MyInvoices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.AppTestSupport;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.app.act_Timeable.Act_TimetableView;
import com.galmemex.csb.ws.CsbwsTestServer;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.InvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;
import com.galmemex.csb.ws.gen.wsdl2code.VectorInvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.WS_Enums;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.LogCore;

@RunWith(RobolectricTestRunner.class)
public class Act_MyInvoicesTest {

    /** Books price item 110 of salon 1 with master 1001 at _hourUtc on 2030-04-02, as the timetable makes and sends it. */
    static void book(Act_TimetableView _timetable, int _hourUtc) throws Exception {
        CurrentSearch.invoice_masterHref = new HrefItem();
        CurrentSearch.invoice_masterHref.objId = 1001;
        CurrentSearch.invoice_masterHref.name = "Анна";
        CurrentSearch.invoice_visitStartTime_UTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() first zeroes every field, milliseconds included, so the start is exactly on the
        // hour in UTC.
        CurrentSearch.invoice_visitStartTime_UTC.clear();
        CurrentSearch.invoice_visitStartTime_UTC.set(2030, Calendar.APRIL, 2, _hourUtc, 0, 0);
        _timetable.createInvoice();
        CsbwsTestServer.Reply reply = new CsbwsTestServer.Reply();
        ManipulatorBot.processCommand_fromTemplate("csbws_pushObjects_Invoice(%invoice%)", _timetable, new Object[]{CurrentSearch.invoice}, reply);
        // Code 0 in the reply is taken as an accepted push; anything else fails the test.
        assertEquals(0, ((RespGetObjectList) reply.await()).result.code);
    }

    static String text(View _row, int _id) {
        return ((TextView) _row.findViewById(_id)).getText().toString();
    }

    @Test
    public void ordersOfTheUserNewestFirstWithStatusAndMenu() throws Exception {
        assertNotNull(AppTestSupport.registerNewUser("Алла", "+79160000901"));
        CurrentSearch.invoice_salon = new Salon();
        CurrentSearch.invoice_salon.id = 1;
        CurrentSearch.invoice_salon.name = "Салон красоты «Лиса»";
        CurrentSearch.invoice_salonNomenclatureItem = new SalonNomenclatureItem();
        CurrentSearch.invoice_salonNomenclatureItem.id = 110;
        CurrentSearch.invoice_salonNomenclatureItem.name = "Женская стрижка";
        CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHours = 1.0;
        // Built but not set up: only createInvoice is called on it, so its screen is never
        // created.
        Act_TimetableView timetable = Robolectric.buildActivity(Act_TimetableView.class).get();
        // Bookings at hour 7 and hour 10 give two orders whose visit times differ, so their order
        // in the list can be checked.
        book(timetable, 7);
        book(timetable, 10);

        ActivityController<Act_MyInvoices> ctl = Robolectric.buildActivity(Act_MyInvoices.class).setup();
        Act_MyInvoices act = ctl.get();
        // the library's progress dialog and toasts go to this screen, not to the one before it
        assertSame(act, LogCore.getCurrentActivity());
        assertTrue(AppTestSupport.waitFor(() -> act.lvAdapter.getCount() == 2, 10000));
        View first = act.lvAdapter.getView(0, null, act.invListView);
        View second = act.lvAdapter.getView(1, null, act.invListView);
        // Newest first is checked by comparing the two visit-time texts as strings, so the first
        // row's text must sort after the second's.
        assertTrue(text(first, R.id.textView_Invoice_VisitTime).compareTo(text(second, R.id.textView_Invoice_VisitTime)) > 0);
        assertEquals("Салон красоты «Лиса»", text(first, R.id.textView_Invoice_Salon));
        assertEquals("не подтверждено", text(first, R.id.InvoiceStatus));
        assertTrue(text(first, R.id.InvoiceData).contains("Мастер: Анна"));

        // its menu: a new search, or these orders anew
        act.findViewById(R.id.imageButton_toolp_adv_options).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu item tagged 0 is the one that starts a new search.
        menu.getWindow().getDecorView().findViewWithTag(0).performClick();
        assertEquals(Act_SearchStart.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Drives the screen through its end of life so the next test starts without it.
        ctl.pause().stop().destroy();
    }

    @Test
    public void orderWithNoMasterStillFillsItsRow() throws Exception {
        // The order has one position but no master; the row must still carry the master label.
        Invoice inv = new Invoice();
        inv.visitStartTime = "2030-04-02T07:00:00.0Z";
        inv.invoiceStatus = WS_Enums.InvoiceProcessStatus.requested;
        inv.positions = new VectorInvoicePosition();
        inv.positions.add(new InvoicePosition());
        inv.positions.get(0).servingStartTime = inv.visitStartTime;
        // A null parent is passed, since the row is only read and never attached to a list.
        View row = new Holder_Invoice_asListItem(RuntimeEnvironment.getApplication(), null).setValueObject(inv).getView();
        assertTrue(text(row, R.id.InvoiceData).contains("Мастер:"));
        assertEquals("не подтверждено", text(row, R.id.InvoiceStatus));
    }
}
