/*
 * Asks the user to confirm deleting one option set, chosen by the id string under "optionSetId" in
 * the arguments, and reports the answer only through the given Observer. run first rejects ids
 * that do not parse to a positive long, then looks the set up through the OptionSetsManager
 * singleton, and stops with a toast if it is missing. Otherwise it fills a warning dialog with the
 * set's id and name and wires two buttons: OK deletes the set from the database and sends true,
 * cancel sends false. run returns null on every path, so callers must rely on the Observer for the
 * outcome.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.R;
import lib.unat.gui.Dialog_Stub;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.settings.A_OptionSet;
import lib.unat.settings.OptionSetsManager;

/**
 * 
 * Команда вызова диалога удаления {@link A_OptionSet}-а с заданным  Id.  
 * 
 */
public class MBC_optionSet_delete extends ManipulatorBotCommand {

	public MBC_optionSet_delete() {
		super("optionSet_delete", "",  "optionSetId" );
	}
/**
 * Запускает диалог удаления {@link A_OptionSet}-а с заданным Id.
 * Просит подтвердить удаление. Можно передать указатель на Observer, 
 * реагирующий на события - закрытие диалога при удалении, отмена и т.п.
 * _args должен содержать поле с Id - ключом из таблицы настроечных записей.
 */
	@Override
	public Object run(final Context _cont, HashMap<String, Object> _args, final Observer _obs) {
		
		// .. Начало - код, специфический для этой команды
		//
		final String optionSetId=(String) _args.get("optionSetId");

		// Starts at -1 so that a null or non-numeric id, whose NumberFormatException is caught
		// below, still fails the check that follows; for example "abc" stays -1 and is rejected.
		long cLongId=-1;
		try {	
			cLongId= Long.parseLong(optionSetId);
		} catch (Exception e) {
				e.printStackTrace();
		} 
		// Zero and negative ids are rejected along with unparseable ones, for example "0" or "-5";
		// the method returns early and the Observer is not called.
		if (cLongId<=0){
			Toast.makeText(_cont, " \u041e\u0448\u0438\u0431\u043a\u0430.\n \u042d\u0442\u043e \u0433\u0440\u0443\u043f\u043f\u0430 \u0438\u043b\u0438 \u043f\u0443\u0441\u0442\u043e\u0439 \u043d\u0430\u0431\u043e\u0440. \n \u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0438\u043b\u0438 \u043e\u0447\u0438\u0441\u0442\u0438\u0442\u044c \u0435\u0433\u043e \u043d\u0435\u043b\u044c\u0437\u044f. ", Toast.LENGTH_LONG).show();
			return null;
		}
		
		OptionSetsManager cOptMan = OptionSetsManager.getObject();
		
		// The lookup uses the original string, not the parsed number, so "007" passes the check as
		// 7 but is searched for as "007".
		final A_OptionSet cOptSet= cOptMan.getOptionSet_byId(optionSetId);
				
		// No dialog is shown when no set matches, and the Observer is not called.
		if ( cOptSet==null ){
			
			Toast.makeText(_cont, " \u041d\u0435 \u043c\u043e\u0433\u0443 \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0443 \u0441 id=["+optionSetId+"] !", Toast.LENGTH_LONG).show();
			return null;
			
		} 
		
					// создаем диалог
					String cActionName="\u0443\u0434\u0430\u043b\u0438\u0442\u044c";
					// The verb inserted into the prompt depends on whether the set is a single
					// object.
					if (cOptSet.isSingleObject){
						cActionName="\u043e\u0447\u0438\u0441\u0442\u0438\u0442\u044c";
					}					
                    // The layout must contain the cancel, ok and warning_text views found below,
                    // or the calls on them fail with a NullPointerException.
                    final Dialog_Stub cDialog = new Dialog_Stub(_cont, R.layout.dialog_warning_approoval);
 
                        
                    // получаем нужные элементы диалога
                    View vv= cDialog.getView();
                    
                    ImageButton cancel = (ImageButton) vv.findViewById(R.id.imageButton_cancel);
                    ImageButton ok = (ImageButton) vv.findViewById(R.id.imageButton_ok);
 
                    TextView warningText = (TextView) vv.findViewById(R.id.warning_text);
                    
                    warningText.setText("\u0414\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e "+cActionName+" \u044d\u0442\u0443 \u0433\u0440\u0443\u043f\u043f\u0443 \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043a :\n\n"
                    +"[#"+cOptSet.getId()+"]"+ cOptSet.getName() 
                    + " ? \n\n(\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u043d\u0435\u043b\u044c\u0437\u044f \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c)");
                    
                    View.OnClickListener clickListener_ok =
                            new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                            // Deletion runs before the dialog closes and before
                                            // the Observer gets true, so the Observer sees the
                                            // record already gone.
                                            cOptMan.deleteOptionSet_db(cOptSet);
                                            cDialog.dismiss();
                                            if (_obs!=null){
                                                _obs.update(null, true);
                                            }
                                    } 
                            };
                    ok.setOnClickListener(clickListener_ok);
 
                    View.OnClickListener clickListener_cancel =
                            new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only the two buttons notify the Observer. Closing the
                                        // cancelable dialog any other way sends no update.
                                        cDialog.cancel();
                                        if (_obs!=null){
                                            _obs.update(null, false);
                                        }
                                    }
                            };
 
                    cancel.setOnClickListener(clickListener_cancel); 
 
                    cDialog.setCancelable(true); 

                    // отображаем диалоговое окно
                    cDialog.show();
 
                    
		
		// .. Завершение - код, специфический для этой команды
		//
		// Результат действия передаётся Observer-у после закрытия диалога
		return null;
	}

}
