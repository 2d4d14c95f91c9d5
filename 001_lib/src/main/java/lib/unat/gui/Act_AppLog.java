/*
 * Shows the application log full-screen. It wraps the HTML table from LogCore in a UTF-8 page,
 * loads it into a WebView and closes when the OK button is pressed. The action bar is hidden when
 * present, and a crash handler is set for this activity before the layout is inflated.
 */
package lib.unat.gui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import lib.unat.R;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

/**
 *  Шаблон лог активити, можно заменять в фактических приолжениях
 */
public class Act_AppLog extends Activity{


    LogAgent mLog = LogCore.getAgent(":A" + LogCore.c() + ":Act_AppLog:");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done before setContentView so it comes ahead of all layout and WebView work below.
        CrashHandler.setContext(Act_AppLog.this).setUncaughtExceptionHandler();

        setContentView(R.layout.act_applog);

        //Скрываем ActionBar - чтобы не мешался
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Получаем указатель на уэб вьюшку
        WebView wV = (WebView) findViewById(R.id.webView_NotesPage);

        // Final local so the anonymous click listener can finish this activity.
        final Act_AppLog log = Act_AppLog.this;

        // Применяем стили: настраиваем defaultTextEncodingName, а также вызывем loadDataWithBaseURL, а НЕ loadUrl.
        String notes =   "<html><head><META http-equiv=Content-Type content=\"text/html; charset=UTF-8\"><meta charset=\"utf-8\"/></head><body>" + LogCore.getObject().getLogAsHtmlTable() + "</body></html>";
        WebSettings wSettngs = wV.getSettings();
        wSettngs.setDefaultTextEncodingName("utf-8");
        // A null base URL plus explicit utf-8 render the page straight from the string; the
        // charset meta tags above repeat the encoding inside the page itself.
        wV.loadDataWithBaseURL(null, notes, "text/html", "utf-8", null);

        ImageButton bOk = (ImageButton) findViewById(R.id.button_ok);

        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                log.finish();
            }
        });
    }
}
