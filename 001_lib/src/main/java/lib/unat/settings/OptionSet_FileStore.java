/*
 * Settings option set for the file data store: a single object at a fixed path with one editable
 * text field, the backup path, which is copied to and from the JSON store.
 */
package lib.unat.settings;

import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.db.ISORM_ObjectStore;

import org.json.JSONException;

public class OptionSet_FileStore extends A_OptionSet {

    public static final String PATH_IN_OPTIONSTORE = "/DataStores/File/";

    /**
     * The annotation gives the field's title, editor type and position in the generated edit form.
     */
    @UNGUI_FIELD(title = "Путь для архивных копий данных", guitype = "Str_LineEdit", order = 12.f)
    public
    String  pathToBackupData ;

    @Override
    public OptionSet_FileStore getNewObject(ISORM_ObjectStore _taskController) {
        return new OptionSet_FileStore(_taskController);
    }

    public OptionSet_FileStore( ISORM_ObjectStore _taskController) {
        super( _taskController, "");
        // Marked as a single object, so the settings tree shows it as a leaf at the top level.
        this.isSingleObject = true;
        this.title = "Параметры файлового хранилища";
        this.path = PATH_IN_OPTIONSTORE ;
    }

    @Override
    public void fillJSON_FromFields() {
        try {
            optionJsonStore.put("pathToBackupData", pathToBackupData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillFields_FromJSON() {
        try {
            pathToBackupData = optionJsonStore.getString("pathToBackupData");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
