package lib.unat.various;

/**
 * The logger of one area (LogCore.getAgent). Every call makes a LogRecord and hands it to the
 * observers (LogCore's own observer first). The level is the very LogCore.LOGLEVEL_* constant,
 * as LogCore.MyLogObserver and ALogCoreObserver compare levels with ==.
 * Worker threads call it, so notifying is synchronized.
 */
public class LogAgent extends Event_ObserverManager {

	private static int agentsCounter = 0;

	private final int id;
	private final String area;

	public LogAgent(String _area){
		super();
		area = (_area == null) ? "" : _area;
		synchronized (LogAgent.class) {
			id = ++agentsCounter;
		}
	}

	public int getId(){
		return id;
	}

	public void t(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_TRACE, _tag, _place, _message); }

	public void e(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_ERROR, _tag, _place, _message); }

	public void i(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_INFO, _tag, _place, _message); }

	public void p(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_PROGRESS, _tag, _place, _message); }

	public void toast(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_USERTOAST_INFO, _tag, _place, _message); }

	public void errorToast(String _tag, String _place, String _message){ send(LogCore.LOGLEVEL_USERTOAST_ERROR, _tag, _place, _message); }

	public void addProgressBar(){
		send(LogCore.LOGLEVEL_SPECIAL_COMMAND, LogCore.LOG_MAIN_PRBAR_NAME, "", LogCore.SPECMESSAGE_COM__ADDPBAR);
	}

	public void removeProgressBar(){
		send(LogCore.LOGLEVEL_SPECIAL_COMMAND, LogCore.LOG_MAIN_PRBAR_NAME, "", LogCore.SPECMESSAGE_COM__REMOVEPBAR);
	}

	private synchronized void send(String _level, String _tag, String _place, String _message){
		LogRecord cRec = new LogRecord();
		cRec.time    = LogCore.now();
		cRec.area    = area;
		cRec.tag     = (_tag == null) ? "" : _tag;
		cRec.place   = (_place == null) ? "" : _place;
		cRec.message = (_message == null) ? "" : _message;
		cRec.level   = _level;
		notifyObservers(cRec);
	}
}
