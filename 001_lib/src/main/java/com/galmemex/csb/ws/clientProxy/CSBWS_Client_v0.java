/*
 * Builds SOAP 1.1 requests for a booking web service and sends them over HTTP with NTLM
 * credentials, either blocking for up to 20 seconds or returning at once and reporting through an
 * Observer. Each public ws_ method fills a WsFunctionAttributes with the action name and request
 * XML. Some fill an XML template by text replacement; others hand a generated KvmSerializable
 * message to stdEntryPoint_doWsRequest for ksoap2 serialization. All calls then go through
 * stdMid_doWsRequest, which runs the HTTP call on an HttpCall_TaskThread.
 * stdFin_ProcessServerResponse then parses the reply into the WsCallResult and records cookies.
 * Connection settings live in static fields, while the session id and cookies live on the instance
 * reached through the static ths.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.app.unat.TheUnAT_Application;
import com.galmemex.csb.ws.gen.wsdl2code.AnyObjectsPackage;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.VectorInvoice;
import com.galmemex.csb.ws.gen.wsdl2code.VectorValueFilter;
import com.galmemex.csb.ws.gen.wsdl2code.WS_Enums;
import com.galmemex.csb.ws.gen.wsdl2code.getObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.login;
import com.galmemex.csb.ws.gen.wsdl2code.pushObjects;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import lib.unat.net.HttpCall_TaskThread;
import lib.unat.net.HttpCommHandler;
import lib.unat.various.FileServices;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.TuningMaster_HttpCommHandler_WS;
import lib.unat.webservices_b2.WsCallResult;
import lib.unat.webservices_b2.WsFunctionAttributes;
import lib.unat.webservices_b2.ksoap2ext.SoapSerializationEnvelope_4Sharepoint;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance is meant to be reached through getObj; the constructor registers itself as the
 * shared instance and starts from default settings, an empty session id and empty cookies.
 */
public class CSBWS_Client_v0 {

	/**
	 * Prefix of the marker handed to each HttpCall_TaskThread, joined with the call's SOAP action,
	 * as in "CSBWS_Client_v0::csbws.crud/getObjects".
	 */
	public static String thisObjId = "CSBWS_Client_v0";

	public static final String		SMS_ASKEDACTION_restoreLoginProfile		= "restoreLoginProfile";
	public static final String		SMS_ASKEDACTION_registerNewUser			= "registerNewUser";
	public static final String		PUSH_PROFILE_userIdentType_phoneNumber	= "phoneNumber";
	public static final String		PUSH_PROFILE_userIdentType_createNewOne	= "createNewOne";

	public static String			appWSDLUrl;
	/**
	 * Path appended to baseUrl to form the POST target in stdMid_doWsRequest; resetSettings
	 * restores the defaults.
	 */
	public static String			appWsUrl;
	public static String			appWsUrl_alt;
	public static String			baseUrl;
	public static String			baseUrl_alt;
	/**
	 * Last constructed instance; getObj returns it, so it is null until the constructor has run
	 * once.
	 */
	public static CSBWS_Client_v0	ths;
	/**
	 * These four values go to setNTCredentials on every call, after the NTLM scheme is set up;
	 * resetSettings empties them.
	 */
	public static String			httpAuth_User			= "";
	public static String			httpAuth_Pass			= "";
	public static String			httpAuth_Domain			= "";
	public static String			httpAuth_Workstation	= "";
	public static String			userAttr_phone			= "";
	public static String			userAttr_email			= "";
	public static String			userAttr_userTitle		= "";
	/**
	 * Replaced by a fresh handler on every call, so with overlapping asynchronous calls it holds
	 * only the most recent one; each result keeps its own handler in httpCallObject.
	 */
	public HttpCommHandler			httpCommHandler;

	protected Context				cont;
	LogAgent	mLog		= LogCore.getAgent ("" + this);
	public boolean					isLoggedIn;
	/**
	 * Sent as sessionGuid by the session-bound calls; besides the constructor, which sets it to an
	 * empty string, no method of this class assigns it.
	 */
	public String					currSessionUuid;
	/**
	 * Overwritten from the response cookies after each finished call, but only when the handler
	 * reports a non-empty cookie string.
	 */
	public String					sessionCoockies;

	/**
	 * Same as getObj(null): returns the shared instance without touching its context.
	 */
	public static CSBWS_Client_v0 getObj() {
		return getObj (null);
	}

