package lib.unat.various;

import android.app.Activity;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

/**
 * Control object for application Logger
 * 
 */
public class LogCore  {
	
	/**
	 * Nothing in this class sets this back to false.
	 */
	static private boolean isSingltonItialized = false; 
		
	static public boolean markSingletonSystemInitialized(){
		isSingltonItialized = true;
		return isSingltonItialized;
	}
	
	static public boolean isSingletonSystemInitialized(){
		return isSingltonItialized;
	}	
	
	/**
	 * A Timer starts its own background thread, so each LogCore instance adds one.
	 */
	public Timer oneSecTimer = new Timer();
	
	
	/**
	 * link to just one instance of LogCore ( Singleton )
	 */
	static protected LogCore onlyOneLogger = null;
	
	/**
	 * when true - all logging messages will also be printed to LogCat
	 */
	static public boolean printLogsToLogCat = false;	 
	
	/**
	 * the instance of whole appLogger is connected as one Obsever to the LogAgents
	 */
	static protected MyLogObserver myOneObserver;
	
	static Activity cont;
	
	/**
	 * lists of logRecords
	 */
	static public ArrayList<LogRecord> logRecs = new ArrayList<LogRecord>();
	
	/**
	 * the number or log records that will be kept in the queue for log access.
	 */
	static public int MAX_LOGCACHE_SIZE = 500;
	
	/**
	 * the string value used for field LogRecord.level when the log entry is not a problem but must be very informative and need userAttention 
	 */
	static public String LOGLEVEL_INFO = "info";
	/**
	 * the string value used for field LogRecord.level when the log entry is a serious problem and must be fixed 
	 */
	static public String LOGLEVEL_ERROR = "error";
	/**
	 * the string value used for field LogRecord.level when the code passes some trace point in the program 
	 */
	static public String LOGLEVEL_TRACE = "trace";
	/**
	 * the string value used for field LogRecord.level when the code progress in the program 
	 */
	static public String LOGLEVEL_PROGRESS = "progress";
	
	/**
	 * the string value used for field LogRecord.level when we want to enforce one line information message to pop-up in the main Activity 
	 */
	static public String LOGLEVEL_USERTOAST_INFO = "user_toast_info";
	
	
	
	/**
	 * the string value used for field LogRecord.level when we want to enforce one line warning message to pop-up in the main Activity 
	 */
	static public String LOGLEVEL_USERTOAST_WARNING = "user_toast_warning";
	
	/**
	 * the string value used for field LogRecord.level when we want to enforce one line error message to pop-up in the main Activity 
	 */
	static public String LOGLEVEL_USERTOAST_ERROR = "user_toast_error";
	
	
	/**
	 * the string value used for field LogRecord.level when passing command messages
	 *  (e.g. progress bar add/remove) to the logger and its observers
	 */
	static public String LOGLEVEL_SPECIAL_COMMAND = "(com)";

	
	/**
	 * the name of the main progressBar in the view
	 */
	static public String LOG_MAIN_PRBAR_NAME = "MainProgressBar";	
	
	/**
	 * the string value used for field LogRecord.message when we want to enforce a lunch of main progressBar in the main Activity 
	 */
	static public String SPECMESSAGE_COM__ADDPBAR = "#AddProgressBar#";
	
	/**
	 * the string value used for field LogRecord.message when we want to enforce removing of main progressBar in the main Activity 
	 */
	static public String SPECMESSAGE_COM__REMOVEPBAR = "#RemoveProgressBar#";
	
	
	/**
	 * the string value used for field LogRecord.tag when our message is to trace the USER ACTIONS in the program 
	 */
	static public String STDTAG_USERACTIONTRACE = "USERACTIONTRACE";

	/**
	 * memory figures taken when the class is loaded
	 */
	static public String STAT_START_freeMemory = "" + Runtime.getRuntime().freeMemory();
	/**
	 * These are captured once, when the class loads.
	 */
	static public String STAT_START_totalMemory = "" + Runtime.getRuntime().totalMemory();
	static public String STAT_START_maxMemory = "" + Runtime.getRuntime().maxMemory();
	
