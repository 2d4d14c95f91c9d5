/*
 * Configures an HttpCommHandler for SOAP 1.1 calls through chained setters that each return this.
 * setHttpCommHandler must be called first, since every other method uses httpHandl, which starts
 * out null. The NTLM and credential steps cast the handler's httpclient to Apache HttpClient's
 * AbstractHttpClient.
 */
package lib.unat.webservices_b2;

import lib.unat.net.HttpCommHandler;
import lib.unat.webservices_b2.ms.NTLMSchemeFactory;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * Builder for WS Scheme HttpCommHandler
 */
public class TuningMaster_HttpCommHandler_WS {
	
	public HttpCommHandler httpHandl = null;
	
	public TuningMaster_HttpCommHandler_WS setHttpCommHandler( HttpCommHandler _httpComm ){
		 httpHandl = _httpComm;
		 return this;
	}
	
	/**
	 * Registers the scheme under the name "ntlm", which HttpClient matches against the scheme
	 * named in the server's authentication challenge.
	 */
	public TuningMaster_HttpCommHandler_WS setupNtmlScheme( ){

	    // The following line registers the Ntlm Scheme with the http client, so that we can use NTLM Authentication
	    ((AbstractHttpClient) httpHandl.httpclient).getAuthSchemes().register("ntlm", new NTLMSchemeFactory());
		
	    return this;
	}
	
	/**
	 * Copies the four values onto the handler, then registers them as NT credentials for
	 * AuthScope.ANY, so they are offered to any host, port and realm.
	 */
	public TuningMaster_HttpCommHandler_WS setNTCredentials(String _httpAuth_User,String _httpAuth_Pass,
			String _httpAuth_Workstation,String _httpAuth_Domain){
	     httpHandl.httpAuth_User 				= _httpAuth_User;
	     httpHandl.httpAuth_Pass 				= _httpAuth_Pass;
	     httpHandl.httpAuth_Workstation 		= _httpAuth_Workstation;
	     httpHandl.httpAuth_Domain 				= _httpAuth_Domain;
		
		 NTCredentials creds = new NTCredentials( httpHandl.httpAuth_User, httpHandl.httpAuth_Pass, 
				 httpHandl.httpAuth_Workstation, httpHandl.httpAuth_Domain);
		 
		 ((AbstractHttpClient) httpHandl.httpclient).getCredentialsProvider().setCredentials(AuthScope.ANY,creds);		 
		return this;
	}
	
	public TuningMaster_HttpCommHandler_WS setSoapBody_11( String _xmlSoapBody, String _soapAction ){
		
		// set the contentType here:
		httpHandl.reqwEntety_ContentType = "text/xml";
		// set the data here:
		httpHandl.reqwEntety_StringData = _xmlSoapBody;

		// configure headers here:
		httpHandl.httpHeadersToSent.put("Content-Type"	, "text/xml; charset=utf-8" ); 
		// SOAP 1.1 names the operation through this header.
		httpHandl.httpHeadersToSent.put("SOAPAction"	, _soapAction  ); 
		
		// Clears form parameters so that none set earlier on this handler remain alongside the XML
		// body.
		httpHandl.reqwEntety_FormParameters.clear(); 

		String USER_AGENT = "ksoap2-android/2.6.0+";
		  
		httpHandl.httpHeadersToSent.put("User-Agent",USER_AGENT);
		
		return this;
	}	
	
}
