package lib.unat.settings;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;
import lib.unat.db.ASORM_Object;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class A_OptionSet extends ASORM_Object {
    /**
     * Static, so every subclass shares it. It names the table, adds three TEXT columns to the
     * field map it is given, and converts between rows and objects.
     */
    public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<A_OptionSet>() {
        {
            this.className = "options";
        }
        public HashMap<String, String> getFields_inner(HashMap<String, String> cret) {
            cret.put("path", "TEXT");
            cret.put("title", "TEXT");
            cret.put("options_json", "TEXT");
            return cret;
        }
        public ContentValues fillValuesFromObject_inner(ContentValues values, A_OptionSet _obj) {
            //Тут дополняем все представление JSON - строки актуальными данными из объекта... :\
            _obj.fillJSON_FromFields();
            _obj.options_json = _obj.optionJsonStore.toString();

            values.put("path", _obj.path);
            values.put("title", _obj.title);
            values.put("options_json", _obj.options_json);
            return values;
        }
        public A_OptionSet fillObjectFromCursor_inner(A_OptionSet _obj, Cursor cursor) {
            _obj.path = cursor.getString((cursor.getColumnIndex("path")));
            _obj.title = cursor.getString((cursor.getColumnIndex("title")));
            _obj.options_json = cursor.getString((cursor.getColumnIndex("options_json")));
            try {
                _obj.optionJsonStore = new JSONObject(_obj.options_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //Мы заполнили JSON - посредника...  - следовательно нам нужно его распределить полям объекта, по каким его полям - мы ничего не знаем -> мы будем чейнить заполнение с конечных наследников(которые и заполняют свои поля)
            _obj.fillFields_FromJSON();
            return _obj;
        }

        @Override
        public A_OptionSet getNewObject(ISORM_ObjectStore _simpleDataObjectStore) throws Exception {
            // Objects created by this record are the generic OptionSet_Unknown type, not the
            // concrete subclass that wrote the row.
            return new OptionSet_Unknown(_simpleDataObjectStore);
        }
    };

    public String path = "/";
    public String title = "";
    public String options_json = "";
    @Override
    public  SORM_RegRecord getDbStructMetadata() { return this.dbStructMetadata; }
    public boolean isSingleObject = true;

    /**
     * Holds the parsed options between the database column and the subclass fields. It is kept in
     * step only by the two abstract fill methods.
     */
    protected JSONObject optionJsonStore = new JSONObject();

    @Override
    public ContentValues fillValuesFromObject(ContentValues values) {
        return getDbStructMetadata().fillValuesFromObject(values, this);
    }

    @Override
    public A_OptionSet fillObjectFromCursor(Cursor cursor) {
        return (A_OptionSet) getDbStructMetadata().fillObjectFromCursor(this, cursor);
    }

    @UNGUI_FIELD_GET(
        guitype = "Str_LineLabel",
        title = "Код :",
        name = "id",
        order = 1)
    @Override public long getId() { return super.getId(); }

    @UNGUI_FIELD_SET(name = "id")
    @Override public long setId(long _newId) {
        return super.setId(_newId);
    }

    public abstract void  fillJSON_FromFields() ; //инверсное преобразование
    public abstract void  fillFields_FromJSON() ;

    public A_OptionSet(ISORM_ObjectStore _taskController, String _name) {
        super(_taskController, _name);
    }

    public abstract A_OptionSet getNewObject(ISORM_ObjectStore _simpleDataObjectStore);

}
