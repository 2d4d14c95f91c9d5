/*
 * Turns log records into UI feedback. Special command records open or close a progress dialog,
 * info and progress records replace its two text lines, and trace and error records append a mark
 * to it. User-toast records show a long toast when no dialog exists. A requested flag, changed on
 * the calling thread before anything is posted, stops a second open or close request from posting
 * again, while the dialog field is set and cleared only inside posted runnables.
 */
package lib.unat.various;

import android.widget.TextView;
import android.widget.Toast;

import java.util.Observable;
import java.util.Observer;

import lib.unat.gui.Dialog_InProgress;

/**
 * Drives a progress dialog and toasts from log records; dialog creation and removal are posted to
 * the UI thread because update can run on any thread.
 */
public class ALogCoreObserver implements Observer {

	TextView text_mainAct_logAllMsgString;
	TextView text_mainAct_logInfoString;
	
	Dialog_InProgress cDialogProgressClocks;
	
	private boolean cDialogProgressRequested;
	
	@Override
	public void update(Observable source, Object arg) {
		
		LogRecord thisRec;

		// A non-null argument of any type other than LogRecord fails this cast; a null argument is
		// ignored.
		if (arg!=null){
			thisRec = (LogRecord)arg;
		}else{
			thisRec=null;
		};

		if (thisRec!=null){
			
			if (thisRec.level==LogCore.LOGLEVEL_SPECIAL_COMMAND){
				
				if (LogCore.SPECMESSAGE_COM__ADDPBAR.equals(thisRec.message)){
					
					// Without a current activity the request is dropped and the flag stays clear,
					// so a later add can still open the dialog.
					if ((!cDialogProgressRequested) && (LogCore.getCurrentActivity()!=null)){
						cDialogProgressRequested=true;
						LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
		 			         public void run() {
		 			        	 // The field is set inside the posted runnable, so it stays null
		 			        	 // until the UI thread has run it. A remove that ran before this
		 			        	 // runnable, or a dialog already made, leaves nothing to create.
		 			        	 if ((!cDialogProgressRequested) || (cDialogProgressClocks!=null)) return;
		 			        	 cDialogProgressClocks = new Dialog_InProgress(LogCore.getCurrentActivity());
		 			        	 try{
			 			        	 // A failure while showing is printed, and the field keeps the
			 			        	 // new dialog either way.
			 			        	 cDialogProgressClocks.show();
			 			        	 cDialogProgressClocks.setLogInfoString("");
			 			        	 cDialogProgressClocks.setLogMsgString("");
		 			        	 }catch(Exception e){
		 			        		 e.printStackTrace();
		 			        	 };
		 			         }
		 			     });
					}
				}else if (LogCore.SPECMESSAGE_COM__REMOVEPBAR.equals(thisRec.message)){
					// A remove with no outstanding add does nothing; clearing the flag here lets a
					// still-pending create runnable see it and skip.
					if ((cDialogProgressRequested) && (LogCore.getCurrentActivity()!=null)){
						cDialogProgressRequested=false;
						//
						LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
		 			         public void run() {
		 			        	 // Read on the UI thread, after the runnable that created the dialog.
		 			        	 final Dialog_InProgress cDialogProgressClocks_fin = cDialogProgressClocks;
		 			        	 // Cleared before use so that a later add finds no dialog and
		 			        	 // creates a fresh one.
		 			        	 cDialogProgressClocks=null;
		 			        	 if (cDialogProgressClocks_fin!=null){
		 			        		 try{
		 			        			 cDialogProgressClocks_fin.setLogInfoString("");
		 			        			 cDialogProgressClocks_fin.setLogMsgString("");
		 			        			 cDialogProgressClocks_fin.dismiss();
		 			        		 }catch(Exception e){
		 			        			 e.printStackTrace();
		 			        		 };
		 			        	 }
		 			         }
		 			     });
						//
					}
				}
				
			}else if (thisRec.level==LogCore.LOGLEVEL_INFO){
				// These updates apply only while a dialog exists; otherwise the record is dropped.
				if (cDialogProgressClocks!=null){
					cDialogProgressClocks.setLogInfoString(""+thisRec.message);
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_PROGRESS){
				if (cDialogProgressClocks!=null){
					cDialogProgressClocks.setLogMsgString(""+thisRec.message);
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_TRACE){
				if (cDialogProgressClocks!=null){
					// Each trace record grows the message line by one dot, and each error record
					// grows it by one exclamation mark.
					cDialogProgressClocks.appendLogMsgString(".");
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_ERROR){
				if (cDialogProgressClocks!=null){
					cDialogProgressClocks.appendLogMsgString("!");
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_USERTOAST_INFO){
				// Toasts are suppressed while the progress dialog is up; the record is held in a
				// final local for the runnable.
				if ((cDialogProgressClocks==null) && (LogCore.getCurrentActivity()!=null)){
					final LogRecord record=thisRec;
					LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
	 			         public void run() {
	 			        	Toast.makeText(LogCore.getCurrentActivity(), record.message, Toast.LENGTH_LONG).show();
	 			         }
	 			     });
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_USERTOAST_WARNING){
				if ((cDialogProgressClocks==null) && (LogCore.getCurrentActivity()!=null)){
					final LogRecord record=thisRec;
					LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
	 			         public void run() {
	 			        	Toast.makeText(LogCore.getCurrentActivity(), record.message, Toast.LENGTH_LONG).show();
	 			         }
	 			     });
				}
			}else if (thisRec.level==LogCore.LOGLEVEL_USERTOAST_ERROR){
				if ((cDialogProgressClocks==null) && (LogCore.getCurrentActivity()!=null)){
					final LogRecord record=thisRec;
					LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
	 			         public void run() {
	 			        	Toast.makeText(LogCore.getCurrentActivity(), record.message, Toast.LENGTH_LONG).show();
	 			         }
	 			     });
				}
			}
		}
		
	}

}
