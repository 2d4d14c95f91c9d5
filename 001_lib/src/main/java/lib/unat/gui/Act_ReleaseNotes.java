/*
 * Displays the bundled help and release notes page from the assets folder in a full-screen
 * WebView, with the action bar hidden and a crash handler set for this activity. The OK button
 * finishes the activity, and trace messages are logged under the ISTSS tag on creation and on the
 * button press.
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

/**
 *  Шаблон ReleaseNotes и Помощь. Отрисовывает файл assets/rel_notes_and_help.html
 */
public class Act_ReleaseNotes extends Activity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CrashHandler.setContext(Act_ReleaseNotes.this).setUncaughtExceptionHandler();

        Log.i("ISTSS", "Act_ReleaseNotes::onCreate(): start tracepoint.");

        setContentView(R.layout.act_release_notes);

        //Скрываем ActionBar - чтобы не мешался ни разу
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Получаем указатель на уэб вьюшку
        WebView wV = (WebView) findViewById(R.id.webView_NotesPage);

        // Final local so the anonymous listener below can reach the activity.
        final Act_ReleaseNotes notes = Act_ReleaseNotes.this;

        // Применяем стили: настраиваем defaultTextEncodingName.
        WebSettings wSettngs = wV.getSettings();
        wSettngs.setDefaultTextEncodingName("utf-8");
        wV.loadUrl("file:///android_asset/rel_notes_and_help.html");


        ImageButton bOk = (ImageButton) findViewById(R.id.button_ok);

        // Возврат по кнопке - просто вызываем finish()
                 bOk.setOnClickListener(new View.OnClickListener() {
                @Override
               public void onClick(View v) {
                        Log.i("ISTSS", "Act_ReleaseNotes::bOk.OnClickListener(): start tracepoint.");
                        notes.finish();
                        Log.i("ISTSS", "Act_ReleaseNotes::bOk.OnClickListener(): exiting activity. we ARE ''started'' already.");
                     }
                  });
    }
}
