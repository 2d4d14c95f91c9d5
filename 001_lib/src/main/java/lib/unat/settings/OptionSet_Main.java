/*
 * Defines the main settings set, stored as a single record under the path "/MainSettings". Each of
 * its four public fields carries a UNGUI_FIELD annotation giving a widget type, display order and
 * caption, and keeps its declared default until loaded. The two overrides copy the fields into the
 * inherited optionJsonStore and back, using each field's name as the key, so both key lists must
 * change together.
 */
package lib.unat.settings;

import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.db.ISORM_ObjectStore;

import org.json.JSONException;

public class OptionSet_Main extends A_OptionSet {
	// Данные хранилища
	public static final String PATH_IN_OPTIONSTORE = "/MainSettings";
	
	@UNGUI_FIELD( guitype = "Int_LineEdit", order = 10, title = "Время автоматического обновления (мин, 0 для только ручного обновления)")
	public int autoUpdatePeriod = 15;
	
	@UNGUI_FIELD( guitype = "Bool_CheckBox", order = 15, title = "Выводить в уведомления панель с кнопками избранных задач")
	public boolean alertPanelWithCommonTasks = true;
	
	@UNGUI_FIELD( guitype = "Bool_CheckBox", order = 20, title = "Спрашивать каждые пол.часа о текущей деятельности")
	public boolean remindEveryHalgAnourAboutTask= false;

	
	@UNGUI_FIELD( guitype = "Str_LineEdit", order = 25, title = "Путь для архивных копий данных")
	public String pathToBackupData = "";

	

	public OptionSet_Main(ISORM_ObjectStore _taskController) {
		super(_taskController, "");
		title = "Настройки системы";
		// Marks this set as single: OptionSetsManager.updateOrInsertOptionSet_db gives it the id
		// of the first stored set with the same path, so saving again replaces that record and
		// does not add a new one.
		isSingleObject = true;
		path = PATH_IN_OPTIONSTORE;
	}
	
	@Override
	public OptionSet_Main getNewObject(ISORM_ObjectStore _taskController){
		return new OptionSet_Main( _taskController);
	};
	
	// Сохранение промежуточных данных из полей структуры в JSON-объект
	@Override
	public void fillJSON_FromFields(){
		try{
			optionJsonStore.put( "pathToBackupData", pathToBackupData);
			optionJsonStore.put( "autoUpdatePeriod", autoUpdatePeriod);
			optionJsonStore.put( "alertPanelWithCommonTasks", alertPanelWithCommonTasks);
			optionJsonStore.put( "remindEveryHalgAnourAboutTask", remindEveryHalgAnourAboutTask);
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	// Заполнение преобразование данных в JSON-объекте в данные полей структуры
	@Override
	public void fillFields_FromJSON(){
		try{
			// org.json getters throw JSONException when a key is missing, and all four reads share
			// one try block. If "autoUpdatePeriod" is absent, pathToBackupData is already loaded,
			// but the two booleans keep their previous values.
			pathToBackupData = optionJsonStore.getString("pathToBackupData");
			autoUpdatePeriod = optionJsonStore.getInt("autoUpdatePeriod");
			alertPanelWithCommonTasks = optionJsonStore.getBoolean("alertPanelWithCommonTasks");
			remindEveryHalgAnourAboutTask = optionJsonStore.getBoolean("remindEveryHalgAnourAboutTask");
			
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
}
