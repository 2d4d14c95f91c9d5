/*
 * Runs one request of a HttpCommHandler as a task. The constructor stores the handler and also
 * passes it as the task argument. run sends the request through executeHttpRequest and returns the
 * same handler, so the caller reads the response fields from it. If the handler's isInited flag is
 * false, nothing is sent and run returns null. Exceptions from the send are logged, shown as an
 * error toast and kept in eRes or errDescription instead of being thrown.
 */
package lib.unat.net;

import java.io.IOException;

import lib.unat.various.ATaskThread;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;

public class HttpCall_TaskThread extends ATaskThread<HttpCommHandler,HttpCommHandler> {

    /**
     * Holds client-protocol and I/O exceptions; parse and other exceptions are described in
     * errDescription instead.
     */
    Exception eRes=null;
    String 
    	resEntityString = null,
    	errDescription=null;
	
    HttpCommHandler htcomHandler;
    
    String parentLogPlaceMarker;
    
	public HttpCall_TaskThread(HttpCommHandler _httpCommHandler, String _placeMarker){
		
		htcomHandler=_httpCommHandler;
		
		htcomHandler.mLog.t("","HttpCallAuthTask::new()","created at ["+_placeMarker+"];");
	
		parentLogPlaceMarker=_placeMarker;
		
    	this.setArg( htcomHandler );
	}//constructor
	

	
	

	 /**
	  * Works on the stored htcomHandler field, not on _inp.
	  */
	 @Override
	public HttpCommHandler run(HttpCommHandler _inp) {

		HttpCommHandler res=null;
		 
		String 
			mLogPlace=parentLogPlaceMarker+"/HttpCallAuthTask::run()";

		
		
      if(! htcomHandler.isInited){
   		htcomHandler.mLog.e("",mLogPlace,"htcomHandler does not inited. Stopping http request.");
    	   
      }else {
        
  		htcomHandler.mLog.t("",mLogPlace,"Http request command started .");

        
  		// Clears the previous response, so a failed call leaves null rather than an old response.
  		htcomHandler.httpresponse=null;
        
  		// Disables the Expect: 100-continue handshake, so a POST body is sent at once instead of
  		// waiting for the server's interim reply.
  		htcomHandler.requestObj.getParams().setBooleanParameter("http.protocol.expect-continue", false);

                
        try {
          //------------------------------------------------------------------
          // establish http connection and read server result  
          //------------------------------------------------------------------	
            
        	htcomHandler.executeHttpRequest( mLogPlace);
            
        }
        
        
        catch (ClientProtocolException e) { 
	   			e.printStackTrace();
	   			htcomHandler.mLog.errorToast("",mLogPlace,"Exeption due request: Return status NOT OK: \n"+e.getMessage()+".");
	   			eRes=e;
	   	}	
	   	catch (IOException e) { 
	   		e.printStackTrace();
		   	htcomHandler.mLog.errorToast("",mLogPlace,"Exeption due request: Return status NOT OK: \n"+e.getMessage()+".");
		   	eRes=e;
        
        }
        catch (ParseException e) { 
        	errDescription="got ParseException. can`t get result... " +
        			"\n err:: ASynkTask::doInBackground(()[00317] " +
        			"\n e::"+e.toString()+
        			"\n ErrMessage:["+e.getMessage()+"]";
        	htcomHandler.mLog.errorToast("",mLogPlace," "+ errDescription+"." );
        	e.printStackTrace();
        }
        catch (Exception e) { 
        	errDescription="got Exception. can`t get result... " +
        			"\n err:: ASynkTask::doInBackground(()[00323] " +
        			"\n e::"+e.toString()+
        			"\n ErrMessage:["+e.getMessage()+"]";
        	htcomHandler.mLog.errorToast("",mLogPlace," "+ errDescription+"." );
        	e.printStackTrace();
        }

          
		htcomHandler.mLog.t("",mLogPlace,"Http request command finished.");

		// The handler is returned even after an exception, so callers must check its status fields
		// or this task's error fields.
		res=htcomHandler;
      }//if inited

		
      	return(res);
	}//run()
	
	
}
