/*
 * Exercises LogCore through LogAgent. Records from an agent reach the shared record list and every
 * registered Observer. An ALogCoreObserver turns progress and message records into a
 * Dialog_InProgress and toasts on the current activity, and Act_AppLog renders the whole log as an
 * HTML table. LogCore state is static, so each observer a test adds is listed here and removed
 * afterwards, and the current activity is cleared too.
 */
package lib.unat.various;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.unat.R;
import lib.unat.gui.Act_AppLog;
import lib.unat.gui.Dialog_InProgress;

@RunWith(RobolectricTestRunner.class)
public class LogCoreTest {

    Thread.UncaughtExceptionHandler savedHandler;
    /**
     * Observers added during a test; restore removes them because LogCore outlives the test.
     */
    List<Observer> observers = new ArrayList<Observer>();

    @Before
    public void saveHandler() {
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() {
        for (Observer o : observers) LogCore.getObject().deleteObserver(o);
        LogCore.setCurrentActivity(null);
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
    }

    @Test
    public void agentRecordsReachTheListAndObserversWithTheLevelConstants() {
        final List<LogRecord> seen = new ArrayList<LogRecord>();
        // Each notification carries the LogRecord as its argument.
        Observer o = (src, arg) -> seen.add((LogRecord) arg);
        observers.add(o);
        LogCore.getObject().addObserver(o);

        LogAgent mLog = LogCore.getAgent("areaL1");
        mLog.e("tagE", "placeE", "ошибка");
        mLog.i("tagI", "placeI", "инфо");
        // The progress-bar calls also raise records and toggle the static isOnOperation flag. That
        // makes four records in all: error, info, a special command for the add, and one whose
        // message is the remove command.
        mLog.addProgressBar();
        assertTrue(LogCore.isOnOperation);
        mLog.removeProgressBar();
        assertFalse(LogCore.isOnOperation);

        assertEquals(4, seen.size());
        // Levels are compared by identity, so the agent must use the very LogCore constants.
        assertSame(LogCore.LOGLEVEL_ERROR, seen.get(0).level);
        assertSame(LogCore.LOGLEVEL_INFO, seen.get(1).level);
        assertSame(LogCore.LOGLEVEL_SPECIAL_COMMAND, seen.get(2).level);
        assertEquals(LogCore.SPECMESSAGE_COM__REMOVEPBAR, seen.get(3).message);
        assertEquals("areaL1", seen.get(0).area);
        assertEquals("placeE", seen.get(0).place);
        assertEquals("ошибка", seen.get(0).message);
        // The last record the observer saw is the same object as the last entry in the shared
        // list.
        assertSame(seen.get(3), LogCore.logRecs.get(LogCore.logRecs.size() - 1));
    }

    /** An agent whose records an ALogCoreObserver turns into the dialog and toasts of a started screen. */
    LogAgent uiAgentWatchedByAnObserver() {
        ALogCoreObserver obs = new ALogCoreObserver();
        observers.add(obs);
        LogCore.getObject().addObserver(obs);
        // The observer needs a current activity to show dialogs and toasts on.
        LogCore.setCurrentActivity(Robolectric.buildActivity(Act_AppLog.class).setup().get());
        return LogCore.getAgent("areaUI");
    }

    @Test
    public void observerShowsProgressDialogAndToastsFromWorkerThread() throws Exception {
        final LogAgent mLog = uiAgentWatchedByAnObserver();

        mLog.addProgressBar();
        // Idling the main looper runs the UI work the observer posts; until then the dialog does
        // not exist.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof Dialog_InProgress);
        assertTrue(dlg.isShowing());
        // An info record while the dialog is up replaces its text line.
        mLog.i("", "", "загружаю");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("загружаю", ((TextView) dlg.findViewById(R.id.text_logInfoString)).getText().toString());

        mLog.removeProgressBar();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dlg.isShowing());

        // A toast sent from a worker thread appears only after the main looper runs.
        Thread worker = new Thread(() -> mLog.toast("", "", "готово"));
        worker.start();
        worker.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("готово", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogRemovedBeforeTheUiThreadMadeItIsNotLeftShown() throws Exception {
        final LogAgent mLog = uiAgentWatchedByAnObserver();
        // Three adds and two removes on the worker, plus one remove on the main thread, balance
        // out. So no dialog may be left showing, even though the UI work runs only after all six
        // calls.
        Thread worker = new Thread(() -> { mLog.addProgressBar(); mLog.addProgressBar(); mLog.removeProgressBar(); mLog.addProgressBar(); });
        worker.start();
        worker.join(5000);
        mLog.removeProgressBar();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog cDialog : ShadowDialog.getShownDialogs())
            assertFalse(cDialog.isShowing());
    }

    @Test
    public void appLogShowsTheWholeLogTable() {
        // The record is added before the screen is built, so it must appear in the page loaded
        // into the WebView.
        LogCore.getAgent("areaLog").i("tagLog", "placeLog", "строка лога");

        Act_AppLog act = Robolectric.buildActivity(Act_AppLog.class).setup().get();
        String page = shadowOf((WebView) act.findViewById(R.id.webView_NotesPage)).getLastLoadDataWithBaseURL().data;
        // The page is checked for the table's bgcolor attribute, the logged text and the closing
        // tags.
        assertTrue(page.contains("bgcolor=\"#AAAAAA\""));
        assertTrue(page.contains("строка лога"));
        assertTrue(page.endsWith("</table></body></html>"));
    }
}
