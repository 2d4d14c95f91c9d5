/*
 * A SQLite-backed object store that turns registered structures into table rows and back.
 * Instances share one database handle through the static thisObj, which is opened once by init()
 * with a version taken from the registry's structure hash. insert, update and delete take SQL
 * values from the object's own SORM_RegRecord and call notifyDataSetChanged() after writes. The
 * three list queries build the same SELECT, which adds a per-row child count, and then fill one
 * new object per row through the record's getNewObject and fillObjectFromCursor. init() must run
 * before any query or write, because until then db is null.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;

public class SORM_ObjectStore_LocalDB extends ASORM_ObjectStore{

    /**
     * Condition code that init() stores and returns when the writable database cannot be opened;
     * getConditionString() maps it to its own message.
     */
    static final int STORE_CONDITION_ERROR_DB_CANT_BE_CREATED = -10;

    private Context cont;

    /**
     * Shared instance; its db field is the one handle that every instance and getSqliteDB() read.
     */
    private static SORM_ObjectStore_LocalDB thisObj;

    //=========================================== STRUCTURE DESCRIPTIONS ====================================
    private SQLiteDatabase db;

    public final String FIELDNAME_PID = "_pid";
    public final String FIELDNAME_OID ="_oid";
    public final String FIELDNAME_OTYPE ="_otype";
    public final String FIELDNAME_GUID = "_guid";

    /**
     * Passed to SQLiteDatabase.insert as the null-column hack, so an insert with empty values
     * still writes a row by putting NULL into this column.
     */
    public final String FIELDNAME_TOBECHECKED_ATUPDATEOBJ = "name";

    /**
     * If a shared instance already holds an open database, the new instance reuses that handle.
     * Otherwise this instance becomes the shared one, replacing any earlier instance that had no
     * database yet.
     */
    protected SORM_ObjectStore_LocalDB(Context _app_context)
    {
        cont = _app_context;
        if((thisObj!=null)&&(thisObj.db!=null)){
            this.db = thisObj.db;
        }else{
            thisObj = this;
        }
    }
    /**
     * Lazily creates the shared instance; the context passed on later calls is ignored.
     */
    static public SORM_ObjectStore_LocalDB getObj(Context context) {
        if(thisObj==null){
            thisObj=new SORM_ObjectStore_LocalDB(context);
        }
        return thisObj;
    }
    @Override
    public String getConditionString()
    {
        String s = "";
        // Only the database-open failure code is handled here; all other codes get the base class
        // text.
        switch (storeConditionCode) {
            case STORE_CONDITION_ERROR_DB_CANT_BE_CREATED:
                s = "Can`t get writable SQLite DB.[" + lastStoreConditionErrorInfo + "]";
                break;
            default:
                s = super.getConditionString();
                break;
        }
        return s;
    }

    /**
     * Returns the shared handle, not this instance's field, so it is null until some instance's
     * init() succeeds.
     */
    public final SQLiteDatabase getSqliteDB(){return thisObj.db;}

	/**
	 * Returns 0 on success or when the database is already open, and -10 when opening fails; the
	 * error text is then kept in lastStoreConditionErrorInfo.
	 */
	@Override
	public long init(Bundle _options) {
		long l = 0;
		//Если уже создано в БД - ничего не делаем
        if(thisObj.db!=null){
            this.db = thisObj.db;
        }else{
//нужно создавать БД
            String DATABASE_NAME = "UnAT_ObjStore_Database";
            // The version is the hash of all structures registered at this moment, so structures
            // must be registered before init(); adding or changing one yields a different version
            // number on the next open.
            int VERSION = SORM_Regitry.regStructuresHashCode();
            SORM_DBHelper dbHelper = new SORM_DBHelper(
                    cont,
                    DATABASE_NAME, VERSION);
            try {
                thisObj.db = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                storeConditionCode = STORE_CONDITION_ERROR_DB_CANT_BE_CREATED;
                e.printStackTrace();
                lastStoreConditionErrorInfo = "" + e.getMessage();
                l = storeConditionCode;
                return l;
            }
            this.db = thisObj.db;
            storeConditionCode = 0;
            lastStoreConditionErrorInfo = "no errors";

        }
		return l;
	}//init(...)

    /**
     * Builds an empty object through the record and fills it by _id; any exception, or a missing
     * row, yields null.
     */
    @Override
    public ASORM_Object getObject_ById(String _id, SORM_RegRecord _SORM_RegRec){
        ASORM_Object retObj = null;
        try {
            retObj = _SORM_RegRec.getNewObject(this);
            retObj  = loadDataFromDBObject_byId(_id, retObj );
        } catch (Exception e) {
            retObj = null;
            e.printStackTrace();
        }
        return retObj;
    }

    @Override
    public long insertObject(ASORM_Object _obj){
        ContentValues values = new ContentValues();
        values =_obj.fillValuesFromObject(values);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so only a successful
        // insert writes the id back into the object and notifies listeners.
        long cret = db.insert("" + _obj.getDbStructMetadata().getName(), FIELDNAME_TOBECHECKED_ATUPDATEOBJ, values);
        if(cret>=0) {
            _obj.setId(cret);
            this.notifyDataSetChanged();
        }//if(cret>=0)
        return cret;
    }//insertObject(...)

    /**
     * Returns the number of rows changed by _id, or -1 when none matched, so that
     * updateOrInsertObject can tell a missing row from a success.
     */
    @Override
    public long updateObject(ASORM_Object _obj) {
        long cret = -1;
        ContentValues values = new ContentValues();
        values = _obj.fillValuesFromObject(values);
        int i = db.update(""+_obj.getDbStructMetadata().getName(), values, "_id = ?", new String[]{String.valueOf(_obj.getId())});
        cret=i;
        if(i>0)
        {
            this.notifyDataSetChanged();
        }else{
            cret=-1;
        }
        return cret;
    }//updateObject(...)

    /**
     * Tries an update first and falls back to insert when it changes nothing. A new object with id
     * 0 matches no row, and because fillValuesFromObject leaves _id out when it is 0,
     * AUTOINCREMENT assigns one on insert.
     */
    @Override
    public long updateOrInsertObject(ASORM_Object _obj)
    {
        long cret1 = -1;
        cret1=updateObject(_obj);
        if(cret1<=0)
        {
            cret1 =insertObject(_obj);
        }
        return cret1;
    }//updateOrInsertObject(...)


    /**
     * Returns the count of deleted rows; listeners are notified even when that count is 0.
     */
    @Override
    public long deleteObject(ASORM_Object _obj) { //our SORM_Object
        String[] attrArray = {String.valueOf(_obj.getId())};
        long rez =  db.delete(""+_obj.getDbStructMetadata().getName(), "_id = ?", attrArray);
        this.notifyDataSetChanged();
        return rez;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor rawQuery(String query, String[] attrArray){
        return this.db.rawQuery(query, attrArray);
    }

    /** Возвращает список объектов, дочерних для объекта с id==parentObjId
     *  ЕСЛИ parentObjId<=0 - то возвращает все объекты коллекции
     * @param parentObjId
     * @return список дочерних объектов
     */
@Override
    public ArrayList<ASORM_Object> getObjects_byParentId(SORM_RegRecord _SORM_RegRec, long parentObjId, long rowFrom, int rowCount)
{

        // _pid is concatenated directly into the SQL as a number, so no bind argument is used
        // here.
        String WHERE_addon = "";
        if(parentObjId > 0) {
            WHERE_addon = " A._pid = "+parentObjId+" ";
        }
        if(!WHERE_addon.isEmpty()) {
            WHERE_addon = " WHERE " +WHERE_addon;
        }
        String limitAddon = "";
        // Paging example: rowFrom=20, rowCount=10 gives LIMIT 20,10; rowFrom=-1, rowCount=0 gives
        // LIMIT 0,1024; both negative gives no LIMIT at all.
        if((rowFrom>=0)||(rowCount>=0)) {
            limitAddon = " LIMIT "+ (rowFrom<=0?0:rowFrom)+","+(rowCount<=0?1024:rowCount)+" ";
        }
        // The subquery counts rows per _pid and is joined on A._id, so ch_count holds each row's
        // number of direct children. It is NULL for rows that have none, because of the LEFT OUTER
        // JOIN.
        String SQL = "SELECT A.*, B.ch_count FROM "
                +_SORM_RegRec.getName()+" AS A "
                +" LEFT OUTER JOIN "
                +" (SELECT COUNT(_id) as 'ch_count', _pid as 'ch_pid' FROM "+ _SORM_RegRec.getName()+" GROUP BY _pid ) as B "
                +" ON B.ch_pid=A._id "+WHERE_addon+"ORDER BY _id ASC"+limitAddon+" ;";
        Cursor cursor = db.rawQuery(SQL,  new String[]{});

        ArrayList<ASORM_Object> arr = new ArrayList<ASORM_Object>();

        cursor.moveToFirst();

        // A row whose object cannot be built or filled is skipped and logged, so the list can be
        // shorter than the row count.
        while (!cursor.isAfterLast()) {
            try {
                ASORM_Object cObj = _SORM_RegRec.getNewObject(this);
                cObj.fillObjectFromCursor(cursor);
                arr.add(cObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.moveToNext();
        }//while (!cursor.isAfterLast())
        cursor.close();

        return arr;
    }// getObjects_byParentId(long parentObjId)


    /** возвращает всех потомков объекта с идентификатором _oid и типом _otype
     *
     * @param _SORM_RegRec
     * @param ownerType -  которые для объекта с идентификатором _oid и типом _otype
     * @return
     */
    @Override
    public ArrayList<ASORM_Object> getObjects_byOwnerId(SORM_RegRecord _SORM_RegRec, String ownerType, long ownerId, long rowFrom, int rowCount) {
    ArrayList<ASORM_Object> arr = new ArrayList<ASORM_Object>();
    // A negative owner id or a null type returns an empty list without querying; an owner id of 0
    // is still queried.
    if((ownerId<0)||(ownerType==null)) return arr;
    // The type is trimmed and bound as the single ? argument, while the owner id is concatenated
    // into the SQL.
    String OWNER_TYPE=ownerType.trim();

    //Получнем сами записи
    String WHERE_addon = "";
    WHERE_addon = " (" +
            " A."+FIELDNAME_OID+" = "+ownerId+" AND " +
            " A."+FIELDNAME_OTYPE+" = ? " +
            ")";

    if(!WHERE_addon.isEmpty()) WHERE_addon = " WHERE "+WHERE_addon;

    String limitAddon = "";
    if((rowFrom>=0)||(rowCount>=0)) {
        limitAddon = " LIMIT "+ (rowFrom<=0?0:rowFrom)+","+(rowCount<=0?1024:rowCount)+" ";
    }

    String SQL = "SELECT A.*, B.ch_count FROM "
                +_SORM_RegRec.getName()+" AS A "
                +" LEFT OUTER JOIN "
                +" (SELECT COUNT(_id) as 'ch_count', _pid as 'ch_pid' FROM "+ _SORM_RegRec.getName()+" GROUP BY _pid ) as B "
                +" ON B.ch_pid=A._id "+WHERE_addon+"ORDER BY _id ASC"+limitAddon+" ;";

    Cursor cursor = db.rawQuery(SQL,  new String[]{OWNER_TYPE});
    cursor.moveToFirst();

    while (!cursor.isAfterLast()) {
        try {
            ASORM_Object cObj = _SORM_RegRec.getNewObject(this);
            cObj.fillObjectFromCursor(cursor);
            arr.add(cObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToNext();
    }//while (!cursor.isAfterLast())
    cursor.close();

    return arr;
}// getObjects_byOwnerId(long parentObjId, long rowFrom, int rowCount)

    /** Возвращает коллекцию объектов с идентификатором objUUID (полем _guid)
     * @param objUUID
     * @return список объектов
     */
    @Override
    public ArrayList<ASORM_Object> getObjects_byUUID(SORM_RegRecord _SORM_RegRec, String objUUID, long rowFrom, int rowCount) {

        ArrayList<ASORM_Object> arr = new ArrayList<ASORM_Object>();

        String WHERE_addon = "";
        String[] whereArgs = new String[]{};

        // A null or empty UUID leaves out the WHERE clause, so every row of the table is returned
        // (subject to the LIMIT).
        if((objUUID!=null)&&(!objUUID.isEmpty())) {
            WHERE_addon = " A."+FIELDNAME_GUID+" = ? ";
            whereArgs = new String[]{objUUID};
        }

        if(!WHERE_addon.isEmpty()) WHERE_addon = " WHERE " +WHERE_addon;

        String limitAddon = "";
        if((rowFrom>=0)||(rowCount>=0)) {
            limitAddon = " LIMIT "+ (rowFrom<=0?0:rowFrom)+","+(rowCount<=0?1024:rowCount)+" ";
        }

        String SQL = "SELECT A.*, B.ch_count FROM "
                +_SORM_RegRec.getName()+" AS A "
                +" LEFT OUTER JOIN "
                +" (SELECT COUNT(_id) as 'ch_count', _pid as 'ch_pid' FROM "+ _SORM_RegRec.getName()+" GROUP BY _pid ) as B "
                +" ON B.ch_pid=A._id "+WHERE_addon+"ORDER BY _id ASC"+limitAddon+" ;";

        Cursor cursor = db.rawQuery(SQL,  whereArgs);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
             try {
                ASORM_Object cObj = _SORM_RegRec.getNewObject(this);
                cObj.fillObjectFromCursor(cursor);
                arr.add(cObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.moveToNext();
        }//while (!cursor.isAfterLast())
        cursor.close();

        return arr;
    }// getObjects_byUUID(long parentObjId, long rowFrom, int rowCount)


    /**
     * Fills the given object in place and returns it, or returns null when the object is null or
     * no row has that _id. This plain query has no ch_count column, so childrenCount ends up -1.
     * The cursor is closed in finally even if filling throws.
     */
    @Override
    public ASORM_Object loadDataFromDBObject_byId(String _id, ASORM_Object _retObj) {
        ASORM_Object retObj = null;
        if (_retObj != null) {
            Cursor cursor = db.query(""+_retObj.getDbStructMetadata().getName(), null, "_id = ? ", new String[]{String.valueOf(_id)}, null, null, "_id");
            try {
                if(cursor.getCount()>0) {
                    cursor.moveToFirst();
                    _retObj.fillObjectFromCursor(cursor) ;
                    retObj = _retObj;
                }//if(cursor.getCount()>0)
            } finally {
                cursor.close();
            }
        }//if(_retObj!=null)
        return retObj;
    }//loadDataFromDBObject_byId(...)

}
