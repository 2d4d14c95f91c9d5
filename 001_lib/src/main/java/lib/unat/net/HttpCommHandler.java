/*
 * Wraps one Apache HttpClient GET or POST request whose URL, headers, cookies, body and timeouts
 * are set through public fields and setters, then sent by executeHttpRequest. initWithDefaults
 * must run first: it creates the client and the request object that setBaseUrl and
 * executeHttpRequest act on. Each call fills shared result fields (status code and line, response
 * text, size, timings, speed) and sums up the outcome in commonResultStatusString, catching
 * network errors instead of throwing them. When setOutputToFile was called, the body goes to that
 * file, and splitFile can then move the contents of a chosen XML element into separate files,
 * leaving a Base64 marker in the main copy.
 */
package lib.unat.net;

import android.net.Uri;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

import org.apache.http.ConnectionClosedException;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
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

/**
 * Results of each executeHttpRequest overwrite the public result fields of the previous one; only
 * the call counter increment is synchronized.
 */
public class HttpCommHandler {
	public static final String REQW_TYPT_GET = "GET";
	public static final String REQW_TYPT_POST = "POST";

	/**
	 * Prefixes of commonResultStatusString: ERR_NoErrors is stored with nothing after it, the
	 * other codes are followed by details, and a failing HTTP status without its own code gets a
	 * plain "ERR# HttpStatus" text instead.
	 */
	public static final String ERR_NoErrors = "ERR:NoErrors";
	public static final String ERR_UnknownError = "ERR:OtherErrors";
	public static final String ERR_UnknownHostException = "ERR:UnknownHost";
	public static final String ERR_Timeout = "ERR:Timeout";
	public static final String ERR_ConnectionException = "ERR:ConnectionException";

	/**
	 * Used only for statuses 400, 401 and 500, in the checks made after the body is read.
	 */
	public static final String ERR_BadRequest = "ERR#400";
	public static final String ERR_Unauthorized = "ERR#401";
	public static final String ERR_InternalServerError = "ERR#500";

	public static final String RESP_STRING_ENCODING__UTF8 = "UTF-8";

	/**
	 * Tag passed with every log line of the request procedure.
	 */
	public static final String THHPCALLTAG = "unat-http-trace";

	private static int httpCommHandlerID = 0;

	boolean isInited = false; // Здесь данные о том инициализован ли
								// HttpCommHandler или нет

	int callCounter = 0;

	/**
	 * Recreated by initWithDefaults, which first shuts down the connection manager of the previous
	 * client.
	 */
	public HttpClient httpclient;

	/**
	 * Same object as httppost or httpget, whichever initWithDefaults built; the other one is null,
	 * and executeHttpRequest chooses query or body handling by which of the two is set.
	 */
	public HttpRequestBase requestObj;

	public HttpPost httppost = null;
	public HttpGet httpget = null;

	public int httpTimeout = 10000;

	/**
	 * Applied to the client params on every executeHttpRequest as the connect timeout; the field
	 * below is the socket read timeout.
	 */
	public int timeout_Http_WaitForConnectionEstablished_msec = 10 * 1000; // msec
	// HTTP_CONNECTION_TIMEOUT

	private int timeout_Http_WaitForData_SocketTimeout_msec = 60 * 1000; // msec
	// HTTP_SO_TIMEOUT

	public String commonResultStatusString;
	public HttpResponse httpresponse;

	// Сюда данные
	public HttpEntity respEntity;

	public String respEntity_asString;

	/**
	 * Starts as the Content-Length header value, which is -1 when unknown; when the body is kept
	 * in memory it is replaced by the real byte count.
	 */
	public long entitylength = 0;
	/**
	 * Time spent reading the body, clamped to at least 1 ms; the server time below covers
	 * httpclient.execute plus 1 ms, and the speed is bytes per second over the body read.
	 */
	public long executionTime_download_ms;
	public long executionTime_onServerProcession_ms;
	public long estimatedDownloadSpeed_bps;

	/**
	 * Each entry is added to the request with addHeader on every executeHttpRequest.
	 */
	public HashMap<String, String> httpHeadersToSent = new HashMap<String, String>();

