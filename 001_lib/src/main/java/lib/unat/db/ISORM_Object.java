/*
 * Package-private contract for stored objects: accessors for id, parent, owner, name, description
 * and UUID, where each setter returns the value it stored, plus conversion to ContentValues and
 * from a Cursor driven by the metadata record.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * родительский интерфейс для обьектов, работающих в модели SORM
 */
interface ISORM_Object 
{
    abstract  public SORM_RegRecord getDbStructMetadata();
	/**
	 * Zero in numeric and text form, re-exported by ASORM_Object as NOROOT_PARENTID_INT and
	 * NOROOT_PARENTID_STR.
	 */
	static public final int NOROOT_PARENTID_INT=0;
	static public final String NOROOT_PARENTID_STR="0";
	
	public String getUUID();
	public String setUUID(String _newId);
	public String genNewUUID();
	
	public long getId();
	public long setId(long _newId);
	
	public long getParentId() ;
	public long setParentId(long _new_pid) ;
	
	public long getOwnerObjectId();
	public long setOwnerObjectId(long _ownerId);
	public String getOwnerObjectType();
	public String setOwnerObjectType(String _ownerClassName) ;
	
	public String getName() ;
	public String setName(String _name);
	
	public String getDescription();
	public String setDescription(String _description);
    
  //----------- служебные методы -----------------//
	   public ContentValues fillValuesFromObject(ContentValues values);
		public ISORM_Object fillObjectFromCursor(Cursor cursor);

}
