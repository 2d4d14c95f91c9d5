package lib.unat.gui.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.unat.R;
import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.autogui.WHolderFabric;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_ObjectStore_InMemoryObjects;
import lib.unat.db.SORM_RegRecord;
import lib.unat.gui.AHolder;
import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;
import lib.unat.gui.viewadapters.ListViewAdapter_toHolderedViewObjects;
import lib.unat.md.ISCARD_Object;
import lib.unat.md.MD_Object;
import lib.unat.md.SCARD_RegRecord;
import lib.unat.md.SCARD_Regitsry;
import lib.unat.pluginbase.ManipulatorBot;

@RunWith(RobolectricTestRunner.class)
public class Holder_ElementList_FormTest {

    /** A caller's object with a card: tasks with an assignee. */
    public static class Task extends MD_Object {
        /**
         * Storage description for Task: table name "tasks" plus a single TEXT column "who". The
         * three inner callbacks copy that column to and from the who field, and getNewObject gives
         * the store an empty instance to fill from a cursor.
         */
        public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<Task>() {
            { className = "tasks"; }
            public HashMap<String, String> getFields_inner(HashMap<String, String> _cret) { _cret.put("who", "TEXT"); return _cret; }
            public ContentValues fillValuesFromObject_inner(ContentValues _values, Task _obj) { _values.put("who", _obj.who); return _values; }
            public Task fillObjectFromCursor_inner(Task _obj, Cursor _cursor) { _obj.who = _cursor.getString(_cursor.getColumnIndex("who")); return _obj; }
            public Task getNewObject(ISORM_ObjectStore _objStore) { return new Task(_objStore, ""); }
        };
        @UNGUI_FIELD(guitype = "Str_LineEdit", title = "Исполнитель")
        public String who = "";
        public Task(ISORM_ObjectStore _objStore, String _name) { super(_objStore, _name); }
        @Override public SORM_RegRecord getDbStructMetadata() { return dbStructMetadata; }
        @Override public SCARD_RegRecord getSCardRecord() { return card; }
    }

    /**
     * Static because the static card reads it whenever the tool-panel menu is built; setUp
     * replaces it in every test so that it sets the current instance's ran flag.
     */
    static Runnable afterNewTask;

    /**
     * Card for Task: list rows use the generic stored-object row holder, no tree or form holder is
     * supplied (both return null), and no data-change filter is given.
     */
    static SCARD_RegRecord<Task> card = new SCARD_RegRecord<Task>() {
        { recName = "tasks"; }
        public AHolder getHolder_ListElement(Context _cont, ViewGroup _parent, ISCARD_Object _obj) { return new Holder_SormObj_ListElement(_cont, _parent); }
        public AHolder getHolder_TreeElement(Context _cont, ViewGroup _parent, ISCARD_Object _obj) { return null; }
        public AHolder getHolder_ElementForm(Context _cont, ViewGroup _parent, ISCARD_Object _obj) { return null; }
        // Context menu for a long-pressed row: one item whose title includes the object's name,
        // for example "Открыть первая" for the first task.
        public DCM_ItemList getMenu_ObjectContext(ISCARD_Object _obj) {
            DCM_ItemList cMenu = new DCM_ItemList().setTitle("Задача");
            cMenu.items.add(new DCM_Item().setTitle("Открыть " + ((Task) _obj).getName()));
            return cMenu;
        }
        // Tool-panel menu built for a given store. The first item has an icon, a command template
        // and positional arguments. Only slot 6, the seventh argument, is filled with the store,
        // matching the %objStore_bin% placeholder in the seventh template argument. The test
        // expects its runnable to have run once the new object's dialog is confirmed.
        public DCM_ItemList getMenu_ListToolPanel(ISORM_ObjectStore _store) {
            DCM_ItemList cMenu = new DCM_ItemList();
            cMenu.items.add(new DCM_Item().setTitle("Новая задача").setIcon(R.drawable.icon_menuitem)
                    .setMbCommand("newSormObject(tasks,0,,0,новая задача,,%objStore_bin%)")
                    .setMbCommandArguments(new Object[]{null, null, null, null, null, null, _store})
                    .setRunnableObj(afterNewTask));
            // An item without an icon; the form test expects the panel to hold exactly one button,
            // so this item is not given one.
            cMenu.items.add(new DCM_Item().setTitle("без значка"));
            return cMenu;
        }
        public SORM_RegRecord getDbStructMetadata() { return Task.dbStructMetadata; }
        public Dialog_AutoUI_Edit.OnBeforeDataChangeFilter getOnBeforeDataChangeFilter(ISCARD_Object _obj) { return null; }
    };

