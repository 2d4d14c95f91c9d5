package lib.unat.autogui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.unat.R;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_ObjectStore_InMemoryObjects;
import lib.unat.db.SORM_Regitry;
import lib.unat.samples.Sample_Message;

@RunWith(RobolectricTestRunner.class)
public class Dialog_AutoUI_EditTest {

    /** A caller's object with a field for each registered widget. */
    public static class AllWidgets extends Sample_Message {
        @UNGUI_FIELD(guitype = "Str_LineLabel", title = "Метка", order = 1) public String label = "только чтение";
        @UNGUI_FIELD(guitype = "Str_LineEdit", title = "Строка", order = 2) private String line = "строка";
        @UNGUI_FIELD(guitype = "Str_TextLabel", title = "Текст-метка", order = 3) public String textLabel = "длинный текст";
        @UNGUI_FIELD(guitype = "Str_TextEdit", title = "Текст", order = 4) public String text = "много\nстрок";
        @UNGUI_FIELD(guitype = "Bool_CheckBox", title = "Флаг", order = 5) public boolean flag = true;
        @UNGUI_FIELD(guitype = "Int_ProgressBarEdit", title = "Процент", order = 6) public int percent = 40;
        /**
         * Calendar month 4 is May because GregorianCalendar counts months from zero, so the dialog
         * shows it as 05 in the yyyy.MM.dd_HH:mm form checked below.
         */
        @UNGUI_FIELD(guitype = "DateTimeEdit", title = "Когда", order = 7) public long when = new GregorianCalendar(2026, 4, 1, 10, 30).getTimeInMillis();
        @UNGUI_FIELD(guitype = "Int_LineEdit", title = "Число", order = 8) public int count = 7;
        @UNGUI_FIELD(guitype = "Int_LineLabel", title = "Число-метка", order = 9) public int shownCount = 8;
        /**
         * The logtype lists the allowed values; they become menu items in this order, so menu row
         * 1 selects admin.
         */
        @UNGUI_FIELD(guitype = "Str_EnumEdit", logtype = "{type:'String_Enum'; values:['user','admin']}", title = "Роль", order = 10) public String role = "user";
        /**
         * Null at construction; setUp sets it to the saved project's id.
         */
        @UNGUI_FIELD(guitype = "Int_SormObjHref", logtype = "{type:'Long_SormObjectHref'; sormType:'messages'}", title = "Ссылка", order = 11) public Long ref;

        public AllWidgets(ISORM_ObjectStore _store) { super(_store, "все виджеты"); }
    }

    Activity act;
    AllWidgets obj;
    Sample_Message project;
    /**
     * Starts as a non-null marker, so a close that passes null can be told apart from no close at
     * all.
     */
    Object closedWith = "не закрыт";

