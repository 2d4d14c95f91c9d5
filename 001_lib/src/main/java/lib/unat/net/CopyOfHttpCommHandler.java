/*
 * Holds the state for one HTTP exchange over Apache HttpClient: the client, a single GET or POST
 * request, the body or parameters to send, the cookies carried between calls, and the status and
 * body of the last response. initWithDefaults must run first, since it builds the client and
 * request and sets isInited. executeHttpRequest then adds headers, cookies and parameters, sends
 * the request and fills the response fields. Failures during the send are not thrown; they are
 * written to commonResultStatusString, which starts with one of the ERR_ codes, so callers read
 * that string and httpStatusCode after each call. The cookie string is rewritten from every
 * response that carries Set-Cookie and replayed on the next request.
 */
package lib.unat.net;

import android.net.Uri;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

import org.apache.http.ConnectionClosedException;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.auth.Credentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class CopyOfHttpCommHandler{  
	
	// ??? пытаемся выделить примитивный класс, делающий request/response <key,value> составляющим ядро HTTP-протокола обмена, удобного для авторизации 
	
	public static final String 
		THHPCALLTAG="unat-http-trace";

	// =================== константы результатов выполнения 

		public static final String 
			ERR_Unauthorized = "ERR#401",
			ERR_InternalServerError = "ERR#500",
			ERR_UnknownError="ERR:OtherErrors",
			ERR_UnknownHostException="ERR:UnknownHost",
			ERR_Timeout="ERR:Timeout",
			ERR_NoErrors="ERR:NoErrors",
			ERR_ConnectionException="ERR:ConnectionException";
		
		/**
		 * Charset used for form and string request bodies; the response is decoded with
		 * httpRespStringEncoding instead.
		 */
		public static final String 
			RESP_STRING_ENCODING__UTF8 = "UTF-8";
			
		
    //===========================
		
	private static int httpCommHandlerID=0;
	
	/**
	 * Request kinds; initWithDefaults explains how a type string is matched against them.
	 */
	public static final String 
		REQW_TYPT_GET="GET",
		REQW_TYPT_POST="POST"; 

	/**
	 * Set only by initWithDefaults; until then requestObj and httpclient are null, and setBaseUrl
	 * only records the string.
	 */
	boolean isInited=false;
	
	/**
	 * Numbers each executeHttpRequest call in its log marker; it is incremented under a lock on
	 * this handler.
	 */
	int callCounter=0;
	
	public String 
			reqwType=REQW_TYPT_POST;  
	
	/**
	 * Sent as User-Agent only when non-null and non-empty.
	 */
	String USER_AGENT=null;
	
    public HttpClient httpclient;
    public HttpPost httppost;
    public HttpGet httpget;
    /**
     * The request actually sent: the same object as httppost or httpget, whichever
     * initWithDefaults created, while the other one is null.
     */
    public HttpRequestBase requestObj;
    public Credentials creds;
    public HttpResponse httpresponse;
    public HttpEntity respEntity; 
    public String 
		respEntity_asString;
    public int httpTimeout=10000;
    
    /**
     * Extra headers added to every request; when sending, the map keys are ignored and only the
     * Header values are used.
     */
    public HashMap<String, Header>
		httpHeadersToSent;
    
    
    /**
     * Once executeHttpRequest builds a POST body, it is kept here and reused on later calls. It
     * takes priority over the form, byte and string fields until clearReqwEnteties resets it.
     */
    public HttpEntity reqwPostEntity=null; 
    public List<NameValuePair> 
    	reqwEntety_FormParameters=new ArrayList<NameValuePair>();
    public byte[] reqwEntety_ByteArray=null;
    public String 
    	reqwEntety_StringData=null;
    
	
	private String url;

	/**
	 * Set-Cookie values from the last response that had any, one per line, for example " sid=abc;
	 * Path=/"; only the part before the first "; " of each line is sent back.
	 */
	private String cookies;

	/**
	 * These hold the GET URI before and after the form parameters were appended, so a repeated
	 * call can start again from the base instead of appending the parameters twice.
	 */
	private URI paramsBaseUri=null;
	private URI paramsAppliedUri=null;

	public String httpAuth_User=null;
	public String httpAuth_Pass=null;
	public String httpAuth_Domain=null;
	public String httpAuth_Workstation=null;

	public String httpRespStringEncoding="UTF-8";

	/**
	 * Reset to -1 before each send, so -1 after a call means no response arrived.
	 */
	public int httpStatusCode=0;
	public String httpStatusReason="";
	public String httpStatusLine="";
	
	/**
	 * Applied to the client on each executeHttpRequest call as the connect timeout; the field
	 * below is the socket read timeout.
	 */
	public int timeout_Http_WaitForConnectionEstablished_msec=10000;
	private int timeout_Http_WaitForData_SocketTimeout_msec=60000;

	/**
	 * Outcome of the last executeHttpRequest: ERR_NoErrors on success, otherwise an ERR_ code
	 * followed by a readable description.
	 */
	String commonResultStatusString;
	
	
	public LogAgent mLog; 
	
    
    long timings_requestStart;
    long timings_requestEnd;
    long timings_responceStart;
    long timings_responceEnd;
 
//======================================================================================================	
    
//====================================================================================================================================
 //реализация http-запроса из SYNK - task 
 
	
	
	
	public CopyOfHttpCommHandler(String _sessionName){
		 
		
		// Installs a process-wide CookieManager only if no default handler exists, so a handler
		// already set elsewhere in the app is kept.
		if (CookieHandler.getDefault() == null) 
	    {
	        CookieHandler.setDefault(new CookieManager());
	    }	// for cookies storage - should be setToo in HttpClient - 

		httppost=null;
		httpget=null;
		
		creds=null;
		
		httpTimeout=10000;
		
	    reqwPostEntity=null; 
	    reqwEntety_FormParameters=new ArrayList<NameValuePair>();
	    reqwEntety_ByteArray=null;
	    reqwEntety_StringData=null;

		httpAuth_User=null;
		httpAuth_Pass=null;
		httpAuth_Domain=null;
		httpAuth_Workstation=null;
		
		httpRespStringEncoding="UTF-8";

		httpStatusCode=0;
		httpStatusReason="";
		httpStatusLine="";
		
		timeout_Http_WaitForConnectionEstablished_msec=10000;
		timeout_Http_WaitForData_SocketTimeout_msec=60000;
		
	    //logging subSys ...
		
		mLog=LogCore.getAgent("http-session["+_sessionName+"])");
	}//constructor-s()
	
	
	/**
	 * Only switches reqwType; requestObj keeps the request kind that initWithDefaults built.
	 */
	public CopyOfHttpCommHandler setReqwType_POST(){
		this.reqwType=REQW_TYPT_POST;
		return this;
	}//setReqwType_POST()
	
	public CopyOfHttpCommHandler setReqwType_GET(){
		this.reqwType=REQW_TYPT_GET;
		return this;
	}//setReqwType_GET()
	
	
	/**
	 * Stores the URL and, once initialised, also points requestObj at it. The returned string is
	 * the request's URI after the attempt. After a parse error it is therefore the previous URI,
	 * which is logged, while url already holds the new string.
	 */
	public String setBaseUrl (String _newUrl){
		url=_newUrl;
		String lUrlStr=""; 
		if(isInited){
			try {
				requestObj.setURI( new URI(_newUrl) );
			} catch (URISyntaxException e) {
				e.printStackTrace();
				mLog.e(THHPCALLTAG,"setBaseUrl()::216","Error due URI parce ["+_newUrl+"]");
			}		
			lUrlStr=requestObj.getURI().toString();
		}
		else{
			lUrlStr=url;
		}//if else
		return (lUrlStr);
	}//setBaseUrl
	
	public String getBaseUrl (  ){
		return (url);
	}//getUrl
	
	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}

	
	/**
	 * Drops every queued body and form parameter, including a POST entity built by an earlier
	 * call, so the next request starts empty.
	 */
	public void clearReqwEnteties(){
	    reqwPostEntity=null; 
	    reqwEntety_FormParameters=new ArrayList<NameValuePair>();
	    reqwEntety_ByteArray=null;
	    reqwEntety_StringData=null;
	}

	

	/**
	 * Creates a fresh DefaultHttpClient, after shutting down the connection manager of any
	 * previous one, plus a single request object for _url. POST is chosen when the string "POST"
	 * ends with _type, so "POST" or "ST" give POST while "GET" or "post" give GET; a null _type
	 * makes endsWith throw NullPointerException. The authentication fields become empty strings.
	 */
	public void initWithDefaults(String _type, String _url, String _cookies){
	
		url=_url;
		setCookies( _cookies);
		
		httpAuth_User="";
		httpAuth_Pass="";
		httpAuth_Workstation="";
		httpAuth_Domain="";
		
		if(httpclient!=null)
			httpclient.getConnectionManager().shutdown();
		httpclient = new DefaultHttpClient();
		
		if(REQW_TYPT_POST.endsWith(_type) ){
			this.reqwType=REQW_TYPT_POST;
			httpget=null;
			httppost = new HttpPost(url);
			requestObj=httppost;
		}
		else{
			this.reqwType=REQW_TYPT_GET;
			httpget =  new HttpGet(url);
			httppost=null;
			requestObj=httpget;
		}
		
		isInited=true;
	}//initWithDefaults
	
	
	
	/**
	 * Sends requestObj and records the outcome; call initWithDefaults first. Exceptions raised by
	 * the send are caught and described in commonResultStatusString. Errors raised while preparing
	 * the body, such as building the form entity, reach the caller.
	 */
	void executeHttpRequest(String _traceLogMarker) throws ClientProtocolException, IOException{
		
		
		String c_place="";

		synchronized (this) {
			c_place=_traceLogMarker+"/executeHttpRequest()#"+ (callCounter++)+"";
		}
		mLog.t(THHPCALLTAG,c_place,"Starting http request procedure");
		

			if(USER_AGENT!=null && ! USER_AGENT.isEmpty())
				requestObj.addHeader("User-Agent", USER_AGENT);						
			
			// Clears Cookie headers left from an earlier call, so only the current cookie string
			// is sent.
			requestObj.removeHeaders("Cookie");
			
	        //------------------------------------------------------------------
	        //  added headers eg. content-type ... and other needed
	        //------------------------------------------------------------------	
			if( this.httpHeadersToSent!=null){
			    
		        for(String headerName : httpHeadersToSent.keySet()){
		        	Header cHeader=httpHeadersToSent.get(headerName);
		    		requestObj.addHeader(  cHeader );		        
		        }//for(String headerName : httpHeadersToSent.keySet()){
			}//if
	        
	        // --------------  PASS some cookies to this http request
	        
	        if(getCookies()!=null  && ! getCookies().isEmpty() ){
	        	
	        	// A stored line such as " sid=abc; Path=/" is split on "; ", and its first piece
	        	// is trimmed. That sends "Cookie: sid=abc" and drops attributes such as Path.
	        	String[] cookiesRAW= getCookies().split("\n");
	        	
	        	for( String cck: cookiesRAW){
	        		
					if(cck==null  || cck.isEmpty() )
						continue;
					
	 	        	String[] cokiesParts=cck.split("; ");
					if(cokiesParts!=null && cokiesParts.length>0)	        			
	 	        		requestObj.addHeader("Cookie", cokiesParts[0].trim()  ); // передаем первый параметр - кука
	        	
	        	}
	        }
	     // ====== PASS POST or GET entity params     
		        
	        if(httpget!=null  && reqwEntety_FormParameters!=null && !reqwEntety_FormParameters.isEmpty()){
	        	
	        	//modify url to pass this Req-tems in Form/params ...
	    		URI cURL= httpget.getURI();
	    		// Reference comparison: if the GET still carries the URI this method set last
	    		// time, the rebuild starts from the base URI, so a=1 is not added again as
	    		// ?a=1&a=1. A URI set through setBaseUrl is a new object and becomes the base.
	    		if(cURL==paramsAppliedUri)
	    			cURL=paramsBaseUri;
	    		
	    		// Copies the encoded URI parts unchanged, then appends each parameter through
	    		// Uri.Builder, which encodes names and values; existing query parameters stay
	    		// ahead of the new ones.
	    		Uri.Builder cBuilder = new Uri.Builder()
	    		.scheme(cURL.getScheme())
	    		.encodedAuthority(cURL.getRawAuthority())
	    		.encodedPath(cURL.getRawPath())
	    		.encodedQuery(cURL.getRawQuery())
	    		.encodedFragment(cURL.getRawFragment());
	    		
	    		
	    		for ( NameValuePair cPair:reqwEntety_FormParameters){
	    			cBuilder.appendQueryParameter(cPair.getName(), cPair.getValue());
	    		}
	    		

	    		
	    		// On a syntax error the GET keeps its previous URI, and the base and applied URIs
	    		// are not updated.
	    		try {
					URI cUri=new URI(cBuilder.build().toString());
					paramsBaseUri=cURL;
					paramsAppliedUri=cUri;
					httpget.setURI(cUri);
					
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
	    
	        	
	        }//if(httpget!=null)
	        else
	       if(httppost!=null){
	        	// Body priority: an existing entity, then form parameters as URL-encoded UTF-8,
	        	// then raw bytes, then a UTF-8 string. Empty fields are skipped; with none set,
	        	// the request keeps whatever entity it already had.
	        	if(reqwPostEntity!=null){
	        		httppost.setEntity( reqwPostEntity );
	        	}
	        	else if(reqwEntety_FormParameters!=null && !reqwEntety_FormParameters.isEmpty()){
	        		reqwPostEntity=new UrlEncodedFormEntity( reqwEntety_FormParameters, RESP_STRING_ENCODING__UTF8 );
	        		httppost.setEntity(reqwPostEntity);
	        	}
	        	else if(reqwEntety_ByteArray!=null && reqwEntety_ByteArray.length>0 ){
	        		reqwPostEntity=new ByteArrayEntity(  reqwEntety_ByteArray );
	        		httppost.setEntity(reqwPostEntity);
	        	}
	        	else if(reqwEntety_StringData!=null && !reqwEntety_StringData.isEmpty() ){
	        		reqwPostEntity=new StringEntity( reqwEntety_StringData, RESP_STRING_ENCODING__UTF8 ); 
	        		httppost.setEntity(reqwPostEntity);
	        	}
	        
	 		}//if(httppost!=null)
		        
		       
			
			//==============================================================
			
			HttpParams params = httpclient.getParams();
			// Redirect responses are returned as they are rather than followed, so a 3xx status
			// and its Location header reach the caller.
			HttpClientParams.setRedirecting(params, false);  //false - not following on Location header
			
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), this.timeout_Http_WaitForConnectionEstablished_msec);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeout_Http_WaitForData_SocketTimeout_msec);
			
			
	        try {
	        	
	        	// Resets the result fields so values from an earlier call do not survive a failed
	        	// send.
	        	respEntity=null;
	        	respEntity_asString=null;
	        	httpStatusCode=-1;
	        	httpStatusReason=null;
	        	httpStatusLine="";
	        	
				mLog.t(THHPCALLTAG,c_place,"httpclient.execute(): starting");
				httpresponse = httpclient.execute(requestObj );
				mLog.t(THHPCALLTAG,c_place,"httpclient.execute(): finished");
	
				httpStatusCode=httpresponse.getStatusLine().getStatusCode(); 
				httpStatusReason=httpresponse.getStatusLine().getReasonPhrase();    
				httpStatusLine=httpresponse.getStatusLine().toString(); 
				
				// The Set-Cookie headers of this response replace the whole stored cookie string;
				// a response without one leaves it unchanged. Header.toString gives "Set-Cookie:
				// sid=abc; Path=/", which is stored as " sid=abc; Path=/".
				if( httpresponse.getFirstHeader("Set-Cookie")!=null ){
					Header[] setCookieHeaders= httpresponse.getHeaders("Set-Cookie");
					String sCookHeaders="";
					for( Header sheader:setCookieHeaders ){
						if (! sCookHeaders.isEmpty()) sCookHeaders+="\n";
						sCookHeaders+=sheader.toString().replaceFirst("Set-Cookie:", "");
					}//for(Header sheader:setCookieHeaders )
					setCookies(sCookHeaders);
	        	}
				
				// Stays 0 when the response has no entity; getContentLength returns a negative
				// number when the length is unknown, as with chunked bodies.
				Long entitylength =(long) 0;
				respEntity = httpresponse.getEntity();
		        if(respEntity!=null){
		        	entitylength = respEntity.getContentLength();
		        	// Consumes the body and keeps it as a string, decoded with
		        	// httpRespStringEncoding.
		        	respEntity_asString = EntityUtils.toString(respEntity ,this.httpRespStringEncoding  );	
		        }

	            // Status checks run in order: 401, then 500, then an empty body or any status of
	            // 400 or more. A 200 with Content-Length 0, or a 302 without a body, therefore
	            // ends as an error, while a 200 of unknown length (-1) ends as ERR_NoErrors.
	            if ( httpStatusCode == HttpStatus.SC_UNAUTHORIZED ){
	            	commonResultStatusString=ERR_Unauthorized+" /n HttpStatus "+httpStatusCode+" \n["+httpStatusLine+"] Ошибка Авторизации.";
	            	mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" ");
	                mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
	            }
	            else
	            if ( httpStatusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR ){
	            	commonResultStatusString=ERR_InternalServerError+" /n HttpStatus "+httpStatusCode+" \n ["+httpStatusLine+"]\n Внутренняя ошибка сервера.";
	            	mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" ");
	                mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
	            }
	            else if (entitylength==0 || httpStatusCode>=400 ){
	            	// Appends all response headers to the message to help show why the body was
	            	// empty.
	            	commonResultStatusString="ERR# HttpStatus "+httpStatusCode+" \n ["+httpStatusLine+"] Неизвестная ошибка.  \n Длина содержимого = 0 ! \n ";

	        		commonResultStatusString +=" Заголовки: \n [";
	        		Header[] rz=httpresponse.getAllHeaders();
	        		for(int ii=0;ii<rz.length;ii++){
	        			commonResultStatusString+=rz[ii].toString()+"\n";
	        		}
	        		commonResultStatusString +="]";
	        		
	            	mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" ");
	                mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
	   			}
	            else
	            	commonResultStatusString=ERR_NoErrors;
	            
			
	        
	        }catch (IllegalArgumentException y) {
	        	// An IllegalArgumentException from the send is reported under the unknown-host
	        	// code, with a hint to check the server URL.
	        	commonResultStatusString =ERR_UnknownHostException+" Похоже, адрес сервера с ошибкой. \n ПРОВЕРЬТЕ КОРЕКТНОСТЬ URL-СЕРВЕРА \n  ["+y.getLocalizedMessage()+"]["+y.toString()+"]";				;
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
	            mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
			}
	        catch (UnknownHostException y) {
	        	commonResultStatusString =ERR_UnknownHostException+" ::UnknownHost ["+y.getLocalizedMessage()+"]["+y.toString()+"]";
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
	            mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
			}
	        catch (ConnectTimeoutException y) {
	        	commonResultStatusString =ERR_Timeout+" :: Таймаут подключения ["+y.getLocalizedMessage()+"]["+y.toString()+"]";	
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
			}
	        catch (ConnectionClosedException y) {
	        	commonResultStatusString =ERR_ConnectionException+" : \nСоединение закрыто ["+y.getLocalizedMessage()+"]["+y.toString()+"]";	
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
	            mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
			}
	        catch (HttpHostConnectException y) {
	        	commonResultStatusString =ERR_ConnectionException+" \n["+y.getLocalizedMessage()+"]["+y.toString()+"]";	
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
	            mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
	        }	
	        catch (Exception y) {
	        	// Any other exception ends here with ERR_UnknownError, including socket read
	        	// timeouts and errors while reading the body.
	        	commonResultStatusString =ERR_UnknownError+" \n["+y.getLocalizedMessage()+"]["+y.toString()+"]";	
	            mLog.e(THHPCALLTAG,c_place,"ERROR:"+commonResultStatusString +" \n "+LogCore.getExceptionPlaceDescription(y)+" ");
	            mLog.t(THHPCALLTAG,c_place,"Завершили задачу с ошибкой. [exit]");
			}
	 	
			mLog.t(THHPCALLTAG,c_place,"Exiting http request procedure");		
	        
	}//executeHttpRequest()

    
	
	
}
