package com.galmemex.csb.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.galmemex.csb.R;
import com.galmemex.csb.stub.csbws.CSBWS_StandInServer;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as its host joins it, for the app's tests and its start command: the stand-in CSBWS
 * server started in-process on a free port, the app's own server-address setting pointed at it,
 * the manifest's permissions granted as the device's user would, the app started from the
 * manifest's launcher intent, and the login screen's steps done as the user does them.
 */
public final class AppTestSupport {

    static CSBWS_StandInServer server;

    /** The stand-in server, started once in this JVM on a free port of 127.0.0.1. */
    public static synchronized CSBWS_StandInServer server() throws Exception {
        if (server == null)
            server = CSBWS_StandInServer.start(0);
        return server;
    }

    /** The launcher's intent for the app, resolved from the manifest as the home screen does. */
    public static Intent launcherIntent() {
        Application cApp = RuntimeEnvironment.getApplication();
        return cApp.getPackageManager().getLaunchIntentForPackage(cApp.getPackageName());
    }

    /** Grants every permission that the manifest asks for. */
    public static void grantManifestPermissions() throws Exception {
        Application cApp = RuntimeEnvironment.getApplication();
        PackageInfo cInfo = cApp.getPackageManager().getPackageInfo(cApp.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(cApp).grantPermissions(cInfo.requestedPermissions);
    }

    /** The launcher activity's own preferences (Activity.getPreferences: named by its local class name). */
    public static SharedPreferences appSettings() {
        Application cApp = RuntimeEnvironment.getApplication();
        String cClass = launcherIntent().getComponent().getClassName();
        String cPrefix = cApp.getPackageName() + ".";
        return cApp.getSharedPreferences(cClass.startsWith(cPrefix) ? cClass.substring(cPrefix.length()) : cClass, 0);
    }

    /** Points the app's server-address setting (csbws_baseUrl, csbws_appWsUrl) at _baseUrl. */
    public static void pointAppAt(String _baseUrl) {
        appSettings().edit()
                .putString("csbws_baseUrl", _baseUrl)
                .putString("csbws_appWsUrl", CSBWS_StandInServer.WS_PATH)
                .putString("UUID", UUID.randomUUID().toString().replace("-", ""))
                .commit();
    }

    /** Starts the app from the launcher intent, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws Exception {
        Intent cIntent = launcherIntent();
        Class<? extends Activity> cClass = (Class<? extends Activity>) Class.forName(cIntent.getComponent().getClassName());
        return Robolectric.buildActivity(cClass, cIntent).setup();
    }

    /** Permissions granted, the setting pointed at the in-process server, the app started. */
    public static Activity startApp() throws Exception {
        grantManifestPermissions();
        pointAppAt(server().getBaseUrl());
        return launch().get();
    }

    /** Runs the main looper (advancing its clock) until _cond holds, for at most _ms of real time. */
    public static boolean waitFor(BooleanSupplier _cond, long _ms) throws InterruptedException {
        long cEnd = System.currentTimeMillis() + _ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (_cond.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > cEnd)
                return false;
            Thread.sleep(10);
        }
    }

    /** The device's GPS reports a fix at the given point, and the main looper runs what it started. */
    public static void gpsFix(Activity _act, double _latitude, double _longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(_latitude);
        fix.setLongitude(_longitude);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) _act.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean isShown(Activity _act, int _id) {
        return _act.findViewById(_id).getVisibility() == View.VISIBLE;
    }

    /** Login step 1 (name, phone, Next) until step 2 asks for the code; false if it does not. */
    public static boolean toCodeStep(Activity _act, String _name, String _phone) throws Exception {
        ((EditText) _act.findViewById(R.id.editText_UserName)).setText(_name);
        ((EditText) _act.findViewById(R.id.editText_phoneNumber)).setText(_phone);
        _act.findViewById(R.id.button_next_st1).performClick();
        return waitFor(() -> isShown(_act, R.id.panel_registration_step2), 10000);
    }

    /** Step 2: the code that the server sent to the phone, Next; the screen then started, or null. */
    public static Intent enterCode(Activity _act, String _phone) throws Exception {
        ((EditText) _act.findViewById(R.id.editText_verif_code)).setText(server().getLastOneTimeCode(_phone));
        _act.findViewById(R.id.button_next_st2).performClick();
        return nextStarted(_act);
    }

    /** Waits for the screen that _act starts next. */
    public static Intent nextStarted(Activity _act) throws Exception {
        waitFor(() -> shadowOf(_act).peekNextStartedActivity() != null, 10000);
        return shadowOf(_act).getNextStartedActivity();
    }

    /** Starts the app and registers a new phone through it; the screen it then starts (the search). */
    public static Intent registerNewUser(String _name, String _phone) throws Exception {
        Activity cAct = startApp();
        return toCodeStep(cAct, _name, _phone) ? enterCode(cAct, _phone) : null;
    }
}
