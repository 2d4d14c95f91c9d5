/*
 * Shows a plain-text crash report passed in the starting intent, and ends the whole process as
 * soon as the screen is paused. Of the three extras read, only mailPlainText reaches the screen.
 * The Close button finishes the activity, which leads into onPause.
 */
package lib.unat.gui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.unat.R;

/**
 *  Шаблон форм отчета о фательном сбое модуля или приложения
 */
public class Act_CrashReport extends Activity {

    Activity thisAct = this;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_crash_report);

        //Скрываем ActionBar - чтобы не мешался ни разу
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Button button = (Button) findViewById(R.id.button_send_email);

        // Проставляем слушатель.
        Button b_close = (Button) findViewById(R.id.button_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisAct.finish();
            }
        });


        //Получаем параметры
        Bundle extras = getIntent().getExtras();
        // getExtras() is null for an intent without extras, so this activity must be started with
        // them or this line throws.
        String emailSubj = extras.getString("subj");
        String textReport = extras.getString("mailPlainText");
        String reportFile = extras.getString("htmlReportFilePath");


        // Получаем указатель заменяемую web-страницу.
        TextView trep =  (TextView) findViewById(R.id.tv_textCrashReport);

        // When the TextView or the text is missing, only an error is logged and the layout's own
        // text stays.
        if ( (trep != null) && (textReport != null) ) {

            trep.setText(textReport);

        } else {
            Log.e("Act_CrashReport", " Элемент R.id.webViewArea не найден на форме. ");
        }

    }

    @Override
    protected void onPause() {

        // Any pause, from the Close button or from leaving the screen, finishes the activity, runs
        // pending finalizers and exits the process with status -1, so nothing of the app keeps
        // running once this screen loses focus.
        finish();
        System.runFinalization();
        System.exit(-1);

    }
}
