package com.galmemex.csb.stub.csbws;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import com.galmemex.csb.stub.csbws.CSBWS_Catalogue.Master;
import com.galmemex.csb.stub.csbws.CSBWS_Catalogue.Page;
import com.galmemex.csb.stub.csbws.CSBWS_Catalogue.PriceItem;
import com.galmemex.csb.stub.csbws.CSBWS_Catalogue.Salon;
import com.galmemex.csb.stub.csbws.CSBWS_Catalogue.ServiceItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the CSBWS SOAP web service (the salon-booking server that the app's web-service layer
 * calls), with the SMS gateway replaced by this server's console; profiles, one-time codes, sessions
 * and invoices live in memory, the catalogue comes from csbws-catalogue.xml. POST WS_PATH: the local
 * name of the first soap:Body child picks the op_* method; the answer is {op}Response / return /
 * result (code, negative = error, title, description) and the elements that the app's Resp* class
 * of that call reads; an unknown operation or unreadable XML gets a Fault. GET PAGES_PATH{name}.zip:
 * the salon's page, {name}/index.html zipped.
 */
public class CSBWS_StandInServer {

	public static final String WS_PATH = "/onlinebooking.web.service/services/CSBWS";
	public static final String PAGES_PATH = "/onlinebooking.web.service/pages/";
	static final String NS_SOAPENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final long STEP_MS = 15 * 60 * 1000L;
	static final int TIMELINE_STEPS = 15 * 4;

	static class Profile {
		int id;
		String phone;
		String pass;
		String name;
		boolean isPhoneVerified;
	}

	static class Booking {
		int masterId;
		long start;
		long end;
	}

	static class StoredInvoice {
		int id;
		String userPhone;
		String status;
		Element element;
		List<Booking> bookings = new ArrayList<Booking>();
	}

	HttpServer httpServer;
	ExecutorService executor;
	CSBWS_Catalogue catalogue;
	PrintStream console = System.out;
	SecureRandom random = new SecureRandom();

	final Map<String, Profile> profiles = new HashMap<String, Profile>();
	final Map<String, String> lastCodes = new HashMap<String, String>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final List<StoredInvoice> invoices = new ArrayList<StoredInvoice>();
	int nextProfileId = 1;
	int nextInvoiceId = 1;
	int nextRecId = 1;

	/**
	 * Starts the server on 127.0.0.1:_port (0 = a free port) and returns at once.
	 */
	public static CSBWS_StandInServer start(int _port) throws Exception {
		CSBWS_StandInServer ths = new CSBWS_StandInServer();
		ths.catalogue = CSBWS_Catalogue.load();
		ths.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", _port), 0);
		ths.httpServer.createContext(WS_PATH, ths::handleSoap);
		ths.httpServer.createContext(PAGES_PATH, ths::handlePage);
		ths.executor = Executors.newCachedThreadPool(r -> {
			Thread cThread = new Thread(r, "csbws-stand-in");
			cThread.setDaemon(true);
			return cThread;
		});
		ths.httpServer.setExecutor(ths.executor);
		ths.httpServer.start();
		return ths;
	}

	public static void main(String[] _args) throws Exception {
		int cPort = _args.length > 0 ? Integer.parseInt(_args[0]) : 0;
		CSBWS_StandInServer cServer = start(cPort);
		System.out.println("CSBWS stand-in listening on " + cServer.getBaseUrl() + WS_PATH);
		System.out.println("Point the app at it: server URL " + cServer.getBaseUrl() + ", path " + WS_PATH);
		Thread.currentThread().join();
	}

	public int getPort() {
		return httpServer.getAddress().getPort();
	}

	/** http://127.0.0.1:{port}, the value of the app's server URL (csbws_baseUrl) */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/**
	 * The SMS gateway's stand-in: the last one-time code sent to the phone (any notation of the
	 * number), or null.
	 */
	public synchronized String getLastOneTimeCode(String _phone) {
		return lastCodes.get(phoneKey(_phone));
	}

	public void stop() {
		httpServer.stop(0);
		executor.shutdownNow();
	}

