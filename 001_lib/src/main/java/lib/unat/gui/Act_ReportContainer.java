/*
 * Shows an HTML report passed in the starting intent inside a full-screen WebView, and closes on
 * the OK button. The page comes from the htmlReport extra; the header extra is read but not
 * displayed.
 */
package lib.unat.gui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import lib.unat.R;
import lib.unat.various.CrashHandler;

public class Act_ReportContainer extends Activity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens here, the crash handler is given the application context rather
        // than this activity.
        CrashHandler.setContext(getApplicationContext()).setUncaughtExceptionHandler();

        Log.i("ISTSS", "Act_ReleaseNotes::onCreate(): start tracepoint.");
        setContentView(R.layout.act_report_container);

        //Скрываем ActionBar - чтобы не мешался ни разу
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Получаем указатель на уэб вьюшку
        WebView wV = (WebView) findViewById(R.id.webView_NotesPage);

        //Не забываем - применяем стили: настраиваем defaultTextEncodingName, а также вызывем loadDataWithBaseURL, а НЕ loadUrl.
        WebSettings wSettngs = wV.getSettings();
        wSettngs.setDefaultTextEncodingName("utf-8");

        final Act_ReportContainer container = Act_ReportContainer.this;

        //Получаем параметры
        Bundle extras = getIntent().getExtras();
         // getExtras() is null for an intent without extras, which would throw here, so callers
         // must put the htmlReport string in.
         String emailSubj = extras.getString("header");
         String text = extras.getString("htmlReport");

        // With a null base URL, relative links and resources inside the report have nothing to
        // resolve against, so the HTML needs to be self-contained.
        wV.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

        ImageButton bOk = (ImageButton) findViewById(R.id.button_ok);
        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.finish();
            }
        });
    }
}