	static int _c = 0;
	
	/**
	 * this is to get the next number (001)  
	 */
	static synchronized public int c()
	{	
		// The value is returned before it is incremented, so the first call gives 0. The lock
		// gives concurrent callers distinct numbers.
		return _c++; 
	}
	
	/**
	 * Stores observers for message - presentation Event
	 */
	protected Event_ObserverManager obsMan = new Event_ObserverManager(); 
	
	
	private LogCore(){
		myOneObserver = new MyLogObserver(this);  
	}	
	
	static public String getThrowableTopPlaseDescription(Throwable ex, int maxDeepElNomber){
		StackTraceElement[] els = ex.getStackTrace();
		String _place = "";
		// At most maxDeepElNomber frames are included, and zero or less gives "". A newline
		// separates each frame from the next.
		for ( int i=0 ; i<els.length &&  i< maxDeepElNomber ; i++ ){
			_place += "#"+i+": ("+els[i].getFileName() +")\n"
					+ els[i].getClassName() +"\n"
					+ "::" + els[i].getMethodName()+ "() [["+ els[i].getLineNumber() + "]]";
			if(i>0 || (i+1<els.length && i+1<maxDeepElNomber))_place+="\n";
		}
		return _place;
	}
	
	 /**
	  *  this will return singleton object of the LogCore 
	  */
	final static public LogCore getObject()
	  {
		 LogCore img ; 
		 if ( onlyOneLogger != null ){
			  img = onlyOneLogger;
		 }	
		 else{
			 // The instance is created on first call. After onDestroy, the next call builds a new
			 // instance and replaces myOneObserver. Agents made earlier still hold the old
			 // observer.
			 onlyOneLogger = new LogCore();
			 img = onlyOneLogger;
		 };
		 
		 return img;	
	  }; 
	
	  
	
	/**
	 * The Activity is held in a static field until replaced. onDestroy does not clear it.
	 */
	final static public void setCurrentActivity( Activity _cont ){
		cont = _cont;
	}
	
	final static public Activity getCurrentActivity(  ){
		return cont;
	}
	
	public void onDestroy (){
		
	   myOneObserver=null;	// release one of the main objects

	   onlyOneLogger=null;	// release one of the main objects
	   
	   logRecs=new ArrayList<LogRecord>();
	};
	  
	
	/**
	 * Adds observer to the Observer managing system.
	 * @param _observer
	 */
	public void addObserver(Observer _observer){
		obsMan.addObserver(_observer);
	}	
	
	 /**
	  * Will delete the observer specified if it exists in the system. 
	  * If does not exists no action will be taken
	  * @param _observer
	  */ 
	 synchronized public void deleteObserver(Observer _observer){
		 obsMan.deleteObserver(_observer);
	 }
	 
	 /**
	   * Will call the methods of all registered observers.
	   *  Observer must implements Observer Interface - with method update(Observable obj, Object arg) 
	   */
	 private void notifyObservers(LogRecord _data){
		 obsMan.notifyObservers(_data);
	 } 
	  
	  
	
	final static public LogAgent getAgent(String _logArea){	
		// This makes sure the constructor has run, so myOneObserver is set before it is attached.
		LogCore.getObject();
		LogAgent ret = new LogAgent(_logArea);
		ret.addObserver(myOneObserver);
		return ret;
	}	
	 
 
	
	/**
	 * This is switched only by the add/remove progress-bar command records in update.
	 */
	static public boolean isOnOperation = false;

