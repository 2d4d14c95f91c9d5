/*
 * Full-screen settings screen that lists option sets from the OptionSetsManager singleton through
 * a ListViewTreeAdapter_Settings. onCreate builds only the frame: it hides the action bar, loads
 * the layout and wires the close and more-actions buttons. The list is built in onStart, so it is
 * created again each time the activity becomes visible. onResume then refreshes the adapter's
 * first cached item. The other lifecycle callbacks only log their state.
 */
package lib.unat.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;

import lib.unat.R;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBot;

public class Act_Settings extends Activity {
	private ListViewTreeAdapter_Settings adapter;
	ISORM_ObjectStore objStore;
	/**
	 * Lets the anonymous click listeners reach the activity, since a plain this inside them means
	 * the listener.
	 */
	Act_Settings ths = this;
	Activity thisAct = this;

    ListView taskViewListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ActionBar actionBarMain = getActionBar();
        if(actionBarMain != null) actionBarMain.hide();

        // 0xffffff has a zero alpha byte, so this background is fully transparent, not opaque
        // white.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));

        setContentView(lib.unat.R.layout.act_settings);

        ImageButton close_button = (ImageButton) findViewById(R.id.imageButton_close);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ths.finish();
                return;
            }
        });

        ImageButton moreActions_button = (ImageButton) findViewById(R.id.imageButton_MoreActions);
        moreActions_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Открываем общее контекстное меню через шаблон команды
                String comTemplate = "openGlobalContextMenu()";
                HashMap<String, Object> templVars = new HashMap<String, Object>();

                // ManipulatorBot resolves the command text with this activity as context and an
                // empty variable map.
                ManipulatorBot.processCommand_fromTemplate(comTemplate, ths, templVars, null);
            }
        });
	}

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("-=STATES=-..>>......................", "onRestart()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("-=STATES=-......>>..................", "onStart()");

        OptionSetsManager optSetManager = OptionSetsManager.getObject();
        objStore = OptionSetsManager.getObjectStore();

        // With no manager, the adapter is not replaced, so it is null on a first start and the
        // list stays empty. onResume guards against that null.
        if(optSetManager == null) {
            Toast.makeText(this,"OptionSetsManager не инициализирован.", Toast.LENGTH_LONG).show();
        } else {
            adapter = new ListViewTreeAdapter_Settings(this, optSetManager );
            taskViewListView = (ListView) findViewById(R.id.task_view);
            taskViewListView.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("-=STATES=-..........>>..............", "onResume()");

        if (adapter != null) {
            // onStart always runs before this, so each return to the screen refreshes index 0 of
            // the adapter that was just built.
            adapter.updateCachedItem(0, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("-=STATES=-..........<<..............", "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("-=STATES=-...<<.....................", "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("-=STATES=-<<........................", "onDestroy()");
    }

}
