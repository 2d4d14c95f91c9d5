/*
 * Describes a web service endpoint; subclasses map a function name to its call attributes.
 */
package lib.unat.webservices_b2;

public abstract class WsAttributes {
	public String title;
	public String baseUrl;
	public String wsPath;
	public String NO_NAMESPACE = "";
	public String NAMESPACE; 
	
	public abstract WsFunctionAttributes getFunctionAttr(String string);
}