	/**
	 * This is an inner class, so LogCore.this reaches the instance that created it. Records go to
	 * that instance's observers.
	 */
	class MyLogObserver implements Observer{
		LogCore logCore;
		public MyLogObserver(LogCore _appLogger){
			logCore = _appLogger;
		}
		@Override
		synchronized public void update(Observable obj, Object arg) {			
			// A non-LogRecord argument throws ClassCastException here. The null check below only
			// handles a null argument.
			LogRecord logR = (LogRecord)arg;
			if ( logR == null ){
				Log.i("AppLogCore.MyLogObserver::update()[00084]::arg is not LogRecord !", " arg = [[: "+arg+" :]]");
				return;
			}  
			
			
			// The level is compared by reference, so only a record whose level is this same String
			// object (the constant, or an equal literal, which Java interns) counts as a command.
			// A level built at runtime with equal text does not match. Command records are still
			// stored and forwarded below.
			if ( logR.level == LOGLEVEL_SPECIAL_COMMAND ){
				if(SPECMESSAGE_COM__ADDPBAR.equals(logR.message)){
				    isOnOperation = true;
				}
				if(SPECMESSAGE_COM__REMOVEPBAR.equals(logR.message)){
				    isOnOperation = false;
				}				
			
			};

			
			logRecs.add(logR);
			if ( printLogsToLogCat )
				Log.i(logR.tag, "["+logR.place.replace("\n", "")+"]\n      " + logR.message.replace("\n", "") );			
			
			// Trimming keeps the list between 451 and 550 entries with the default 500. At 551
			// entries, the 100 oldest are removed, leaving 451. MAX_LOGCACHE_SIZE must stay at 49
			// or more, or there are fewer than 100 entries to remove.
			if ( logRecs.size() > ( MAX_LOGCACHE_SIZE + 50 ) )
			   for (int ii = 0 ;ii <100 ; ii++ )
				logRecs.remove(0);			
			
			LogCore.this.notifyObservers(logR);		
		}
	}	  

	public static String now() {
	    Calendar rightNow = Calendar.getInstance();
	    // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
	    // default time zone is used.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss.SSS");
	    return sdf.format(rightNow.getTime());
	} 

	
	static public String getExceptionPlaceDescription(Throwable e)
	{
		String c_place = "First 3 items from callstack:";
		int i = 0;
		for ( StackTraceElement el : e.getStackTrace()){
			c_place += "{"+i+"}(" + el.getFileName() +")\n" + el.getClassName() + "\n"+"::" + el.getMethodName()+ "()[["+ el.getLineNumber() + "]] \n\n ";
			i++;
			// This stops after the third frame and adds "..." whenever there are at least three
			// frames, even exactly three. An empty stack gives only the heading.
			if ( i > 2 ) {
				c_place +="... \n"; 
				break;
			}
		}
		return c_place;
	}	
	
	static public String getStackTraceAsStrings(Throwable e){
	    StringWriter f = new StringWriter();
	    PrintWriter pw =  new PrintWriter(f);
	    e.printStackTrace(pw);
	    // printStackTrace already prints the cause sections, so every cause's frames appear again
	    // here.
	    for(Throwable e2=e.getCause(); e2!=null; e2=e2.getCause()){
	    	pw.append("\n Couse : \n" + e2.getMessage() +" \n");
	    	e2.printStackTrace(pw);
	    }
	    return f.toString();
	}		
		