	/**
	 * A non-null context replaces the stored one on the shared instance; with no instance yet,
	 * null is returned and the context is dropped.
	 */
	public static CSBWS_Client_v0 getObj(Context _cont) {
		if (ths != null && _cont != null)
			ths.cont = _cont;
		return ths;
	}

	/**
	 * Settings are reset before the instance fields are set, so building a second client also
	 * restores the default URLs and empties the credentials.
	 */
	public CSBWS_Client_v0(Context _cont) {
		resetSettings ();
		isLoggedIn = false;
		currSessionUuid = "";
		sessionCoockies = "";
		cont = _cont;
		ths = this;
	}

	/**
	 * Restores the default service address and empties the HTTP credentials; it does not touch the
	 * session id or cookies of any instance.
	 */
	public static void resetSettings() {
		baseUrl = "https://select.booking.example";
		appWsUrl = "/onlinebooking.web.service/services/CSBWS";
		baseUrl_alt = "https://select.booking.example";
		appWsUrl_alt = "/onlinebooking.web.service/services/CSBWS";
		appWSDLUrl = appWsUrl + "?wsdl";
		httpAuth_User = "";
		httpAuth_Pass = "";
		httpAuth_Domain = "";
		httpAuth_Workstation = "";
		appWSDLUrl = appWsUrl + "?wsdl";
	}

	// escapes a value for use as XML element text
	private static String xmlEscape(String value) {
		// The ampersand is replaced first so the entities added by later replacements are not
		// escaped again, e.g. a<b&c becomes a&lt;b&amp;c; a null value throws, which is why
		// callers pass "" + value, turning null into the text null.
		return value.replace ("&", "&amp;").replace ("<", "&lt;").replace (">", "&gt;").replace ("\"", "&quot;").replace ("'", "&apos;");
	}

