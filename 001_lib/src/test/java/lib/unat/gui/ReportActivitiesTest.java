/*
 * Robolectric tests that build the two HTML report activities and check what their web views were
 * asked to load. The release-notes screen loads a bundled asset URL, and the report container
 * renders the HTML string passed in its intent extras. The default uncaught-exception handler is
 * captured when each test instance is created and restored after every test, so a handler replaced
 * during one test does not carry over into later ones.
 */
package lib.unat.gui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.R;

@RunWith(RobolectricTestRunner.class)
public class ReportActivitiesTest {

    Thread.UncaughtExceptionHandler savedHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
    }

    @Test
    public void releaseNotesShowsItsAsset() throws Exception {
        Act_ReleaseNotes act = Robolectric.buildActivity(Act_ReleaseNotes.class).setup().get();
        // The shadow keeps the last URL given to loadUrl, so this reads what the activity loaded
        // during setup.
        String url = shadowOf((WebView) act.findViewById(R.id.webView_NotesPage)).getLastLoadedUrl();
        assertEquals("file:///android_asset/rel_notes_and_help.html", url);
    }

    @Test
    public void reportContainerShowsTheHtmlItIsGiven() {
        String html = "<html><body><table><tr bgcolor=\"#AAAAAA\"><td>Отчёт</td></tr></table></body></html>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_ReportContainer.class)
                .putExtra("header", "Заголовок").putExtra("htmlReport", html);
        Act_ReportContainer act = Robolectric.buildActivity(Act_ReportContainer.class, intent).setup().get();
        // The shadow records the last loadDataWithBaseURL call; comparing its data field checks
        // that the HTML, Cyrillic text included, was passed through unchanged.
        assertEquals(html, shadowOf((WebView) act.findViewById(R.id.webView_NotesPage)).getLastLoadDataWithBaseURL().data);
    }
}
