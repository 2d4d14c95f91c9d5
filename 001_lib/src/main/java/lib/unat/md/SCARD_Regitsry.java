package lib.unat.md;

import java.util.HashMap;

import lib.unat.db.SORM_RegRecord;
import lib.unat.db.SORM_Regitry;

/**
 * <b>Реестр структурного описания данных групп-объектов<br></b>
 */
public class SCARD_Regitsry {

	

	/**
	 * This is one static map for the whole process, keyed by card name. Access is not
	 * synchronized.
	 */
	static HashMap<String, SCARD_RegRecord> registeredStructures = new HashMap<String, SCARD_RegRecord>();
	

	
	/**
	 * Регистрация в репозитории данных нового типа объекта и IHolder-a/Frame  интерфейса
	 * Если SCARD_RegRecord.getDbStructMetadata() не пусто, <br>
	 * - осуществляется регистрация структуту SORM-таблицы в  общем реестре  SORM_Registry<p>
	 * @param _structure
	 */
	public static int registerStructure(SCARD_RegRecord _structure) {
		return registerStructure( _structure, false);
	}//registerStructure()
	
	/**
	 * Returns -1 for null or for an already registered name when update is false, 1 when only the
	 * card is stored, and 2 when its DB structure also went to SORM_Regitry. With update=true the
	 * existing card is replaced and its structure registered again.
	 */
	public static int registerStructure(SCARD_RegRecord _structure, boolean update) {
		int res=-1;

		SORM_RegRecord cDbSructRec=null;
		if ((null!= _structure) && (!(registeredStructures.containsKey(_structure.getName())) || update  ) ){
			registeredStructures.put(_structure.getName(), _structure );
			res=1;
			//получаем описатель DB-структуры данных для записи в хранилище структуру
			cDbSructRec=_structure.getDbStructMetadata();
			if(cDbSructRec!=null){
				//если описатель DB-структуры данных есть
				SORM_Regitry.registerStructure(cDbSructRec);
				res=2;
			}//if(cDbSructRec!=null) 
		}// if ((null!= _structure) && (!(registeredStructures.containsKey(_structure.getName())) || update))  
		return(res);
	}//registerStructure ()
	
	
	/**
	 * Returns null for an unknown name. Stored values are never null, so null always means not
	 * registered.
	 */
	public static SCARD_RegRecord getRegisteredStructure (String _structureName){
		
		SCARD_RegRecord res=null;
		if (registeredStructures.containsKey(_structureName))
			res= registeredStructures.get(_structureName);
		
		
		return (res);
	}


	
}
