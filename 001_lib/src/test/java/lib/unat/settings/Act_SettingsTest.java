/*
 * Drives the settings screen under Robolectric the way the app reaches it. setUp registers the
 * option-set structures, a fresh local store and the command and widget defaults. Each test then
 * stores sets through OptionSetsManager, opens the screen with the openSettings() command and
 * works its list, dialogs and menus through row, widget and menuItem. Results are checked on
 * screen and by reading the sets back from the manager, so a test covers both directions: from
 * stored data to tree rows, and from an edit dialog back to storage.
 */
package lib.unat.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lib.unat.R;
import lib.unat.autogui.WHolderFabric;
import lib.unat.db.SORM_ObjectStore_LocalDB;
import lib.unat.db.SORM_ObjectStore_LocalDBTest;
import lib.unat.db.SORM_Regitry;
import lib.unat.gui.Dialog_ContextMenu;
import lib.unat.pluginbase.ManipulatorBot;

@RunWith(RobolectricTestRunner.class)
public class Act_SettingsTest {

    /**
     * Fetched after the store is set up; tests save and read option sets through it.
     */
    OptionSetsManager optMan;

    /** What a caller does at start: option structures, the local store, the commands and the widgets. */
    @Before
    public void setUp() throws Exception {
        // Both resets run before anything is registered, so a test never reuses the store or
        // manager left by an earlier test.
        SORM_ObjectStore_LocalDBTest.forgetLocalStore();
        OptionSetsManager.ths = null;
        SORM_Regitry.registerStructure(A_OptionSet.dbStructMetadata);
        SORM_Regitry.setLocalDBStore(SORM_ObjectStore_LocalDB.getObj(RuntimeEnvironment.getApplication())).init(null);
        // Instances built with a null store are enough for registration; none of them is saved.
        OptionSetsManager.registerStructure(new OptionSet_Main(null));
        OptionSetsManager.registerStructure(new OptionSet_RedmineServer(null));
        ManipulatorBot.initWithDefaults();
        WHolderFabric.initWithDefaults();
        optMan = OptionSetsManager.getObject();
    }

    static Activity openSettings() {
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the caller's shadow and the settings screen is built from it by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ManipulatorBot.processCommand("openSettings()", caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(Act_Settings.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Act_Settings.class, started).setup().get();
    }

    /** The rows of the settings tree as the list shows them, keyed by their text. */
    static View row(ListView _list, String _title) {
        // The adapter builds each row anew with no recycled view. The first row whose option_name
        // text matches is returned, and an AssertionError fails the test when none matches.
        for (int i = 0; i < _list.getAdapter().getCount(); i++) {
            View cRow = _list.getAdapter().getView(i, null, _list);
            if (_title.equals(((TextView) cRow.findViewById(R.id.option_name)).getText().toString())) return cRow;
        }
        throw new AssertionError("no row [" + _title + "]");
    }

    /** The value view of the auto-UI widget that shows the given title. */
    public static View widget(Dialog _dialog, String _title, String _valueTag) {
        // Each child of the generated container is one field section. The title is found by its
        // tag, and the value view is looked up by _valueTag in that same section, which gives null
        // if the section has no such view.
        ViewGroup cSections = (ViewGroup) _dialog.findViewById(R.id.auic_autogen_elems_vlo);
        for (int i = 0; i < cSections.getChildCount(); i++) {
            TextView cTitle = (TextView) cSections.getChildAt(i).findViewWithTag("title_textView");
            if (cTitle != null && _title.equals(cTitle.getText().toString())) return cSections.getChildAt(i).findViewWithTag(_valueTag);
        }
        throw new AssertionError("no widget [" + _title + "]");
    }

    static View menuItem(Dialog _menu, String _title) {
        // Returns the whole item view, so a click on it runs that item's action.
        ViewGroup cItems = (ViewGroup) _menu.findViewById(R.id.CDialog_MenuItemsLLO);
        for (int i = 0; i < cItems.getChildCount(); i++) {
            TextView cText = (TextView) cItems.getChildAt(i).findViewById(R.id.MenuItem_Title);
            if (cText != null && _title.equals(cText.getText().toString())) return cItems.getChildAt(i);
        }
        throw new AssertionError("no menu item [" + _title + "]");
    }