	/**
	 * Fetches one stored binary by id; the base64 payload under the b64Data tag is split off into
	 * a file in the app's download directory rather than kept in memory.
	 */
	public WsCallResult ws_getBinaryByGUID(String _sessionUUID, String _binaryUUID, boolean _doSynchroniously, Observer _onFinishRun) {
		WsCallResult res = new WsCallResult ();
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "Получаем с сервера бинарники.";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "org.unised.docs/getBinaryByGUID";
		wsAttrs.METHOD_NAME = "org.unised.docs/getBinaryByGUID";
		wsAttrs.NAMESPACE = "http://tempuri.org/";

		wsAttrs.SAMPLE_REQUEST_SOAP = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" + "  <soap:Body>"
				+ "    <getBinaryByGUID xmlns=\"urn:UniSedServerWs\">" + "      <sessionGuid xmlns=\"\">$sessionGuid$</sessionGuid>"
				+ "      <objGuid xmlns=\"\">$objGuid$</objGuid>" + "    </getBinaryByGUID>" + "  </soap:Body>" + "</soap:Envelope>  ";
		new TuningMaster_HttpCommHandler_WS ();
		// This handler is used only for its log id in the file name; stdMid_doWsRequest then
		// creates a new handler for the actual call.
		httpCommHandler = new HttpCommHandler ("testSession_[" + wsAttrs.title + "]");
		// The name combines the binary id with the handler's log id, so two requests for the same
		// binary get different files.
		String tmpFileName = "httpreqw_ws_GetBinaryByGUID_" + _binaryUUID + "_" + httpCommHandler.mLog.getId () + ".tmp";
		// Ids are inserted without xmlEscape, and a null id makes String.replace throw a
		// NullPointerException.
		wsAttrs.PREPARED_REQUEST_SOAP = wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$sessionGuid$", _sessionUUID).replace ("$objGuid$", _binaryUUID);

		// Passing both a file name and a tag switches the handler to file output with tag
		// extraction.
		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, tmpFileName, "b64Data");
	}



	public WsCallResult ws_login(String _accessPoint, String _domain, String _user, String _pass, String _oneTimeCode, boolean _doSynchroniously,
			Observer _onFinishRun) {
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "Логин, начало сессии, с подтверждением или нет";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "com.unis.common/login";
		wsAttrs.METHOD_NAME = "com.unis.common/login";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		// The login message is serialized by ksoap2 in stdEntryPoint_doWsRequest, so values are
		// escaped by the serializer and null fields are skipped rather than sent.
		login loginSoapMsg = new login ();

		loginSoapMsg.accessPoint = _accessPoint;
		loginSoapMsg.domain = _domain;
		loginSoapMsg.pass = _pass;
		loginSoapMsg.user = _user;
		loginSoapMsg.oneTimeCode = _oneTimeCode;
		return stdEntryPoint_doWsRequest (wsAttrs, loginSoapMsg, _doSynchroniously, _onFinishRun);
	}



	/**
	 * просим код по СМС, для первого входа, или замены профиля
	 * 
	 * @param _onFinishRun
	 *            - run to operate on WsCallResult when call finished.
	 * @return WS-call result.
	 */
	public WsCallResult ws_sendMeOneTimeCode(String _accessPoint, String _pass, String _domain, String _user, String _phoneNumber, String _email,
			String _verificationway, String _requstedAction, String _contextInformationJSON, boolean _doSynchroniously, Observer _onFinishRun) {
		// Built from a text template: each $name$ placeholder is replaced by the escaped argument.
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "просим код по СМС, для первого входа, или замены профиля";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "com.unis.common/sendMeOneTimeCode";
		wsAttrs.METHOD_NAME = "com.unis.common/sendMeOneTimeCode";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		wsAttrs.SAMPLE_REQUEST_SOAP =
				" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:CSBWS\">"
				+ "\t\t<soapenv:Header/>       <!-- если запрашиваем для несуществующего логина" + "          - должны получить (-401). -->"
						+ "\t\t<soapenv:Body>" + "\t\t    <urn:sendMeOneTimeCode>" + "\t\t        <accessPoint>$accessPoint$</accessPoint>"
						+ "\t\t        <password>$password$</password>" + "\t\t        <domain>$domain$</domain>"
						+ "\t\t        <login>$user$</login>                   <phoneNumber>$phoneNumber$</phoneNumber>"
						+ "                   <email>$email$</email>" + "\t\t        <verificationway>$verificationway$</verificationway>"
						+ "\t\t        <requstedAction>$requstedAction$</requstedAction>" + "\t    \t    <contextInformationJSON>$contextInformationJSON$</contextInformationJSON>"
						+ "\t\t    </urn:sendMeOneTimeCode>" + "\t\t</soapenv:Body>"
				+ "</soapenv:Envelope>";

		// The replacement order does not follow the parameter order; each placeholder occurs once,
		// so each argument lands in its own element.
		wsAttrs.PREPARED_REQUEST_SOAP =
				wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$accessPoint$", xmlEscape ("" + _accessPoint)).replace ("$password$", xmlEscape ("" + _pass)).replace ("$domain$",
						xmlEscape ("" + _domain)).replace ("$user$", xmlEscape ("" + _user)).replace ("$phoneNumber$", xmlEscape ("" + _phoneNumber)).replace ("$email$", xmlEscape ("" + _email))
						.replace ("$verificationway$", xmlEscape ("" + _verificationway)).replace ("$requstedAction$", xmlEscape ("" + _requstedAction))
						.replace ("$contextInformationJSON$", xmlEscape ("" + _contextInformationJSON));

		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * ws_pushAuthProfile
	 * 
	 * @return heppy end(0), or error code.
	 */
	public WsCallResult ws_pushAuthProfile(String _userIdentType, String _domain, String _user, String _pass, String _phoneNumber, String _name,
			String _emailAdress, String _messanger1Adress, String _messanger2Adress, String _oneTimeCode, boolean _doSynchroniously, Observer _onFinishRun) {
		// Uses the same template-and-replace approach as ws_sendMeOneTimeCode, with one
		// placeholder per parameter.
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "засылаем на сервер профиль,пользвоателя. с целью регистрации или изменения";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "com.unis.common/pushAuthProfile";
		wsAttrs.METHOD_NAME = "com.unis.common/pushAuthProfile";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		wsAttrs.SAMPLE_REQUEST_SOAP = " <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:CSBWS\">"
				+ "\t\t<soapenv:Header/>" + "       <!--  -->" + "\t\t<soapenv:Body>" + "         <urn:pushAuthProfile>"
						+ "            <userIdentType>$userIdentType$</userIdentType>" + "            <domain>$domain$</domain>"
						+ "            <user>$user$</user>" + "            <pass>$pass$</pass>" + "            <phoneNumber>$phoneNumber$</phoneNumber>"
						+ "            <name>$name$</name>" + "            <emailAdress>$emailAdress$</emailAdress>"
						+ "            <messanger1Adress>$messanger1Adress$</messanger1Adress>"
						+ "            <messanger2Adress>$messanger2Adress$</messanger2Adress>"
						+ "            <oneTimeCode>$oneTimeCode$</oneTimeCode>" + "        </urn:pushAuthProfile>" + "\t\t</soapenv:Body>"
				+ "</soapenv:Envelope>";

		// The $userIdentType$ placeholder cannot be hit by the $user$ replacement because that
		// pattern needs a closing dollar sign right after user.
		wsAttrs.PREPARED_REQUEST_SOAP =
				wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$userIdentType$", xmlEscape ("" + _userIdentType)).replace ("$domain$", xmlEscape ("" + _domain)).replace ("$user$", xmlEscape ("" + _user))
						.replace ("$pass$", xmlEscape ("" + _pass)).replace ("$phoneNumber$", xmlEscape ("" + _phoneNumber)).replace ("$name$", xmlEscape ("" + _name))
						.replace ("$emailAdress$", xmlEscape ("" + _emailAdress)).replace ("$messanger1Adress$", xmlEscape ("" + _messanger1Adress))
						.replace ("$messanger2Adress$", xmlEscape ("" + _messanger2Adress)).replace ("$oneTimeCode$", xmlEscape ("" + _oneTimeCode));

		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * Searches around a coordinate pair within a radius on one date, paged by offset and count;
	 * the session id comes from currSessionUuid.
	 */
	public WsCallResult ws_getSalonsForService(long _standarsServiceItemId, double _geoAxis1, double _geoAxis2, double _searchRadius, Date _searchDate,
			long _offsetPos, long _numberOfItemsToReturn, boolean _doSynchroniously, Observer _onFinishRun) {
		// The price band is fixed here and is not a parameter of the method.
		String _priceInterval = "low";
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "получение списка элементов справочника";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "csbws.brequests/getSalonHrefsByService";
		wsAttrs.METHOD_NAME = "csbws.brequests/getSalonHrefsByService";
		wsAttrs.NAMESPACE = "urn:CSBWS";
		wsAttrs.SAMPLE_REQUEST_SOAP =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:CSBWS\">" + " <soapenv:Header/>" + "   <soapenv:Body>"
						+ "      <urn:getSalonHrefsByService>" + "         <sessionGuid>$sessionGuid$</sessionGuid>"
						+ "         <stdServiceId>$stdServiceId$</stdServiceId>" +
						"        <geoCoord1>" + "          <axis1Coord>$axis1Coord$</axis1Coord>"
						+ "          <axis2Coord>$axis2Coord$</axis2Coord>" + "          <deltaRadius>$deltaRadius$</deltaRadius>" + "        </geoCoord1>"
						+ "         <searchDateStart>$searchDateStart$</searchDateStart>" + "         <searchDateEnd>$searchDateEnd$</searchDateEnd>"
						+ "         <priceInterval>$priceInterval$</priceInterval>" + "         <offsetPos>$offsetPos$</offsetPos>"
						+ "         <numberOfItemsToReturn>$numberOfItemsToReturn$</numberOfItemsToReturn>" + "      </urn:getSalonHrefsByService>" + "   </soapenv:Body>"
				+ "</soapenv:Envelope>";

		// Doubles are written with Java's default formatting, so 55.75 stays 55.75 but 0.0001
		// becomes 1.0E-4. Both the start and end dates come from the same _searchDate.
		wsAttrs.PREPARED_REQUEST_SOAP =
				wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$sessionGuid$", "" + currSessionUuid).replace ("$stdServiceId$", "" + _standarsServiceItemId)
						.replace ("$axis1Coord$", "" + _geoAxis1).replace ("$axis2Coord$", "" + _geoAxis2).replace ("$deltaRadius$", "" + _searchRadius)
						.replace ("$searchDateStart$", "" + DateUtils.date2str_IsoUTC (_searchDate)).replace ("$searchDateEnd$", "" + DateUtils.date2str_IsoUTC (_searchDate))
						.replace ("$priceInterval$", "" + _priceInterval).replace ("$offsetPos$", "" + _offsetPos)
						.replace ("$numberOfItemsToReturn$", "" + _numberOfItemsToReturn);
		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * Sends one salon nomenclature reference, with its type fixed to SalonNomenclatureItem, and
	 * one date, under the current session.
	 */
	public WsCallResult ws_getSalonReservationTimeLineForService(long _salonNomenclatureItemId, Date _searchDate, boolean _doSynchroniously,
			Observer _onFinishRun) {
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "получение информации о свободном времени мастеров";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "csbws.crud/-";
		wsAttrs.METHOD_NAME = "csbws.crud/-";
		wsAttrs.NAMESPACE = "urn:CSBWS";
		wsAttrs.SAMPLE_REQUEST_SOAP =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:CSBWS\">"
						+ "   <soapenv:Header/>" + "   <soapenv:Body>" + "\t\t<urn:getSalonReservationTimeLineForService>" + "\t\t\t<sessionGuid>$sessionGUID$</sessionGuid>"
						+ "         <salonNomenclatureHref>" + "\t\t\t\t<objId>$objectId$</objId>" + "\t\t\t\t<type>$objectType$</type>" + "\t\t\t</salonNomenclatureHref>"
						+ "\t\t\t<searchDate>$searchDate$</searchDate>"
						+ "        </urn:getSalonReservationTimeLineForService>" + "   </soapenv:Body>" + "</soapenv:Envelope>";

		// The id and date are numeric or formatted values and are inserted without escaping.
		wsAttrs.PREPARED_REQUEST_SOAP =
				wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$sessionGUID$", "" + currSessionUuid).replace ("$objectType$",
						"SalonNomenclatureItem").replace ("$objectId$", "" + _salonNomenclatureItemId)
						.replace ("$searchDate$", "" + DateUtils.date2str_IsoUTC (_searchDate));
		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * Builds one href block per reference and sends them all in a single request; an empty array
	 * gives an empty hrefs element, and a null array throws in the loop.
	 */
	public WsCallResult ws_getObjects(HrefItem[] _objectHrefs, boolean _doSynchroniously, Observer _onFinishRun) {
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "получение списка элементов справочника";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "csbws.crud/getObjects";
		wsAttrs.METHOD_NAME = "csbws.crud/getObjects";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		// one <href> block per requested object
		String templatePart__hrefs__ = "  <href>" + "     <objId>$objId$</objId>" + "     <type>$objtype$</type>" + "  </href>";
		String hrefs = "";
		for (HrefItem cHref : _objectHrefs) {
			// Each block repeats the template, e.g. objId 7 with type Invoice gives an href
			// holding 7 and Invoice; ids and types are not escaped.
			hrefs = hrefs + templatePart__hrefs__.replace ("$objId$", "" + cHref.objId).replace ("$objtype$", "" + cHref.type);
		}

		wsAttrs.SAMPLE_REQUEST_SOAP =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:CSBWS\">" + " <soapenv:Header/>" + "   <soapenv:Body>"
						+ "      <urn:getObjects>" + "\t\t\t<sessionGuid>$sessionGuid$</sessionGuid>" + "         <hrefs>$_hrefs_$" + "        </hrefs>"
						+ "     </urn:getObjects>" + "   </soapenv:Body>" + "</soapenv:Envelope>";

		wsAttrs.PREPARED_REQUEST_SOAP =
				wsAttrs.SAMPLE_REQUEST_SOAP.replace ("$sessionGuid$", "" + currSessionUuid).replace ("$_hrefs_$", "" + hrefs);
		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * Convenience overload that sends no filters; with skipNullProperties set in
	 * stdEntryPoint_doWsRequest the null filter is left out of the XML.
	 */
	public WsCallResult ws_getObjectList(String _objectType, long _folderId, long _offsetPos, long _numberOfItemsToReturn, boolean _doSynchroniously,
			Observer _onFinishRun) {
		return ws_getObjectList (_objectType, _folderId, null, _offsetPos, _numberOfItemsToReturn, _doSynchroniously, _onFinishRun);
	}

	public WsCallResult ws_getObjectList(String _objectType, long _folderId, VectorValueFilter _filters, long _offsetPos, long _numberOfItemsToReturn,
			boolean _doSynchroniously, Observer _onFinishRun) {
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "получение списка элементов справочника";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "csbws.crud/getObjectList";
		wsAttrs.METHOD_NAME = "csbws.crud/getObjectList";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		getObjectList getObjSoapMsg = new getObjectList ();
		getObjSoapMsg.sessionGuid = currSessionUuid;
		getObjSoapMsg.filters = _filters;
		// The type string is mapped to the generated enum by WS_Enums.DataTypesEnum.fromString.
		getObjSoapMsg.type = WS_Enums.DataTypesEnum.fromString (_objectType);
		getObjSoapMsg.folderId = _folderId;
		// The long arguments are narrowed to int, so values above Integer.MAX_VALUE wrap, e.g.
		// 2147483648 becomes -2147483648.
		getObjSoapMsg.offsetPos = (int) _offsetPos;
		getObjSoapMsg.numberOfItemsToReturnField = (int) _numberOfItemsToReturn;
		return stdEntryPoint_doWsRequest (wsAttrs, getObjSoapMsg, _doSynchroniously, _onFinishRun);
	}

	public WsCallResult ws_pushObjects_Invoice(Invoice _cInvoice, boolean _doSynchroniously, Observer _onFinishRun) {
		WsFunctionAttributes wsAttrs = new WsFunctionAttributes ();
		wsAttrs.title = "отсылка на сервер инф. объектов";
		wsAttrs.baseUrl = baseUrl;
		wsAttrs.wsPath = appWsUrl;
		wsAttrs.SOAP_ACTION = "csbws.crud/pushObjects";
		wsAttrs.METHOD_NAME = "csbws.crud/pushObjects";
		wsAttrs.NAMESPACE = "urn:CSBWS";

		// Wraps the single invoice in a new package holding one invoice vector; objectOperation is
		// left null, so it is skipped when serialized.
		pushObjects loginSoapMsg = new pushObjects ();
		loginSoapMsg.sessionGuid = currSessionUuid;
		loginSoapMsg.objectOperation = null;
		loginSoapMsg.items = new AnyObjectsPackage ();
		loginSoapMsg.items.invoices = new VectorInvoice ();
		loginSoapMsg.items.invoices.add (_cInvoice);
		return stdEntryPoint_doWsRequest (wsAttrs, loginSoapMsg, _doSynchroniously, _onFinishRun);
	}

	/**
	 * Turns a generated message object into the request text by writing it through a ksoap2
	 * envelope into a StringWriter, then sends it like the template-based calls.
	 */
	private WsCallResult stdEntryPoint_doWsRequest(WsFunctionAttributes wsAttrs, KvmSerializable soapBody, boolean _doSynchroniously, Observer _onFinishRun) {
		SoapSerializationEnvelope_4Sharepoint env = new SoapSerializationEnvelope_4Sharepoint (SoapSerializationEnvelope_4Sharepoint.VER11);
		env.setOutputSoapObject (soapBody);
		// The envelope is set to .NET style, without adornments, and omits null properties.
		env.dotNet = true;
		env.setAddAdornments (false);
		env.skipNullProperties = true;
		// Maps the message class to its simple name with an empty namespace, so the body element
		// is named after the class, e.g. login or getObjectList.
		env.addMapping ("", soapBody.getClass ().getSimpleName (), soapBody.getClass ());

		StringWriter sw = new StringWriter ();
		KXmlSerializer xmlSerializer = new KXmlSerializer ();
		xmlSerializer.setOutput (sw);
		try {
			env.write (xmlSerializer);
			xmlSerializer.flush ();
			sw.flush ();
		} catch (IOException e) {
			e.printStackTrace ();
		}
		wsAttrs.PREPARED_REQUEST_SOAP = sw.toString ();
		return stdMid_doWsRequest (wsAttrs, _doSynchroniously, _onFinishRun, null, null);
	}

	/**
	 * All WS-calls go through this method, synchronous or not.
	 * 
	 * @param wsAttrs
	 * @param _doSynchroniously
	 * @param _onFinishRun
	 * @param fileToExludeBase64Data
	 *            - when not null together with the tag, base64 data is extracted to a temporary file
	 * @param tagToExludeBase64Date
	 *            - when not null together with the file, base64 data is extracted to a temporary file
	 * @return WsCallResult for call
	 */
	private WsCallResult stdMid_doWsRequest(final WsFunctionAttributes wsAttrs, boolean _doSynchroniously, final Observer _onFinishRun,
			String fileToExludeBase64Data, String tagToExludeBase64Date) {
		// The same result object is returned at once in the asynchronous case and filled in later
		// by the callback thread, so callers must read the final code only after the observer
		// fires.
		WsCallResult res = new WsCallResult ();
		final String parentPlaceMarker = thisObjId + "::" + wsAttrs.SOAP_ACTION;
		TuningMaster_HttpCommHandler_WS wsTuneMaster = new TuningMaster_HttpCommHandler_WS ();
		// A fresh handler per call keeps its output file, cookies and response separate from
		// earlier calls.
		httpCommHandler = new HttpCommHandler ("WS call Session_[" + wsAttrs.title + "]");
		if (fileToExludeBase64Data != null && tagToExludeBase64Date != null) {
			String tmpFileName = fileToExludeBase64Data;
			try {
				// If the file cannot be opened, the error is printed and the tag extraction is
				// still configured.
				httpCommHandler.setOutputToFile (FileServices.getAppDirIn_Downloads ().getAbsolutePath () + "/" + tmpFileName);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace ();
			}
			httpCommHandler.setTagToExtractToOtherFile (tagToExludeBase64Date);
		} // else - httpGetHandler is new, without fileOutput

		// The handler must be attached to the tuning object before initWithDefaults,
		// setupNtmlScheme, setNTCredentials and setSoapBody_11, which all act on it in this order.
		wsTuneMaster.httpHandl = httpCommHandler;
		res.httpCallObject = httpCommHandler;
		wsTuneMaster.httpHandl.initWithDefaults ("POST", wsAttrs.baseUrl + wsAttrs.wsPath, "");
		wsTuneMaster.setupNtmlScheme ();
		wsTuneMaster.setNTCredentials (httpAuth_User, httpAuth_Pass, httpAuth_Workstation, httpAuth_Domain);
		wsTuneMaster.setSoapBody_11 (wsAttrs.PREPARED_REQUEST_SOAP, wsAttrs.SOAP_ACTION);

		// The thread runs the prepared handler; the marker only labels the call.
		HttpCall_TaskThread httpCall = new HttpCall_TaskThread (httpCommHandler, parentPlaceMarker);

		boolean reqwIsInterrupted = false;
		// Asynchronous only when both requested and an observer is given; with a null observer the
		// call blocks even if asynchrony was requested.
		if (!_doSynchroniously && _onFinishRun != null) {
			// создали обсервера, который будет ждать ответа. на него будет вся возня и заканчиваться.
			final WsCallResult result = res;
			// Runs on completion of the HTTP thread and fills the shared result through
			// stdFin_ProcessServerResponse, which then notifies the caller's observer.
			Observer callBacl = new Observer() {
				@Override
				public void update(Observable observable, Object data) {
					stdFin_ProcessServerResponse (result, _onFinishRun);
				}
			};
			httpCall.start (callBacl);
			// Code 5 means only that the thread started; the observer later receives 0 or a
			// negative code in the same object.
			res.code = 5;
			res.result = "OK, process stared, no result yet.";
			res.description = "[00217] Catch call-back in your observer.";
			res.httpCallObject = httpCommHandler;
		} else {
			httpCall.start (null);
			boolean waitForResult = false;
			try {
				// Blocks for up to 20000 ms, i.e. 20 seconds; false means the call did not finish
				// within that time.
				waitForResult = httpCall.waitForResult (20000);
			} catch (InterruptedException e) {
				e.printStackTrace ();
				// An interrupted wait gives code -110, and the observer, if any, is still told.
				res.code = -110;
				res.result = "ERROR (local), execution thread is interrupted.";
				res.description = "[00235] InterruptedException: [" + e.getMessage () + "]";
				res.httpCallObject = httpCommHandler;
				if (_onFinishRun != null)
					_onFinishRun.update (null, res);
				return res;
			}
			if (waitForResult && !reqwIsInterrupted) { // НОРМА
				res = stdFin_ProcessServerResponse (res, _onFinishRun);
			} else { // убит-с
				// On timeout the HTTP thread is interrupted and the result gets code -101; in the
				// synchronous path an observer is also notified, so it hears about every outcome.
				httpCall.interrupt ();
				res.code = -101;
				res.result = "ERROR, timeout";
				res.description = "[00251] Can`t execute http-request: timeout!";
				res.httpCallObject = httpCommHandler;
				if (_onFinishRun != null)
					_onFinishRun.update (null, res);
			}
		}
		return res;
	}

	/**
	 * Processes the server response once the http-call has finished, also from the call-back.
	 * 
	 * @param _resToBeUpdated
	 * @param _callbackObserver
	 */
	private WsCallResult stdFin_ProcessServerResponse(WsCallResult _resToBeUpdated, final Observer _callbackObserver) {
		// Result codes set here: 0 for success with soapResponse filled, -111 for a SOAP fault in
		// soapFault, -112 and -113 for unreadable replies, -115 for HTTP-level errors; each path
		// notifies the observer once before returning.
		WsCallResult res = _resToBeUpdated;
		// Reads the handler from the result rather than the field, so a later call replacing the
		// field does not affect this response.
		HttpCommHandler httpCommHandler = res.httpCallObject;
		if (httpCommHandler.getCookies () != null && !httpCommHandler.getCookies ().isEmpty ())
			sessionCoockies = httpCommHandler.getCookies ();

		// Only a status string beginning with ERR:NoErrors counts as a transport success; a null
		// status goes to the HTTP error branch.
		if (res.httpCallObject.commonResultStatusString != null && res.httpCallObject.commonResultStatusString.startsWith ("ERR:NoErrors")) {
			res.soapEnvelope = new SoapSerializationEnvelope_4Sharepoint (SoapSerializationEnvelope_4Sharepoint.VER11);

			// A reply starting with the moved-content marker was stored in a file; the rest of the
			// text after the marker is the file path, whose contents replace the reply text before
			// parsing.
			if (httpCommHandler.respEntity_asString != null && httpCommHandler.respEntity_asString.startsWith (HttpCommHandler.MOVED_CONTENT_STUB)) {
				httpCommHandler.respEntity_asString =
						FileServices.service_loadFileToString (httpCommHandler.respEntity_asString.replace (HttpCommHandler.MOVED_CONTENT_STUB, ""));
			}

			try {
				res.soapEnvelope.parseString (httpCommHandler.respEntity_asString);

				// A fault body is returned with code -111 before getResponse is tried.
				if (res.soapEnvelope.bodyIn instanceof SoapFault) { // а это - типа - остальное
					res.soapFault = (SoapFault) res.soapEnvelope.bodyIn;
					res.code = -111;
					res.result = "ERROR (remote), server returned 'SoapFault'.";
					res.description = "[00262] process .soapFault field for server responce.";
					res.httpCallObject = httpCommHandler;
					if (_callbackObserver != null)
						_callbackObserver.update (null, res);
					return res;
				}

				// The download speed is recorded only after a reply has parsed and was not a
				// fault.
				res.soapResponse = (SoapObject) res.soapEnvelope.getResponse ();
				TheUnAT_Application.netStat.setLastSpeed (System.currentTimeMillis (), httpCommHandler.estimatedDownloadSpeed_bps);
			} catch (IOException e) {
				e.printStackTrace ();
				res.code = -112;
				res.result = "ERROR, Can`t parse server request.";
				res.description = "[00278] IOException: [" + e.getMessage () + "]";
				res.httpCallObject = httpCommHandler;
				if (_callbackObserver != null)
					_callbackObserver.update (null, res);
				return res;
			} catch (XmlPullParserException e) {
				e.printStackTrace ();
				res.code = -113;
				res.result = "ERROR, Can`t parse server request.";
				res.description = "[00288] XmlPullParserException: [" + e.getMessage () + "]";
				res.httpCallObject = httpCommHandler;
				if (_callbackObserver != null)
					_callbackObserver.update (null, res);
				return res;
			}

			// Reached only when parsing succeeded; callers read the payload from soapResponse.
			res.code = 0;
			res.result = "OK, Finished";
			res.description = " process .soapResponse field for server responce ";
			res.httpCallObject = httpCommHandler;
			if (_callbackObserver != null)
				_callbackObserver.update (null, res);

		} else { // -- error, but not from server, but from network
			// Code -115 carries the HTTP status code in the result text and the handler's status
			// string in the description.
			res.code = -115;
			res.result = "ERROR (http), http status [" + res.httpCallObject.httpStatusCode + "]";
			res.description =
					"[CSBWS_Client_v0.java::00281] Got http-error: " + res.httpCallObject.commonResultStatusString;
			res.httpCallObject = httpCommHandler;
			mLog.p ("", "", " Ошибка выполнения http-запроса.");
			if (_callbackObserver != null)
				_callbackObserver.update (null, res);
		}
		return res;
	}

}
