/*
 * Template for defining a stored type: a static SORM_RegRecord that names the table and maps
 * fields, plus a subclass whose getters and setters carry GUI annotations. The hooks here add no
 * columns or values, so the table has only the base columns from SORM_RegRecord.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;

/** ОБРАЗЕЦ. Если нужны  более "продвинутые структуры" от ASORM_Object!
 *
 */
public class __yourSormClassNameHere__ extends ASORM_Object {

    /**
     * One static record is shared by every instance, and getDbStructMetadata() returns it;
     * register it with SORM_Regitry before the store's init() so the table and version include it.
     */
    public static  final SORM_RegRecord<__yourSormClassNameHere__> dbStructMetadata = new SORM_RegRecord<__yourSormClassNameHere__>(){

        {
            // This string becomes the SQL table name used in every query.
            this.className = "__yourClassNameHere__";
        }
        @Override
public HashMap<String, String> getFields_inner(HashMap<String,String> _cret){
            return _cret;
        }
        @Override
        public ContentValues fillValuesFromObject_inner(ContentValues values, __yourSormClassNameHere__ _obj) {
            return values ;
        }
        @Override
        public __yourSormClassNameHere__  fillObjectFromCursor_inner(__yourSormClassNameHere__ _obj, Cursor cursor) {
            return _obj;
        }
        @Override
        public __yourSormClassNameHere__ getNewObject(ISORM_ObjectStore _simpleDataObjectStore) throws Exception {
            // Factory the store calls for each row it loads; it builds an object with an empty
            // name that the cursor then fills.
            return new __yourSormClassNameHere__(_simpleDataObjectStore, "");
        }
    };//класс SORM

    public __yourSormClassNameHere__(ISORM_ObjectStore _taskController, String _name) {
        super(_taskController, _name);
    }

    /**
     * The overrides only add the annotations; name values must match between each GET and SET
     * pair, and order sets the field position 1 to 3.
     */
    @UNGUI_FIELD_SET(name = "id")
    @Override
    public long setId(long _newId) {
        return super.setId(_newId);
    }
    @UNGUI_FIELD_GET(guitype = "Str_LineEdit", name = "id", order = 1, title = "Код записи:")
    @Override
    public long getId() {
        return super.getId();
    }
    @UNGUI_FIELD_SET(name = "name")
    @Override
    public String setName(String _name) {
        return super.setName(_name);
    }
    
    @UNGUI_FIELD_GET(guitype = "Str_LineEdit", name = "name", order = 2, title = "Наимеование")
    @Override
    public String getName() {
        return super.getName();
    }
    
    
    
    @UNGUI_FIELD_SET(name = "description")
    @Override
    public String setDescription(String _description) {
        return super.setDescription(_description);
    }
    @UNGUI_FIELD_GET(guitype = "Str_LineEdit", name = "description", order = 3, title = "Описание")
    @Override
    public String getDescription() {
        return super.getDescription();
    }

    @Override
    public SORM_RegRecord getDbStructMetadata() {
       return dbStructMetadata;
    }
}//yourSormClassName