    @Test
    public void openSettingsShowsStoredOptionSetsAsTreeAndEditSavesThem() {
        // This single saved server record is what the server group row expands to.
        OptionSet_RedmineServer server = new OptionSet_RedmineServer(OptionSetsManager.getObjectStore());
        server.serverUrl = "http://127.0.0.1/redmine";
        optMan.updateOrInsertOptionSet_db(server);

        ListView list = (ListView) openSettings().findViewById(R.id.task_view);
        // Before expanding, the list holds two rows; expanding the server group raises the count
        // to four, and one of the new rows carries the record's id in its title.
        assertEquals(2, list.getAdapter().getCount());
        row(list, "Сервера Redmine").findViewById(R.id.open_close_treeNodeButton).performClick();
        assertEquals(4, list.getAdapter().getCount());
        row(list, "[#" + server.getId() + "] Запись из группы [Сервера Redmine]");

        // No main set was stored, yet clicking its row opens an edit dialog. OK must then save
        // exactly one main set with the typed period of 30 and its name, and the row stays in the
        // list.
        row(list, "Настройки системы").performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) widget(edit, "Время автоматического обновления (мин, 0 для только ручного обновления)", "value_editText")).setText("30");
        edit.findViewById(R.id.auic_imageButton_ok).performClick();

        ArrayList<A_OptionSet> saved = optMan.getOptionSets_byPath(OptionSet_Main.PATH_IN_OPTIONSTORE);
        assertEquals(1, saved.size());
        assertEquals(30, ((OptionSet_Main) saved.get(0)).autoUpdatePeriod);
        assertEquals("Настройки системы", saved.get(0).getName());
        row(list, "Настройки системы");
    }

    @Test
    public void deleteAsksAndDeletesOnOkOnly() {
        OptionSet_RedmineServer server = new OptionSet_RedmineServer(OptionSetsManager.getObjectStore());
        optMan.updateOrInsertOptionSet_db(server);
        Activity settings = openSettings();

        // The delete command is sent directly with the record id, and it must ask first with a
        // warning that names the record.
        ManipulatorBot.processCommand("optionSet_delete(" + server.getId() + ")", settings);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.warning_text)).getText().toString().contains("Запись из группы [Сервера Redmine]"));
        // Cancel leaves the record readable by id; only the second request, confirmed with OK,
        // removes it, so the lookup returns null.
        ask.findViewById(R.id.imageButton_cancel).performClick();
        assertNotNull(optMan.getOptionSet_byId("" + server.getId()));

        ManipulatorBot.processCommand("optionSet_delete(" + server.getId() + ")", settings);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageButton_ok).performClick();
        assertEquals(null, optMan.getOptionSet_byId("" + server.getId()));
    }

    @Test
    public void contextMenuOffersEditAndDelete() {
        OptionSet_Main main = new OptionSet_Main(OptionSetsManager.getObjectStore());
        optMan.updateOrInsertOptionSet_db(main);
        ListView list = (ListView) openSettings().findViewById(R.id.task_view);

        // The row's own button, not a click on the row, brings up the context menu that offers
        // delete and edit.
        row(list, "Настройки системы").findViewById(R.id.openOptionSetBtn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof Dialog_ContextMenu);
        menuItem(menu, "Удалить/очистить выбранный набор опций");
        // Choosing edit closes the menu and opens the edit dialog, whose id field shows the stored
        // main set's id.
        menuItem(menu, "Редактировать набор опций").performClick();
        assertFalse(menu.isShowing());
        assertEquals("" + main.getId(), ((TextView) widget(ShadowDialog.getLatestDialog(), "Код :", "value_textView")).getText().toString());
    }

    @Test
    public void storedSetsLoadWithoutUrlOrRegistration() {
        // A server set saved with only its user name comes back from the store with that field
        // intact.
        OptionSet_RedmineServer server = new OptionSet_RedmineServer(OptionSetsManager.getObjectStore());
        server.serverUser = "ivan";
        optMan.updateOrInsertOptionSet_db(server);
        assertEquals("ivan", ((OptionSet_RedmineServer) optMan.getOptionSet_byId("" + server.getId())).serverUser);

        // An unregistered set type under a path of its own is written straight to the store; the
        // list must still load and show the usual two rows.
        OptionSet_Unknown old = new OptionSet_Unknown(OptionSetsManager.getObjectStore());
        old.path = "/OldSettings";
        OptionSetsManager.getObjectStore().updateOrInsertObject(old);
        assertEquals(2, ((ListView) openSettings().findViewById(R.id.task_view)).getAdapter().getCount());
    }
}
