package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.db.ASORM_Object;
import lib.unat.pluginbase.ManipulatorBotCommand;

public class MBC_editWithAutoUI extends ManipulatorBotCommand {

	public MBC_editWithAutoUI() {
		super("editWithAutoUI", "","theObject,toSaveAfterEdit");
	}

	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
		final Context _cContext = _cont;
		ASORM_Object cNewObj;
		boolean			  toSaveAfterEdit;

		try {
			//ИМЕНА АРГУМЕНТОВ ДОЛЖНЫ СОВПАДАТЬ С the signature instance-поля!!!
			cNewObj = (ASORM_Object)_args.get("theObject");
			if(cNewObj == null) throw new Exception("не передан объект для редактирования! (обхект типа ASimpleDataObject)");

			// The flag must arrive as a Boolean object, e.g. through a variable map; plain
			// template text gives a String and a missing value gives null, and both end in the
			// error branch below.
			toSaveAfterEdit =  (Boolean) _args.get("toSaveAfterEdit");
		}catch (Exception e) {
			Toast.makeText(_cont, "ERROR:: MBC_editWithAutoUI ()\n can`t parce arguments for new task[" + _args.get("pId") + "]", Toast.LENGTH_LONG).show();
			if (_obs != null) _obs.update(null, null);
			return null;
		}




		Dialog_AutoUI_Edit cDialog;
		cDialog = new Dialog_AutoUI_Edit(_cContext, cNewObj);

		final boolean _toSaveAfterEdit = toSaveAfterEdit;
		final ASORM_Object _cObj = cNewObj;
		final Observer _observer = _obs;

		Observer myObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// A close with null data neither saves nor notifies _obs.
				if (data != null) {
					if(_toSaveAfterEdit) _cObj.getObjectStore().updateObject(_cObj);
					if (_observer != null) _observer.update(observable, data);
				}
			}
		};
		cDialog.setOnCloseClickListener(myObserver);
		cDialog.setFormTitle("Отредаектируйте атрибуты объекта ''" + cNewObj.getDbStructMetadata().getName() + "'' ?");
		cDialog.show();

		return null;
	}

}
