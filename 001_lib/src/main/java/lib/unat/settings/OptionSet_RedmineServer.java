/*
 * Describes one Redmine server connection (URL, user name, password) stored under
 * "/DataStores/Redmine". Several such sets can share this path, and each is saved as its own
 * record. Fields go into optionJsonStore under keys equal to their names, and on load each key is
 * checked first, so any subset of keys can be read.
 */
package lib.unat.settings;

import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.db.ISORM_ObjectStore;

import org.json.JSONException;

public class OptionSet_RedmineServer extends A_OptionSet {
	// Данные хранилища
	public static final String PATH_IN_OPTIONSTORE = "/DataStores/Redmine";
	
	@UNGUI_FIELD( guitype = "Str_LineEdit", order = 15, title = "URL redmine Сервера")
	public String serverUrl ;
	
	@UNGUI_FIELD( guitype = "Str_LineEdit", order = 20, title = "Имя Пользователя")
	public String serverUser;

	@UNGUI_FIELD( guitype = "Str_LineEdit", order = 25, title = "Пароль Пользователя")
	public String serverPass;

	public OptionSet_RedmineServer(ISORM_ObjectStore _taskController) {
		super(_taskController, "");
		// Not single, so updateOrInsertOptionSet_db keeps this object's own id, and an empty name
		// becomes "Запись из группы [Сервера Редмайн]".
		isSingleObject = false;
		title = "Сервера Redmine";
		path = PATH_IN_OPTIONSTORE;
	}
	
	@Override
	public OptionSet_RedmineServer getNewObject(ISORM_ObjectStore _taskController){
		return new OptionSet_RedmineServer( _taskController);
	};
	
	// Сохранение промежуточных данных из полей структуры в JSON-объект
	@Override
	public void fillJSON_FromFields(){
		try{
			// org.json's put with a null value removes the key, so a field still null after
			// construction is left out of the JSON. The has checks on load then skip it.
			optionJsonStore.put( "serverUrl", serverUrl);
			optionJsonStore.put( "serverUser", serverUser);
			optionJsonStore.put( "serverPass", serverPass);
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	// Заполнение преобразование данных в JSON-объекте в данные полей структуры
	@Override
	public void fillFields_FromJSON(){
		try{
			// An absent key is skipped; that field keeps its value.
			if (optionJsonStore.has("serverUrl")) serverUrl = optionJsonStore.getString("serverUrl");
			if (optionJsonStore.has("serverUser")) serverUser = optionJsonStore.getString("serverUser");
			if (optionJsonStore.has("serverPass")) serverPass = optionJsonStore.getString("serverPass");
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
}
