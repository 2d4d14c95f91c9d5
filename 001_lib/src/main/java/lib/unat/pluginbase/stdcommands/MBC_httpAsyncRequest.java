/*
 * Runs the HTTP call held by a HttpCommHandler object through an HttpCall_TaskThread, either
 * blocking or in the background, and logs each step under a per-call tag. The handler must arrive
 * as an object under httpCommHandler_bin, and doSyncRun selects the mode. A completed blocking
 * call returns the result; a background call or an interrupted wait returns the handler itself; a
 * missing handler returns null.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.net.HttpCall_TaskThread;
import lib.unat.net.HttpCommHandler;
import lib.unat.pluginbase.ManipulatorBotCommand;

/**
 * Выполняет http-запрос через переданный HttpCommHandler, синхронно или асинхронно.
 * */
public class MBC_httpAsyncRequest extends ManipulatorBotCommand {

	int mbc_callCounter;

	public MBC_httpAsyncRequest() {
		super("httpAsyncRequest", "","httpCommHandler_bin, doSyncRun");
		mbc_callCounter=0;
	}



	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
		HttpCommHandler cHttpComHandler = null;

		//идентифицируем каждый вызов отдельным номером (uniq-int), включая и вызов, запускаемый из доп.потока.
		String c_place;
		// The number is taken inside synchronized(this), so concurrent runs on the one registered
		// instance get distinct tags.
		synchronized(this){ c_place = "MBC_httpAsyncRequest()[#"+(this.mbc_callCounter++)+"]"; }

		generalMBCLog.t("generalMBCLog",c_place,"entering into run()");

		try {
			//ИМЕНА АРГУМЕНТОВ ДОЛЖНЫ СОВПАДАТЬ С теми, что в the signature instance-поля!!!
			cHttpComHandler = (HttpCommHandler) _args.get("httpCommHandler_bin");
			if (cHttpComHandler == null) throw new Exception("не передан хендлер на http-запрос! (обхект типа HttpCommHandler)");

		} catch (Exception e) {
			generalMBCLog.e("generalMBCLog",c_place,"ERR: не передан хендлер на http-запрос! (обхект типа HttpCommHandler). Завершаем это обращение.");
			if (_obs != null) _obs.update(null, null);

			generalMBCLog.t("generalMBCLog", c_place, "exiting from run()");
			return  null;
		}
		cHttpComHandler.mLog.t("generalMBCLog",c_place,"catching log enstead general logger");



		boolean doSyncRun;
		try{
			// Through ManipulatorBot this key is always present. The value must be a String:
			// "true" in any letter case selects blocking, while "" or a Boolean object (whose cast
			// fails) selects background.
			if( _args.containsKey("doSyncRun") ){
				String doSyncRun_str =(String)_args.get("doSyncRun");
				doSyncRun = Boolean.parseBoolean(doSyncRun_str);
			}else{
				doSyncRun = false;
			}
		}catch(Exception e){
			//если не задано то не!
			doSyncRun = false;
		}

		if(doSyncRun){
			generalMBCLog.t("generalMBCLog",c_place,"Synk execute: starting (timeouted by 10 sec)");
			HttpCall_TaskThread	cHttpCallTask = new HttpCall_TaskThread(cHttpComHandler,c_place);
			try {
				// Waits up to 10000, which the log calls 10 sec; _obs then gets the result as
				// data.
				cHttpCallTask.waitForResult(10000);
				generalMBCLog.t("generalMBCLog",c_place,"Synk execute: finished.");
				if (_obs != null) _obs.update(null, cHttpCallTask.getRes());
				generalMBCLog.t("generalMBCLog", c_place, "exiting from run()");
				return cHttpCallTask.getRes();
			} catch (InterruptedException e) {
				e.printStackTrace();
				generalMBCLog.e("generalMBCLog",c_place,"Synk execute: FAILED. Exception [" + e.getMessage() + "][" + e.getLocalizedMessage() + "]" );
				// After an interrupt, _obs is not notified and the method falls through to return
				// the handler.
				cHttpCallTask.interrupt();
			}
		}else{
			generalMBCLog.t("generalMBCLog",c_place,"ASynk execute: starting. See next messages from LogAgent#"+cHttpComHandler.mLog.getId() );
			cHttpComHandler.mLog.t("generalMBCLog",c_place,"Going to ASynk execute.");
			HttpCall_TaskThread	cHttpCallTask = new HttpCall_TaskThread(cHttpComHandler,c_place);
			// _obs is handed to the task thread, which is left to notify it.
			cHttpCallTask.start(_obs);
		}
		generalMBCLog.t("generalMBCLog", c_place, "exiting from run()");
		return cHttpComHandler;
	}

}
