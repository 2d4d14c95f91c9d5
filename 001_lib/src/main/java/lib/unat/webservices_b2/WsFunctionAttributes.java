/*
 * Holds one SOAP operation's endpoint, method name, action and namespace, plus sample and prepared
 * request bodies.
 */
package lib.unat.webservices_b2;

public class WsFunctionAttributes {
	public String title;
	public String baseUrl;
	public String wsPath;
	public String NO_NAMESPACE            = "";
	public String METHOD_NAME;
	public String SOAP_ACTION;	
	public String NAMESPACE; 
	public String SAMPLE_REQUEST_SOAP; 
	public String PREPARED_REQUEST_SOAP;
}