	//============================================================================================
	//= HTTP
	//============================================================================================
	void handleSoap(HttpExchange _ex) throws IOException {
		try {
			Element cOp;
			try {
				cOp = parseOperation(_ex.getRequestBody().readAllBytes());
			} catch (Exception e) {
				sendFault(_ex, "Не удалось разобрать SOAP-запрос: " + e.getMessage());
				return;
			}
			String cOpName = localName(cOp);
			String cReturn;
			synchronized (this) {
				cReturn = dispatch(cOpName, cOp);
			}
			if (cReturn == null) {
				console.println("[CSBWS] " + cOpName + " -> Fault (неизвестная операция)");
				sendFault(_ex, "Неизвестная операция: " + cOpName);
				return;
			}
			String cNs = cOp.getNamespaceURI() != null && !cOp.getNamespaceURI().isEmpty() ? cOp.getNamespaceURI() : "urn:CSBWS";
			String cXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soapenv:Envelope xmlns:soapenv=\"" + NS_SOAPENV + "\"><soapenv:Body>"
					+ "<ns:" + cOpName + "Response xmlns:ns=\"" + Xw.esc(cNs) + "\"><return>" + cReturn + "</return></ns:" + cOpName + "Response>"
					+ "</soapenv:Body></soapenv:Envelope>";
			send(_ex, 200, "text/xml; charset=utf-8", cXml.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace(console);
			sendFault(_ex, "Внутренняя ошибка: " + e);
		} finally {
			_ex.close();
		}
	}

	void handlePage(HttpExchange _ex) throws IOException {
		try {
			String cFile = _ex.getRequestURI().getPath().substring(PAGES_PATH.length());
			Page cPage = null;
			for (Page cP : catalogue.pages.values()) {
				if (cP.getFileName().equals(cFile))
					cPage = cP;
			}
			if (cPage == null) {
				send(_ex, 404, "text/plain; charset=utf-8", ("Нет такой страницы: " + cFile).getBytes(StandardCharsets.UTF_8));
				return;
			}
			send(_ex, 200, "application/zip", zipPage(cPage));
		} finally {
			_ex.close();
		}
	}

	static void send(HttpExchange _ex, int _status, String _contentType, byte[] _body) throws IOException {
		_ex.getResponseHeaders().set("Content-Type", _contentType);
		_ex.sendResponseHeaders(_status, _body.length);
		OutputStream cOut = _ex.getResponseBody();
		cOut.write(_body);
		cOut.flush();
	}

	static void sendFault(HttpExchange _ex, String _faultString) throws IOException {
		String cXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"" + NS_SOAPENV + "\"><soapenv:Body><soapenv:Fault>"
				+ "<faultstring>" + Xw.esc(_faultString) + "</faultstring>"
				+ "</soapenv:Fault></soapenv:Body></soapenv:Envelope>";
		send(_ex, 200, "text/xml; charset=utf-8", cXml.getBytes(StandardCharsets.UTF_8));
	}

	static byte[] zipPage(Page _page) throws IOException {
		ByteArrayOutputStream cBytes = new ByteArrayOutputStream();
		ZipOutputStream cZip = new ZipOutputStream(cBytes);
		cZip.putNextEntry(new ZipEntry(_page.name + "/"));
		cZip.closeEntry();
		cZip.putNextEntry(new ZipEntry(_page.name + "/index.html"));
		cZip.write(_page.html.getBytes(StandardCharsets.UTF_8));
		cZip.closeEntry();
		cZip.close();
		return cBytes.toByteArray();
	}

	//============================================================================================
	//= SOAP
	//============================================================================================
	static Element parseOperation(byte[] _request) throws Exception {
		DocumentBuilderFactory cDbf = DocumentBuilderFactory.newInstance();
		cDbf.setNamespaceAware(true);
		InputStream cIn = new ByteArrayInputStream(_request);
		DocumentBuilder cBuilder = cDbf.newDocumentBuilder();
		// errors go back as the Fault's text, not onto the console
		cBuilder.setErrorHandler(new DefaultHandler());
		Document cDoc = cBuilder.parse(cIn);
		Element cBody = childElement(cDoc.getDocumentElement(), "Body");
		if (cBody == null)
			throw new Exception("нет soap:Body");
		List<Element> cOps = childElements(cBody);
		if (cOps.isEmpty())
			throw new Exception("пустой soap:Body");
		return cOps.get(0);
	}

	/** the content of the answer's return element, or null for an operation not served here */
	String dispatch(String _opName, Element _op) {
		Xw w = new Xw();
		int cCode;
		switch (_opName) {
		case "login":
			cCode = op_login(_op, w);
			break;
		case "sendMeOneTimeCode":
			cCode = op_sendMeOneTimeCode(_op, w);
			break;
		case "pushAuthProfile":
			cCode = op_pushAuthProfile(_op, w);
			break;
		case "getObjectList":
			cCode = op_getObjectList(_op, w);
			break;
		case "getObjects":
			cCode = op_getObjects(_op, w);
			break;
		case "getSalonHrefsByService":
			cCode = op_getSalonHrefsByService(_op, w);
			break;
		case "getSalonReservationTimeLineForService":
			cCode = op_getSalonReservationTimeLineForService(_op, w);
			break;
		case "pushObjects":
			cCode = op_pushObjects(_op, w);
			break;
		case "getBinaryByGUID":
			cCode = op_getBinaryByGUID(_op, w);
			break;
		default:
			return null;
		}
		console.println("[CSBWS] " + _opName + " -> " + cCode);
		return w.toString();
	}

	static int result(Xw w, int _code, String _title, String _description) {
		w.open("result").leaf("code", _code).leaf("title", _title).leaf("description", _description).close("result");
		return _code;
	}

	//--------------------------------------------------------------------------------------------
	// auth
	//--------------------------------------------------------------------------------------------
	int op_login(Element _op, Xw w) {
		String cPhone = phoneKey(field(_op, "user"));
		String cPass = field(_op, "pass");
		String cCode = field(_op, "oneTimeCode");
		Profile cProf = profiles.get(cPhone);
		if (cProf == null)
			return result(w, -401, "Пользователь не найден", "Нет профиля с телефоном +" + cPhone + ", зарегистрируйтесь.");
		if (!cCode.isEmpty()) {
			if (!takeCode(cPhone, cCode))
				return result(w, -403, "Неверный код", "Код подтверждения не подходит.");
			cProf.isPhoneVerified = true;
			cProf.pass = cPass;
		} else if (!cProf.isPhoneVerified || !cProf.pass.equals(cPass)) {
			return result(w, -403, "Вход не разрешён", "Телефон не подтверждён или устройство не совпадает, запросите код по SMS.");
		}
		result(w, 0, "OK", "Сессия открыта.");
		w.leaf("sessionGuid", openSession(cPhone));
		return 0;
	}

	int op_sendMeOneTimeCode(Element _op, Xw w) {
		String cPhone = phoneKey(field(_op, "phoneNumber"));
		if (cPhone.isEmpty())
			cPhone = phoneKey(field(_op, "login"));
		String cAction = field(_op, "requstedAction");
		if (!profiles.containsKey(cPhone))
			return result(w, -401, "Пользователь не найден", "Нет профиля с телефоном +" + cPhone + ".");
		if (!List.of("registerNewUser", "restoreLoginProfile", "login", "changeLoginProfile", "otherImportantOperation").contains(cAction))
			return result(w, -400, "Неизвестное действие", "requstedAction: " + cAction);
		String cCode = String.format("%04d", random.nextInt(10000));
		lastCodes.put(cPhone, cCode);
		console.println("[SMS -> +" + cPhone + "] Код подтверждения: " + cCode + " (" + cAction + ")");
		return result(w, 0, "OK", "Код подтверждения выслан по SMS на +" + cPhone + ".");
	}

	int op_pushAuthProfile(Element _op, Xw w) {
		String cType = field(_op, "userIdentType");
		String cPhone = phoneKey(field(_op, "phoneNumber"));
		if (cPhone.isEmpty())
			cPhone = phoneKey(field(_op, "user"));
		Profile cProf = profiles.get(cPhone);
		if ("createNewOne".equals(cType)) {
			if (cPhone.length() != 11)
				return result(w, -400, "Неверный номер", "Нужен номер из 11 цифр: 7 XXX XXX XX XX.");
			if (cProf != null)
				return result(w, -409, "Телефон уже зарегистрирован", "Профиль с телефоном +" + cPhone + " уже есть, его можно восстановить по SMS.");
			cProf = new Profile();
			cProf.id = nextProfileId++;
			cProf.phone = cPhone;
			cProf.pass = field(_op, "pass");
			fillProfile(cProf, _op);
			profiles.put(cPhone, cProf);
			return result(w, 0, "OK", "Профиль создан, подтвердите телефон кодом из SMS.");
		} else if ("phoneNumber".equals(cType)) {
			if (cProf == null)
				return result(w, -404, "Пользователь не найден", "Нет профиля с телефоном +" + cPhone + ".");
			if (!takeCode(cPhone, field(_op, "oneTimeCode")))
				return result(w, -403, "Неверный код", "Код подтверждения не подходит.");
			if (!field(_op, "pass").isEmpty())
				cProf.pass = field(_op, "pass");
			fillProfile(cProf, _op);
			cProf.isPhoneVerified = true;
			result(w, 0, "OK", "Профиль обновлён.");
			w.leaf("sessionGuid", openSession(cPhone));
			return 0;
		}
		return result(w, -400, "Способ не поддерживается", "userIdentType: " + cType);
	}

	void fillProfile(Profile _prof, Element _op) {
		if (!field(_op, "name").isEmpty())
			_prof.name = field(_op, "name");
	}

	/** a code is good once: the last one sent to the phone */
	boolean takeCode(String _phone, String _code) {
		String cSent = lastCodes.get(_phone);
		if (cSent == null || !cSent.equals(_code.trim()))
			return false;
		lastCodes.remove(_phone);
		return true;
	}

	String openSession(String _phone) {
		String cSession = UUID.randomUUID().toString();
		sessions.put(cSession, _phone);
		return cSession;
	}

	/** the phone of the session's user, or null */
	String sessionUser(Element _op) {
		return sessions.get(field(_op, "sessionGuid"));
	}

	static int noSession(Xw w) {
		return result(w, -401, "Нет сессии", "Сессия не найдена, войдите заново.");
	}

	//--------------------------------------------------------------------------------------------
	// data
	//--------------------------------------------------------------------------------------------
	int op_getObjectList(Element _op, Xw w) {
		String cType = field(_op, "type");
		List<ServiceItem> cServices = new ArrayList<ServiceItem>();
		List<StoredInvoice> cInvoices = new ArrayList<StoredInvoice>();
		int cCode = 0;
		String cDescr = "";
		int cTotal = 0;
		int cOffset = intField(_op, "offsetPos");
		int cCount = intField(_op, "numberOfItemsToReturn");
		String cUser = sessionUser(_op);
		if (cUser == null) {
			cCode = noSession(w);
		} else if ("StandardServiceItem".equals(cType)) {
			int cFolder = intField(_op, "folderId");
			if (cFolder != 0 && !catalogue.services.containsKey(cFolder)) {
				cCode = result(w, -404, "Папка не найдена", "Нет папки каталога " + cFolder + ".");
			} else {
				List<ServiceItem> cAll = new ArrayList<ServiceItem>();
				for (ServiceItem cSrv : catalogue.services.values())
					if (cSrv.parentFolderId == cFolder)
						cAll.add(cSrv);
				cTotal = cAll.size();
				cServices = page(cAll, cOffset, cCount);
				cDescr = "Элементов в папке: " + cTotal;
			}
		} else if ("Invoice".equals(cType)) {
			List<StoredInvoice> cAll = new ArrayList<StoredInvoice>();
			for (StoredInvoice cInv : invoices)
				if (cInv.userPhone.equals(cUser))
					cAll.add(cInv);
			cTotal = cAll.size();
			cInvoices = page(cAll, cOffset, cCount);
			cDescr = "Заказов: " + cTotal;
		} else {
			cCode = result(w, -400, "Тип не поддерживается", "getObjectList: " + cType);
		}
		if (cCode == 0)
			result(w, 0, "OK", cDescr);
		w.leaf("totalNumberOfElements", cTotal).leaf("offsetPos", cOffset).leaf("offsetPosSpecified", true)
				.leaf("numberOfElements", cServices.size() + cInvoices.size()).leaf("numberOfElementsSpecified", true).leaf("itemSetTitle", cType);
		writeItems(w, new ArrayList<Page>(), cServices, new ArrayList<Salon>(), new ArrayList<PriceItem>(), cInvoices);
		return cCode;
	}

	int op_getObjects(Element _op, Xw w) {
		List<Page> cPages = new ArrayList<Page>();
		List<Salon> cSalons = new ArrayList<Salon>();
		List<PriceItem> cItems = new ArrayList<PriceItem>();
		int cAsked = 0;
		int cCode;
		if (sessionUser(_op) == null) {
			cCode = noSession(w);
		} else {
			Element cHrefs = find(_op, "hrefs");
			for (Element cHref : cHrefs == null ? new ArrayList<Element>() : childElements(cHrefs)) {
				cAsked++;
				String cType = field(cHref, "type");
				int cId = intField(cHref, "objId");
				if ("Salon".equals(cType) && catalogue.salons.containsKey(cId))
					cSalons.add(catalogue.salons.get(cId));
				else if ("SalonNomenclatureItem".equals(cType) && catalogue.priceItems.containsKey(cId))
					cItems.add(catalogue.priceItems.get(cId));
				else if ("BinData".equals(cType) && catalogue.pages.containsKey(cId))
					cPages.add(catalogue.pages.get(cId));
			}
			int cFound = cSalons.size() + cItems.size() + cPages.size();
			cCode = result(w, 0, "OK", "Найдено объектов: " + cFound + " из " + cAsked);
		}
		int cFound = cSalons.size() + cItems.size() + cPages.size();
		w.leaf("totalNumberOfElements", cFound).leaf("offsetPos", 0).leaf("offsetPosSpecified", true)
				.leaf("numberOfElements", cFound).leaf("numberOfElementsSpecified", true).leaf("itemSetTitle", "objects");
		writeItems(w, cPages, new ArrayList<ServiceItem>(), cSalons, cItems, new ArrayList<StoredInvoice>());
		return cCode;
	}

	int op_getSalonHrefsByService(Element _op, Xw w) {
		int cCode;
		Xw cHrefs = new Xw();
		if (sessionUser(_op) == null) {
			cCode = noSession(w);
		} else {
			int cServiceId = intField(_op, "stdServiceId");
			Element cGeo = find(_op, "geoCoord1");
			if (cGeo == null)
				cGeo = find(_op, "geoLocation");
			final double cLat = cGeo == null ? 0d : dblField(cGeo, "axis1Coord");
			final double cLon = cGeo == null ? 0d : dblField(cGeo, "axis2Coord");
			double cRadius = cGeo == null ? 0d : dblField(cGeo, "deltaRadius");
			if (!catalogue.services.containsKey(cServiceId)) {
				cCode = result(w, -404, "Услуга не найдена", "Нет услуги " + cServiceId + ".");
			} else {
				List<Salon> cFound = new ArrayList<Salon>();
				for (Salon cSalon : catalogue.salons.values()) {
					if (!itemsFor(cSalon, cServiceId).isEmpty() && (cRadius <= 0 || distance(cSalon, cLat, cLon) <= cRadius))
						cFound.add(cSalon);
				}
				cFound.sort(Comparator.comparingDouble(s -> distance(s, cLat, cLon)));
				int cTotal = cFound.size();
				cFound = page(cFound, intField(_op, "offsetPos"), intField(_op, "numberOfItemsToReturn"));
				int cOrder = 0;
				for (Salon cSalon : cFound) {
					cHrefs.href("href", cSalon.id, cSalon.name, "Salon", ++cOrder);
					for (PriceItem cItem : itemsFor(cSalon, cServiceId))
						cHrefs.href("href", cItem.id, cItem.name, "SalonNomenclatureItem", ++cOrder);
					if (cSalon.page != null)
						cHrefs.href("href", cSalon.page.binId, cSalon.page.getFileName(), "BinData", ++cOrder);
				}
				cCode = result(w, 0, "OK", "Салонов с услугой рядом: " + cTotal);
			}
		}
		w.open("hrefs").raw(cHrefs.toString()).close("hrefs");
		return cCode;
	}

	List<PriceItem> itemsFor(Salon _salon, int _serviceId) {
		List<PriceItem> cList = new ArrayList<PriceItem>();
		for (PriceItem cItem : _salon.items)
			if (catalogue.isServiceWithin(cItem.stdServiceItemId, _serviceId))
				cList.add(cItem);
		return cList;
	}

	/** plain distance in degrees, as the app's search radius is given */
	static double distance(Salon _salon, double _lat, double _lon) {
		return Math.hypot(_salon.lat - _lat, _salon.lon - _lon);
	}

	int op_getSalonReservationTimeLineForService(Element _op, Xw w) {
		Xw cLines = new Xw();
		int cCode;
		Element cHref = find(_op, "salonNomenclatureHref");
		PriceItem cItem = cHref == null ? null : catalogue.priceItems.get(intField(cHref, "objId"));
		Date cFrom = parseDate(field(_op, "searchDate"));
		if (sessionUser(_op) == null) {
			cCode = noSession(w);
		} else if (cItem == null) {
			cCode = result(w, -404, "Услуга салона не найдена", "Нет позиции прайса " + (cHref == null ? "" : field(cHref, "objId")) + ".");
		} else if (cFrom == null) {
			cCode = result(w, -400, "Неверная дата", "searchDate: " + field(_op, "searchDate"));
		} else {
			Salon cSalon = catalogue.salons.get(cItem.salonId);
			for (Master cMaster : cSalon.masters) {
				cLines.open("ReservationTimeLime");
				cLines.href("masterHref", cMaster.id, cMaster.name, "Master", 0);
				cLines.open("intervals");
				writeIntervals(cLines, cMaster, cFrom.getTime());
				cLines.close("intervals");
				cLines.close("ReservationTimeLime");
			}
			cCode = result(w, 0, "OK", "Мастеров: " + cSalon.masters.size());
		}
		w.open("reservationTimeLines").raw(cLines.toString()).close("reservationTimeLines");
		return cCode;
	}

	void writeIntervals(Xw w, Master _master, long _from) {
		Calendar cLocal = Calendar.getInstance(catalogue.timeZone);
		long cStart = _from;
		String cState = null;
		for (int i = 0; i <= TIMELINE_STEPS; i++) {
			long t = _from + i * STEP_MS;
			String cNext = null;
			if (i < TIMELINE_STEPS) {
				cLocal.setTimeInMillis(t);
				int cMin = cLocal.get(Calendar.HOUR_OF_DAY) * 60 + cLocal.get(Calendar.MINUTE);
				if (cMin < _master.workStartMin || cMin + 15 > _master.workEndMin)
					cNext = "NotAccessable";
				else if (isBooked(_master.id, t, t + STEP_MS))
					cNext = "Reserved";
				else
					cNext = "FreeSelectable";
			}
			if (cState != null && !cState.equals(cNext)) {
				String cNote = "FreeSelectable".equals(cState) ? "свободно" : "Reserved".equals(cState) ? "занято" : "нерабочее время";
				w.open("ValuedInterval").leaf("recId", nextRecId++).leaf("chainName", "master_" + _master.id)
						.leaf("startDate", formatDate(cStart)).leaf("endDate", formatDate(t)).leaf("endDateSpecified", true)
						.leaf("valueJavaType", "java.lang.String").leaf("valueAsString", cState).leaf("note", cNote)
						.close("ValuedInterval");
				cStart = t;
			}
			cState = cNext;
		}
	}

	boolean isBooked(int _masterId, long _start, long _end) {
		for (StoredInvoice cInv : invoices) {
			if (cInv.status.startsWith("broked"))
				continue;
			for (Booking cB : cInv.bookings)
				if (cB.masterId == _masterId && cB.start < _end && _start < cB.end)
					return true;
		}
		return false;
	}

	int op_pushObjects(Element _op, Xw w) {
		String cUser = sessionUser(_op);
		List<StoredInvoice> cStored = new ArrayList<StoredInvoice>();
		int cCode = cUser == null ? noSession(w) : storeInvoices(_op, cUser, cStored, w);
		if (cCode == 0)
			result(w, 0, "OK", "Заказов принято: " + cStored.size());
		w.leaf("totalNumberOfElements", cStored.size()).leaf("offsetPos", 0).leaf("offsetPosSpecified", true)
				.leaf("numberOfElements", cStored.size()).leaf("numberOfElementsSpecified", true).leaf("itemSetTitle", "Invoice");
		writeItems(w, new ArrayList<Page>(), new ArrayList<ServiceItem>(), new ArrayList<Salon>(), new ArrayList<PriceItem>(), cStored);
		return cCode;
	}

	/** checks every invoice first, then stores them all; 0 or the (written) error code */
	int storeInvoices(Element _op, String _user, List<StoredInvoice> _stored, Xw w) {
		Element cList = find(_op, "invoices");
		if (cList == null || childElements(cList).isEmpty())
			return result(w, -400, "Нет заказов", "В items/invoices нет ни одного заказа.");
		List<Booking> cNew = new ArrayList<Booking>();
		for (Element cInvEl : childElements(cList)) {
			Element cSalonHref = find(cInvEl, "salonHref");
			Salon cSalon = cSalonHref == null ? null : catalogue.salons.get(intField(cSalonHref, "objId"));
			if (cSalon == null)
				return result(w, -404, "Салон не найден", "Заказ без известного салона.");
			if (cSalon.isOnlineBookingBlocked)
				return result(w, -403, "Запись только по телефону", "Салон «" + cSalon.name + "» не принимает записи онлайн: " + cSalon.phones);
			StoredInvoice cInv = new StoredInvoice();
			cInv.userPhone = _user;
			cInv.element = cInvEl;
			Element cPositions = find(cInvEl, "positions");
			for (Element cPos : cPositions == null ? new ArrayList<Element>() : childElements(cPositions)) {
				Element cMasterHref = find(cPos, "masterHref");
				Master cMaster = cMasterHref == null ? null : catalogue.masters.get(intField(cMasterHref, "objId"));
				if (cMaster == null || cMaster.salonId != cSalon.id)
					return result(w, -404, "Мастер не найден", "В салоне «" + cSalon.name + "» нет такого мастера.");
				Date cStart = parseDate(firstNonEmpty(field(cPos, "servingStartTime"), field(cInvEl, "visitStartTime")));
				Date cEnd = parseDate(firstNonEmpty(field(cPos, "servingEndTime"), field(cInvEl, "visitEndTime")));
				if (cStart == null || cEnd == null || !cEnd.after(cStart))
					return result(w, -400, "Неверное время", "Время начала и конца посещения не разобрать.");
				Booking cB = new Booking();
				cB.masterId = cMaster.id;
				cB.start = cStart.getTime();
				cB.end = cEnd.getTime();
				boolean cTaken = isBooked(cB.masterId, cB.start, cB.end);
				for (Booking cOther : cNew)
					cTaken |= cOther.masterId == cB.masterId && cOther.start < cB.end && cB.start < cOther.end;
				if (cTaken)
					return result(w, -409, "Время занято", "У мастера " + cMaster.name + " это время уже занято.");
				cNew.add(cB);
				cInv.bookings.add(cB);
			}
			_stored.add(cInv);
		}
		Profile cProf = profiles.get(_user);
		String cNow = formatDate(System.currentTimeMillis());
		for (StoredInvoice cInv : _stored) {
			cInv.id = nextInvoiceId++;
			cInv.status = "requested";
			String cGuid = UUID.randomUUID().toString();
			Element cEl = cInv.element;
			setChild(cEl, "invoiceStatus", cInv.status);
			setChild(cEl, "id", "" + cInv.id);
			if (field(cEl, "creationTime").isEmpty())
				setChild(cEl, "creationTime", cNow);
			setChild(cEl, "regNumber", "CSB-" + cInv.id);
			setChild(cEl, "regDate", cNow);
			setChild(cEl, "regDateSpecified", "true");
			setChild(cEl, "guid", cGuid);
			Element cAuthor = setChild(cEl, "authorUserHref", null);
			setChild(cAuthor, "objId", "" + cProf.id);
			setChild(cAuthor, "name", cProf.name == null ? "+" + cProf.phone : cProf.name);
			setChild(cAuthor, "type", "User");
			Element cPositions = find(cEl, "positions");
			for (Element cPos : cPositions == null ? new ArrayList<Element>() : childElements(cPositions)) {
				setChild(cPos, "recId", "" + nextRecId++);
				setChild(cPos, "invoiceId", "" + cInv.id);
				setChild(cPos, "invoiceIdSpecified", "true");
				setChild(cPos, "invoiceGuid", cGuid);
			}
			invoices.add(cInv);
		}
		return 0;
	}

	int op_getBinaryByGUID(Element _op, Xw w) {
		String cGuid = field(_op, "objGuid");
		Page cPage = null;
		for (Page cP : catalogue.pages.values())
			if (("" + cP.binId).equals(cGuid))
				cPage = cP;
		if (sessionUser(_op) == null)
			return noSession(w);
		if (cPage == null)
			return result(w, -404, "Файл не найден", "Нет двоичных данных " + cGuid + ".");
		result(w, 0, "OK", cPage.getFileName());
		try {
			w.open("binObj");
			writeBinDataFields(w, cPage);
			w.leaf("b64Data", Base64.getEncoder().encodeToString(zipPage(cPage)));
			w.close("binObj");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return 0;
	}

	//--------------------------------------------------------------------------------------------
	// objects
	//--------------------------------------------------------------------------------------------
	void writeItems(Xw w, List<Page> _pages, List<ServiceItem> _services, List<Salon> _salons, List<PriceItem> _items, List<StoredInvoice> _invoices) {
		w.open("items");
		w.open("binDatas");
		for (Page cPage : _pages) {
			w.open("BinData");
			writeBinDataFields(w, cPage);
			w.close("BinData");
		}
		w.close("binDatas");
		w.open("standardServiceItems");
		for (ServiceItem cSrv : _services) {
			w.open("StandardServiceItem").leaf("id", cSrv.id).leaf("parentFolderId", cSrv.parentFolderId).leaf("isFolder", cSrv.isFolder)
					.leaf("idPath", cSrv.idPath).leaf("name", cSrv.name).leaf("description", cSrv.description)
					.leaf("guid", UUID.nameUUIDFromBytes(("service:" + cSrv.id).getBytes(StandardCharsets.UTF_8)))
					.leaf("durationOfServiceHours", cSrv.hours).leaf("priceCurrency", catalogue.currency)
					.leaf("currentRecomendPrice", cSrv.price).leaf("currentRecomendPriceSpecified", cSrv.price > 0)
					.leaf("genderTarget", "any").leaf("ageTarget", "any")
					.leaf("isSearchPoint", cSrv.isSearchPoint).leaf("isSearchPointSpecified", true).leaf("htmlPageBinId", 0)
					.close("StandardServiceItem");
		}
		w.close("standardServiceItems");
		w.open("salons");
		for (Salon cSalon : _salons) {
			w.open("Salon").leaf("id", cSalon.id).leaf("name", cSalon.name).leaf("description", cSalon.description)
					.leaf("address", cSalon.address).leaf("phones", cSalon.phones).leaf("isOnlineBookingBlocked", cSalon.isOnlineBookingBlocked)
					.leaf("htmlPageBinId", cSalon.page == null ? 0 : cSalon.page.binId)
					.open("geoCoord1").leaf("coordinateSystemName", "WGS84").leaf("axis1Coord", cSalon.lat).leaf("axis2Coord", cSalon.lon).close("geoCoord1")
					.close("Salon");
		}
		w.close("salons");
		w.open("salonNomenclatureItems");
		for (PriceItem cItem : _items) {
			w.open("SalonNomenclatureItem").leaf("salonId", cItem.salonId).leaf("id", cItem.id).leaf("parentFolderId", 0)
					.leaf("idPath", "/0/" + cItem.id + "/").leaf("isFolder", false).leaf("isService", true).leaf("isServiceSpecified", true)
					.leaf("stdServiceItemId", cItem.stdServiceItemId).leaf("stdServiceItemIdSpecified", true)
					.leaf("name", cItem.name).leaf("description", catalogue.services.get(cItem.stdServiceItemId).description)
					.leaf("genderTarget", "any").leaf("ageTarget", "any").leaf("isOnShowCaseNow", true)
					.leaf("durationOfServiceHours", cItem.hours).leaf("durationOfServiceHoursMax", cItem.hoursMax)
					.leaf("durationOfServiceHoursMaxSpecified", cItem.hoursMax > 0).leaf("priceCurrency", catalogue.currency)
					.leaf("currentPrice", cItem.price).leaf("currentPriceMax", cItem.priceMax).leaf("currentPriceMaxSpecified", cItem.priceMax > 0)
					.leaf("htmlPageBinId", 0)
					.close("SalonNomenclatureItem");
		}
		w.close("salonNomenclatureItems");
		w.open("invoices");
		for (StoredInvoice cInv : _invoices)
			writeElement(w, cInv.element, "Invoice");
		w.close("invoices");
		w.close("items");
	}

	void writeBinDataFields(Xw w, Page _page) {
		w.leaf("id", _page.binId).leaf("url", "http://localhost:" + getPort() + PAGES_PATH + _page.getFileName())
				.leaf("filename", _page.getFileName());
	}

	/** writes a stored element back under plain local names: children, or its text */
	static void writeElement(Xw w, Element _el, String _name) {
		List<Element> cChildren = childElements(_el);
		if (cChildren.isEmpty()) {
			w.leaf(_name, _el.getTextContent());
			return;
		}
		w.open(_name);
		for (Element cChild : cChildren)
			writeElement(w, cChild, localName(cChild));
		w.close(_name);
	}

	//============================================================================================
	//= helpers
	//============================================================================================
	static String localName(Node _node) {
		String cName = _node.getLocalName() != null ? _node.getLocalName() : _node.getNodeName();
		return cName.substring(cName.indexOf(':') + 1);
	}

	static List<Element> childElements(Element _parent) {
		List<Element> cList = new ArrayList<Element>();
		for (Node n = _parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				cList.add((Element) n);
		return cList;
	}

	static Element childElement(Element _parent, String _name) {
		for (Element cEl : childElements(_parent))
			if (localName(cEl).equals(_name))
				return cEl;
		return null;
	}

	/** the first element named _name below _parent, nearest level first */
	static Element find(Element _parent, String _name) {
		List<Element> cLevel = childElements(_parent);
		while (!cLevel.isEmpty()) {
			List<Element> cNext = new ArrayList<Element>();
			for (Element cEl : cLevel) {
				if (localName(cEl).equals(_name))
					return cEl;
				cNext.addAll(childElements(cEl));
			}
			cLevel = cNext;
		}
		return null;
	}

	static String field(Element _parent, String _name) {
		Element cEl = find(_parent, _name);
		return cEl == null ? "" : cEl.getTextContent().trim();
	}

	static int intField(Element _parent, String _name) {
		try {
			return (int) Double.parseDouble(field(_parent, _name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dblField(Element _parent, String _name) {
		try {
			return Double.parseDouble(field(_parent, _name));
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	static String firstNonEmpty(String _a, String _b) {
		return _a.isEmpty() ? _b : _a;
	}

	/** sets (or adds) the child's text; with null text empties it for new children */
	static Element setChild(Element _parent, String _name, String _text) {
		Element cEl = childElement(_parent, _name);
		if (cEl == null) {
			cEl = _parent.getOwnerDocument().createElementNS(null, _name);
			_parent.appendChild(cEl);
		}
		while (cEl.getFirstChild() != null)
			cEl.removeChild(cEl.getFirstChild());
		if (_text != null)
			cEl.setTextContent(_text);
		return cEl;
	}

	static <T> List<T> page(List<T> _all, int _offset, int _count) {
		int cFrom = Math.min(Math.max(_offset, 0), _all.size());
		int cTo = _count > 0 ? Math.min(cFrom + _count, _all.size()) : _all.size();
		return new ArrayList<T>(_all.subList(cFrom, cTo));
	}

	/** digits of the number, 8XXXXXXXXXX and XXXXXXXXXX as 7XXXXXXXXXX */
	static String phoneKey(String _phone) {
		String cDigits = _phone == null ? "" : _phone.replaceAll("[^0-9]", "");
		if (cDigits.length() == 11 && cDigits.charAt(0) == '8')
			cDigits = "7" + cDigits.substring(1);
		if (cDigits.length() == 10)
			cDigits = "7" + cDigits;
		return cDigits;
	}

	static SimpleDateFormat dateFormat() {
		SimpleDateFormat cDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		cDf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return cDf;
	}

	static String formatDate(long _millis) {
		return dateFormat().format(new Date(_millis));
	}

	static Date parseDate(String _text) {
		return _text == null || _text.isEmpty() ? null : dateFormat().parse(_text, new ParsePosition(0));
	}

	/** the answer's XML, written as plain unqualified elements */
	static class Xw {
		StringBuilder sb = new StringBuilder();

		static String esc(String _v) {
			return _v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}

		Xw open(String _name) {
			sb.append('<').append(_name).append('>');
			return this;
		}

		Xw close(String _name) {
			sb.append("</").append(_name).append('>');
			return this;
		}

		Xw leaf(String _name, Object _value) {
			if (_value == null)
				return this;
			return open(_name).raw(esc(String.valueOf(_value))).close(_name);
		}

		Xw raw(String _xml) {
			sb.append(_xml);
			return this;
		}

		Xw href(String _name, int _id, String _title, String _type, int _orderNum) {
			open(_name).leaf("orderNum", _orderNum).leaf("objId", _id).leaf("name", _title).leaf("type", _type);
			return close(_name);
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}
}
