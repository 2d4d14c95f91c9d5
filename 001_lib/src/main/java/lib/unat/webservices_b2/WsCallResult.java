/*
 * Holds the outcome of one web service call: a status code and text, the HTTP handler used, and
 * the SOAP envelope, body, response or fault.
 */
package lib.unat.webservices_b2;

import lib.unat.net.HttpCommHandler;
import lib.unat.webservices_b2.ksoap2ext.SoapSerializationEnvelope_4Sharepoint;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class  WsCallResult 
{
	public int code;
	public String result;
	public String description;
	public HttpCommHandler httpCallObject;
	
	public SoapSerializationEnvelope_4Sharepoint soapEnvelope = null;

	public SoapObject soapBodyOut		= null;
	public SoapObject soapResponse		= null;
	public SoapFault soapFault 			= null; 
}
