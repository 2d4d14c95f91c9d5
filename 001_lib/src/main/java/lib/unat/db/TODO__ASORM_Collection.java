/*
 * Base for objects that act as collections; it routes value and cursor mapping to the structure
 * record returned by getDbStructMetadata. childrenCount comes from the ch_count column filled in
 * by the list queries.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class TODO__ASORM_Collection extends ASORM_Object {
    protected int collectionSize;

    @Override
    public int getChildrenCount(){return childrenCount;}

    public int size(){return collectionSize;}
    public int getCollextionSize(){ return size();}

    public TODO__ASORM_Collection(ISORM_ObjectStore _objStore, String _name) {
        super(_objStore, _name);
    }//public TODO__ASORM_Collection(ISORM_ObjectStore _objStore, String _name)

    @Override
    public ContentValues fillValuesFromObject(ContentValues values) {
        return getDbStructMetadata().fillValuesFromObject(values, this);
    }
    @Override
    public  TODO__ASORM_Collection fillObjectFromCursor(Cursor cursor){
        // The cast relies on the record creating this same subclass type.
        return (TODO__ASORM_Collection)getDbStructMetadata().fillObjectFromCursor(this, cursor);
    }
    @Override
    public String toString(){
        // Example: Items[id=3,pid=0,owner=folder#7,guid [x],name=n].
        return this.getDbStructMetadata().getName()+ "[id="+getId()+",pid="+getParentId()+",owner="+getOwnerObjectType()+"#"+getOwnerObjectId()+",guid ["+getUUID()+"],name="+getName()+"]";
    }
 }
