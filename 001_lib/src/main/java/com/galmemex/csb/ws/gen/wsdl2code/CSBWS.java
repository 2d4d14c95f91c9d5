/*
 * Client proxy for a SOAP 1.1 web service in the "urn:CSBWS" namespace, built on ksoap2 over HTTP.
 * Each remote operation has four entry points: a blocking call with or without extra HTTP headers,
 * and an AsyncTask wrapper with or without headers that runs the blocking call off the UI thread
 * and reports through eventHandler. A blocking call wraps the request object in an element named
 * after the operation plus "1". It posts it with SOAPAction "urn:CSBWS/<operation>" to url,
 * limited by timeOut, and builds the typed response from the first child of the reply body.
 * Faults, transport errors and empty replies all end in a null return, and errors also go to
 * eventHandler when one is set. The shared state is url, timeOut and eventHandler, which each call
 * reads when it runs, so set them before starting requests.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import android.os.AsyncTask;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Each call builds its own envelope, rpc object and transport, so the public fields below are the
 * only state that calls share.
 */
public class CSBWS { 
    public WS_Enums.SoapProtocolVersion soapVersion;
    public String NAMESPACE="urn:CSBWS";
    /**
     * Starts empty, so it must be set through a constructor or setUrl before the first request.
     * Every blocking call reads it when it creates its HttpTransportSE.
     */
    public String url="";
    // milliseconds
    public int timeOut=180000;
    /**
     * Optional for the blocking calls, which check it for null before reporting errors. Required
     * for the async calls, whose task callbacks use it directly.
     */
    public IWsdl2CodeEvents eventHandler;

