package lib.unat.md;

import lib.unat.db.ASORM_Object;
import lib.unat.db.ISORM_ObjectStore;

/**
 * Базовый объект системы, хранимый в ISORM_ObjectStore и имеющий карточку (ISCARD_Object)
 */
public abstract class MD_Object extends ASORM_Object implements  ISCARD_Object  {

	
	/**
	 * Store and name go straight to ASORM_Object; nothing else is set here.
	 */
	public MD_Object(ISORM_ObjectStore _objStore, String _name) {
		super(_objStore, _name);
		
	}

	
}
