/*
 * Describes one stored structure: its table name, its column definitions, and how its objects map
 * to and from SQLite rows. Subclasses supply only the hooks: getFields_inner for extra columns,
 * fillValuesFromObject_inner and fillObjectFromCursor_inner for their own fields, and getNewObject
 * as a factory. The final methods handle the shared base columns and then call the matching hook.
 * getCreationTableSQL sorts column names, so the same fields always give the same text, which the
 * registry hashes into the database version.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

abstract public class SORM_RegRecord<E extends  ASORM_Object> {

    /**
     * Table name used in every query and in CREATE TABLE; subclasses set it, as the template does
     * in an instance initializer.
     */
    protected String className;

    public final String getName(){
        return className;
    }

    /**
     * Cache of column name to bare SQL type, built on the first getFields_sqlTypes call and never
     * rebuilt.
     */
    HashMap<String,String> fieldsSqlDescr;

    /** Функция конвертации из полного атрибута поля в простой SQLite
     *
     * @return
     */
    public final HashMap<String, String> getFields_sqlTypes(){
        // Each definition is cut at the first '#', so "INTEGER\t#{type='href'; ...}" becomes
        // "INTEGER\t" and only the SQL type remains. Because of the cache, changes in
        // getFields_inner after the first call are not seen.
        HashMap<String,String> cret = getFields();
        HashMap<String,String>  fieldsSqlDescr;
        if (this.fieldsSqlDescr!=null){
            fieldsSqlDescr = this.fieldsSqlDescr;
        }else {
            this.fieldsSqlDescr = new HashMap<String, String>();
            for (String fieldName : cret.keySet()) {
                String fieldDescrFull = cret.get(fieldName);
                String fieldDescrSql = null;
                String[] tmpSplitted = fieldDescrFull.split("#"); //забираем из описания SQL структуру - без дополнительной информации #{}
                if ((tmpSplitted != null)&&(tmpSplitted.length> 0)) {
                    fieldDescrSql = tmpSplitted[0];
                }else{
                    fieldDescrSql=fieldDescrFull;
                }
                this.fieldsSqlDescr.put(fieldName, fieldDescrSql);
            }//for(String fieldName:cret.keySet())
            fieldsSqlDescr = this.fieldsSqlDescr;

        }
        return fieldsSqlDescr;
    }//getFields_sqlTypes

    //получить поля
    public final HashMap<String, String> getFields() {
        // Nine base columns that every structure shares; the subclass hook receives the map and
        // may add to it or replace entries before it is returned.
        HashMap<String, String> cret = new HashMap<String, String>();
            cret.put("_id"   ,"INTEGER PRIMARY KEY AUTOINCREMENT #{type='number'; precision=0; readonly=true;}"); //ID
            cret.put("_pid", "INTEGER\t#{type='href'; hrefclass='<self>';}"); //ID
            cret.put("_oid", "INTEGER\t#{type='href'; \t hrefclass='<_otype>';}"); //ID ОБЪЕКТА ВЛАДЕЛЬЦА
            cret.put("_otype", "TEXT\t\t#{type='string'; maxleng ht=255;}"); //"Код типа объекта-владельца)
            cret.put("_guid", "TEXT\t#{type='string'; note='actually - any string you know that is unique'}"); //GUID (уникальность относительно объектов в подключенной базе)

            cret.put("name", "TEXT\t\t#{type='string'; maxlenght=255;}");
            cret.put("description", "TEXT\t\t#{type='text'; \t maxlenght=32535;}");

        cret.put("_logictype", "TEXT\t\t#{type='text'; \t maxlenght=32535;}"); //Логический тип
        cret.put("_childtype", "TEXT\t\t#{type='text'; \t maxlenght=32535;}"); //тип дочерней записи

        return getFields_inner(cret);
    }//getFields()

    public abstract E getNewObject(ISORM_ObjectStore _objStore) throws Exception;
    public abstract HashMap<String, String> getFields_inner(HashMap<String, String> _cret);

    /** Записать во внутреннюю конфигурацию данные из ОБЪЕКТА
     * @param values
     * @param _obj
     * @return
     */
    public final ContentValues fillValuesFromObject(ContentValues values, E _obj) {
        // _id is written only when positive, so inserting a new object lets AUTOINCREMENT pick the
        // id.
        if (_obj.getId()>0)  values.put("_id", _obj.getId());
        values.put("_pid", _obj.getParentId());
        values.put("_guid", _obj.getUUID());
        values.put("_oid", _obj.getOwnerObjectId());
        values.put("_otype", _obj.getOwnerObjectType());
        values.put("name", _obj.getName());
        values.put("description", _obj.getDescription());
        values.put("_logictype", _obj.getLogicType());
        values.put("_childtype", _obj.getChildType());
        return fillValuesFromObject_inner(values, _obj);
    }//fillValuesFromObject

    /** Дописать в коллекцию значений собственные поля объекта
     *
     * @param values
     * @param _obj
     * @return ValuesCollection
     */
    public abstract  ContentValues fillValuesFromObject_inner(ContentValues values, E _obj);


    /**Заполняем объект из курсора
     * @param _obj
     * @param cursor
     * @return
     */
    public final E  fillObjectFromCursor(E _obj, Cursor cursor) {
        // Columns are looked up by name, so column order in the query does not matter.
        _obj.setId(     cursor.getLong(cursor.getColumnIndex( "_id")) );
        _obj.setParentId(   cursor.getLong(    cursor.getColumnIndex("_pid")) );
        _obj.setUUID(   cursor.getString(    cursor.getColumnIndex("_guid")) );

        _obj.setName(     cursor.getString(     cursor.getColumnIndex("name")) );
        _obj.setDescription(     cursor.getString(     cursor.getColumnIndex("description")) );

        _obj.setOwnerObjectId(         cursor.getLong(   cursor.getColumnIndex("_oid")) );
        _obj.setOwnerObjectType(         cursor.getString(   cursor.getColumnIndex("_otype")) );

        _obj.setLogicType(     cursor.getString(     cursor.getColumnIndex("_logictype")) );
        _obj.setChildType(     cursor.getString(     cursor.getColumnIndex("_childtype")) );

        // ch_count exists only in the joined list queries; when getColumnIndex finds no such
        // column it returns -1, and childrenCount stays -1.
        int childrenCount = -1;
        int countChild_Index = cursor.getColumnIndex("ch_count");
        if(countChild_Index>0){
            childrenCount = cursor.getInt(countChild_Index);
        }
        _obj.childrenCount = childrenCount;
        return fillObjectFromCursor_inner(_obj, cursor);
    };//fillObjectFromCursor

    public abstract  E  fillObjectFromCursor_inner(E _obj, Cursor cursor);


    //==============================================================================================
    //=============================================НЕЗМЕННЫЕ ФУНКЦИИ ПОЛУЧЕНИЯ ПОЛЕЙ СТРУКТУРЫ===============
//==============================================================================================

    /** SQL создания таблицы
     *
     * @return
     */
    public String getCreationTableSQL(){
        // Example output: CREATE TABLE t( _childtype TEXT\t\t, then " _description ..." and so on
        // in sorted order, each column separated by a comma and newline.
        String createTableSql = "";
        HashMap<String, String> cFieldMap = this.getFields_sqlTypes();
        ArrayList<String> cFields = new ArrayList<String>(cFieldMap.keySet());
        Collections.sort(cFields);
        for(String cFieldName : cFields) {
            if(!createTableSql.isEmpty()){
                createTableSql+=", \n";
            }
            String cType = cFieldMap.get(cFieldName);
            createTableSql += " "+cFieldName +" "+cType;
        }
        return "CREATE TABLE "+this.getName()+"("+createTableSql+");";
    }//getCreationTableSQL
}//public class SORM_RegRecord<E extends  ASORM_Object> {
