/*
 * Defines a sign-up form object whose annotated getters, setters and public field let
 * Dialog_AutoUI_Edit build the edit controls, and shows two ways to open that dialog. The static
 * method creates a fresh object and attaches a filter that checks each update set and decides
 * whether saving is allowed. It also attaches an observer that reports the outcome in a Toast when
 * the dialog closes. The instance method edits this object with only the close observer attached,
 * so no field checks are set up.
 */
package lib.unat.samples;

import android.content.Context;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;

public class Sample_NewUserData {

    /**
     * The GET and SET annotations are paired by their name value, here "name", which is also the
     * key the validator below looks up in the update map.
     */
    @UNGUI_FIELD_GET(guitype = "Str_LineEdit", name = "name", title = "User name", order=1)
    public String getName() {return name;}

		@UNGUI_FIELD_SET(name="name")
    public void setName(String name) {this.name = name;}
    private String name;

    @UNGUI_FIELD_GET(guitype = "Str_LineEdit", name = "password", title = "User password", order=1)
    public String getPassword() {return password;}

		@UNGUI_FIELD_SET(name="password")
    public void setPassword(String password) {this.password = password;}
    private String password;

    /**
     * Annotated directly as a field, with no accessors; the validator reads its edited value under
     * the key "samplePIN".
     */
    @UNGUI_FIELD(guitype = "Int_LineEdit", title = "Sample PIN-number for mobile access", order=10)
    public long   samplePIN = 0;

