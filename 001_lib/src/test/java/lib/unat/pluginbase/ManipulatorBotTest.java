/*
 * Robolectric tests of the command bot. Commands given as plain text, as templates filled from a
 * name-to-value map, and as templates filled by position each start the expected intent. An
 * unknown command and a missing handling app each show a toast, and a bare command name without
 * parentheses still runs. setUp registers the default commands, sets the log core's current
 * activity and attaches an observer; tearDown removes both so later tests start clear.
 */
package lib.unat.pluginbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lib.unat.settings.Act_Settings;
import lib.unat.various.ALogCoreObserver;
import lib.unat.various.LogCore;

@RunWith(RobolectricTestRunner.class)
public class ManipulatorBotTest {

    Activity act;
    ALogCoreObserver obs = new ALogCoreObserver();

    @Before
    public void setUp() {
        ManipulatorBot.initWithDefaults();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        LogCore.setCurrentActivity(act);
        LogCore.getObject().addObserver(obs);
    }

    @After
    public void tearDown() {
        LogCore.getObject().deleteObserver(obs);
        LogCore.setCurrentActivity(null);
    }

    /** Приложение устройства, которое принимает интенты с этим действием и схемой. */
    public static void installApp(Activity _act, String _action, String _scheme) {
        // Registers a fake activity in a package derived from the scheme, for example test.app.tel
        // with class test.app.tel.Main for "tel". Its DEFAULT-category filter matches the action
        // and scheme, so the package manager resolves matching intents to it.
        ComponentName app = new ComponentName("test.app." + _scheme, "test.app." + _scheme + ".Main");
        shadowOf(_act.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(_action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(_scheme);
        // The shadow method declares a checked exception; it is rethrown unchecked so that callers
        // need no throws clause.
        try {
            shadowOf(_act.getPackageManager()).addIntentFilterForActivity(app, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void templatesByTextByNameAndByPositionStartTheirIntents() {
        installApp(act, Intent.ACTION_DIAL, "tel");
        installApp(act, Intent.ACTION_VIEW, "smsto");
        installApp(act, Intent.ACTION_VIEW, "mailto");

        // Arguments are split at the comma and the second one loses its leading space: the
        // intent's data is smsto:+79001234567 and the rest goes into sms_body.
        ManipulatorBot.processCommand("sendSms(+79001234567, Приходите завтра)", act);
        Intent sms = shadowOf(act).getNextStartedActivity();
        assertEquals("smsto:+79001234567", sms.getDataString());
        assertEquals("Приходите завтра", sms.getStringExtra("sms_body"));

        HashMap<String, Object> vars = new HashMap<String, Object>();
        vars.put("адрес", "salon@example.org");
        vars.put("тема", "Запись");
        vars.put("текст", "Жду подтверждения");
        // Each %name% is replaced by the map value with that key; null means no observer.
        ManipulatorBot.processCommand_fromTemplate("sendEmail(%адрес%, %тема%, %текст%)", act, vars, null);
        Intent mail = shadowOf(act).getNextStartedActivity();
        assertEquals("mailto:salon@example.org", mail.getDataString());
        assertEquals("Запись", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Жду подтверждения", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With an Object[], a placeholder takes the element at the index of the argument it sits
        // in, here index 0.
        ManipulatorBot.processCommand_fromTemplate("makeCall(%номер%)", act, new Object[]{"+74951234567"}, null);
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74951234567", dial.getDataString());
    }

    @Test
    public void unregisteredCommandAndMissingAppGiveTheirToasts() {
        // An unknown command name is reported in a toast rather than thrown.
        ManipulatorBot.processCommand("noSuchCommand(1)", act);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Command not registered: \n [noSuchCommand]"));

        // No dial app is installed in this test, so no activity starts; once the main looper has
        // run, the latest toast begins with the stored message.
        ManipulatorBot.processCommand("makeCall(+74951234567)", act);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u041f\u043e\u0445\u043e\u0436\u0435, \u0432\u0430\u0448\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u043d\u0435 \u0443\u043c\u0435\u0435\u0442 \u0441\u043e\u0432\u0435\u0440\u0448\u0430\u0442\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0435 \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u044b\u0435 \u0437\u0432\u043e\u043d\u043a\u0438."));
    }

    @Test
    public void bareCommandNameRunsTheCommand() {
        // Without parentheses the whole text is taken as the command name; openSettings starts the
        // settings activity.
        ManipulatorBot.processCommand("openSettings", act);
        assertEquals(Act_Settings.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