    /**
     * Leaves url empty and timeOut at 180000, so setUrl has to be called before any request can
     * reach a server.
     */
    public CSBWS(IWsdl2CodeEvents eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    /**
     * Keeps the default 180-second timeout; only the handler and endpoint are set.
     */
    public CSBWS(IWsdl2CodeEvents eventHandler,String url)
    {
        this.eventHandler = eventHandler;        
        this.url = url;
    }

    /**
     * The timeout is given in seconds and goes through setTimeOut, so passing 60 stores 60000 in
     * timeOut.
     */
    public CSBWS(IWsdl2CodeEvents eventHandler,String url, int timeOutInSeconds)
    {
        this.eventHandler = eventHandler;
        this.url = url;
        setTimeOut (timeOutInSeconds);
    }

    /**
     * Leaves eventHandler null, so only the blocking calls are usable. The one-argument async
     * methods throw at once because of their guard.
     */
    public CSBWS() {
    }

    /**
     * Multiplies in int arithmetic, so 45 becomes 45000. Any value above 2147483 overflows to a
     * wrong, possibly negative number before it reaches the transport.
     */
    public void setTimeOut(int seconds)
    {
        this.timeOut = seconds * 1000;
    }
    
    /**
     * Because every call builds a fresh transport from this field, a new url takes effect on the
     * next request, including async tasks that have not yet reached doInBackground.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
                
    /**
     * Checks the handler on the caller's thread and throws a checked Exception before any task is
     * created, because the task callbacks call eventHandler without checking it. Null headers then
     * select the plain transport call.
     */
    public void getBinaryByGUIDAsync(final getBinaryByGUID getBinaryByGUID1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getBinaryByGUIDAsync(getBinaryByGUID1,null);	
    }    
    
    /**
     * Expects eventHandler to be non-null. Android runs onPreExecute and onPostExecute on the main
     * thread and doInBackground on a worker, so this must be started from the main thread, as
     * AsyncTask requires.
     */
    public void getBinaryByGUIDAsync(final getBinaryByGUID getBinaryByGUID1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getBinaryByGUIDResponse> task = new AsyncTask<Void, Void, getBinaryByGUIDResponse>() {            
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before any network work. It is always followed by
                // Wsdl2CodeEndedRequest once the task completes, so a UI can pair the two to show
                // progress.
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getBinaryByGUIDResponse doInBackground(Void... params) {                
                // The blocking call runs on the worker thread. If it fails, it calls
                // Wsdl2CodeFinishedWithException from this worker thread, not the main thread, and
                // before Wsdl2CodeEndedRequest is delivered.
                return getBinaryByGUID(getBinaryByGUID1,headers);
            }
    
            @Override
            protected void onPostExecute(getBinaryByGUIDResponse result) {
                // Runs on the main thread for every completed task, whether it succeeded, faulted
                // or failed, so progress state cleared here is never left hanging.
                eventHandler.Wsdl2CodeEndedRequest();
                // A null result covers a SOAP fault, any caught exception and a reply body with no
                // children. The first two were already reported through
                // Wsdl2CodeFinishedWithException, but an empty body ends with only
                // Wsdl2CodeEndedRequest and no other callback.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getBinaryByGUID", result);
            }
        };	
        // No parameters are passed because the request and headers reach doInBackground through
        // the captured final variables.
        task.execute();
    }        
    /**
     * Sends no extra HTTP headers. This does blocking network I/O, so on Android's main thread the
     * transport is refused with an exception, which the catch block turns into a null return.
     */
    public getBinaryByGUIDResponse getBinaryByGUID(getBinaryByGUID getBinaryByGUID1 )    {    
        return getBinaryByGUID(getBinaryByGUID1,null);
    }
    /**
     * Returns the parsed response, or null on fault, error or empty reply; it never throws a
     * checked exception to the caller. Errors go to eventHandler only if one is set.
     */
    public getBinaryByGUIDResponse getBinaryByGUID(getBinaryByGUID getBinaryByGUID1,List<HeaderProperty> headers )
    {
        // Builds a SOAP 1.1 envelope for every request made by this method.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to leave out xsi:type attributes when writing elements.
        envelope.implicitTypes = true;
        // Switches ksoap2 to its .NET-compatible encoding for the body elements.
        envelope.dotNet = true;

        // The outer RPC element is named after the operation in the "urn:CSBWS" namespace; the
        // server uses it to pick the method.
        SoapObject rpc = new SoapObject("urn:CSBWS", "getBinaryByGUID");

        // Registers the request class under the "urn:CSBWS" / "getBinaryByGUID1" pair so ksoap2
        // can map that element to the class. A throwaway instance is built only to get its class,
        // so the type needs a no-argument constructor.
        envelope.addMapping("urn:CSBWS", "getBinaryByGUID1",new getBinaryByGUID().getClass());
                
        // The request becomes the single child element "getBinaryByGUID1" of the RPC element.
        rpc.addProperty("getBinaryByGUID1", getBinaryByGUID1 );        

        envelope.setOutputSoapObject(rpc);

        // A new transport is created per call from the current url and timeOut in milliseconds, so
        // earlier calls leave no connection state behind.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            // A non-null list sends its entries as extra HTTP request headers. Null uses the plain
            // overload, so the one-argument method and the async path with null headers behave
            // alike.
            if (headers != null){
                androidHttpTransport.call("urn:CSBWS/getBinaryByGUID", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getBinaryByGUID", envelope);
            }
            // After call returns, bodyIn holds the parsed body: a SoapFault when the server sent a
            // fault, otherwise the response element as a SoapObject.
            Object retObj= envelope.bodyIn;
            // Only faultstring is kept; fault code and detail are dropped. The fault is reported
            // but not thrown, so control falls through to the null return at the end.
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                // This is the operation's response wrapper element; the typed payload sits in its
                // children.
                SoapObject result = (SoapObject) retObj;
                // A wrapper with zero children yields null without any handler call, which callers
                // cannot tell apart from a reported failure except by the missing callback.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    // Only the first child is used. If it is a primitive value rather than a
                    // complex element, this cast throws ClassCastException, which the catch below
                    // reports like any other error.
                    SoapObject j =(SoapObject) obj;
                    getBinaryByGUIDResponse resultVariable = new getBinaryByGUIDResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            // Catches transport, I/O, XML parsing and cast failures alike. Each is reported to the
            // handler when present, printed to the error stream and never rethrown.
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null is the only failure signal a blocking caller receives.
        return null;
    }
                
    /**
     * Throws before scheduling anything when no handler is set, so a caller gets a synchronous
     * exception rather than a task that fails in its callbacks. Delegates with null headers.
     */
    public void sendMeOneTimeCodeAsync(final sendMeOneTimeCode sendMeOneTimeCode1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        sendMeOneTimeCodeAsync(sendMeOneTimeCode1,null);	
    }    
    
    public void sendMeOneTimeCodeAsync(final sendMeOneTimeCode sendMeOneTimeCode1,final List<HeaderProperty> headers ) throws Exception{ 
        // The task's result type is the typed response, so onPostExecute receives exactly what the
        // blocking method returned, null included.
        AsyncTask<Void, Void, sendMeOneTimeCodeResponse> task = new AsyncTask<Void, Void, sendMeOneTimeCodeResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected sendMeOneTimeCodeResponse doInBackground(Void... params) {                
                // The request object is read on the worker thread while it is serialized, so
                // callers should not change it after starting the task.
                return sendMeOneTimeCode(sendMeOneTimeCode1,headers);
            }
    
            @Override
            protected void onPostExecute(sendMeOneTimeCodeResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // The string "sendMeOneTimeCode" passed with the result lets one handler shared by
                // many operations tell which call finished.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("sendMeOneTimeCode", result);
            }
        };	
        task.execute();
    }        
    public sendMeOneTimeCodeResponse sendMeOneTimeCode(sendMeOneTimeCode sendMeOneTimeCode1 )    {    
        return sendMeOneTimeCode(sendMeOneTimeCode1,null);
    }
    /**
     * Uses the same envelope settings and error handling as every other blocking call in this
     * class; only the element names, SOAPAction and types change.
     */
    public sendMeOneTimeCodeResponse sendMeOneTimeCode(sendMeOneTimeCode sendMeOneTimeCode1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "sendMeOneTimeCode");

        // The mapping key "sendMeOneTimeCode1" matches the element name used in addProperty below,
        // which is how ksoap2 links the element to the class.
        envelope.addMapping("urn:CSBWS", "sendMeOneTimeCode1",new sendMeOneTimeCode().getClass());
                
        rpc.addProperty("sendMeOneTimeCode1", sendMeOneTimeCode1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // The SOAPAction header is "urn:CSBWS/sendMeOneTimeCode", the namespace and
                // operation joined by a slash.
                androidHttpTransport.call("urn:CSBWS/sendMeOneTimeCode", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/sendMeOneTimeCode", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                // Wraps the fault text in a plain Exception so the handler receives faults and
                // transport errors through the same callback.
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Zero children means null is returned and no callback is made.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    sendMeOneTimeCodeResponse resultVariable = new sendMeOneTimeCodeResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Reached after a fault, an exception or an empty reply.
        return null;
    }
                
    /**
     * The async entry point without headers; a missing handler is rejected here before any task
     * exists.
     */
    public void loginAsync(final login login1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        loginAsync(login1,null);	
    }    
    
    /**
     * The headers list is captured and used later on the worker thread, so the caller should not
     * modify it after this returns.
     */
    public void loginAsync(final login login1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, loginResponse> task = new AsyncTask<Void, Void, loginResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected loginResponse doInBackground(Void... params) {                
                // Both the request and headers are passed to the blocking overload, which decides
                // between the header and plain transport calls.
                return login(login1,headers);
            }
    
            @Override
            protected void onPostExecute(loginResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Only a non-null response reaches Wsdl2CodeFinished under the name "login".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("login", result);
            }
        };	
        task.execute();
    }        
    public loginResponse login(login login1 )    {    
        return login(login1,null);
    }
    /**
     * Same request pipeline as the other operations, with the request element named "login1" and
     * SOAPAction "urn:CSBWS/login".
     */
    public loginResponse login(login login1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "login");

        // The request class is registered for the "login1" element; without a matching mapping
        // ksoap2 would not know how to write this type.
        envelope.addMapping("urn:CSBWS", "login1",new login().getClass());
                
        rpc.addProperty("login1", login1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Any headers supplied, for example a session cookie, are sent only on this
                // request; nothing is stored between calls.
                androidHttpTransport.call("urn:CSBWS/login", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/login", envelope);
            }
            Object retObj= envelope.bodyIn;
            // A fault body is reported to the handler and the method returns null.
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    // The first child of the reply wrapper is handed to the response constructor
                    // as a SoapObject.
                    SoapObject j =(SoapObject) obj;
                    loginResponse resultVariable = new loginResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            // Exceptions are reported to the handler only when one is set; blocking callers
            // without a handler see just the null return.
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        return null;
    }
                
    /**
     * Delegates to the headers overload with null after confirming the handler exists.
     */
    public void pushAuthProfileAsync(final pushAuthProfile pushAuthProfile1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        pushAuthProfileAsync(pushAuthProfile1,null);	
    }    
    
    /**
     * The anonymous task holds a reference to this proxy and its handler until it completes.
     */
    public void pushAuthProfileAsync(final pushAuthProfile pushAuthProfile1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, pushAuthProfileResponse> task = new AsyncTask<Void, Void, pushAuthProfileResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected pushAuthProfileResponse doInBackground(Void... params) {                
                // Any exception is caught inside the blocking method, so doInBackground returns
                // normally and onPostExecute always runs.
                return pushAuthProfile(pushAuthProfile1,headers);
            }
    
            @Override
            protected void onPostExecute(pushAuthProfileResponse result) {
                // Signals the end of the request on the main thread before any success callback.
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("pushAuthProfile", result);
            }
        };	
        task.execute();
    }        
    public pushAuthProfileResponse pushAuthProfile(pushAuthProfile pushAuthProfile1 )    {    
        return pushAuthProfile(pushAuthProfile1,null);
    }
    /**
     * Request element "pushAuthProfile1", SOAPAction "urn:CSBWS/pushAuthProfile"; the timeout
     * comes from the current timeOut field.
     */
    public pushAuthProfileResponse pushAuthProfile(pushAuthProfile pushAuthProfile1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "pushAuthProfile");

