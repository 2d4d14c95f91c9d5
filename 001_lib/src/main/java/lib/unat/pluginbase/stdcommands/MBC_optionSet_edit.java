package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.settings.A_OptionSet;
import lib.unat.settings.OptionSetsManager;

/**
 * 
 * Команда вызова диалога редактирования опций {@link A_OptionSet}.  
 * 
 */
public class MBC_optionSet_edit extends ManipulatorBotCommand {

	public MBC_optionSet_edit() {
		// Both argument names are given in one comma-separated string.
		super("optionSet_edit", "",  "optionPath, optionSetId" );
	}
/**
 * Показывает диалог форма настройки для настроек {@link A_OptionSet} с id=optionSetId.<br>
 * Если настройка с таким optionSetId не найдена - создаёт новый объект настроек<br>
 * с заданным optionPath и показывает диалог для него.
 * Возвращает {@link Boolean} true, если объект настроек не найден, иначе null.
 * 
 *  @param optionPath -- путь настройки
 *  @param optionSetId -- Id настроек {@link A_OptionSet} в БД.
 *  @return {@link Boolean}
 */
	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {
		
		// .. Начало - код, специфический для этой команды
		//
		final String optionSetId=(String) _args.get("optionSetId");
		// optionPath is used only when no stored set matches optionSetId.
		final String optionPath=(String) _args.get("optionPath");

			try {	
				// The parsed value is not kept. A bad id is only printed, and the lookup still
				// runs with the string.
				Long.parseLong(optionSetId);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			OptionSetsManager cOptMan = OptionSetsManager.getObject();
			
			// получаем из программы базовый объект опций
			A_OptionSet cOptionObj=cOptMan.getOptionSet_byId(optionSetId);
			
			// Ищем в сохранённых и не нашли - первый раз из запрошено.
			if (cOptionObj==null){
				
				// The fallback builds a new object from the registration for optionPath. It is
				// written to the database only when the dialog reports a close with non-null data.
				cOptionObj=OptionSetsManager.getRegistrationObject(optionPath)
						.getNewObject(OptionSetsManager.getObjectStore());
			}
			
				// вызываем диалог
					
				if (cOptionObj==null){
					Toast.makeText(_cont, 
							"\u041e\u0448\u0438\u0431\u043a\u0430!\n"
							+"\u041d\u0435 \u043c\u043e\u0433\u0443 \u043d\u0430\u0439\u0442\u0438 \u043e\u0431\u044a\u0435\u043a\u0442 \u044d\u0442\u043e\u0439 \u0433\u0440\u0443\u043f\u043f\u044b."
							+"\n"
							+"\u041c.\u0431. \u043d\u0430\u0434\u043e \u043f\u0435\u0440\u0435\u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0444\u043e\u0440\u043c\u0443 \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043a?"
							, Toast.LENGTH_LONG).show();
					// Boolean true is returned only when no object could be found or created.
					// Every other path returns null.
					return true;
				} 
				
				final Dialog_AutoUI_Edit cDialog = new Dialog_AutoUI_Edit(_cont, cOptionObj);
				
				final A_OptionSet cOptionObj_st = cOptionObj;
				
				Observer myObserver = new Observer(){
					@Override
					public void update(Observable observable, Object data) {
						// Null data closes the form without saving and without calling _obs.
						if (data != null) {
							// перед закрытием, закинем в БД
							// эта функция не только делает insert/update в нужном месте где нужно, но и возвращает it
							long cretRezInsertObj= cOptMan.updateOrInsertOptionSet_db(cOptionObj_st);
							
							// A failed save is logged, and _obs receives false.
							if (cretRezInsertObj<=0){
								Log.i(" cretRezInsertObj ", " inserting OptionSet Object failed " );
							}
							
							// передать результат обсёрверу, если он есть 
							if(_obs!=null){
								_obs.update(null, cretRezInsertObj > 0);
							}
						}
					}};
					cDialog.setOnCloseClickListener(myObserver);

					
					if (cOptionObj.isSingleObject){
						// A single object is titled by its name, and a list element by the section
						// title.
						cDialog.setFormTitle(" "+cOptionObj.getName()+" ");
					} else {
						cDialog.setFormTitle(" \u042d\u043b\u0435\u043c\u0435\u043d\u0442 \u0438\u0437 \u0440\u0430\u0437\u0434\u0435\u043b\u0430 \n [ "+cOptionObj.title+" ]");
					}
					 cDialog.show();

					return null;
	}

}