	/**
	 * Cached POST body: once built from the form pairs, byte array or string it is reused on later
	 * calls, so clearReqwEnteties must run before a new body source takes effect.
	 */
	public HttpEntity reqwPostEntity = null;
	/**
	 * For GET these pairs go into the query string, for POST into a UTF-8 form body.
	 */
	public List<NameValuePair> reqwEntety_FormParameters = new ArrayList<NameValuePair>();
	public HashMap<String, String> reqwEntety_ParameterContentTypes = new HashMap<String, String>();
	public byte[] reqwEntety_ByteArray = null;
	public String reqwEntety_StringData = null;
	/**
	 * Content type applied to byte-array or string bodies; clearReqwEnteties leaves it unchanged.
	 */
	public String reqwEntety_ContentType = null;

	long timings_requestStart;
	long timings_requestEnd;
	long timings_responceStart;
	long timings_responceEnd;

	// данные для HTTP-авторизации
	public String httpAuth_User;
	public String httpAuth_Pass;

	public String httpAuth_Domain;
	public String httpAuth_Workstation;

	/**
	 * Charset used to turn the in-memory body into respEntity_asString.
	 */
	public String httpRespStringEncoding = RESP_STRING_ENCODING__UTF8;

	/**
	 * 0 before the first request, -1 while one runs, and stays -1 if it fails before a response
	 * arrives.
	 */
	public int httpStatusCode = 0;
	public String httpStatusReason = "";
	public String httpStatusLine = "";

	public String reqwType = REQW_TYPT_POST;

	/**
	 * Sent as User-Agent only when neither null nor empty.
	 */
	String USER_AGENT = null;

	public LogAgent mLog;

	/**
	 * respEntity_asString becomes this prefix plus a file path when the body went to a file
	 * instead of memory; splitFile writes the same literal before Base64-encoding its markers.
	 */
	public static String MOVED_CONTENT_STUB = "::content_moved::";

	/**
	 * Set by setOutputToFile; the stream is closed at the end of the next executeHttpRequest, so
	 * setOutputToFile must be called again before each request whose body should go to a file.
	 */
	private File outputFile = null;
	private String outputRawFile_pathedName = null;
	/**
	 * Empty until splitFile runs, then the absolute path of the main-branch file.
	 */
	private String outputFilteredFile_pathedName = "";

	/**
	 * Name of the XML element whose contents splitFile moves to separate files; null or empty
	 * means no split.
	 */
	private String tagToExtract = null;

	private FileOutputStream streamToOutputContent = null;
	private String url;
	/**
	 * Newline-separated Set-Cookie values as received, one cookie per line, such as " sid=abc;
	 * Path=/".
	 */
	private String cookies;

	/**
	 * URI before and after form pairs were last appended, so a repeated GET on the same URI object
	 * starts again from the base rather than appending the pairs once more.
	 */
	private URI paramsBaseUri = null;
	private URI paramsAppliedUri = null;

	/**
	 * Opens the file for writing from its start, discarding old contents, and stores its absolute
	 * path; throws FileNotFoundException if it can't be opened.
	 */
	public void setOutputToFile(String _outputFilePath) throws FileNotFoundException {
		outputRawFile_pathedName = _outputFilePath;
		outputFile = new File(outputRawFile_pathedName);
		outputRawFile_pathedName = outputFile.getAbsolutePath();
		streamToOutputContent = new FileOutputStream(outputFile, false);
	}

	/**
	 * @return путь к выходному файлу или null если отсутствует
	 */
	public String getRawOutputFile_NameWithPath() {
		return outputRawFile_pathedName;
	}

	/**
	 * Empty string until splitFile has run.
	 */
	public String getSplittedMainOutputFile_NameWithPath() {
		return outputFilteredFile_pathedName;
	}

	public void setTagToExtractToOtherFile(String _tagToExtract) {
		tagToExtract = _tagToExtract;
	}

	public HttpCommHandler setReqwType_POST() {
		reqwType = REQW_TYPT_POST;
		return this;
	}

	public HttpCommHandler setReqwType_GET() {
		reqwType = REQW_TYPT_GET;
		return this;
	}

	/**
	 * Before initWithDefaults only the url field changes and is returned as given; afterwards the
	 * request URI is replaced too and its text returned. On a bad URI the error is logged and the
	 * previous request URI is kept and returned.
	 */
	public String setBaseUrl(String _newUrl) {

		url = _newUrl;
		String locResult = url;

		if (isInited) {
			try {
				requestObj.setURI(new URI(_newUrl));
			} catch (URISyntaxException e) {
				e.printStackTrace();
				mLog.e(THHPCALLTAG, "setBaseUrl()::216", "Error due URI parce [" + _newUrl + "]");
			}
			locResult = requestObj.getURI().toString();
		}
		return locResult;
	}

