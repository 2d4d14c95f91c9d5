/*
 * Installs CrashHandler as the default uncaught-exception handler and lets a worker thread die
 * with an exception. The test then checks that an HTML report was written and that Act_CrashReport
 * was started with the report's path, and that this screen shows the report text.
 */
package lib.unat.various;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.R;
import lib.unat.gui.Act_CrashReport;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * Captured when JUnit builds the test instance, before the test installs its own handler, and
     * put back afterwards so later tests keep the usual handler.
     */
    Thread.UncaughtExceptionHandler savedHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
    }

    @Test
    public void uncaughtExceptionWritesReportAndOpensCrashReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler.init(app, new R.string()).setUncaughtExceptionHandler();

        Thread worker = new Thread(() -> { throw new IllegalStateException("сбой в потоке"); });
        worker.start();
        // The handler runs on the dying worker, so joining it (at most 10 s) ensures the report is
        // written and the activity start is recorded.
        worker.join(10000);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_CrashReport.class.getName(), started.getComponent().getClassName());
        String html = new String(Files.readAllBytes(Paths.get(started.getStringExtra("htmlReportFilePath"))), StandardCharsets.UTF_8);
        assertTrue(html.contains("IllegalStateException: сбой в потоке"));

        // The screen is built from the recorded intent, since Robolectric does not launch it.
        Act_CrashReport act = Robolectric.buildActivity(Act_CrashReport.class, started).setup().get();
        String shown = ((TextView) act.findViewById(R.id.tv_textCrashReport)).getText().toString();
        assertTrue(shown.contains("IllegalStateException: сбой в потоке"));
    }
}
