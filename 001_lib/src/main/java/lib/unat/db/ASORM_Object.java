/*
 * Base for stored entities: it holds the id, parent id, owner id and type, name, description,
 * UUID, logic type and child type, and hands all column mapping to the SORM_RegRecord a subclass
 * returns from getDbStructMetadata. Persistence and queries go through the object store given to
 * the constructor: save, reload and the child and owned-object lists each call that store. Parent
 * id links objects of the same type into a tree, while owner id plus owner type link objects to an
 * owner of any type.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * базовая логическая сущность приложения. 
 */
public abstract class ASORM_Object implements ISORM_Object 
{

	static public final int NOROOT_PARENTID_INT=ISORM_Object.NOROOT_PARENTID_INT;
	static public final String NOROOT_PARENTID_STR=ISORM_Object.NOROOT_PARENTID_STR;
	

	/**
	 * Set once in the constructor; a null store makes save, reload and the list methods throw
	 * NullPointerException.
	 */
	final public ISORM_ObjectStore objectStore;
	
	public ASORM_Object(ISORM_ObjectStore _objStore, final String _name)
	{  
      objectStore = _objStore;
	  setName(_name);
	}


	/**
	 * Ids start at -1 and owner type as empty text until a setter changes them.
	 */
	protected long id = -1;
	protected long _pid = -1;
        protected long _oid = -1;
      protected String _otype = "";
	protected String name = "";
	protected String description="";
	protected String _guid = "";
	protected int childrenCount;
      protected String _logicType="";
      protected String _childtype="";

	@Override
  public String getUUID() { return _guid; }
	@Override
	public String setUUID(String _newId){ return _guid = _newId;  }
	@Override
	public String genNewUUID() { _guid="";return _guid;};
  
	@Override
	public long getId() { return id; }
	@Override
	public long setId(long _newId){ return id = _newId;  }
    public String getGlobeId(){ return getTypedStringCode();  }
	@Override
	public long getParentId() { return _pid; }
	@Override
	public long setParentId(long _new_pid) { return _pid=_new_pid; }
	@Override
	public long getOwnerObjectId() { return _oid; }
	@Override
	public long setOwnerObjectId(long _ownerId) { return _oid=_ownerId; }
	@Override
	public String getOwnerObjectType() { return _otype; }
	@Override
	public String setOwnerObjectType(String _ownerClassName) { return _otype=_ownerClassName; }
	@Override
	public String getName() { return name; }
	@Override
	public String setName(String _name) { return name=_name; }
	@Override
	public String getDescription() { return description; }
	@Override
	public String setDescription(String _description) { return description = _description; }

    public String getLogicType()      {   return _logicType;    }
    public String setLogicType(String __logicType){   return _logicType = __logicType;   }

    public String getChildType()      {   return _childtype;    }
    public String setChildType(String __childtype){   return _childtype = __childtype;   }
     

    @Override abstract  public SORM_RegRecord getDbStructMetadata();

  
    public void setOwner(long _ownerId,String _ownerClassName)
    {
        this.setOwnerObjectId(_ownerId);
        this.setOwnerObjectType(_ownerClassName);
    }

    /**
     * Takes the owner's current id, so an owner whose id is still -1 gives -1 here, and takes its
     * type from the metadata className.
     */
    public void setOwner(ASORM_Object _ownerObj) 
    {
        this.setOwnerObjectId(_ownerObj.getId());
        this.setOwnerObjectType(_ownerObj.getDbStructMetadata().className);
    }

    
    /**
     * Pads the code to seven digits with zeros: ("Task", 42) gives "Task#0000042", 12345678 keeps
     * all eight digits, and -1 gives "Task#-000001" because the sign counts toward the width.
     */
    static public String buildGlocalId(String _typename, long _code)
    {
      return _typename + "#" + String.format("%07d", _code);
    }
    
    public String getTypedStringCode()
    {
      // The type part comes from the metadata getName(), while setOwner fills owner types from
      // className.
      return buildGlocalId(getDbStructMetadata().getName(), this.getId());
    }

    public String getOwnerTypedStringCode()
    {
    	return buildGlocalId(this.getOwnerObjectType(), this.getOwnerObjectId());
    }
    
    //----------- вспомогательные методы для работы с деревом -----------------//
    
    
	public int getChildrenCount() {      return  childrenCount;	  }

    //----------- служебные методы -----------------//
    
     public  ISORM_ObjectStore getObjectStore() {  return objectStore; }

    @Override public ContentValues fillValuesFromObject(ContentValues values) { return getDbStructMetadata().fillValuesFromObject(values,this); }
	@Override public ASORM_Object fillObjectFromCursor(Cursor cursor){ return getDbStructMetadata().fillObjectFromCursor(this,cursor); }
    @Override
    public String toString()  {    return  getDbStructMetadata().getName()  + "[id="+this.getId() +",pid=" + this.getParentId()+",owner="+this.getOwnerObjectType()+"#"+this.getOwnerObjectId()+ ",guid=" + this.getUUID()+ ",name=" + this.getName() +"]";  }

    //----------- методы воздействия на обьект в базе -----------------//
    public void save(){getObjectStore().updateOrInsertObject( this );}
    /**
     * Passes the id as decimal text and lets the store refill this same object.
     */
    public void reload(){getObjectStore().loadDataFromDBObject_byId(""+this.getId(),this);}

    //----------- методы получения списков обьектов связанных с данным обьектом -----------------//
 
    /*дочерние обьекты того же типа (по parent id)*/
    public ArrayList<ASORM_Object> getChildObjects()
    {
      // Queries this object's own type by parent id, passing -1 as both row start and row count.
      return getObjectStore().getObjects_byParentId(getDbStructMetadata(), this.getId(), -1, -1);
    }
    
    /*принадлежащие обьекту обьекты заданного типа (по owner id)*/
    public ArrayList<ASORM_Object> getOwnedObjects_byType(String _type)
    {
      // The child type is looked up by name in SORM_Regitry, and this object is named as owner by
      // its metadata getName().
      return  getObjectStore().getObjects_byOwnerId(SORM_Regitry.getRegisteredStructure(_type), getDbStructMetadata().getName(), this.getId(), -1, -1);
    }
    
}