    @Before
    public void setUp() {
        // The widget holders must be registered before any dialog builds its sections.
        WHolderFabric.initWithDefaults();
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(null);
        store.init(null);
        project = new Sample_Message(store, "проект");
        // Saving gives the project an id, which the href section shows in the form "[id] name".
        project.save();
        obj = new AllWidgets(store);
        obj.ref = project.getId();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows an edit dialog for obj with an observer that records what the close passes, then
     * returns the dialog that Robolectric saw shown most recently.
     */
    Dialog show() {
        new Dialog_AutoUI_Edit(act, obj).setOnCloseClickListener(new Observer() {
            @Override public void update(Observable _o, Object _data) { closedWith = _data; }
        }).show();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sections are the children of the generated container, in field order.
     */
    static View section(Dialog _dialog, int _pos) {
        return ((ViewGroup) _dialog.findViewById(R.id.auic_autogen_elems_vlo)).getChildAt(_pos);
    }

    /**
     * Value views carry different tags per widget (value_textView, value_editText,
     * value_TextView), so the caller must pass the tag that matches the section's widget.
     */
    static String text(View _section, String _tag) {
        return ((TextView) _section.findViewWithTag(_tag)).getText().toString();
    }

    @Test
    public void showsEachWidgetWithItsValueAndWritesEditsBackOnOk() {
        Dialog dialog = show();
        // Eleven annotated fields give eleven sections.
        assertEquals(11, ((ViewGroup) dialog.findViewById(R.id.auic_autogen_elems_vlo)).getChildCount());
        assertEquals("только чтение", text(section(dialog, 0), "value_textView"));
        assertEquals("Строка", text(section(dialog, 1), "title_textView"));
        assertEquals("строка", text(section(dialog, 1), "value_editText"));
        assertEquals("длинный текст", text(section(dialog, 2), "value_textView"));
        assertEquals("много\nстрок", text(section(dialog, 3), "value_editText"));
        assertTrue(((CheckBox) section(dialog, 4).findViewWithTag("value_checkbox")).isChecked());
        assertEquals(40, ((SeekBar) section(dialog, 5).findViewWithTag("value_seekBar")).getProgress());
        assertEquals("2026.05.01_10:30", text(section(dialog, 6), "value_TextView"));
        assertEquals("7", text(section(dialog, 7), "value_editText"));
        // The Int_LineLabel section also shows its value in a view tagged value_editText, even
        // though its field is never edited.
        assertEquals("8", text(section(dialog, 8), "value_editText"));
        assertEquals("user", text(section(dialog, 9), "value_textView"));
        assertEquals("[" + project.getId() + "] проект", text(section(dialog, 10), "value_textView"));

        ((EditText) section(dialog, 1).findViewWithTag("value_editText")).setText("новая строка");
        ((EditText) section(dialog, 3).findViewWithTag("value_editText")).setText("другой текст");
        ((CheckBox) section(dialog, 4).findViewWithTag("value_checkbox")).setChecked(false);
        ((SeekBar) section(dialog, 5).findViewWithTag("value_seekBar")).setProgress(75);
        ((EditText) section(dialog, 7).findViewWithTag("value_editText")).setText("42");

        // Opens the date-time picker; it is now the latest dialog, so it must be fetched before
        // any other dialog opens.
        section(dialog, 6).findViewWithTag("imageButton_selectvalue").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker_el)).updateDate(2027, 0, 15);
        ((TimePicker) picker.findViewById(R.id.timePicker_el)).setCurrentHour(9);
        ((TimePicker) picker.findViewById(R.id.timePicker_el)).setCurrentMinute(5);
        // OK in the picker updates the section's text at once, before the main dialog is closed;
        // month index 0 is shown as 01.
        picker.findViewById(R.id.imageButton_ok).performClick();
        assertEquals("2027.01.15_09:05", text(section(dialog, 6), "value_TextView"));

        section(dialog, 9).findViewWithTag("imageButton_selectvalue").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.CDialog_MenuItemsLLO)).getChildAt(1).performClick();
        assertEquals("admin", text(section(dialog, 9), "value_textView"));

        // Only OK on the main dialog writes the edited values back to obj, as the assertions after
        // it check.
        dialog.findViewById(R.id.auic_imageButton_ok).performClick();
        assertSame(obj, closedWith);
        assertFalse(dialog.isShowing());
        assertEquals("новая строка", lineOf(obj));
        assertEquals("другой текст", obj.text);
        assertFalse(obj.flag);
        assertEquals(75, obj.percent);
        assertEquals(new GregorianCalendar(2027, 0, 15, 9, 5).getTimeInMillis(), obj.when);
        assertEquals(42, obj.count);
        assertEquals("admin", obj.role);
        // The href keeps the project's id because it was not changed, and the read-only label
        // keeps its text.
        assertEquals(project.getId(), (long) obj.ref);
        assertEquals("только чтение", obj.label);
    }

    /**
     * Reads the private line field through reflection; any reflection error becomes an
     * AssertionError so the test fails.
     */
    static String lineOf(AllWidgets _obj) {
        try {
            java.lang.reflect.Field cField = AllWidgets.class.getDeclaredField("line");
            cField.setAccessible(true);
            return (String) cField.get(_obj);
        } catch (Exception e) { throw new AssertionError(e); }
    }

    @Test
    public void okWithAFilterThatWarnsOfNothingWritesTheFilteredChanges() {
        // Collects the keys the filter receives, to check afterwards which fields were reported as
        // changed.
        final HashSet<Object> seen = new HashSet<Object>();
        new Dialog_AutoUI_Edit(act, obj).setOnBeforeDataChangeFilter(new Dialog_AutoUI_Edit.OnBeforeDataChangeFilter() {
            @Override public Dialog_AutoUI_Edit.ObjectUpdateDataSet validateItNow(Dialog_AutoUI_Edit.ObjectUpdateDataSet _set) {
                seen.addAll(_set.updates.keySet());
                // The filter may rewrite values before they are applied; here it trims the line,
                // and the set it returns is what gets written to the object.
                _set.updates.put("line", ((String) _set.updates.get("line")).trim());
                return _set;
            }
        }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) section(dialog, 1).findViewWithTag("value_editText")).setText("  новая строка  ");
        dialog.findViewById(R.id.auic_imageButton_ok).performClick();
        // Unchanged fields such as count and flag are absent from the update set, so it holds only
        // the fields that were edited.
        assertFalse(seen.contains("count") || seen.contains("flag"));
        assertEquals("новая строка", lineOf(obj));
    }

    @Test
    public void cancelWritesNothingBack() {
        Dialog dialog = show();
        ((EditText) section(dialog, 1).findViewWithTag("value_editText")).setText("новая строка");
        ((EditText) section(dialog, 7).findViewWithTag("value_editText")).setText("42");
        dialog.findViewById(R.id.auic_imageButton_cancel).performClick();
        // Cancel passes null to the observer and closes the dialog, and the object keeps its
        // starting values.
        assertNull(closedWith);
        assertFalse(dialog.isShowing());
        assertEquals("строка", lineOf(obj));
        assertEquals(7, obj.count);
    }
}
