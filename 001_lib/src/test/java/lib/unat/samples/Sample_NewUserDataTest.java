/*
 * Robolectric tests of the sample new-user dialogs built by the auto-UI framework. Editors are
 * found with the settings test's widget helper, by field title and view tag. Clicking OK runs the
 * sample's validation, which opens a warnings dialog with one line per problem followed by action
 * buttons. The tests check that hard errors leave only a return button, that soft warnings also
 * offer save, and that a dialog bound to private fields reads and writes them. setUp registers the
 * default widget holders before any dialog is built.
 */
package lib.unat.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static lib.unat.settings.Act_SettingsTest.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.unat.R;
import lib.unat.autogui.WHolderFabric;

@RunWith(RobolectricTestRunner.class)
public class Sample_NewUserDataTest {

    Activity act;

    @Before
    public void setUp() {
        WHolderFabric.initWithDefaults();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }


    /** Texts of the warnings dialog's lines and buttons. */
    static ArrayList<String> lines(Dialog _warnings) {
        // Reads every child of the dialog's item container as a TextView, so warning lines and
        // buttons come back together in display order.
        ArrayList<String> cRet = new ArrayList<String>();
        ViewGroup cItems = (ViewGroup) _warnings.findViewById(R.id.CDialog_MenuItemsLLO);
        for (int i = 0; i < cItems.getChildCount(); i++) cRet.add(((TextView) cItems.getChildAt(i)).getText().toString());
        return cRet;
    }

    /**
     * Fills the name and password editors, then presses OK, which triggers validation.
     */
    static void fill(Dialog _edit, String _name, String _password) {
        ((EditText) widget(_edit, "User name", "value_editText")).setText(_name);
        ((EditText) widget(_edit, "User password", "value_editText")).setText(_password);
        _edit.findViewById(R.id.auic_imageButton_ok).performClick();
    }

    @Test
    public void validationFilterStopsSaveWithItsWarnings() {
        Sample_NewUserData.showNewUserDataDialog(act);
        Dialog edit = ShadowDialog.getLatestDialog();

        // "1ab" is too short and starts with a digit; "short" is under eight characters and lacks
        // a digit and a non-letter. Each field therefore gets two messages.
        fill(edit, "1ab", "short");
        Dialog warnings = ShadowDialog.getLatestDialog();
        ArrayList<String> shown = lines(warnings);
        assertTrue(shown.contains("[name] :  \n UserName lenght have to be longer then 5 chars \n UserName must be started from character "));
        assertTrue(shown.contains("[password] :  \n Password lenght have to be at least 8 chars lenght \n Password must contains all three char types : digit, letter, not lettrer"));
        // With errors present, only the return button is offered, as the last line, and no save
        // button or toast appears.
        assertEquals("(<=) Return to edit dialog", shown.get(shown.size() - 1));
        assertFalse(shown.contains("(V) Save changes\n and finish editing. "));
        assertNull(ShadowToast.getLatestToast());

        ((ViewGroup) warnings.findViewById(R.id.CDialog_MenuItemsLLO)).getChildAt(shown.size() - 1).performClick();
        assertFalse(warnings.isShowing());
        assertTrue(edit.isShowing());

        // These values pass the name and password checks. Only the optional PIN warning remains,
        // so a save button is now offered.
        fill(edit, "alice_1", "abc1!xyz");
        warnings = ShadowDialog.getLatestDialog();
        shown = lines(warnings);
        assertEquals("[samplePIN] :  \n it is better to set up pin, but it is not mandatory.", shown.get(0));
        ViewGroup cItems = (ViewGroup) warnings.findViewById(R.id.CDialog_MenuItemsLLO);
        Button save = (Button) cItems.getChildAt(shown.indexOf("(V) Save changes\n and finish editing. "));
        // Saving closes the edit dialog, and a toast shows the entered name and password.
        save.performClick();
        assertFalse(edit.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("User: [alice_1]\nPassword: [abc1!xyz]"));
    }

    @Test
    public void logTypesDialogReadsAndWritesItsPrivateFields() throws Exception {
        Sample_NewUserData_LogTypes user = new Sample_NewUserData_LogTypes();
        // userRole is private, so reflection sets it before the dialog is shown and reads it back
        // after OK.
        Field role = Sample_NewUserData_LogTypes.class.getDeclaredField("userRole");
        role.setAccessible(true);
        role.set(user, "user");
        user.showEditDialog_simple(act);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("user", ((TextView) widget(edit, "User role", "value_textView")).getText().toString());

        ((View) widget(edit, "User role", "value_textView").getParent()).findViewWithTag("imageButton_selectvalue").performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.CDialog_MenuItemsLLO)).getChildAt(1).performClick();
        // The select button opened a choice list and its second item was clicked before OK; the
        // field now holds "admin" and the toast reports that all checks passed.
        edit.findViewById(R.id.auic_imageButton_ok).performClick();
        assertEquals("admin", role.get(user));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("(V) All checks are passed"));
    }

    @Test
    public void nameStartingWithSpaceAndDigitIsWarned() {
        Sample_NewUserData.showNewUserDataDialog(act);
        // A leading space before a digit still fails the starts-with-a-character check.
        fill(ShadowDialog.getLatestDialog(), " 1alice", "abc1!xyz");
        assertTrue(lines(ShadowDialog.getLatestDialog()).contains("[name] :  \n UserName must be started from character "));
    }
}
