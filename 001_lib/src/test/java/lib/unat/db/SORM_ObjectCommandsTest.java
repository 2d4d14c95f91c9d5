/*
 * Runs two ManipulatorBot commands that open the auto-UI edit dialog for a stored object, fills
 * the dialog's one text section and presses OK, then reads the object back from the local SQLite
 * store to check it was saved. setUp drops any local store left by earlier tests, registers Note
 * before opening the store, and registers the default commands and widget holders. Each test also
 * checks that the after-close observer ran exactly once.
 */
package lib.unat.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.unat.R;
import lib.unat.autogui.WHolderFabric;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.pluginbase.ManipulatorBot;

@RunWith(RobolectricTestRunner.class)
public class SORM_ObjectCommandsTest {

    /** A caller's structure with one field for the auto-UI dialog. */
    public static class Note extends ASORM_Object {
        /**
         * Maps Note to the table notes with one TEXT column named text; the three inner methods
         * must all use that same column name.
         */
        public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<Note>() {
            { className = "notes"; }
            public HashMap<String, String> getFields_inner(HashMap<String, String> _cret) { _cret.put("text", "TEXT"); return _cret; }
            public ContentValues fillValuesFromObject_inner(ContentValues _values, Note _obj) { _values.put("text", _obj.text); return _values; }
            public Note fillObjectFromCursor_inner(Note _obj, Cursor _cursor) { _obj.text = _cursor.getString(_cursor.getColumnIndex("text")); return _obj; }
            public Note getNewObject(ISORM_ObjectStore _objStore) { return new Note(_objStore, ""); }
        };
        /**
         * The only annotated field, so the dialog has a single section, at index 0.
         */
        @UNGUI_FIELD(guitype = "Str_TextEdit", title = "Текст заметки")
        public String text = "";
        public Note(ISORM_ObjectStore _objStore, String _name) { super(_objStore, _name); }
        @Override public SORM_RegRecord getDbStructMetadata() { return dbStructMetadata; }
    }

    Activity act;
    SORM_ObjectStore_LocalDB store;
    int closedCount = 0;
    Observer afterClose = new Observer() {
        @Override public void update(Observable _o, Object _data) { closedCount++; }
    };

    @Before
    public void setUp() throws Exception {
        // The order matters: the old store is forgotten, Note is registered, and only then is the
        // store opened, because opening follows whatever structures are registered at that moment.
        SORM_ObjectStore_LocalDBTest.forgetLocalStore();
        SORM_Regitry.registerStructure(Note.dbStructMetadata);
        store = SORM_ObjectStore_LocalDBTest.openLocalStore();
        ManipulatorBot.initWithDefaults();
        WHolderFabric.initWithDefaults();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Types into the first section of the latest dialog and presses its OK button.
     */
    static void typeAndOk(String _text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup cSections = (ViewGroup) dialog.findViewById(R.id.auic_autogen_elems_vlo);
        ((EditText) cSections.getChildAt(0).findViewWithTag("value_editText")).setText(_text);
        dialog.findViewById(R.id.auic_imageButton_ok).performClick();
    }

    @Test
    public void newSormObjectCreatesAndStoresObjectThroughDialog() {
        HashMap<String, Object> vars = new HashMap<String, Object>();
        vars.put("store", store);
        // %store% is filled from vars; the arguments after notes and 0 are read back below as the
        // owner type messages, the owner id 3, the name and the description.
        ManipulatorBot.processCommand_fromTemplate("newSormObject(notes,0,messages,3,заметка,к сообщению,%store%)", act, vars, afterClose);
        typeAndOk("текст новой заметки");

        // Passing -1, -1 returns all matching rows without paging.
        ArrayList<ASORM_Object> owned = store.getObjects_byOwnerId(Note.dbStructMetadata, "messages", 3, -1, -1);
        assertEquals(1, owned.size());
        assertEquals("заметка", owned.get(0).getName());
        assertEquals("к сообщению", owned.get(0).getDescription());
        assertEquals("текст новой заметки", ((Note) owned.get(0)).text);
        assertEquals(1, closedCount);
    }

    @Test
    public void editWithAutoUIEditsAndSavesObject() {
        Note note = new Note(store, "заметка");
        note.text = "было";
        note.save();
        HashMap<String, Object> vars = new HashMap<String, Object>();
        vars.put("note", note);
        vars.put("save", Boolean.TRUE);
        // %note% and %save% are filled from vars; TRUE makes the command save after OK, which the
        // read-back below relies on.
        ManipulatorBot.processCommand_fromTemplate("editWithAutoUI(%note%,%save%)", act, vars, afterClose);
        // The dialog opens showing the saved text, before anything is typed.
        assertEquals("было", ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.auic_autogen_elems_vlo)).getChildAt(0).findViewWithTag("value_editText")).getText().toString());
        typeAndOk("стало");

        Note back = (Note) store.getObject_ById("" + note.getId(), Note.dbStructMetadata);
        assertEquals("стало", back.text);
        assertEquals(1, closedCount);
    }
}
