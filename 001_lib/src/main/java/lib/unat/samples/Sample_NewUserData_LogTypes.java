package lib.unat.samples;

import android.content.Context;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;

/**
 * This is a sample of data object with several fields. And the editor has several data types supporting.
 * Fields: userName( String type ), password(String type), samplePIN (long type), userRole (String enum), mainProject (object reference)
 *
 */
public class Sample_NewUserData_LogTypes {


    /**
     * Name and password share order 1, and samplePIN and userRole share order 10. The setter
     * annotation's name links each setter to its getter.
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
     * The PIN is a long edited through an integer line edit.
     */
    @UNGUI_FIELD(guitype = "Int_LineEdit", title = "Sample PIN-number for mobile access", order=10)
    public long   samplePIN = 0;
    
    /**
      * User role, edited as an enum with a fixed list of allowed values
      */
    @UNGUI_FIELD(logtype="{type:'String_Enum'; values:['user','admin','bot']; emptyValue:'' }",
                 guitype="Str_EnumEdit", 
                 title="User role", order=10)
    private String userRole;

    /**
     * Read-only reference to the main project object
     */
    @UNGUI_FIELD(guitype="Int_SormObjHref", 
                 logtype="{type:'Long_SormObjectHref'; readonly:true; sormType:'spm_project' }", 
                 title="main project", order=11)
    private Long mainProject;

    // end of annotated section
    //////////////////////////////////  

    /**
     * This is an example of static function for showing data edit automatic-dialog on top of the current view
     */
    public static void showNewUserDataDialog( final Context _cont ) {
        // The validator and the close observer both capture this one instance, so the toast shows
        // the values it holds after editing.
        final Sample_NewUserData_LogTypes sNewUser = new Sample_NewUserData_LogTypes();
        // there is checker for bhaviour of the dialog: if data is OK or not etc
        Dialog_AutoUI_Edit.OnBeforeDataChangeFilter myValueChecker = new Dialog_AutoUI_Edit.OnBeforeDataChangeFilter() {
            @Override
            public Dialog_AutoUI_Edit.ObjectUpdateDataSet validateItNow(Dialog_AutoUI_Edit.ObjectUpdateDataSet _updateSet) {
                
                // NAME FIELD VALIDATION
                String userNameWarnings = "";
                // Only name, password and samplePIN are checked. userRole and mainProject add no
                // warnings and never block saving.
                if (_updateSet.updates.containsKey("name") && _updateSet.updates.get("name") != null) {
                    String userName = (String) _updateSet.updates.get("name");
                    // Length is measured after trimming, so "abcde" (5) warns and "abcdef" (6)
                    // passes.
                    if (userName.trim().length() <= 5 ) {
                        userNameWarnings += " \n UserName lenght have to be longer then 5 chars"; // WARNING!!!
                    }
                    if (userName.trim().length() > 0 && Character.isDigit(userName.trim().charAt(0))) {
                        userNameWarnings += " \n UserName must be started from character "; // WARNING!!!
                    }
                    // The loop breaks at the first disallowed character, so this message appears
                    // at most once per validation.
                    for (char cc : userName.trim().toCharArray()) {
                        if (!Character.isLetter(cc) && !Character.isDigit(cc) && cc != '_') {
                            userNameWarnings += " \n UserName can contains only chars, digits ans '_'."; // WARNING!!!
                            break;
                        }
                    }
                } else {
                    // A missing key and a null value both end up here.
                    userNameWarnings += " \n UserName must be set and can`t be empty."; // WARNING!!!
                }
                if (!userNameWarnings.isEmpty()) {
                    _updateSet.warningMessageSet.put("name", userNameWarnings);
                }

                // PASSWORD FIELD VALIDATION
                String passwordWarnings = "";
                if (_updateSet.updates.containsKey("password") && _updateSet.updates.get("password") != null) {
                    String password = (String) _updateSet.updates.get("password");
                    // "abc1!xyz" has 8 characters and one letter, digit and other character, so it
                    // passes both password checks.
                    if (password.trim().length() < 8 ) {
                        passwordWarnings += " \n Password lenght have to be at least 8 chars lenght";
                    }
                    boolean haveChars = false;
                    boolean haveDigits = false;
                    boolean haveOtherChars = false;
                    for (char cc : password.trim().toCharArray()) {
                        if (Character.isLetter(cc))
                            haveChars = true;
                        if (Character.isDigit(cc))
                            haveDigits = true;
                        // Any character that is neither a letter nor a digit counts, including a
                        // space between words of the trimmed text.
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
                        // The value is cast to Integer. Any other type throws and is caught, which
                        // turns the problem into a PIN warning.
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
                        // Saving depends only on the name and password warnings, and a PIN warning
                        // still allows it.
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
                // A null arg1 means the edit was cancelled, and anything else is treated as
                // completed.
                if (arg1 != null) {
                        // The toast lists name, password and PIN only, and userRole and
                        // mainProject are not shown.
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
        // No before-change filter is set, so values are accepted without the name, password or PIN
        // checks.
        final Sample_NewUserData_LogTypes sNewUser = this;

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