    /**
     * This is an example of static function for showing data edit automatic-dialog on top of the current view
     */
    public static void showNewUserDataDialog( final Context _cont ) {
        // Declared final so both anonymous classes below can capture it; the close observer reads
        // its values from this same object that is handed to the dialog.
        final Sample_NewUserData sNewUser = new Sample_NewUserData();
        // there is checker for bhaviour of the dialog: if data is OK or not etc
        Dialog_AutoUI_Edit.OnBeforeDataChangeFilter myValueChecker = new Dialog_AutoUI_Edit.OnBeforeDataChangeFilter() {
            @Override
            public Dialog_AutoUI_Edit.ObjectUpdateDataSet validateItNow(Dialog_AutoUI_Edit.ObjectUpdateDataSet _updateSet) {
                
                // NAME FIELD VALIDATION
                String userNameWarnings = "";
                if (_updateSet.updates.containsKey("name") && _updateSet.updates.get("name") != null) {
                    String userName = (String) _updateSet.updates.get("name");
                    // The trimmed length must be at least 6: "alice" (5) gets a warning, while
                    // "alice1" (6) does not.
                    if (userName.trim().length() <= 5 ) {
                        userNameWarnings += " \n UserName lenght have to be longer then 5 chars"; // WARNING!!!
                    }
                    // The length check guards charAt, since a name made only of spaces trims to
                    // empty.
                    if (userName.trim().length() > 0 && Character.isDigit(userName.trim().charAt(0))) {
                        userNameWarnings += " \n UserName must be started from character "; // WARNING!!!
                    }
                    // Stops at the first disallowed character so this warning is added at most
                    // once; "bob smith" fails on the inner space, which trim does not remove.
                    for (char cc : userName.trim().toCharArray()) {
                        if (!Character.isLetter(cc) && !Character.isDigit(cc) && cc != '_') {
                            userNameWarnings += " \n UserName can contains only chars, digits ans '_'."; // WARNING!!!
                            break;
                        }
                    }
                } else {
                    userNameWarnings += " \n UserName must be set and can`t be empty."; // WARNING!!!
                }
                // Warnings are stored only when non-empty, so a field with no problems gets no
                // entry in warningMessageSet.
                if (!userNameWarnings.isEmpty()) {
                    _updateSet.warningMessageSet.put("name", userNameWarnings);
                }

                // PASSWORD FIELD VALIDATION
                String passwordWarnings = "";
                if (_updateSet.updates.containsKey("password") && _updateSet.updates.get("password") != null) {
                    String password = (String) _updateSet.updates.get("password");
                    // Each failed rule appends its own line, so one password can collect several
                    // warnings.
                    if (password.trim().length() < 8 ) {
                        passwordWarnings += " \n Password lenght have to be at least 8 chars lenght";
                    }
                    boolean haveChars = false;
                    boolean haveDigits = false;
                    boolean haveOtherChars = false;
                    // One pass sets three flags, and a character counts as "other" when it is
                    // neither a letter nor a digit. "abc12345" lacks an other character and gets a
                    // warning, while "abc1234!" passes both rules.
                    for (char cc : password.trim().toCharArray()) {
                        if (Character.isLetter(cc))
                            haveChars = true;
                        if (Character.isDigit(cc))
                            haveDigits = true;
                        if (!Character.isLetter(cc) && !Character.isDigit(cc))
                            haveOtherChars = true;
                    }
                    if (!haveChars || !haveDigits || !haveOtherChars) {
                        passwordWarnings += " \n Password must contains all three char types : digit, letter, not lettrer";
                    }
                } else {
                    passwordWarnings += " \n Password must be set and can`t be empty.";
                }
                if (!passwordWarnings.isEmpty()) {
                    _updateSet.warningMessageSet.put("password", passwordWarnings);
                }

                // PIN FIELD VALIDATION (warnings only, does not block saving)
                String pinWarnings = "";
                if (_updateSet.updates.containsKey("samplePIN") && _updateSet.updates.get("samplePIN") != null ) {
                    try {
                        // The value is cast to Integer; any exception here, for example from a
                        // value of another type, becomes a warning instead of ending validation.
                        long testVal = 0 + (Integer) _updateSet.updates.get("samplePIN");
                        if (testVal == 0) {
                            pinWarnings += " \n it is better to set up pin, but it is not mandatory."; // WARNING!!!
                        }
                    } catch(Exception e) {
                        pinWarnings += " \n (warning) inner error due pin checking."; // WARNING!!!
                    }
                } else {
                    pinWarnings += " \n it is better to set up pin, but it is not mandatory."; // WARNING!!!
                }
                if (!pinWarnings.isEmpty()) {
                    _updateSet.warningMessageSet.put("samplePIN", pinWarnings);
                }

                // it is able to save data to the DB if it is passed all checkings
                if (passwordWarnings.isEmpty() && userNameWarnings.isEmpty()) {
                        // Only name and password warnings decide saving; PIN warnings are reported
                        // but never block it.
                        _updateSet.isAllowedToSaveData = true;
                } else {
                        _updateSet.isAllowedToSaveData = false;
                }
               return _updateSet;
            }
        };

        // this is listener fo after-edit events. If update is null it means that editing was cancelled.
        Observer myAfterEditObserver = new Observer() {

            @Override
            public void update(Observable arg0, Object arg1) {                        
                // A non-null argument means editing was not cancelled, so the Toast shows the
                // object's current values.
                if (arg1 != null) {
                        Toast.makeText(_cont, "(V) All checks are passed : \n " +
                                        "User: [" + sNewUser.getName() + "]\n" +
                                        "Password: [" + sNewUser.getPassword() + "]\n" +
                                        "PinCode: [" + sNewUser.samplePIN + "]\n"
                                        , Toast.LENGTH_LONG).show();
                } else {
                        Toast.makeText(_cont, "(X) Editing is canceled" , Toast.LENGTH_LONG).show();
                }
            }
        };

        // Build dialog and show it
        Dialog_AutoUI_Edit cDialog = new Dialog_AutoUI_Edit(_cont, sNewUser)
                .setOnBeforeDataChangeFilter(myValueChecker)
                .setOnCloseClickListener(myAfterEditObserver);
        cDialog.show();
    }

    /**
     * This is an example of instance method for showing this object's edit automatic-dialog on top of the current view
     */
    public void showEditDialog_simple( final Context _cont ) {
        // Captured for the observer; unlike the static method, this one sets no validation filter
        // on the dialog.
        final Sample_NewUserData sNewUser = this;

        // this is listener fo after-edit events. If update is null it means that editing was cancelled.
        Observer myAfterEditObserver = new Observer() {

            @Override
            public void update(Observable arg0, Object arg1) {                        
                if (arg1 != null) {
                        Toast.makeText(_cont, "(V) All checks are passed : \n " +
                                        "User: [" + sNewUser.getName() + "]\n" +
                                        "Password: [" + sNewUser.getPassword() + "]\n" +
                                        "PinCode: [" + sNewUser.samplePIN + "]\n"
                                        , Toast.LENGTH_LONG).show();
                } else {
                        Toast.makeText(_cont, "(X) Editing is canceled" , Toast.LENGTH_LONG).show();
                }
            }
        };

        // Build dialog and show it
        Dialog_AutoUI_Edit cDialog = new Dialog_AutoUI_Edit(_cont, this)
                .setOnCloseClickListener(myAfterEditObserver);
        cDialog.show();
    }

}
