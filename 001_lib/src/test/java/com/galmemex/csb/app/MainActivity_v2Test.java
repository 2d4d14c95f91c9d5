/*
 * Tests the login screen's registration steps against a test server reached through AppTestSupport
 * helpers: new registration, restore of a known phone, automatic login on a later start, the
 * editable server address and the error toasts. Step panels one to three are checked through
 * isShown, and success means the next started intent targets the search screen. Settings are
 * cleared between phases of a test to act as a device with no saved login.
 */
package com.galmemex.csb.app;

import static com.galmemex.csb.app.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galmemex.csb.R;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;

import lib.unat.various.LogCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, started from the launcher against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity_v2Test {

    @Before
    public void noScreenOfAnEarlierTest() {
        // Without this, the activity kept by LogCore from an earlier test would still receive its
        // dialogs and toasts.
        LogCore.setCurrentActivity(null);
    }

    static void assertSearchStarted(Intent _next) {
        assertNotNull("no screen started", _next);
        assertEquals(Act_SearchStart.class.getName(), _next.getComponent().getClassName());
    }

    @Test
    public void newPhoneRegistersWithTheSentCodeAndOpensTheSearch() throws Exception {
        assertSearchStarted(registerNewUser("Анна", "8 (916) 100-00-01"));
        // The login is stored as digits only: the typed number with its leading 8, brackets,
        // spaces and dashes becomes eleven digits starting with 7.
        assertEquals("79161000001", appSettings().getString("csbws_clientLogin", null));
        // the password is a secret of its own, not the device's identifiers
        assertNotEquals(CSBWS_Client_v0.httpAuth_Workstation, appSettings().getString("csbws_clientPassword", null));
    }

    @Test
    public void registeredPhoneIsRestoredThroughMinus409() throws Exception {
        assertSearchStarted(registerNewUser("Анна", "79161000002"));
        // the same phone on a device without the app's settings: push answers -409, then restore
        appSettings().edit().clear().commit();
        Activity cAct = startApp();
        assertTrue(toCodeStep(cAct, "Анна", "79161000002"));
        assertSearchStarted(enterCode(cAct, "79161000002"));
    }

    @Test
    public void laterStartLogsInByItself_connectLogsIn_resetGoesToStep1() throws Exception {
        assertSearchStarted(registerNewUser("Анна", "79161000003"));
        Activity cAct = launch().get();
        // With a saved login, the screen opens on step 3 and moves on to the search by itself.
        assertTrue(isShown(cAct, R.id.panel_registration_step3));
        assertSearchStarted(nextStarted(cAct));

        cAct.findViewById(R.id.button_connect).performClick();
        assertSearchStarted(nextStarted(cAct));

        cAct.findViewById(R.id.button_reset_login).performClick();
        // The wait's result is not asserted; a missing toast makes the assertion below fail
        // instead.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertTrue(isShown(cAct, R.id.panel_registration_step1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Привязка устройсва к сервису сброшена"));
    }

    @Test
    public void theAddressTypedInTheFieldsIsCalledAndSaved() throws Exception {
        grantManifestPermissions();
        // The saved address is pointed somewhere else first, so only the URL typed into the field
        // below can have reached the server.
        pointAppAt("http://127.0.0.1:9");
        ActivityController<? extends Activity> cCtrl = launch();
        Activity cAct = cCtrl.get();
        ((EditText) cAct.findViewById(R.id.editText_url)).setText(server().getBaseUrl());
        assertTrue(toCodeStep(cAct, "Анна", "79161000004"));
        assertNotNull(server().getLastOneTimeCode("79161000004"));
        // The address is checked after pause, once the typed value has been written to the
        // settings.
        cCtrl.pause();
        assertEquals(server().getBaseUrl(), appSettings().getString("csbws_baseUrl", null));
        // the built-in addresses that the reset buttons restore go over TLS
        for (int cButton : new int[]{R.id.button_reset1, R.id.button_reset2}) {
            cAct.findViewById(cButton).performClick();
            assertTrue(((EditText) cAct.findViewById(R.id.editText_url)).getText().toString().startsWith("https://"));
        }
    }

    @Test
    public void restoreWithAWrongCodeGoesBackWithoutAProgressDialogLeftShown() throws Exception {
        assertSearchStarted(registerNewUser("Анна", "79161000007"));
        appSettings().edit().clear().commit();
        Activity cAct = startApp();
        assertTrue(toCodeStep(cAct, "Анна", "79161000007"));
        String cCode = server().getLastOneTimeCode("79161000007");
        ((EditText) cAct.findViewById(R.id.editText_verif_code)).setText(cCode.equals("0000") ? "1111" : "0000");
        cAct.findViewById(R.id.button_next_st2).performClick();
        assertTrue(waitFor(() -> isShown(cAct, R.id.panel_registration_step1), 10000));
        // Every dialog the test has shown must be closed by the time step 1 is back.
        for (Dialog cDialog : ShadowDialog.getShownDialogs())
            assertFalse(cDialog.isShowing());
    }

    @Test
    public void shortPhoneAndEmptyCodeGiveTheirToasts() throws Exception {
        Activity cAct = startApp();
        ((EditText) cAct.findViewById(R.id.editText_phoneNumber)).setText("916 100");
        cAct.findViewById(R.id.button_next_st1).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ошибка в длине номера"));

        assertTrue(toCodeStep(cAct, "Анна", "79161000005"));
        // Next on step 2 with the code field left empty gives its own toast.
        cAct.findViewById(R.id.button_next_st2).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Введите код подтверждения"));
    }

    @Test
    public void wrongCodeLeadsToStep3WithItsToast() throws Exception {
        Activity cAct = startApp();
        assertTrue(toCodeStep(cAct, "Анна", "79161000006"));
        String cCode = server().getLastOneTimeCode("79161000006");
        ((EditText) cAct.findViewById(R.id.editText_verif_code)).setText(cCode.equals("0000") ? "1111" : "0000");
        cAct.findViewById(R.id.button_next_st2).performClick();
        assertTrue(waitFor(() -> isShown(cAct, R.id.panel_registration_step3), 10000));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ну удалось авторизоваться"));
        // No screen may start after the failed login.
        assertNull(shadowOf(cAct).getNextStartedActivity());
    }
}