        // The mapping registered here is local to this envelope, so each call sets up its own type
        // mappings.
        envelope.addMapping("urn:CSBWS", "pushAuthProfile1",new pushAuthProfile().getClass());
                
        rpc.addProperty("pushAuthProfile1", pushAuthProfile1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // With headers the transport's three-argument call is used; otherwise the
                // two-argument form.
                androidHttpTransport.call("urn:CSBWS/pushAuthProfile", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/pushAuthProfile", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                // Non-fault bodies are cast to SoapObject; anything else ends in the catch block.
                SoapObject result = (SoapObject) retObj;
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    pushAuthProfileResponse resultVariable = new pushAuthProfileResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            // The stack trace is printed even when a handler has already been given the exception.
            e.printStackTrace();                
        }
        return null;
    }
                
    /**
     * Requires eventHandler for the same reason as every async method: the task callbacks use it
     * without a null check.
     */
    public void logoutAsync(final logout logout1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        logoutAsync(logout1,null);	
    }    
    
    /**
     * Each call creates and runs a new task; repeated calls start independent requests.
     */
    public void logoutAsync(final logout logout1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, logoutResponse> task = new AsyncTask<Void, Void, logoutResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected logoutResponse doInBackground(Void... params) {                
                // The blocking logout call runs on the worker thread with the captured request and
                // headers.
                return logout(logout1,headers);
            }
    
            @Override
            protected void onPostExecute(logoutResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // A null response means either a reported failure or an empty reply, and no
                // Wsdl2CodeFinished is sent for it.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("logout", result);
            }
        };	
        task.execute();
    }        
    public logoutResponse logout(logout logout1 )    {    
        return logout(logout1,null);
    }
    /**
     * Sends "logout1" under the "urn:CSBWS" namespace and returns the typed response built from
     * the first child of the reply.
     */
    public logoutResponse logout(logout logout1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "logout");

        // The class mapping and the property name must both be "logout1" for serialization to line
        // up.
        envelope.addMapping("urn:CSBWS", "logout1",new logout().getClass());
                
        rpc.addProperty("logout1", logout1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // SOAPAction "urn:CSBWS/logout" with the caller's extra headers.
                androidHttpTransport.call("urn:CSBWS/logout", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/logout", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                // The exception message is the server's faultstring.
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // An empty response wrapper gives null without a callback.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    logoutResponse resultVariable = new logoutResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Fault, exception and empty reply all return null.
        return null;
    }
                
    /**
     * Rejects a null handler before scheduling; the headers-free path passes null headers.
     */
    public void getSessionInfoAsync(final getSessionInfo getSessionInfo1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getSessionInfoAsync(getSessionInfo1,null);	
    }    
    
    /**
     * Built for the main thread: the task's start and end callbacks post there.
     */
    public void getSessionInfoAsync(final getSessionInfo getSessionInfo1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getSessionInfoResponse> task = new AsyncTask<Void, Void, getSessionInfoResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getSessionInfoResponse doInBackground(Void... params) {                
                // Any failure is reported from the worker thread inside this call.
                return getSessionInfo(getSessionInfo1,headers);
            }
    
            @Override
            protected void onPostExecute(getSessionInfoResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Delivers the response under the operation name "getSessionInfo".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getSessionInfo", result);
            }
        };	
        task.execute();
    }        
    public getSessionInfoResponse getSessionInfo(getSessionInfo getSessionInfo1 )    {    
        return getSessionInfo(getSessionInfo1,null);
    }
    /**
     * Request element "getSessionInfo1", SOAPAction "urn:CSBWS/getSessionInfo", a fresh transport
     * using url and timeOut.
     */
    public getSessionInfoResponse getSessionInfo(getSessionInfo getSessionInfo1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getSessionInfo");

        // Registers the request type for its element name in the service namespace.
        envelope.addMapping("urn:CSBWS", "getSessionInfo1",new getSessionInfo().getClass());
                
        rpc.addProperty("getSessionInfo1", getSessionInfo1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Extra HTTP headers are only added when a list is given.
                androidHttpTransport.call("urn:CSBWS/getSessionInfo", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getSessionInfo", envelope);
            }
            Object retObj= envelope.bodyIn;
            // Server faults become an Exception passed to the handler, not thrown.
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    // Only the first child of the wrapper is parsed; any further children are
                    // ignored.
                    SoapObject j =(SoapObject) obj;
                    getSessionInfoResponse resultVariable = new getSessionInfoResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            // All caught exceptions, including a cast failure on an unexpected reply shape, are
            // reported here.
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        return null;
    }
                
    /**
     * Throws at once if no handler is set; otherwise delegates with null headers.
     */
    public void pushObjectsAsync(final pushObjects pushObjects1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        pushObjectsAsync(pushObjects1,null);	
    }    
    
    /**
     * The task's generic result type ties doInBackground's return to onPostExecute's argument.
     */
    public void pushObjectsAsync(final pushObjects pushObjects1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, pushObjectsResponse> task = new AsyncTask<Void, Void, pushObjectsResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected pushObjectsResponse doInBackground(Void... params) {                
                // The blocking pushObjects call runs here, off the main thread.
                return pushObjects(pushObjects1,headers);
            }
    
            @Override
            protected void onPostExecute(pushObjectsResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Success is signalled under "pushObjects" only when a response object was built.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("pushObjects", result);
            }
        };	
        task.execute();
    }        
    public pushObjectsResponse pushObjects(pushObjects pushObjects1 )    {    
        return pushObjects(pushObjects1,null);
    }
    /**
     * Request element "pushObjects1", SOAPAction "urn:CSBWS/pushObjects".
     */
    public pushObjectsResponse pushObjects(pushObjects pushObjects1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "pushObjects");

        // The request class is mapped to "pushObjects1" in "urn:CSBWS".
        envelope.addMapping("urn:CSBWS", "pushObjects1",new pushObjects().getClass());
                
        rpc.addProperty("pushObjects1", pushObjects1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Headers, when given, are sent with this single HTTP request.
                androidHttpTransport.call("urn:CSBWS/pushObjects", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/pushObjects", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                // A non-fault reply is expected to be a SoapObject wrapper.
                SoapObject result = (SoapObject) retObj;
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    pushObjectsResponse resultVariable = new pushObjectsResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            // The exception is swallowed after reporting and printing, leaving null as the result.
            e.printStackTrace();                
        }
        return null;
    }
                
    /**
     * Requires a handler; delegates with null headers.
     */
    public void getObjectsAsync(final getObjects getObjects1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getObjectsAsync(getObjects1,null);	
    }    
    
    /**
     * Starts a task whose callbacks run on the main thread around the worker call.
     */
    public void getObjectsAsync(final getObjects getObjects1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getObjectsResponse> task = new AsyncTask<Void, Void, getObjectsResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getObjectsResponse doInBackground(Void... params) {                
                // Runs getObjects with the captured arguments on the worker thread.
                return getObjects(getObjects1,headers);
            }
    
            @Override
            protected void onPostExecute(getObjectsResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Only non-null responses are delivered, tagged "getObjects".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getObjects", result);
            }
        };	
        task.execute();
    }        
    public getObjectsResponse getObjects(getObjects getObjects1 )    {    
        return getObjects(getObjects1,null);
    }
    /**
     * Request element "getObjects1", SOAPAction "urn:CSBWS/getObjects", timeout from timeOut.
     */
    public getObjectsResponse getObjects(getObjects getObjects1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getObjects");

        // Maps the "getObjects1" element to the request class for this envelope only.
        envelope.addMapping("urn:CSBWS", "getObjects1",new getObjects().getClass());
                
        rpc.addProperty("getObjects1", getObjects1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Extra headers apply only when the list is non-null.
                androidHttpTransport.call("urn:CSBWS/getObjects", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getObjects", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Zero children gives null without a callback; otherwise the first child becomes
                // the response.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getObjectsResponse resultVariable = new getObjectsResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null is returned on any failure path.
        return null;
    }
                
    /**
     * The handler check runs on the caller's thread before any task is scheduled.
     */
    public void deleteObjectsAsync(final deleteObjects deleteObjects1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        deleteObjectsAsync(deleteObjects1,null);	
    }    
    
    /**
     * The headers list is read later, on the worker thread.
     */
    public void deleteObjectsAsync(final deleteObjects deleteObjects1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, deleteObjectsResponse> task = new AsyncTask<Void, Void, deleteObjectsResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected deleteObjectsResponse doInBackground(Void... params) {                
                // Errors inside deleteObjects are reported to the handler from this worker thread.
                return deleteObjects(deleteObjects1,headers);
            }
    
            @Override
            protected void onPostExecute(deleteObjectsResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Delivers the parsed response under "deleteObjects" when it is non-null.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("deleteObjects", result);
            }
        };	
        task.execute();
    }        
    public deleteObjectsResponse deleteObjects(deleteObjects deleteObjects1 )    {    
        return deleteObjects(deleteObjects1,null);
    }
    /**
     * Request element "deleteObjects1", SOAPAction "urn:CSBWS/deleteObjects".
     */
    public deleteObjectsResponse deleteObjects(deleteObjects deleteObjects1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "deleteObjects");

        // Type mapping for the request element, set up fresh for each call.
        envelope.addMapping("urn:CSBWS", "deleteObjects1",new deleteObjects().getClass());
                
        rpc.addProperty("deleteObjects1", deleteObjects1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // The three-argument transport call adds the caller's headers.
                androidHttpTransport.call("urn:CSBWS/deleteObjects", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/deleteObjects", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                // Only the faultstring survives into the reported Exception.
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    // The first child must be a complex element; a primitive here fails the cast
                    // and is caught.
                    SoapObject j =(SoapObject) obj;
                    deleteObjectsResponse resultVariable = new deleteObjectsResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Any failure returns null.
        return null;
    }
                
    /**
     * Throws if eventHandler is null, then delegates with null headers.
     */
    public void getObjectListAsync(final getObjectList getObjectList1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getObjectListAsync(getObjectList1,null);	
    }    
    
    /**
     * Each call creates a new task; AsyncTask instances cannot be executed twice.
     */
    public void getObjectListAsync(final getObjectList getObjectList1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getObjectListResponse> task = new AsyncTask<Void, Void, getObjectListResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getObjectListResponse doInBackground(Void... params) {                
                // The blocking call runs on the worker thread.
                return getObjectList(getObjectList1,headers);
            }
    
            @Override
            protected void onPostExecute(getObjectListResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Callers receive "getObjectList" with the response only on success.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getObjectList", result);
            }
        };	
        task.execute();
    }        
    public getObjectListResponse getObjectList(getObjectList getObjectList1 )    {    
        return getObjectList(getObjectList1,null);
    }
    /**
     * Request element "getObjectList1", SOAPAction "urn:CSBWS/getObjectList".
     */
    public getObjectListResponse getObjectList(getObjectList getObjectList1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getObjectList");

        // Maps the request type to "getObjectList1".
        envelope.addMapping("urn:CSBWS", "getObjectList1",new getObjectList().getClass());
                
        rpc.addProperty("getObjectList1", getObjectList1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Adds the given HTTP headers to this request.
                androidHttpTransport.call("urn:CSBWS/getObjectList", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getObjectList", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // An empty wrapper returns null; otherwise the first child is parsed into the
                // response.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getObjectListResponse resultVariable = new getObjectListResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Fault, caught exception or empty reply.
        return null;
    }
                
    /**
     * Guard and delegation, matching every other one-argument async entry point.
     */
    public void getObjectsHrefListAsync(final getObjectsHrefList getObjectsHrefList1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getObjectsHrefListAsync(getObjectsHrefList1,null);	
    }    
    
    /**
     * The start and end callbacks run on the main thread, with the blocking call running between
     * them on a worker.
     */
    public void getObjectsHrefListAsync(final getObjectsHrefList getObjectsHrefList1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getObjectsHrefListResponse> task = new AsyncTask<Void, Void, getObjectsHrefListResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getObjectsHrefListResponse doInBackground(Void... params) {                
                // Runs getObjectsHrefList with the captured request and headers.
                return getObjectsHrefList(getObjectsHrefList1,headers);
            }
    
            @Override
            protected void onPostExecute(getObjectsHrefListResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Result delivered under "getObjectsHrefList" when non-null.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getObjectsHrefList", result);
            }
        };	
        task.execute();
    }        
    public getObjectsHrefListResponse getObjectsHrefList(getObjectsHrefList getObjectsHrefList1 )    {    
        return getObjectsHrefList(getObjectsHrefList1,null);
    }
    /**
     * Request element "getObjectsHrefList1", SOAPAction "urn:CSBWS/getObjectsHrefList".
     */
    public getObjectsHrefListResponse getObjectsHrefList(getObjectsHrefList getObjectsHrefList1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getObjectsHrefList");

        // Registers the request class for this element name.
        envelope.addMapping("urn:CSBWS", "getObjectsHrefList1",new getObjectsHrefList().getClass());
                
        rpc.addProperty("getObjectsHrefList1", getObjectsHrefList1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Headers are forwarded only when supplied.
                androidHttpTransport.call("urn:CSBWS/getObjectsHrefList", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getObjectsHrefList", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Uses only the first child of the reply wrapper.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getObjectsHrefListResponse resultVariable = new getObjectsHrefListResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null signals failure or an empty reply.
        return null;
    }
                
    /**
     * Rejects a missing handler before creating a task.
     */
    public void getDocumentsHrefListAsync(final getDocumentsHrefList getDocumentsHrefList1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getDocumentsHrefListAsync(getDocumentsHrefList1,null);	
    }    
    
    /**
     * Callbacks reach eventHandler directly, so it must stay non-null until the task ends.
     */
    public void getDocumentsHrefListAsync(final getDocumentsHrefList getDocumentsHrefList1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getDocumentsHrefListResponse> task = new AsyncTask<Void, Void, getDocumentsHrefListResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getDocumentsHrefListResponse doInBackground(Void... params) {                
                // The blocking call runs on the worker thread.
                return getDocumentsHrefList(getDocumentsHrefList1,headers);
            }
    
            @Override
            protected void onPostExecute(getDocumentsHrefListResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Delivers the response under "getDocumentsHrefList".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getDocumentsHrefList", result);
            }
        };	
        task.execute();
    }        
    public getDocumentsHrefListResponse getDocumentsHrefList(getDocumentsHrefList getDocumentsHrefList1 )    {    
        return getDocumentsHrefList(getDocumentsHrefList1,null);
    }
    /**
     * Request element "getDocumentsHrefList1", SOAPAction "urn:CSBWS/getDocumentsHrefList".
     */
    public getDocumentsHrefListResponse getDocumentsHrefList(getDocumentsHrefList getDocumentsHrefList1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getDocumentsHrefList");

        // Element-to-class mapping for the request type.
        envelope.addMapping("urn:CSBWS", "getDocumentsHrefList1",new getDocumentsHrefList().getClass());
                
        rpc.addProperty("getDocumentsHrefList1", getDocumentsHrefList1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Sends the caller's extra headers with this request.
                androidHttpTransport.call("urn:CSBWS/getDocumentsHrefList", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getDocumentsHrefList", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // An empty reply wrapper gives null without a callback.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getDocumentsHrefListResponse resultVariable = new getDocumentsHrefListResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Any failure path ends here.
        return null;
    }
                
    /**
     * Requires eventHandler; delegates with null headers.
     */
    public void getSalonHrefsByServiceAsync(final getSalonHrefsByService getSalonHrefsByService1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getSalonHrefsByServiceAsync(getSalonHrefsByService1,null);	
    }    
    
    /**
     * Wraps the blocking call in an AsyncTask with main-thread callbacks.
     */
    public void getSalonHrefsByServiceAsync(final getSalonHrefsByService getSalonHrefsByService1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getSalonHrefsByServiceResponse> task = new AsyncTask<Void, Void, getSalonHrefsByServiceResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getSalonHrefsByServiceResponse doInBackground(Void... params) {                
                // Runs on the worker thread; exceptions are reported from here.
                return getSalonHrefsByService(getSalonHrefsByService1,headers);
            }
    
            @Override
            protected void onPostExecute(getSalonHrefsByServiceResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Reports success under "getSalonHrefsByService".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getSalonHrefsByService", result);
            }
        };	
        task.execute();
    }        
    public getSalonHrefsByServiceResponse getSalonHrefsByService(getSalonHrefsByService getSalonHrefsByService1 )    {    
        return getSalonHrefsByService(getSalonHrefsByService1,null);
    }
    /**
     * Request element "getSalonHrefsByService1", SOAPAction "urn:CSBWS/getSalonHrefsByService".
     * This is the only operation here that registers float marshalling.
     */
    public getSalonHrefsByServiceResponse getSalonHrefsByService(getSalonHrefsByService getSalonHrefsByService1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getSalonHrefsByService");

        envelope.addMapping("urn:CSBWS", "getSalonHrefsByService1",new getSalonHrefsByService().getClass());
                
        // ksoap2's MarshalFloat writes and reads float, double and BigDecimal values, which the
        // envelope's default serialization does not handle.
        MarshalFloat marshalFloat=new MarshalFloat();
        // Registration must happen before the envelope is serialized by the transport call.
        // Without it, floating-point values in this request would not be written.
        marshalFloat.register(envelope);
        rpc.addProperty("getSalonHrefsByService1", getSalonHrefsByService1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Extra headers are sent when provided.
                androidHttpTransport.call("urn:CSBWS/getSalonHrefsByService", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getSalonHrefsByService", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // The first child of the wrapper is parsed; zero children returns null.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getSalonHrefsByServiceResponse resultVariable = new getSalonHrefsByServiceResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null for any fault, exception or empty reply.
        return null;
    }
                
    /**
     * Throws on a null handler, then delegates with null headers.
     */
    public void getSalonInfoWithPriceAsync(final getSalonInfoWithPrice getSalonInfoWithPrice1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getSalonInfoWithPriceAsync(getSalonInfoWithPrice1,null);	
    }    
    
    /**
     * Creates and starts a single-use task for this request.
     */
    public void getSalonInfoWithPriceAsync(final getSalonInfoWithPrice getSalonInfoWithPrice1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getSalonInfoWithPriceResponse> task = new AsyncTask<Void, Void, getSalonInfoWithPriceResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getSalonInfoWithPriceResponse doInBackground(Void... params) {                
                // Calls the blocking method on the worker thread.
                return getSalonInfoWithPrice(getSalonInfoWithPrice1,headers);
            }
    
            @Override
            protected void onPostExecute(getSalonInfoWithPriceResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Success callback tagged "getSalonInfoWithPrice".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getSalonInfoWithPrice", result);
            }
        };	
        task.execute();
    }        
    public getSalonInfoWithPriceResponse getSalonInfoWithPrice(getSalonInfoWithPrice getSalonInfoWithPrice1 )    {    
        return getSalonInfoWithPrice(getSalonInfoWithPrice1,null);
    }
    /**
     * Request element "getSalonInfoWithPrice1", SOAPAction "urn:CSBWS/getSalonInfoWithPrice".
     * Unlike getSalonHrefsByService, this operation registers no float marshalling.
     */
    public getSalonInfoWithPriceResponse getSalonInfoWithPrice(getSalonInfoWithPrice getSalonInfoWithPrice1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getSalonInfoWithPrice");

        // Maps the request class to its element.
        envelope.addMapping("urn:CSBWS", "getSalonInfoWithPrice1",new getSalonInfoWithPrice().getClass());
                
        rpc.addProperty("getSalonInfoWithPrice1", getSalonInfoWithPrice1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // The caller's headers go out with this request.
                androidHttpTransport.call("urn:CSBWS/getSalonInfoWithPrice", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getSalonInfoWithPrice", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Only the first child is used to build the response.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getSalonInfoWithPriceResponse resultVariable = new getSalonInfoWithPriceResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null on any failure.
        return null;
    }
                
    /**
     * The handler guard runs before anything is scheduled.
     */
    public void getLogRecListAsync(final getLogRecList getLogRecList1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getLogRecListAsync(getLogRecList1,null);	
    }    
    
    /**
     * The headers list is captured for the worker thread.
     */
    public void getLogRecListAsync(final getLogRecList getLogRecList1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getLogRecListResponse> task = new AsyncTask<Void, Void, getLogRecListResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getLogRecListResponse doInBackground(Void... params) {                
                // The blocking call reports its own errors to the handler.
                return getLogRecList(getLogRecList1,headers);
            }
    
            @Override
            protected void onPostExecute(getLogRecListResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Response delivered as "getLogRecList" when non-null.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getLogRecList", result);
            }
        };	
        task.execute();
    }        
    public getLogRecListResponse getLogRecList(getLogRecList getLogRecList1 )    {    
        return getLogRecList(getLogRecList1,null);
    }
    /**
     * Request element "getLogRecList1", SOAPAction "urn:CSBWS/getLogRecList".
     */
    public getLogRecListResponse getLogRecList(getLogRecList getLogRecList1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getLogRecList");

        // Registers the request type for serialization.
        envelope.addMapping("urn:CSBWS", "getLogRecList1",new getLogRecList().getClass());
                
        rpc.addProperty("getLogRecList1", getLogRecList1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Extra headers only when a list is given.
                androidHttpTransport.call("urn:CSBWS/getLogRecList", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getLogRecList", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // An empty reply returns null with no callback.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getLogRecListResponse resultVariable = new getLogRecListResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null for fault, exception or empty reply.
        return null;
    }
                
    /**
     * Requires a handler; passes null headers on.
     */
    public void getSalonReservationTimeLineForServiceAsync(final getSalonReservationTimeLineForService getSalonReservationTimeLineForService1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getSalonReservationTimeLineForServiceAsync(getSalonReservationTimeLineForService1,null);	
    }    
    
    /**
     * Task callbacks bracket the worker call on the main thread.
     */
    public void getSalonReservationTimeLineForServiceAsync(final getSalonReservationTimeLineForService getSalonReservationTimeLineForService1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getSalonReservationTimeLineForServiceResponse> task = new AsyncTask<Void, Void, getSalonReservationTimeLineForServiceResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getSalonReservationTimeLineForServiceResponse doInBackground(Void... params) {                
                // The blocking call runs here on the worker thread.
                return getSalonReservationTimeLineForService(getSalonReservationTimeLineForService1,headers);
            }
    
            @Override
            protected void onPostExecute(getSalonReservationTimeLineForServiceResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Success callback named "getSalonReservationTimeLineForService".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getSalonReservationTimeLineForService", result);
            }
        };	
        task.execute();
    }        
    public getSalonReservationTimeLineForServiceResponse getSalonReservationTimeLineForService(getSalonReservationTimeLineForService getSalonReservationTimeLineForService1 )    {    
        return getSalonReservationTimeLineForService(getSalonReservationTimeLineForService1,null);
    }
    /**
     * Request element "getSalonReservationTimeLineForService1", SOAPAction
     * "urn:CSBWS/getSalonReservationTimeLineForService".
     */
    public getSalonReservationTimeLineForServiceResponse getSalonReservationTimeLineForService(getSalonReservationTimeLineForService getSalonReservationTimeLineForService1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getSalonReservationTimeLineForService");

        // Maps the long element name to the request class; it must match the property name below
        // exactly.
        envelope.addMapping("urn:CSBWS", "getSalonReservationTimeLineForService1",new getSalonReservationTimeLineForService().getClass());
                
        rpc.addProperty("getSalonReservationTimeLineForService1", getSalonReservationTimeLineForService1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Headers are forwarded when given.
                androidHttpTransport.call("urn:CSBWS/getSalonReservationTimeLineForService", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getSalonReservationTimeLineForService", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // The first child of the wrapper becomes the typed response.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getSalonReservationTimeLineForServiceResponse resultVariable = new getSalonReservationTimeLineForServiceResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null on every failure path.
        return null;
    }
                
    /**
     * Throws before scheduling if eventHandler is null.
     */
    public void getMasterReservationTimeLineAsync(final getMasterReservationTimeLine getMasterReservationTimeLine1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getMasterReservationTimeLineAsync(getMasterReservationTimeLine1,null);	
    }    
    
    /**
     * Builds a single-use task for this request.
     */
    public void getMasterReservationTimeLineAsync(final getMasterReservationTimeLine getMasterReservationTimeLine1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getMasterReservationTimeLineResponse> task = new AsyncTask<Void, Void, getMasterReservationTimeLineResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getMasterReservationTimeLineResponse doInBackground(Void... params) {                
                // Runs the blocking call with the captured arguments.
                return getMasterReservationTimeLine(getMasterReservationTimeLine1,headers);
            }
    
            @Override
            protected void onPostExecute(getMasterReservationTimeLineResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Reports the response under "getMasterReservationTimeLine".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getMasterReservationTimeLine", result);
            }
        };	
        task.execute();
    }        
    public getMasterReservationTimeLineResponse getMasterReservationTimeLine(getMasterReservationTimeLine getMasterReservationTimeLine1 )    {    
        return getMasterReservationTimeLine(getMasterReservationTimeLine1,null);
    }
    /**
     * Request element "getMasterReservationTimeLine1", SOAPAction
     * "urn:CSBWS/getMasterReservationTimeLine".
     */
    public getMasterReservationTimeLineResponse getMasterReservationTimeLine(getMasterReservationTimeLine getMasterReservationTimeLine1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getMasterReservationTimeLine");

        // Registers the request class for its element.
        envelope.addMapping("urn:CSBWS", "getMasterReservationTimeLine1",new getMasterReservationTimeLine().getClass());
                
        rpc.addProperty("getMasterReservationTimeLine1", getMasterReservationTimeLine1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Sends the extra headers when supplied.
                androidHttpTransport.call("urn:CSBWS/getMasterReservationTimeLine", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getMasterReservationTimeLine", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Zero children returns null without a callback.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getMasterReservationTimeLineResponse resultVariable = new getMasterReservationTimeLineResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null for any failure.
        return null;
    }
                
    /**
     * The guard and delegation match the other async entry points.
     */
    public void getAllowedObjectOperationsAsync(final getAllowedObjectOperations getAllowedObjectOperations1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getAllowedObjectOperationsAsync(getAllowedObjectOperations1,null);	
    }    
    
    /**
     * Start and end callbacks run on the main thread.
     */
    public void getAllowedObjectOperationsAsync(final getAllowedObjectOperations getAllowedObjectOperations1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getAllowedObjectOperationsResponse> task = new AsyncTask<Void, Void, getAllowedObjectOperationsResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getAllowedObjectOperationsResponse doInBackground(Void... params) {                
                // The worker thread runs the blocking call.
                return getAllowedObjectOperations(getAllowedObjectOperations1,headers);
            }
    
            @Override
            protected void onPostExecute(getAllowedObjectOperationsResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Callback tag "getAllowedObjectOperations" on success.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getAllowedObjectOperations", result);
            }
        };	
        task.execute();
    }        
    public getAllowedObjectOperationsResponse getAllowedObjectOperations(getAllowedObjectOperations getAllowedObjectOperations1 )    {    
        return getAllowedObjectOperations(getAllowedObjectOperations1,null);
    }
    /**
     * Request element "getAllowedObjectOperations1", SOAPAction
     * "urn:CSBWS/getAllowedObjectOperations".
     */
    public getAllowedObjectOperationsResponse getAllowedObjectOperations(getAllowedObjectOperations getAllowedObjectOperations1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getAllowedObjectOperations");

        // Request type mapping for this envelope.
        envelope.addMapping("urn:CSBWS", "getAllowedObjectOperations1",new getAllowedObjectOperations().getClass());
                
        rpc.addProperty("getAllowedObjectOperations1", getAllowedObjectOperations1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // The caller's headers are added to the request.
                androidHttpTransport.call("urn:CSBWS/getAllowedObjectOperations", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getAllowedObjectOperations", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // The first child of the reply is parsed into the response.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getAllowedObjectOperationsResponse resultVariable = new getAllowedObjectOperationsResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null signals failure or an empty reply.
        return null;
    }
                
    /**
     * Rejects a missing handler, then delegates with null headers.
     */
    public void doOperationByHrefsAsync(final doOperationByHrefs doOperationByHrefs1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        doOperationByHrefsAsync(doOperationByHrefs1,null);	
    }    
    
    /**
     * Each call schedules its own task.
     */
    public void doOperationByHrefsAsync(final doOperationByHrefs doOperationByHrefs1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, doOperationByHrefsResponse> task = new AsyncTask<Void, Void, doOperationByHrefsResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected doOperationByHrefsResponse doInBackground(Void... params) {                
                // Runs the blocking call on the worker thread.
                return doOperationByHrefs(doOperationByHrefs1,headers);
            }
    
            @Override
            protected void onPostExecute(doOperationByHrefsResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Delivers the response tagged "doOperationByHrefs".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("doOperationByHrefs", result);
            }
        };	
        task.execute();
    }        
    public doOperationByHrefsResponse doOperationByHrefs(doOperationByHrefs doOperationByHrefs1 )    {    
        return doOperationByHrefs(doOperationByHrefs1,null);
    }
    /**
     * Request element "doOperationByHrefs1", SOAPAction "urn:CSBWS/doOperationByHrefs".
     */
    public doOperationByHrefsResponse doOperationByHrefs(doOperationByHrefs doOperationByHrefs1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "doOperationByHrefs");

        // Maps the request type to its element name.
        envelope.addMapping("urn:CSBWS", "doOperationByHrefs1",new doOperationByHrefs().getClass());
                
        rpc.addProperty("doOperationByHrefs1", doOperationByHrefs1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Forwards headers when present.
                androidHttpTransport.call("urn:CSBWS/doOperationByHrefs", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/doOperationByHrefs", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // An empty reply returns null; otherwise the first child is parsed.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    doOperationByHrefsResponse resultVariable = new doOperationByHrefsResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null on fault, exception or empty reply.
        return null;
    }
                
    /**
     * Throws if no handler is set; otherwise delegates with null headers.
     */
    public void getIntervalsThatTouchPeriodAsync(final getIntervalsThatTouchPeriod getIntervalsThatTouchPeriod1 ) throws Exception{  
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getIntervalsThatTouchPeriodAsync(getIntervalsThatTouchPeriod1,null);	
    }    
    
    /**
     * Single-use task with main-thread start and end callbacks.
     */
    public void getIntervalsThatTouchPeriodAsync(final getIntervalsThatTouchPeriod getIntervalsThatTouchPeriod1,final List<HeaderProperty> headers ) throws Exception{ 
        AsyncTask<Void, Void, getIntervalsThatTouchPeriodResponse> task = new AsyncTask<Void, Void, getIntervalsThatTouchPeriodResponse>() {            
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }
            @Override
            protected getIntervalsThatTouchPeriodResponse doInBackground(Void... params) {                
                // The blocking call runs here and reports its own errors.
                return getIntervalsThatTouchPeriod(getIntervalsThatTouchPeriod1,headers);
            }
    
            @Override
            protected void onPostExecute(getIntervalsThatTouchPeriodResponse result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // Success callback tagged "getIntervalsThatTouchPeriod".
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("getIntervalsThatTouchPeriod", result);
            }
        };	
        task.execute();
    }        
    public getIntervalsThatTouchPeriodResponse getIntervalsThatTouchPeriod(getIntervalsThatTouchPeriod getIntervalsThatTouchPeriod1 )    {    
        return getIntervalsThatTouchPeriod(getIntervalsThatTouchPeriod1,null);
    }
    /**
     * Request element "getIntervalsThatTouchPeriod1", SOAPAction
     * "urn:CSBWS/getIntervalsThatTouchPeriod", using the current url and timeOut.
     */
    public getIntervalsThatTouchPeriodResponse getIntervalsThatTouchPeriod(getIntervalsThatTouchPeriod getIntervalsThatTouchPeriod1,List<HeaderProperty> headers )
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        SoapObject rpc = new SoapObject("urn:CSBWS", "getIntervalsThatTouchPeriod");

        // Registers the request class for this element.
        envelope.addMapping("urn:CSBWS", "getIntervalsThatTouchPeriod1",new getIntervalsThatTouchPeriod().getClass());
                
        rpc.addProperty("getIntervalsThatTouchPeriod1", getIntervalsThatTouchPeriod1 );        

        envelope.setOutputSoapObject(rpc);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
         
        try
        {   
            if (headers != null){
                // Sends the caller's headers with the request.
                androidHttpTransport.call("urn:CSBWS/getIntervalsThatTouchPeriod", envelope,headers);
            } else {
                androidHttpTransport.call("urn:CSBWS/getIntervalsThatTouchPeriod", envelope);
            }
            Object retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault){
                SoapFault fault =(SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            }else{
                SoapObject result = (SoapObject) retObj;
                // Only the first child of the wrapper is used.
                if(result.getPropertyCount() > 0){
                    Object obj = result.getProperty(0);
                    SoapObject j =(SoapObject) obj;
                    getIntervalsThatTouchPeriodResponse resultVariable = new getIntervalsThatTouchPeriodResponse(j);                    
                    return resultVariable;
                }
            }                         
        }
        catch (Exception e)
        {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();                
        }
        // Null is the failure result, as for every other blocking call in this class.
        return null;
    }
                
}
