package lib.unat.settings;

import lib.unat.db.ISORM_ObjectStore;

/**
 * Declares no settings fields, so both JSON conversions below do nothing; path and name are left
 * empty.
 */
public class OptionSet_Unknown extends A_OptionSet {
	// Данные хранилища
	public static final String PATH_IN_OPTIONSTORE = "";	


	public OptionSet_Unknown(ISORM_ObjectStore _taskController) {
		super(_taskController, "");
		name = "";
		isSingleObject = true;
		path = PATH_IN_OPTIONSTORE;
	}
	
	@Override
	public OptionSet_Unknown getNewObject(ISORM_ObjectStore _taskController){
		return new OptionSet_Unknown( _taskController);
	};
	
	// Сохранение промежуточных данных из полей структуры в JSON-объект
	@Override
	public void fillJSON_FromFields(){
	}
	
	// Заполнение преобразование данных в JSON-объекте в данные полей структуры
	@Override
	public void fillFields_FromJSON(){
	}
}
