/*
 * Holds one log entry; each text field starts as an empty string, and extras go in a map.
 */
package lib.unat.various;

import java.util.HashMap;

public class LogRecord {
	public String time="";
	public String tag="";
	public String area="";
	public String place="";
	public String traceId="";
	public String level="";
	public String message="";
	
	public HashMap<String, String> additionalAttrs = new HashMap<String, String>();	
}
