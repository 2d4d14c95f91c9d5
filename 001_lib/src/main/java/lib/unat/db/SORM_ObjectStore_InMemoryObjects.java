/*
 * Keeps stored objects in an in-memory HashMap and serves the object store operations without a
 * database. Insert and update copy each object through a one-row matrix cursor into a new instance
 * from its registered structure. That instance is what the map keeps. An object whose values lack
 * an id gets one from a counter shared by the class. Lookups choose a class by the "ClassName#"
 * key prefix and return matches in sorted key order, with optional paging. Insert, update and
 * delete are synchronized on the store and notify listeners after each change.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class SORM_ObjectStore_InMemoryObjects extends ASORM_ObjectStore {
    /**
     * This counter is static, so every store instance shares it. It is raised under the class lock
     * before use, so the first generated id is 1001.
     */
    private static long globeIdCounter = 1000;
    public final String FIELDNAME_REC_GUID = "_rec_guid";
    public final String FIELDNAME_PID = "_pid";
    public final String FIELDNAME_OID = "_oid";
    public final String FIELDNAME_OTYPE = "_otype";
    public final String FIELDNAME_TOBECHECKED_ATUPDATEOBJ = "name";

    /**
     * Keys are global ids. Queries select a class by key prefix, so every key must begin with its
     * class name and '#'.
     */
    protected HashMap<String, ASORM_Object> _innerStore = new HashMap<String, ASORM_Object>();
    private Context cont ;
    public SORM_ObjectStore_InMemoryObjects( Context _app_context)
    {
        cont = _app_context;
    }

    @Override
    public long init ( Bundle _options )
    {
        // The options are ignored, and the result always reports success.
        storeConditionCode = 0;
        lastStoreConditionErrorInfo = "no errors";
        return 0;
    }

    @Override
    public ASORM_Object getObject_ById( String _globe_or_local_id, SORM_RegRecord _SORM_RegRec )
    {
        ASORM_Object retObj = null;
        try {
            // Any failure yields null, including a local id that isn't a number.
            retObj = _SORM_RegRec.getNewObject(this);
            retObj = loadDataFromDBObject_byId(_globe_or_local_id, retObj );
        } catch (Exception e) {
            e.printStackTrace();
            retObj = null;
        }
        return retObj;
    }

    @Override
    public synchronized long insertObject(ASORM_Object _obj )
    {
        long retId = -1;
        // Results: -10 for null, -1 if the global id is already stored or copying fails, otherwise
        // the id of the stored copy.
        if ( _obj == null ) retId = -10;
        else {
            // A global id that is already present leaves the store unchanged, and the result stays
            // -1.
            if ( _innerStore.containsKey( _obj.getGlobeId() ) ) { }
            else { //insert new
                ContentValues values = new ContentValues();
                values = _obj.fillValuesFromObject(values);
                if ( _obj.getId() > 0 ) values.put("_id", _obj.getId() );
                SORM_RegRecord cSORM_RegRec = _obj.getDbStructMetadata();
                CursorOver_ASORM_inMemoryStorage cCur = new CursorOver_ASORM_inMemoryStorage( cSORM_RegRec );
                ASORM_Object cRec;
                try {
                    // When the field values lack "_id", addRowObject takes a new id and also sets
                    // it on _obj, so the caller's object learns its id.
                    cCur.addRowObject( _obj );
                    cRec = cCur.getRowObject( cSORM_RegRec.getNewObject( this ) );
                } catch (Exception e) {
                    e.printStackTrace();
                    return retId;
                }
                cCur.close();
                retId = cRec.getId();
                // The instance rebuilt from the cursor is stored, not _obj itself.
                _innerStore.put( cRec.getGlobeId(), cRec);
                notifyDataSetChanged();
            }
        }
        return retId;
    }

    @Override
    public synchronized long updateObject( ASORM_Object _obj  )
    {
        long retId = -1;
        if ( _obj == null )  retId = -10 ;
        else {
            // Only an object whose global id is already stored can be updated. Otherwise -1 is
            // returned, which makes updateOrInsertObject fall back to insert.
            if (_innerStore.containsKey(_obj.getGlobeId())) {
                ContentValues values = new ContentValues();
                values = _obj.fillValuesFromObject(values);
                SORM_RegRecord cSORM_RegRec = _obj.getDbStructMetadata();
                CursorOver_ASORM_inMemoryStorage cCur = new CursorOver_ASORM_inMemoryStorage( cSORM_RegRec );
                ASORM_Object cRec;
                try {
                    cCur.addRowObject( _obj );
                    cRec = cCur.getRowObject( cSORM_RegRec.getNewObject( this ) );
                } catch (Exception e) {
                    e.printStackTrace();
                    return retId;
                }
                cCur.close();

                _innerStore.remove( cRec.getGlobeId() );
                _innerStore.put( cRec.getGlobeId(), cRec);
                notifyDataSetChanged();
                retId = 1; // only one record is changed per call
            } else  { }
        }
        return  retId;
    }

    @Override
    public long updateOrInsertObject(ASORM_Object _obj)
    {
        long cret1 = updateObject(_obj);
        // Any non-positive update result triggers an insert: -1 when the object isn't stored, -10
        // for null. For null the insert also returns -10.
        if ( cret1 <= 0 ) {
            cret1 = insertObject(_obj);
        }
        return cret1;
    }

    @Override
    public synchronized long deleteObject(ASORM_Object _obj )
    {
        long retId = -1;
        if ( _obj == null ) retId = -10;
        else {
            if ( _innerStore.containsKey( _obj.getGlobeId() ) ) {
                // Removal uses the given object's global id, so the stored instance need not be
                // _obj itself.
                _innerStore.remove( _obj.getGlobeId() );
                notifyDataSetChanged();
                retId = 1; // only one record is changed per call
            } else  { }
        }
        return  retId;
    }

    @Override
    public synchronized  Cursor rawQuery(String query, String[] attrArray)
    {
        Cursor retCur = null;
        // A double space becomes single, so "select  * from X" splits into exactly four tokens.
        String qwPrepared = query.trim().replace("  ", " ").replace("   ", " ");

        // The prefix test ignores case, but the class name keeps its case for the registry lookup
        // and the key prefix. Any other query, or an unregistered class, returns null.
        if ( qwPrepared.toLowerCase().startsWith("select * from ") ) // only "select * from <class name>" is supported
        {
            String[] parts = qwPrepared.split( " " );
            // Any tokens after the class name, such as a WHERE clause, are ignored.
            if ( parts.length >= 4 ) // select,*,from,<class name>
            {
                String className = parts[3];
                SORM_RegRecord cregRec = SORM_Regitry.getRegisteredStructure( className  );
                if ( cregRec != null )
                {
                    CursorOver_ASORM_inMemoryStorage cCur = new CursorOver_ASORM_inMemoryStorage( cregRec );

                    Set<String> sd = _innerStore.keySet();
                    String[] ckeys = _innerStore.keySet().toArray( new String[sd.size()]);
                    // Keys are sorted as strings, not by numeric id.
                    Arrays.sort( ckeys );
                    for ( String cKey : ckeys )
                    {
                        // The '#' keeps class "Note" from matching keys of a class "NoteBook".
                        if ( cKey.startsWith(className + "#") )
                        {
                            cCur.addRowObject( _innerStore.get( cKey ) );
                        }
                    }
                    // addRowObject leaves the cursor on the last row, so the cursor is reset here.
                    cCur.moveToPosition( -1 ); // before the first row, as SQLite's cursor is
                    retCur = cCur;
                }
            }
        }

        return retCur;
    }

    @Override
    public synchronized ArrayList<ASORM_Object > getObjects_byParentId( SORM_RegRecord _SORM_RegRec, long parentObjId, long rowFrom, int rowCount ) {
        ArrayList<ASORM_Object> arr = new ArrayList<ASORM_Object>();
        ArrayList<String> rezRawSet = new ArrayList<String>();
        for (String cKey : _innerStore.keySet()) {
            // A key matches when it carries the class prefix and its object's _pid equals
            // parentObjId.
            if (cKey.startsWith(_SORM_RegRec.className + "#") && _innerStore.get(cKey)._pid == parentObjId ) {
                rezRawSet.add(cKey);
            }
        }
        Collections.sort( rezRawSet );
        // Paging covers indices fromPos through toPos inclusive. With 10 matches, rowFrom 2 and
        // rowCount 3 give indices 2 to 4. A rowFrom at or past the size gives an empty list, as
        // does no match at all (toPos stays -1).
        long fromPos = 0; long toPos = rezRawSet.size() - 1;
        if ( rowFrom > 0 ) fromPos = rowFrom;
        // A rowCount of zero or less sets no limit, so every match from fromPos onward is
        // returned.
        if ( rowCount > 0  && ( fromPos + rowCount - 1 < toPos ) ) toPos = fromPos + rowCount - 1;
        for (int i= (int) fromPos; i<=toPos; i++ ) {
            arr.add(_innerStore.get( rezRawSet.get(i) ) );
        }
        return arr;
    }

    @Override
    public synchronized ArrayList<ASORM_Object > getObjects_byOwnerId(SORM_RegRecord _SORM_RegRec, String ownerType, long ownerId, long rowFrom, int rowCount) {
        ArrayList<ASORM_Object> arr = new ArrayList<ASORM_Object>();
        ArrayList<String> rezRawSet = new ArrayList<String>();
        for (String cKey : _innerStore.keySet()) {
            // ownerType is the receiver of equals, so a null ownerType throws
            // NullPointerException.
            if (cKey.startsWith( _SORM_RegRec.className + "#" ) && _innerStore.get(cKey)._oid == ownerId && ownerType.equals(_innerStore.get(cKey)._otype) ) {
                rezRawSet.add(cKey);
            }
        }
        Collections.sort( rezRawSet );
        long fromPos = 0; long toPos = rezRawSet.size() - 1;
        if ( rowFrom > 0 ) fromPos = rowFrom;
        if ( rowCount > 0  && ( fromPos + rowCount - 1 < toPos ) ) toPos = fromPos + rowCount - 1;
        for (int i= (int) fromPos; i<=toPos; i++ ) {
            arr.add(_innerStore.get( rezRawSet.get(i) ) );
        }
        return arr;
    }

    @Override
    public synchronized ArrayList<ASORM_Object > getObjects_byUUID( SORM_RegRecord _SORM_RegRec, String objUUID, long rowFrom, int rowCount )
    {
        ArrayList<ASORM_Object > arr = new ArrayList<ASORM_Object>();
        ArrayList<String> rezRawSet = new ArrayList < String > ();
        // A null or blank UUID returns an empty list without scanning the store.
        if ( objUUID != null && ! objUUID.trim().isEmpty() ) {
            for (String cKey : _innerStore.keySet()) {
                // Several stored objects may share one _guid, which is why paging applies here
                // too.
                if (cKey.startsWith(_SORM_RegRec.className + "#") && objUUID.equals( _innerStore.get(cKey)._guid)) {
                    rezRawSet.add(cKey);
                }
            }
            Collections.sort(rezRawSet);
            long fromPos = 0;
            long toPos = rezRawSet.size() - 1;
            if (rowFrom > 0) fromPos = rowFrom;
            if (rowCount > 0 && (fromPos + rowCount - 1 < toPos)) toPos = fromPos + rowCount - 1;
            for (int i = (int) fromPos; i <= toPos; i++) {
                ASORM_Object cObj = _innerStore.get(rezRawSet.get(i));
                arr.add( cObj );
            }
        }
        return arr;
    }

    @Override
    public ASORM_Object loadDataFromDBObject_byId(String _globe_or_local_id, ASORM_Object _object )
    {
        ASORM_Object retObj = null;
        CursorOver_ASORM_inMemoryStorage cCur = new CursorOver_ASORM_inMemoryStorage(_object.getDbStructMetadata() );
        String globeId;
        // An id containing '#' is used as a global id unchanged. Otherwise it is parsed as a
        // number and combined with the class name, and a non-numeric string throws
        // NumberFormatException.
        if ( _globe_or_local_id.contains("#") ) globeId = _globe_or_local_id;
        else {
            long ctml = Long.parseLong( _globe_or_local_id );
            globeId = ASORM_Object.buildGlocalId( _object.getDbStructMetadata().className, ctml );
        }
        ASORM_Object cObj = _innerStore.get( globeId );
        if ( cObj != null ) cCur.addRowObject( cObj );
        // moveToFirst is false when nothing was found, so the result stays null and _object is not
        // filled.
        if ( cCur.moveToFirst() )
        {
            retObj = _object;
            cCur.move(0);
            try {
                // If filling throws, retObj stays _object.
                retObj = cCur.getRowObject( _object );
            } catch (Exception e) {
                e.printStackTrace();
            }
            cCur.close();
        }
        return retObj;
    }

    /**
     * A cursor whose columns are the structure's field names, in the key set's iteration order.
     * Rows are built by looking up each column name, so that order doesn't affect the values.
     */
    public static class CursorOver_ASORM_inMemoryStorage<E extends ASORM_Object> extends MatrixCursor {
        protected SORM_RegRecord cMDRec = null ;
        public CursorOver_ASORM_inMemoryStorage( SORM_RegRecord<E> _cMdREc )
        {
            // super must come first, so the column names come from a static helper.
            super( getFieldsOfDbStruct( _cMdREc) );
            cMDRec = _cMdREc;
        }
        private static String[] getFieldsOfDbStruct( SORM_RegRecord _cMDRec )
        {
            Set<String> cs =  _cMDRec.getFields().keySet();
            return cs.toArray( new String[cs.size()] );
        }

        protected CursorOver_ASORM_inMemoryStorage addRowObject(E _obj )
        {
            ContentValues cd = new ContentValues();
            cd = _obj.getDbStructMetadata().fillValuesFromObject( cd, _obj );
            // The lock is on the class because the counter is static and shared by every store
            // instance.
            if (! cd.containsKey( "_id" ) ) {
                long newId;
                synchronized ( SORM_ObjectStore_InMemoryObjects.class ) {
                    globeIdCounter ++;
                    newId = globeIdCounter;
                }
                cd.put( "_id", newId );
                _obj.setId(newId);
            }
            Object[] newRow = new Object[ getColumnCount() ];
            String[] colNames = getColumnNames();
            for ( int i=0; i< colNames.length; i++ )
            {
                // A column missing from the values gets null.
                newRow[i] = cd.get( colNames[i] );
            }
            this.addRow( newRow );
            // The cursor stands on the row just added, which insertObject and updateObject then
            // read back through getRowObject.
            moveToLast();
            return this;
        }

        protected  ASORM_Object getRowObject( ASORM_Object _obj )
        {
            return _obj.getDbStructMetadata().fillObjectFromCursor( _obj, this );
        }
    }
}
