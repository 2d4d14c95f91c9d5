/*
 * Runs one configured HTTP request on a background thread and hands the filled handler to an
 * Observer. A caller builds a HttpCommHandler, calls initWithDefaults to choose GET or POST and
 * the URL, sets headers, form pairs or a body, and passes the handler to run under the key
 * "httpCommHandler_bin". run starts an AsyncTask whose doInBackground calls executeHttpRequest.
 * That method adds headers and stored cookies, places the parameters in the query or the body, and
 * sends the request without following redirects. It then writes the status, the response text and
 * any Set-Cookie values back onto the same handler. The handler is shared state: run returns it at
 * once, and its result fields are complete only when the observer is notified on the main thread.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.Set;

import lib.unat.pluginbase.ManipulatorBotCommand;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.auth.Credentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class __MBC_httpAsyncRequest_oldToDelete__ extends ManipulatorBotCommand
{

    /**
     * Holds both the request settings and the results of the last call; one instance is filled in
     * by the caller, changed by executeHttpRequest on the background thread, then read by the
     * observer through its public fields.
     */
    public static class HttpCommHandler {
        public static final String REQW_TYPT_POST 	= "POST";
        public static final String REQW_TYPT_GET	= "GET";
        public static final String RESP_STRING_ENCODING__UTF8	= "UTF-8";

        private static int httpCommHandlerID = 0;
        /**
         * Set only by initWithDefaults; while false, setBaseUrl only stores the URL, and the
         * background task skips the request and returns null.
         */
        boolean isInited = false;
        public String reqwType = REQW_TYPT_POST;
        private String baseUrl;
        /**
         * Newline-separated list of raw Set-Cookie values, replaced after each response that
         * carries any and sent back as Cookie headers on the next call.
         */
        private String cookies;
        String USER_AGENT = null;

        public HttpClient httpclient;
        public HttpPost httppost;
        public HttpGet httpget;

        public HttpRequestBase requestObj;
        public HttpResponse httpresponse;



        public Credentials creds;
        /**
         * Only the Header values are sent; the map keys keep one header per name and are never
         * used as header names.
         */
        public HashMap<String, Header> httpHeadersToSent;
        /**
         * Milliseconds, applied to both connection setup and socket reads; 10000 unless changed.
         */
        public int httpTimeout;
        public Context cont;

        /**
         * For POST, when this is non-null it is sent as is, and the form pairs, bytes and string
         * are ignored.
         */
        public HttpEntity reqwPostEntity;
        public List<NameValuePair> reqwEntety_FormParameters;
        public byte[] reqwEntety_ByteArray;
        public String reqwEntety_StringData;

        public String httpAuth_User;
        public String httpAuth_Pass;
        public String httpAuth_Domain;
        public String httpAuth_Workstation;

        /**
         * Charset used to decode the response body; change it before the call to read replies that
         * are not UTF-8.
         */
        public String httpRespStringEncoding;

        public HttpEntity respEntity;
        public String respEntity_asString;

        public int httpStatusCode;
        public String httpStatusReason;
        public String httpStatusLine;



        public HttpCommHandler(){
            // Installs a process-wide default CookieManager only when none is set yet, so an
            // existing one is kept.
            if(CookieHandler.getDefault() == null){
                CookieHandler.setDefault(new CookieManager());
            }

            httppost = null;
            httpget = null;

            creds = null;

            httpTimeout = 10000;

            reqwPostEntity = null;
            reqwEntety_FormParameters = new ArrayList<NameValuePair>();
            reqwEntety_ByteArray = null;
            reqwEntety_StringData = null;

            httpAuth_User 		= null;
            httpAuth_Pass 		= null;
            httpAuth_Domain 	= null;
            httpAuth_Workstation= null;

            httpRespStringEncoding = RESP_STRING_ENCODING__UTF8;

            httpStatusCode		= 0;
            httpStatusReason	= "";
            httpStatusLine		= "";
        }

        /**
         * Before initWithDefaults this only stores the URL and returns it unchanged. After it, the
         * live request also gets the new URI, and the returned string is the request's URI. If the
         * text does not parse, the request keeps its previous URI and that old value is returned,
         * while baseUrl still holds the new text.
         */
        public String setBaseUrl(String _newUrl){
            String cVal = _newUrl;
            baseUrl = _newUrl;
            if(isInited){
                try {
                    requestObj.setURI(new URI(_newUrl));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                cVal = requestObj.getURI().toString();
            }
            return cVal;
        }
        public String getBaseUrl(){
            return baseUrl;
        }

        public String getCookies() {
            return cookies;
        }

        public void setCookies(String cookies) {
            this.cookies = cookies;
        }

        /**
         * Form pairs get a fresh empty list rather than null, so the later isEmpty checks keep
         * working.
         */
        public void clearReqwEnteties(){
            reqwPostEntity = null;
            reqwEntety_FormParameters = new ArrayList<NameValuePair>();
            reqwEntety_ByteArray = null;
            reqwEntety_StringData = null;
        }
        /**
         * Must be called before the task runs: it creates a new client and the request object, and
         * it is the only place isInited becomes true.
         */
        public void initWithDefaults(String _type, String _url, String _cookies){
            baseUrl = _url;
            setCookies(_cookies);

            httpAuth_User 		= "";
            httpAuth_Pass 		= "";
            httpAuth_Workstation= "";
            httpAuth_Domain 	= "";

            httpclient = new DefaultHttpClient();

            // POST is chosen when _type is a suffix of "POST", so "POST" gives POST while "GET" or
            // any other unmatched text gives GET; requestObj then points at whichever request was
            // built.
            if(REQW_TYPT_POST.endsWith(_type)){
                reqwType = REQW_TYPT_POST;
                httpget = null;
                httppost = new HttpPost(baseUrl);
                requestObj = httppost;
            }else{
                reqwType = REQW_TYPT_GET;
                httpget = new HttpGet(baseUrl);
                httppost = null;
                requestObj = httpget;
            }
            isInited = true;
        }

        /**
         * Blocks on the network, so it runs off the main thread; when execute throws, the status
         * and response fields keep their previous values.
         */
        void executeHttpRequest() throws ClientProtocolException, IOException {

            if(USER_AGENT != null && !USER_AGENT.isEmpty())
                requestObj.addHeader("User-Agent", USER_AGENT);

            if(httpHeadersToSent != null){
                Set<String> hKeys = httpHeadersToSent.keySet();
                Header cHeader;
                for (String headerName: hKeys) {
                    cHeader = httpHeadersToSent.get(headerName);
                    requestObj.addHeader(cHeader);
                }
            }

            // stored cookies are newline-separated; only the name=value part of each is sent
            if(getCookies() != null && !getCookies().isEmpty()){
                String cokiesParts[] = null;
                // Example: a stored line " SID=abc; Path=/" is split on "; ", and only "SID=abc"
                // is sent, with the trim removing the space left over from the Set-Cookie prefix;
                // each line becomes its own Cookie header.
                String cck[] = getCookies().split("\n");
                for (String cCookies: cck) {
                    if(cCookies != null && !cCookies.isEmpty()){
                        cokiesParts = cCookies.split("; ");
                        if(cokiesParts != null && cokiesParts.length > 0){
                            requestObj.addHeader("Cookie", cokiesParts[0].trim());
                        }
                    }
                }
            }

            if(httpget != null && reqwEntety_FormParameters != null && !reqwEntety_FormParameters.isEmpty()){
                URI cURL = httpget.getURI();
                Uri.Builder cBuilder = new Uri.Builder()
                        .scheme(cURL.getScheme())
                        .encodedAuthority(cURL.getRawAuthority())
                        .encodedPath(cURL.getRawPath())
                        .encodedQuery(cURL.getRawQuery())
                        .encodedFragment(cURL.getRawFragment());
                for (NameValuePair cPair : reqwEntety_FormParameters) {
                    cBuilder.appendQueryParameter(cPair.getName(), cPair.getValue());
                }
                URI cUri;
                try {
                    cUri = new URI(cBuilder.build().toString());
                    httpget.setURI(cUri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }else if(httppost != null){
                if(reqwPostEntity != null){
                    httppost.setEntity(reqwPostEntity);
                }else{
                    if(reqwEntety_FormParameters != null && !reqwEntety_FormParameters.isEmpty()){
                        // The built entity is stored back in reqwPostEntity, so a later call on
                        // the same handler resends it unless clearReqwEnteties runs first.
                        reqwPostEntity = new UrlEncodedFormEntity(reqwEntety_FormParameters, RESP_STRING_ENCODING__UTF8);
                        httppost.setEntity(reqwPostEntity);
                    }else if(reqwEntety_ByteArray != null && reqwEntety_ByteArray.length > 0){
                        reqwPostEntity = new ByteArrayEntity(reqwEntety_ByteArray);
                        httppost.setEntity(reqwPostEntity);
                    }else if(reqwEntety_StringData != null && !reqwEntety_StringData.isEmpty()){
                        reqwPostEntity = new StringEntity(reqwEntety_StringData, RESP_STRING_ENCODING__UTF8);
                        httppost.setEntity(reqwPostEntity);
                    }
                }
            }

            // Redirects are off, so a 3xx reply reaches the caller with its own status and
            // Set-Cookie headers instead of being followed.
            HttpClientParams.setRedirecting(httpclient.getParams(),false);
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), httpTimeout);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), httpTimeout);
            httpresponse = httpclient.execute(requestObj);

            httpStatusCode		= httpresponse.getStatusLine().getStatusCode();
            httpStatusReason	= httpresponse.getStatusLine().getReasonPhrase();
            httpStatusLine		= httpresponse.getStatusLine().toString();
            // Only a response carrying Set-Cookie replaces the stored cookies. Each header's
            // toString is "Set-Cookie: value", so removing the name leaves " value" with a leading
            // space, and the values are joined by newlines.
            if(httpresponse.getFirstHeader("Set-Cookie") != null){
                Header[] setCookieHeaders = httpresponse.getHeaders("Set-Cookie");
                String sCookHeaders = "";
                for (Header sheader : setCookieHeaders) {
                    if(!sCookHeaders.isEmpty()){
                        sCookHeaders += "\n";
                    }
                    sCookHeaders += sheader.toString().replaceFirst("Set-Cookie:", "");
                }
                setCookies(sCookHeaders);
            }

            // When the response has no entity, respEntity_asString is left as it was.
            respEntity = httpresponse.getEntity();
            if (respEntity != null) {
                respEntity_asString = EntityUtils.toString(respEntity,httpRespStringEncoding);
            }

        }

    }


    /**
     * The third argument is the same key that run reads the handler from.
     */
    public __MBC_httpAsyncRequest_oldToDelete__() {
        super("httpAsyncRequest", "", "httpCommHandler_bin");
    }


    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs){
        HttpCommHandler _httpCommHandler;
        try {
            // A missing key and a value of another type both end in the catch: the cast throws
            // ClassCastException, and a null is turned into an Exception.
            _httpCommHandler = (HttpCommHandler)_args.get("httpCommHandler_bin");
            if(_httpCommHandler == null)
                throw new Exception("не передан хендлер на http-запрос! (обхект типа HttpCommHandler)");
        } catch (Exception e) {

            // On failure the observer is still notified, with a null argument, and run returns
            // null.
            Toast.makeText(_cont, "ERROR:: MBC_openTaskCard ()\n can`t parce arguments for new task["+ _args.get("pId") +"]", Toast.LENGTH_LONG).show();
            if(_obs != null)
                _obs.update(null,null);
            return null;
        }


        // Stored so the background task can show toasts through the handler's context.
        _httpCommHandler.cont = _cont;

        HttpCallAuthTask cHttpCallTask = new HttpCallAuthTask(_httpCommHandler, _obs);

        // execute returns at once, so the handler returned below gets its results only by the time
        // the observer is called; doInBackground does not read the string argument.
        cHttpCallTask.execute("");

        return _httpCommHandler;
    }


    /**
     * An AsyncTask instance can be executed only once, so run creates a new one for each call.
     */
    class HttpCallAuthTask extends AsyncTask<String, Integer, HttpCommHandler> {
        /**
         * eRes receives protocol and I/O exceptions, and errDescription receives the text for
         * every other failure.
         */
        Exception eRes = null;
        String resEntityString = null;
        String errDescription = null;
        Observer onHttpRequestFinishObserver;
        HttpCommHandler htcomHandler;

        public HttpCallAuthTask(HttpCommHandler _httpCommHandler, Observer _onHttpRequestFinishObserver)
        {
            super();
            htcomHandler = _httpCommHandler;
            onHttpRequestFinishObserver = _onHttpRequestFinishObserver;
            Log.d("==CallWsAuthTask==", "HttpCallAuthTask::CallWsTask()[00184]");
        }
        protected void onPreExecute( ) {
            Log.d("==CallWsAuthTask==", "HttpCallAuthTask::onPreExecute()[00189]");
        }

        protected HttpCommHandler doInBackground(String ... txtFar) {
            if(!htcomHandler.isInited){
                Log.d("CallWsAuthTask", "CallWsAuthTask::doInBackground()[00380]");
                return null;
            }
            Log.d("==CallWsAuthTask==", "CallWsAuthTask::doInBackground()[00197]");

            publishProgress(0);

            // Cleared first so that a failed call leaves httpresponse null, which lets
            // onPostExecute and the observer tell failure from success.
            htcomHandler.httpresponse =null;

            // Turns off the Expect: 100-continue handshake, so a POST body is sent without waiting
            // for an interim reply from the server.
            htcomHandler.requestObj.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            try {
                htcomHandler.executeHttpRequest();

            }catch (ClientProtocolException e) {
                e.printStackTrace();
                toastOnUiThread("==Status NOT OK: \n"+ e.getMessage() +"%==", Toast.LENGTH_SHORT);

                eRes = e;
            }catch (IOException e) {
                e.printStackTrace();
                toastOnUiThread("==Status NOT OK: \n"+ e.getMessage() +"%==", Toast.LENGTH_SHORT);
                eRes = e;
            }catch (ParseException e) {
                errDescription = "got ParseException. can`t get result... \n"
                        + " err:: ASynkTask::doInBackground(()[00317] \n "
                        + " e::" + e.toString() + "\n"
                        + " ErrMessage:["+ e.getMessage() +"]";
                toastOnUiThread(errDescription, Toast.LENGTH_LONG);
                e.printStackTrace();
            }catch (Exception e) {
                errDescription = "got Exception. can`t get result... \n"
                        + " err:: ASynkTask::doInBackground(()[00323] \n "
                        + " e::" + e.toString() + "\n"
                        + " ErrMessage:["+ e.getMessage() +"]";
                toastOnUiThread(errDescription, Toast.LENGTH_LONG);
                e.printStackTrace();
            }

            // The handler is returned even after a failure, so onPostExecute gets it whenever the
            // request was attempted.
            return htcomHandler;
        }

        /** doInBackground runs on a thread with no looper, where a Toast can't be made: it is shown from the main one. */
        void toastOnUiThread(final String _text, final int _duration) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(htcomHandler.cont, _text, _duration).show();
                }
            });
        }

        protected void onProgressUpdate(Integer... progress) {
            Log.d("==CallWsAuthTask==", "CallWsAuthTask::onProgressUpdate()[00207]");
        }

        /**
         * Runs on the main thread. The observer receives the handler field rather than result, so
         * it is notified even when the task skipped an uninitialised handler; a null httpresponse
         * marks a skipped or failed call.
         */
        protected void onPostExecute(HttpCommHandler result) {
            Log.d("==HttpCallAuthTask==", "HttpCallAuthTask::onPostExecute()[00213]");
            String lastCallStatus="";
            if(result != null && result.httpresponse != null)
                lastCallStatus = result.httpresponse.getStatusLine().toString();

            if(onHttpRequestFinishObserver != null)
                onHttpRequestFinishObserver.update(null, htcomHandler);
        }



    }


}
