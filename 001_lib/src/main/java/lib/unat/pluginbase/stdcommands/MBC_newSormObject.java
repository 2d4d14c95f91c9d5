package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.db.ASORM_Object;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;
import lib.unat.db.SORM_Regitry;
import lib.unat.pluginbase.ManipulatorBotCommand;

public class MBC_newSormObject extends ManipulatorBotCommand {

	public MBC_newSormObject() {
		super("newSormObject", "","className,pId,oType,oId,name,description,objStore_bin");
	}


    /**  аргументы - см.в this.signature.
	 *   _obs - обсервер,вызываемый после добавления нового объекта. */
	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
		final Context _cContext = _cont;
		ASORM_Object cNewObj;
		String 	   nObjClassName;
		long 	   nParentTaskId;
		String 	   nOwnerType;
		long 	   nOwnerObjId;
		String 	   nName;
		String 		nDescription;
		ISORM_ObjectStore cObjStore;


		// ""+value turns a missing key into "null", which fails parsing below; only an empty
		// string, as the parser gives for an unfilled position, becomes "0".
		if ( ("" + _args.get("pId")).isEmpty() ) _args.put("pId","0");
		if ( ("" + _args.get("oId")).isEmpty() ) _args.put("oId","0");


		try {
			//ИМЕНА АРГУМЕНТОВ ДОЛЖНЫ СОВПАДАТЬ С the signature instance-поля!!!
			  nObjClassName = 	"" + _args.get("className");
			nParentTaskId = Long.parseLong(""+_args.get("pId"));
			  nOwnerType =        "" + _args.get("oType");
			   nOwnerObjId =    Long.parseLong(""+_args.get("oId"));
			  nName = 				"" + _args.get("name");
			  nDescription = 		"" + _args.get("description");
			  // Literal template text here causes a ClassCastException and the error toast, so the
			  // store must come through a variable map or value array.
			  cObjStore = 		(ISORM_ObjectStore)_args.get("objStore_bin");
				if(cObjStore == null) throw new Exception("не передано хранилице объектов! (обхект типа ISimpleDataObjectStore)");

			// Negative ids are clamped, e.g. pId "-5" becomes parent 0.
			if (nParentTaskId <= 0) nParentTaskId = 0;
			if (nOwnerObjId <= 0) nOwnerObjId = 0;
		}catch (Exception e) {
			Toast.makeText(_cont, "ERROR:: MBC_openTaskCard ()\n can`t parce arguments for new task[" + _args.get("pId") + "]", Toast.LENGTH_LONG).show();
			if (_obs != null) _obs.update(null, null);
			return null;
		}



		SORM_RegRecord cRegRec = SORM_Regitry.getRegisteredStructure(nObjClassName);
		// An unknown class name shows nothing and never calls _obs; a creation failure below does
		// the same apart from its toast.
		if(cRegRec!=null){
			try{
				cNewObj = cRegRec.getNewObject(cObjStore);
				cNewObj.setParentId(nParentTaskId);
				cNewObj.setOwner(nOwnerObjId, nOwnerType);
				cNewObj.setName(nName);
				cNewObj.setDescription(nDescription);
			}catch(Exception e){
				Toast.makeText(_cont, "[err.00226] Не могу создать Объект.", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return null;
			}
			Dialog_AutoUI_Edit cDialog;
			cDialog = new Dialog_AutoUI_Edit(_cContext, cNewObj);

			final ISORM_ObjectStore _cObjStore = cObjStore;
			final ASORM_Object _cObj = cNewObj;
			final Observer _observer = _obs;

			Observer myObserver = new Observer() {
				@Override
				public void update(Observable observable, Object data) {
					if (data != null) {
							_cObjStore.insertObject(_cObj);
							// _obs gets null data even after a successful insert, unlike the edit
							// command, which forwards the dialog's data.
							if (_observer != null) _observer.update(null, null);
					}
				}
			};
			cDialog.setOnCloseClickListener(myObserver);
			cDialog.setFormTitle("Новый объект ''" + cRegRec.getName() + "''. Заполните атрибуты?");
			cDialog.show();
		}
		return null;
	}

}