	public String getBaseUrl() {
		return url;
	}

	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}

	/**
	 * Drops every body source so the next POST builds its entity from whatever is set afterwards;
	 * content type, headers and cookies stay as they are.
	 */
	public void clearReqwEnteties() {
		reqwPostEntity = null;
		reqwEntety_FormParameters = new ArrayList<NameValuePair>();
		reqwEntety_ByteArray = null;
		reqwEntety_StringData = null;
	}

	/**
	 * _type must not be null; the client is replaced, auth fields are cleared and a fresh request
	 * object is built for the given URL.
	 */
	public void initWithDefaults(String _type, String _url, String _cookies) {
		url = _url;
		setCookies(_cookies);
		httpAuth_User = "";
		httpAuth_Pass = "";
		httpAuth_Workstation = "";
		httpAuth_Domain = "";
		// Shutting down the old manager releases its connections before the new client takes its
		// place.
		if (httpclient != null)
			httpclient.getConnectionManager().shutdown();
		httpclient = new DefaultHttpClient();
		// "POST".endsWith(_type) is case-sensitive: "POST" selects POST, while "GET", "post" or
		// any text "POST" does not end with selects GET.
		if (REQW_TYPT_POST.endsWith(_type)) {
			reqwType = REQW_TYPT_POST;
			httpget = null;
			httppost = new HttpPost(url);
			requestObj = httppost;
		} else {
			reqwType = REQW_TYPT_GET;
			httpget = new HttpGet(url);
			httppost = null;
			requestObj = httpget;
		}
		isInited = true;
	}

	{
		// общий менеджер cookie, если ещё не установлен
		if (CookieHandler.getDefault() == null) {
			  // Runs for every new instance before the constructor body; the process-wide default
			  // is set only by the first instance that finds none.
			  CookieHandler.setDefault(new CookieManager());
		}
	}

	/**
	 * Only sets up the logger; initWithDefaults must be called before any request.
	 */
	public HttpCommHandler(String _sessionName) {
		mLog = LogCore.getAgent("http-session[" + _sessionName + "])");
	}

	/**
	 * Builds the request from the fields, runs it and stores the outcome; network and HTTP
	 * failures are reported through commonResultStatusString and logs, not thrown. IOException can
	 * still leave the method from building a form or string body and from closing the output file,
	 * and a RuntimeException from splitFile.
	 */
	void executeHttpRequest(String _traceLogMarker) throws ClientProtocolException, IOException {
		String c_place;
		synchronized (this) {
			// Incremented under the lock so concurrent calls get distinct log markers.
			c_place = _traceLogMarker + "/executeHttpRequest()#" + callCounter++;
		}

		mLog.t(THHPCALLTAG, c_place, "Starting http request procedure");

		// <инициализация параметров и хедедеров запроса</>

		requestObj.removeHeaders("Cookie");

		if (USER_AGENT != null ){
			if (!USER_AGENT.isEmpty()) {
				requestObj.addHeader("User-Agent", USER_AGENT);
			}
		}
		if (httpHeadersToSent != null)
			for (String headerName : httpHeadersToSent.keySet()) {
				requestObj.addHeader(headerName, httpHeadersToSent.get(headerName));
			}

		// Each stored line becomes its own Cookie header holding only the part before the first ";
		// ", e.g. " sid=abc; Path=/" is sent as "sid=abc"; older Cookie headers were removed just
		// above so they don't pile up across calls.
		if (getCookies() != null && !getCookies().isEmpty()) {
			String[] cooks = getCookies().split("\n");
			for (String cck : cooks) {
				if (cck != null && !cck.isEmpty()) {
					String[] cokiesParts = cck.split("; ");
					if (cokiesParts != null)
						if (cokiesParts.length > 0) {
							requestObj.addHeader("Cookie", cokiesParts[0].trim());
						}
				}
			}
		}

		// The form pairs are appended to the query of the URL that was set, once per call.
		if (httpget != null && reqwEntety_FormParameters != null && !reqwEntety_FormParameters.isEmpty()) {
			// для GET параметры формы добавляются в строку запроса
			URI cURL = httpget.getURI();
			if (cURL == paramsAppliedUri)
				cURL = paramsBaseUri;
			// Raw, already-encoded parts are copied so they aren't encoded twice;
			// appendQueryParameter encodes only the new names and values.
			Uri.Builder cBuilder = new Uri.Builder().scheme(cURL.getScheme()).encodedAuthority(cURL.getRawAuthority()).encodedPath(cURL.getRawPath()).encodedQuery(cURL.getRawQuery())
					.encodedFragment(cURL.getRawFragment());
			for (NameValuePair cPair : reqwEntety_FormParameters) {
				cBuilder.appendQueryParameter(cPair.getName(), cPair.getValue());
			}
			// If the built text is not a valid URI the error is printed and the request goes out
			// with its previous URI.
			try {
				URI cUri = new URI(cBuilder.build().toString());
				paramsBaseUri = cURL;
				paramsAppliedUri = cUri;
				httpget.setURI(cUri);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else if (httppost != null) {
			// Precedence: an existing or cached entity, then form pairs, then bytes, then string;
			// only the first non-empty source is used.
			if (reqwPostEntity != null) {
				httppost.setEntity(reqwPostEntity);
			} else if (reqwEntety_FormParameters != null && !reqwEntety_FormParameters.isEmpty()) {
				// Form bodies are always encoded as UTF-8, whatever httpRespStringEncoding says.
				UrlEncodedFormEntity urlEncFormEnt = new UrlEncodedFormEntity(reqwEntety_FormParameters, RESP_STRING_ENCODING__UTF8);
				reqwPostEntity = urlEncFormEnt;
				httppost.setEntity(reqwPostEntity);
			} else if (reqwEntety_ByteArray != null && reqwEntety_ByteArray.length > 0) {
				// TypeEntety for binary
				ByteArrayEntity bae = new ByteArrayEntity(reqwEntety_ByteArray);
				if (reqwEntety_ContentType != null && !reqwEntety_ContentType.isEmpty()) {
					bae.setContentType(reqwEntety_ContentType);
				}
				reqwPostEntity = bae;
				httppost.setEntity(reqwPostEntity);
			}
			// TypeEntety for string
			else if (reqwEntety_StringData != null && !reqwEntety_StringData.isEmpty()) {
				StringEntity se = new StringEntity(reqwEntety_StringData, RESP_STRING_ENCODING__UTF8);
				if (reqwEntety_ContentType != null && !reqwEntety_ContentType.isEmpty()) {
					se.setContentType(reqwEntety_ContentType);
				}
				reqwPostEntity = se;
				httppost.setEntity(reqwPostEntity);
			}
		}
		// <\инициализация параметров и хедедеров запроса</>

		HttpParams params = httpclient.getParams();

		// With redirects off, a 3xx response comes back as is and is judged by the status checks
		// below.
		HttpClientParams.setRedirecting(params, false);

		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeout_Http_WaitForConnectionEstablished_msec);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeout_Http_WaitForData_SocketTimeout_msec);

		// таймер периодически выводит прогресс загрузки
		Timer cMonitorTimer = new Timer();
		try {
			// Cleared first so that after an exception they show no response: status -1, null
			// reason and null body.
			respEntity = null;
			respEntity_asString = null;
			httpStatusCode = -1;
			httpStatusReason = null;
			httpStatusLine = "";

			mLog.t(THHPCALLTAG, c_place, "httpclient.execute(): starting");
			long sttR1_st = new Date().getTime();
			httpresponse = httpclient.execute(requestObj);
			long sttR1_fn = new Date().getTime();
			// execute returns once the status line and headers are in, and the body is read
			// further down, so this covers sending and the server's wait; the added 1 ms keeps it
			// above zero.
			executionTime_onServerProcession_ms = sttR1_fn - sttR1_st + 1;
			mLog.t(THHPCALLTAG, c_place, "httpclient.execute(): finished");

			httpStatusCode = httpresponse.getStatusLine().getStatusCode();
			httpStatusReason = httpresponse.getStatusLine().getReasonPhrase();
			httpStatusLine = httpresponse.getStatusLine().toString();

			// Stored cookies are replaced, not merged, whenever at least one Set-Cookie header
			// arrives; toString gives "Set-Cookie: sid=abc; Path=/", and removing the name leaves
			// " sid=abc; Path=/", whose leading space is trimmed when sent.
			if (httpresponse.getFirstHeader("Set-Cookie") != null) {
				Header[] setCookieHeaders = httpresponse.getHeaders("Set-Cookie");
				String sCookHeaders = "";
				for (Header sheader : setCookieHeaders) {
					if (!sCookHeaders.isEmpty()) {
						sCookHeaders += "\n";
					}
					sCookHeaders += sheader.toString().replaceFirst("Set-Cookie:", "");
				}
				setCookies(sCookHeaders);
			}

			mLog.t(THHPCALLTAG, c_place, "httpclient.getEntity(): starting");
			respEntity = httpresponse.getEntity();
			mLog.t(THHPCALLTAG, c_place, "httpclient.getEntity(): finished");

			if (respEntity != null) {
				mLog.t(THHPCALLTAG, c_place, "httpclien, Entity 2 string: starting");

				entitylength = respEntity.getContentLength();

				TimerTask cTtimerTask = new TimerTask() {

					@Override
					public void run() {
						// Shifting by 10 gives kilobytes, e.g. 5242880 >> 10 = 5120; without an
						// output file getRespLoadedSize returns -1, and -1 >> 10 stays -1.
						mLog.p("", "", "загружаю... [ " + (getRespLoadedSize() >> 10) + "/" + (entitylength >> 10) + " кб.]");

					}
				};
				// First report after one second, then one every second until the timer is
				// cancelled.
				cMonitorTimer.scheduleAtFixedRate(cTtimerTask, 1000, 1000);
				long sttR2_st = new Date().getTime();

				// <response via handler output>
				if (streamToOutputContent != null) {
					// The body streams straight to the file; entitylength keeps the header value.
					respEntity.writeTo(streamToOutputContent);
					respEntity_asString = MOVED_CONTENT_STUB + outputRawFile_pathedName;
				} else {
					// The whole body is held in memory, and its real length replaces the header
					// value.
					byte[] arr = EntityUtils.toByteArray(respEntity);
					if (arr != null) {
						entitylength = arr.length;
					}
					respEntity_asString = new String(arr, httpRespStringEncoding);
					mLog.t(THHPCALLTAG, c_place, "httpclien, Entity 2 string: finished [" + entitylength + "] bytes");
				}
				// <\response via handler output>
				executionTime_download_ms = new Date().getTime() - sttR2_st;
				// Clamped so the rate below never divides by zero.
				if (executionTime_download_ms == 0) {
					executionTime_download_ms = 1;
				}
				// Float division keeps fractions: 204800 bytes in 400 ms gives 512.0 * 1000 =
				// 512000 bytes per second; an unknown length of -1 in file mode gives a negative
				// rate.
				estimatedDownloadSpeed_bps = Math.round(((float) 0 + entitylength) / (executionTime_download_ms) * 1000);
			}
			// Stopped here on success; the finally block cancels again for the exception paths,
			// which has no further effect.
			cMonitorTimer.cancel();
			cMonitorTimer.purge();

			// проверки на статусы HTTP
			if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
				commonResultStatusString = ERR_Unauthorized + " \n HttpStatus " + httpStatusCode + " \n[" + httpStatusLine + "] Ошибка Авторизации.";
				mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " ");
				mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
			} else if (httpStatusCode == HttpStatus.SC_BAD_REQUEST) {
				commonResultStatusString = ERR_BadRequest + " \n HttpStatus " + httpStatusCode + " \n[" + httpStatusLine + "] Плохой запрос.";
				mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " ");
				mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
			} else if (httpStatusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				commonResultStatusString = ERR_InternalServerError + " \n HttpStatus " + httpStatusCode + " \n [" + httpStatusLine + "]\n Внутренняя ошибка сервера.";
				mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " ");
				mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
			} else if (entitylength != 0 && httpStatusCode < 400) {
				commonResultStatusString = ERR_NoErrors;

			} else {
				commonResultStatusString = "ERR# HttpStatus " + httpStatusCode + " \n [" + httpStatusLine + "] Неизвестная ошибка.  \n Длина содержимого = 0 ! \n ";
				commonResultStatusString += " Заголовки: \n [";

				Header[] rz = httpresponse.getAllHeaders();
				for (int ii = 0; ii < rz.length; ii++) {
					commonResultStatusString = commonResultStatusString + rz[ii].toString() + "\n";
				}
				commonResultStatusString += "]";

				mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " ");
				mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
			}

		} catch (IllegalArgumentException y) {
			// Any IllegalArgumentException during execution or reading is reported as an unknown
			// host with a hint to check the server URL.
			commonResultStatusString = ERR_UnknownHostException + " Похоже, адрес сервера с ошибкой. \n " + "ПРОВЕРЬТЕ КОРЕКТНОСТЬ URL-СЕРВЕРА" + " \n  [" + y.getLocalizedMessage() + "][" + y.toString()
					+ "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
			mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
		} catch (UnknownHostException y) {
			commonResultStatusString = ERR_UnknownHostException + " ::UnknownHost [" + y.getLocalizedMessage() + "][" + y.toString() + "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
			mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
		} catch (ConnectTimeoutException y) {
			commonResultStatusString = ERR_Timeout + " :: Таймаут подключения [" + y.getLocalizedMessage() + "][" + y.toString() + "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
		} catch (ConnectionClosedException y) {
			commonResultStatusString = ERR_ConnectionException + " : \n" + "Соединение закрыто [" + y.getLocalizedMessage() + "][" + y.toString() + "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
			mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
		} catch (HttpHostConnectException y) {
			commonResultStatusString = ERR_ConnectionException + " \n[" + y.getLocalizedMessage() + "][" + y.toString() + "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
			mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
		} catch (Exception y) {
			// Catches everything else, including IOException while reading the body or writing the
			// file, so the outcome must be read from commonResultStatusString.
			commonResultStatusString = ERR_UnknownError + " \n[" + y.getLocalizedMessage() + "][" + y.toString() + "]";
			mLog.e(THHPCALLTAG, c_place, "ERROR:" + commonResultStatusString + " \n " + LogCore.getExceptionPlaceDescription(y) + " ");
			mLog.t(THHPCALLTAG, c_place, "Завершили задачу с ошибкой. [exit]");
		} finally {
			cMonitorTimer.cancel();
		}

		// Closed after each request whether or not it succeeded, which is what makes
		// isLoadFinished report 1; splitting runs only when a tag name is set.
		if (streamToOutputContent != null) {
			streamToOutputContent.close();
			if (tagToExtract != null && !tagToExtract.isEmpty()) {
				splitFile(outputFile, tagToExtract);
			}
		}

		mLog.t(THHPCALLTAG, c_place, "Exiting http request procedure");

	}

	/**
	 * Bytes written to the output file so far, read from the stream's channel position; -1 when
	 * there is no output file or the position can't be read, as after the stream is closed.
	 */
	public long getRespLoadedSize() {
		long result = -1;
		if (streamToOutputContent != null) {
			try {
				result = streamToOutputContent.getChannel().position();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * -1 before any response body exists or when the server gave no length.
	 */
	public long getRespContentLength() {
		long result = -1;
		if (respEntity != null) {
			result = respEntity.getContentLength();
		}
		return result;
	}

	/**
	 * Probes the channel: reading the position succeeds while the stream is open and throws
	 * ClosedChannelException once executeHttpRequest has closed it.
	 */
	public int isLoadFinished() {
		int resultCode = -1;
		if (streamToOutputContent != null) {
			try {
				streamToOutputContent.getChannel().position();
				resultCode = 0;
			} catch (ClosedChannelException e) {
				resultCode = 1;
			} catch (IOException e) {
				resultCode = -1;
			}
		}
		return resultCode; // 0 - поток открыт, 1 - поток закрыт, -1 - ошибка или нет потока
	}

	/**
	 * Copies inFl into a main file but moves the text inside each non-self-closing element
	 * starting with "<" plus the tag into its own numbered file, putting a Base64-encoded
	 * "::content_moved::" path marker in its place. Returns -1 if the main file or a branch file
	 * can't be created, otherwise the current callCounter; read errors are rethrown as
	 * RuntimeException.
	 */
	protected int splitFile(File inFl, String tagToBeExtracted) {
		int result = 0;

		File fl_b64 = null;
		File fl_main = null;

		// The main file sits next to inFl; branch files below are named from
		// outputRawFile_pathedName, the same path when called from executeHttpRequest, e.g.
		// out.xml.splitted__part1_b64_branch.txt.
		fl_main = new File(inFl.getAbsolutePath() + ".splitted__part0_main_branch.xml");
		outputFilteredFile_pathedName = fl_main.getAbsolutePath();
		respEntity_asString = MOVED_CONTENT_STUB + outputFilteredFile_pathedName;

		FileReader fr = null;
		FileWriter fw_b64 = null;
		FileWriter fw_main = null;

		try {
			fr = new FileReader(inFl);

			StringBuilder mainBuf = new StringBuilder();
			StringBuilder branch64Buf = new StringBuilder();
			String ss = null;
			int opTagPos = -1;
			int clTagPos = -1;
			int clTrPos = -1;
			String chPreLast = "";
			int b64Counter = 1;

			BufferedReader in = new BufferedReader(fr);
			String startTagToBeExtracted = "<" + tagToBeExtracted;
			String closeTagToBeExtracted = "</" + tagToBeExtracted;

			int portionLenght = 1024 * 2; // portion - this is record set of the
											// setChunk (i.e. - i/o buffer for IO
											// chanel)
			int portionShiftRest = 50; // this is service data for stable
										// splitting procedure
			char[] innerBuf = new char[portionLenght];
			int readedChars = 0;
			boolean inSection = false;
			// Sliding window of at most 2048 characters; the inner loop consumes it from the front
			// and each read only fills the room left.
			StringBuilder cPortion = new StringBuilder();

			try {
				fw_main = new FileWriter(fl_main.getAbsolutePath());
			} catch (IOException e1) {
				e1.printStackTrace();
				return -1;
			}
			String bytedata = null;
			try {
				long totalL = inFl.length();

				long processedL = 0;

				try {
					//
					// read until there are chars in the buffer
					//
					readedChars = in.read(innerBuf, 0, (portionLenght - cPortion.length()));
					// Ends when read returns -1 at end of input, or 0 when asked for no
					// characters.
					while (readedChars > 0) {
						processedL += readedChars;
						cPortion.append(innerBuf, 0, readedChars);
						boolean repeat;
						do {
							mLog.p("", "", "анализирую [" + (processedL >> 10) + "/" + (totalL >> 10) + "]");
							repeat = true;
							// Searched on every pass, but while inSection is true the close-tag
							// branch runs instead, so a nested opening with the same name stays in
							// the branch text.
							opTagPos = cPortion.indexOf(startTagToBeExtracted);
							if (!inSection && opTagPos >= 0) {

								// <start of main tag>
								ss = cPortion.substring(0, 0 + opTagPos);
								mainBuf.append(ss);
								cPortion.delete(0, opTagPos);

								clTrPos = cPortion.indexOf(">");
								// The opening tag is cut by the window edge; the window now starts
								// with it, so the refill below keeps it whole instead of trimming
								// it.
								if (clTrPos < 0) {
									break; // go to refill
								}
								// The character before '>' tells self-closing tags apart: <data/>
								// stays in the main file while <data> opens a branch.
								chPreLast = "" + cPortion.charAt(clTrPos - 1);
								ss = cPortion.substring(0, 0 + clTrPos + 1);
								mainBuf.append(ss);
								cPortion.delete(0, clTrPos + 1);

								if (chPreLast.equals("/")) {
									// case - main tag is quick-closed
									// <...../>
									repeat = true; // need to repeat search
								} else {
									// case - real branch of main tag is found,
									// data need to store in branch64
									fw_main.write(mainBuf.toString());
									mainBuf.delete(0, mainBuf.length());

									branch64Buf = new StringBuilder();

									// <проведение выходного файла по ветке64
									try {
										// Branch files are numbered from 1 in the order their
										// elements appear.
										fl_b64 = new File(outputRawFile_pathedName + ".splitted__part" + (b64Counter) + "_b64_branch.txt");
										fl_b64.createNewFile();
										fw_b64 = new FileWriter(fl_b64);
										b64Counter++;
										// <\проведение выходного файла по ветке64

										inSection = true;
									} catch (IOException e) {
										e.printStackTrace();
										closeQuietly(fw_main);
										return -1;
									}
								}
								// <\start of main tag>

							} else {
								// <contains end of main tag>
								clTagPos = cPortion.indexOf(closeTagToBeExtracted);
								if (inSection && (fw_b64 != null) && clTagPos >= 0) {
									// complete close of main tag is present in
									// cPortion

									// <end of prev branch>

									ss = cPortion.substring(0, 0 + clTagPos);
									branch64Buf.append(ss);
									cPortion.delete(0, clTagPos);

									// The marker replaces the element body in the main file; with
									// Base64.DEFAULT the encoded text may contain line breaks,
									// since NO_WRAP is not set.
									bytedata = Base64.encodeToString(("::content_moved::" + fl_b64.getAbsolutePath()).getBytes(), Base64.DEFAULT);

									mainBuf.append(bytedata);

									fw_b64.write(branch64Buf.toString());
									fw_b64.flush();
									fw_b64.close();
									branch64Buf = null;
									inSection = false;
									// </Разрешение выходного файла по ветке64

									clTrPos = cPortion.indexOf(">");
									// If the closing '>' lies past the window, the refill treats
									// what follows as main text because inSection is already
									// false.
									if (clTrPos < 0) {
										// case - close tag is not complete in
										// cPortion
										// (due to bounds of portion), just EOF
										break; // go to refill
									}
									ss = cPortion.substring(0, 0 + clTrPos + 1);
									mainBuf.append(ss);
									cPortion.delete(0, clTrPos + 1);

									inSection = false;

								}
								// <\contains end of main tag>
								else {
									repeat = false; // this is stoper of
													// cmpulation
								}
							}
						} while (repeat);

						// <Refill cPortion>
						if (inSection && (fw_b64 != null)) {
							// Inside a section all but the last 50 characters go to the branch
							// file, so a closing tag split across reads is still found whole after
							// the next read; a full 2048-char window with no close tag sends 1998
							// and keeps 50.
							if (portionShiftRest < cPortion.length()) {
								ss = cPortion.substring(0, 0 + cPortion.length() - portionShiftRest);
								cPortion.delete(0, cPortion.length() - portionShiftRest);
								branch64Buf.append(ss);
							}
							fw_b64.write(branch64Buf.toString());
							branch64Buf.delete(0, branch64Buf.length());
						} else {
							// Same trimming for main text, except when the window starts with an
							// opening tag still waiting for its '>', which must stay intact.
							if (portionShiftRest < cPortion.length() && cPortion.indexOf(startTagToBeExtracted) != 0) {
								ss = cPortion.substring(0, 0 + cPortion.length() - portionShiftRest);
								cPortion.delete(0, cPortion.length() - portionShiftRest);
								mainBuf.append(ss);
							}
							fw_main.write(mainBuf.toString());
							mainBuf.delete(0, mainBuf.length());
						}
						// Reads the smaller of what is left of the file and the free room in the
						// window.
						long bytesToRead = (totalL - processedL);
						if (bytesToRead > (portionLenght - cPortion.length())) {
							bytesToRead = portionLenght - cPortion.length();
						} else {
							bytesToRead = (totalL - processedL);
						}
						readedChars = in.read(innerBuf, 0, (int) bytesToRead);
						// <\Refill cPortion>
					}

				} catch (Exception e) {
					closeQuietly(fw_b64);
					closeQuietly(fw_main);
					throw new RuntimeException(e);
				} finally {
					// Runs even when the exception is rethrown; result becomes the call counter.
					result = callCounter;
					in.close();
				}
				// <rest of portion>
				if (inSection) {
					ss = cPortion.substring(0, 0 + cPortion.length());
					cPortion.delete(0, cPortion.length());
					branch64Buf.append(ss);
					fw_b64.write(branch64Buf.toString());
					branch64Buf.delete(0, branch64Buf.length());
				} else {
					ss = cPortion.substring(0, 0 + cPortion.length());
					cPortion.delete(0, cPortion.length());
					mainBuf.append(ss);
					fw_main.write(mainBuf.toString());
					mainBuf.delete(0, mainBuf.length());
				}
				// </convert main branch to output>

				System.out.println(" ... finished.");

			} catch (IOException e) {
				e.printStackTrace();
			}

			if (fw_b64 != null) {
				try {
					fw_b64.flush();
					fw_b64.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fw_main != null) {
				try {
					fw_main.flush();
					fw_main.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = callCounter;
		}

		return result;
	}

	/**
	 * Close errors are printed, not thrown, so cleanup on an error path can't replace the original
	 * failure or return value.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