    Activity act;
    SORM_ObjectStore_InMemoryObjects store;
    /**
     * Set by afterNewTask; the one-element array gives the anonymous Runnable a mutable cell it
     * can write to.
     */
    boolean[] ran = {false};

    @Before
    public void setUp() {
        // Default commands and widget holders are registered here, before the form builds its tool
        // panel or the command opens an edit dialog.
        ManipulatorBot.initWithDefaults();
        WHolderFabric.initWithDefaults();
        afterNewTask = new Runnable() { public void run() { ran[0] = true; } };
        act = Robolectric.buildActivity(Activity.class).setup().get();
        store = new SORM_ObjectStore_InMemoryObjects(act);
        store.init(null);
    }

    static String text(View _row, int _id) {
        return ((TextView) _row.findViewById(_id)).getText().toString();
    }

    @Test
    public void formShowsObjectRowsAndToolPanelWhoseButtonAddsAnObject() throws Exception {
        // The card is registered before the form is built; the new-object command later names the
        // type "tasks", which matches the card's recName.
        SCARD_Regitsry.registerStructure(card, true);
        Task first = new Task(store, "первая");
        first.setDescription("описание");
        first.save();
        new Task(store, "вторая").save();

        // Built with no parent view; the test then finds the form's list and tool panel through
        // their view tags.
        View form = new Holder_ElementList_Form(act, null, store, Task.dbStructMetadata, card).getView();
        ListView list = (ListView) form.findViewWithTag("cObjList");
        // Two saved tasks give two rows, and row 0 shows the first task that was saved.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("" + first.getId(), text(row, R.id.sorm_id_textView));
        assertEquals("первая", text(row, R.id.sorm_name_textView));
        assertEquals("описание", text(row, R.id.sorm_description_textView));
        // Calling the row's long-click listener directly opens the context menu, which becomes the
        // newest dialog.
        shadowOf(row).getOnLongClickListener().onLongClick(row);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof Dialog_ContextMenu);
        assertEquals("Открыть первая", ((TextView) ((ViewGroup) menu.findViewById(R.id.CDialog_MenuItemsLLO)).getChildAt(0).findViewById(R.id.MenuItem_Title)).getText().toString());
        // Passing row 0's view back as convertView checks that a recycled view is rebound to the
        // second task.
        assertEquals("вторая", text(list.getAdapter().getView(1, row, list), R.id.sorm_name_textView));

        LinearLayout buttons = (LinearLayout) form.findViewWithTag("cToolPanelFrame").findViewById(R.id.toolPanelButtons);
        // Of the two menu items, only one became a button.
        assertEquals(1, buttons.getChildCount());
        ((ImageButton) buttons.getChildAt(0)).performClick();
        // The button ran the new-object command, which opened an edit dialog; a value is typed
        // into the first generated editor before OK is pressed.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) edit.findViewById(R.id.auic_autogen_elems_vlo)).getChildAt(0).findViewWithTag("value_editText")).setText("Иван");
        // OK saves the new object. Afterwards the item's runnable has set ran[0], and the list has
        // a third row named from the command template's name argument.
        edit.findViewById(R.id.auic_imageButton_ok).performClick();
        assertTrue(ran[0]);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("новая задача", text(list.getAdapter().getView(2, null, list), R.id.sorm_name_textView));
    }

    @Test
    public void holderedListShowsGivenObjects() {
        // Adapter over a fixed two-element list, with a factory that makes stored-object row
        // holders; these tasks are never saved, only shown.
        ListViewAdapter_toHolderedViewObjects<Task> adapter = new ListViewAdapter_toHolderedViewObjects<Task>(act,
                Arrays.asList(new Task(store, "одна"), new Task(store, "другая")),
                new AHolderFabric_Simple() {
                    public AHolder getNewHolder(Context _cont, ViewGroup _parent) { return new Holder_SormObj_ListElement(_cont, _parent); }
                });
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("одна", text(row, R.id.sorm_name_textView));
        // The first row's view is passed back as convertView and must now show the second name.
        assertEquals("другая", text(adapter.getView(1, row, null), R.id.sorm_name_textView));
    }
}
