/*
 * Storage contract: init from a Bundle; a condition code and message; insert, update, delete and
 * upsert returning long; and lookups by id, parent id, owner type and id, or UUID, each given a
 * SORM_RegRecord for the type and a row window. It also offers raw SQL returning a Cursor.
 */
package lib.unat.db;

import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * хранилище для логических обьектов приложения
 *
 */
public interface ISORM_ObjectStore 
{

public int getConditionCode();
public String getConditionString();
	

public   long init(Bundle _config);


   /**
    * Ids travel as text; ASORM_Object.reload converts its long id with "" + id.
    */
   public ASORM_Object loadDataFromDBObject_byId(String _id,ASORM_Object _object);
	
    public ASORM_Object getObject_ById(String _id, SORM_RegRecord _metaData);

	public   long insertObject(ASORM_Object obj);
	public   long updateObject(ASORM_Object obj);
	public   long deleteObject(ASORM_Object obj);
	public   long updateOrInsertObject( ASORM_Object obj);

	
    //метод, возвращающий родителю список дочерних обьектов
    public ArrayList<ASORM_Object> getObjects_byParentId(SORM_RegRecord _SORM_RegRec,long _pid,  long _rowFrom, int _rowCount);
    
    //метод, возвращающий владельцу список принадлежащих обьектов
    public ArrayList<ASORM_Object> getObjects_byOwnerId(SORM_RegRecord _SORM_RegRec,  String _ownerType, long _ownerId, long _rowFrom, int _rowCount);
    
    public ArrayList<ASORM_Object> getObjects_byUUID(SORM_RegRecord _SORM_RegRec,  String UUID,long _rowFrom,   int _rowCount);

    public  Cursor rawQuery(String sql, String[] selectionArgs);
	
}