	/**
	 * Only angle brackets are escaped. Ampersands and quotes pass through unchanged.
	 */
	private String s2h( String _in ){
		return _in.replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * the method returns well formated in HTML format Log table
	 * @return
	 */
	public String getLogAsHtmlTable(){
		String str ="";		
		
		// Only the side effect of getObject is needed. The returned agent is discarded.
		getAgent("Activity_Main");		

		getObject();		
		
		int logSize = logRecs.size();


		 String cStr = "";

		 cStr+="<style type=\"text/css\">"
		+"div.scrollable {width: 100%; height: 100%; margin: 0; padding: 0; overflow: auto;}"
		+"</style>";
		
		 cStr+="<table border=\"1\" rules=\"cols\">";
		 boolean bi = false;
	     cStr += "<tr bgcolor=\"#AAAAAA\"><td style=\"width:400px;\"><div class=scrollable><b>[time]</b><br> place</div></td><td ><div class=scrollable>loglevel</div></td><td><div class=scrollable><i>tag</i><br> message</div></td><td><div class=scrollable><b>area</b><br> traceId</div></td></tr>";
		 // This shows at most the last 200 records. With 451 records it prints indices 251 to 450,
		 // and with fewer than 200 it prints from 0.
		 int i = logSize - 200;
		 if ( i < 0 ) i = 0;
		 for ( ; i < logSize; i++ ){
			 LogRecord cR = logRecs.get(i);
			 
			 // Any level not listed below stays black. Levels are compared with equals here.
			 String cColor = "black";
			 if ( cR.level.equals(LogCore.LOGLEVEL_ERROR)    )    cColor = "red";
			 if ( cR.level.equals(LogCore.LOGLEVEL_INFO)     )    cColor = "blue";
			 if ( cR.level.equals(LogCore.LOGLEVEL_PROGRESS) )    cColor = "green";
			 if ( cR.level.equals(LogCore.LOGLEVEL_TRACE)    )    cColor = "grey";
			 String bgcolor = "\"#ffffff\"";
			 // Rows alternate background, and the first data row is white.
			 if ( bi ){
				 bgcolor = "\"#ffffdd\"";
				 bi=false;
			 } else
				 bi=true;
			 
			 cStr += "<tr bgcolor="+bgcolor+" ><td style=\"width:400px;\"><div class=scrollable><b>"+s2h(cR.time)+"</b><br> "+s2h(cR.place).replace("\n", "<br>")+"</div></td>"
			 		+"<td><div class=scrollable><font color='"+cColor+"'>"+s2h(cR.level)+"</font></div></td><td><div class=scrollable><i>"+s2h(cR.tag)+"</i><br> "
			 +s2h(cR.message)+"</div></td><td><div class=scrollable><b>"+s2h(cR.area)+"</b><br> "+s2h(cR.traceId)+"</div></td></tr>";
		 };
		 cStr+="</table>";		
		 str += "<h3> Последние 200 записей лога программы:</h3>"+cStr;			
	     
	     return str;
	}
	
	
	/**
	 * the method returns Log table in plain text format
	 * @return
	 */
	public String getLogAsPlainTextTable(){
		String cStr = "" ;
		String str ="";		
		
		cStr+=":APP LOG FORMAT:--------------------------------------\n[ TIME  LEVEL/TAG  { traceId } ]\n  [[ PLACE ]]  [[ AREA  ]]  \nMESSAGE \n--------------------------------------\n\n";
		
		getAgent("Activity_Main");		

		getObject();		
		
		int logSize = logRecs.size();
		 cStr += "====================================\n";
		 // This shows the same 200-record window as the HTML table.
		 int i = logSize - 200;
		 if ( i < 0 ) i = 0;
		 for ( ; i < logSize; i++ ){
			 LogRecord cR = logRecs.get(i);
			 
			 // Place, area and message lose their newlines, but time, level, tag and traceId are
			 // printed as stored.
			 cStr += "[ "+
			 cR.time +"  "+
			 cR.level +"/"+
			 cR.tag+"  "+
			 "{"+cR.traceId+"} ]\n  [[ "+
			 cR.place.replace("\n", "") +" ]]\n  [[ "+
			 cR.area.replace("\n", "") +" ]]\n"+
			 ""+cR.message.replace("\n", "") +" \n\n";
					
		 };
		 cStr += "====================================\n";
		 str += " Последние 200 записей лога программы: \n"+cStr;			
	     
	     return str;
	}	
		
	
	static public String getCallStackAsString(Exception e){
	    StringWriter f = new StringWriter();
	    PrintWriter pw =  new PrintWriter(f);
	    e.printStackTrace(pw);
	    return f.toString();
	}	
	 
	
	@Override
	public void finalize(){
		   Log.i("LOGCORE DESCRUCTING", "LogCore.finalize() executed");
	}	
}
