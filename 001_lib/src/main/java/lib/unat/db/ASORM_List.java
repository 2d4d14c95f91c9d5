package lib.unat.db;

import java.util.ArrayList;

/**
 * описывает список обьектов, привязанных к данному обьекту как к владельцу (owner).
 * Реализация - через базовый класс ASORM_Object для единообразия работы с короткими именами
 */
public abstract class ASORM_List extends ASORM_Object
{

	/**
	 * @param _objStore
	 * @param _name
	 */
	public ASORM_List(ISORM_ObjectStore _objStore, String _name) 
	{
		super(_objStore, _name);
	}

	
	/**
	 * обращение на чтение к списку.
	 * если указан дочерний тип в виде "Class1,Class2" - читаем только Class1 из списка
	 * @param _rowFrom - номер первой строки в списке
	 * @param _rowCount - число строк, лимит загрузки
	 * @return список обьектов или null, если дочерний тип не зарегистрирован
	 */
	public ArrayList<ASORM_Object> getObjectsInList(final long _rowFrom,final int _rowCount )
	{
       SORM_RegRecord crec = null;
       
       // Only the first listed type is read, so with "Class1,Class2" elements of Class2 are never
       // returned here.
       String type = _childtype;
       // обрезать список в формате "Class1,Class2" до "Class1"
       if(_childtype!=null) if(_childtype.contains(","))  
    	 type = _childtype.split(",")[0];
       
       crec = SORM_Regitry.getRegisteredStructure (type);
	 
	   if(crec==null) return null;
       ArrayList<ASORM_Object> rez = getObjectStore().getObjects_byOwnerId(crec, getDbStructMetadata().getName(), getId(), _rowFrom, _rowCount);
	   return rez;
	}

	
	/**
	 * подготовить обьект к размещению в списке и сохранить в базу.
	 * @param _obj
	 * @return 0 если все ок, -1 если у списка нет id и -2 если нельзя добавить в описатель списка, в связи с несоответствием типов
	 */
	public int assignElementToList(ASORM_Object _obj)
	{
	  // An id of 0 or below means the list has no stored row (ids start at -1), so elements would
	  // have no owner to point to.
	  if(getId()<=0) return -1;
	  // Space padding matches whole class names only. For "A,AB" the text is " A AB ", so "A"
	  // matches and "B" does not. A null or empty child type accepts any class.
	  if(getChildType()!=null) if(!getChildType().isEmpty()) if(!(" "+ getChildType().replace(",", " ")  +" ").contains(" "+ _obj.getDbStructMetadata().className +" "))  return -2;
	  _obj.setOwnerObjectType(getDbStructMetadata().className);
	  _obj.setOwnerObjectId(getId());
	  _obj.save();
	  return 0;
	}
	
	
	
	/** 	
	Метод для демонтажа обьекта из списка. ^Освобождает элемент списка, но не удаляет обьект - он остается в базе.
	 * @param _obj
	 * @return 0 если все ок, -1 если у списка нет id, -2 и -3 если элемент пытаются отдемонтажировать от чужого списка
	 */
	public int  releaseElementFromList(ASORM_Object _obj)
	{
	  if(getId()<=0) return -1;
	  // Type is checked before id, so -2 and -3 tell which part of the owner differs.
	  if(!getDbStructMetadata().className.equals(_obj.getOwnerObjectType())) return -2;
	  if(getId()!=_obj.getOwnerObjectId())                                   return -3;
	  // Only the owner link is cleared. The save keeps the object's row in the store.
	  _obj.setOwnerObjectType("");
	  _obj.setOwnerObjectId(0);
	  _obj.save();
	return 0;
	}
	
}
