package com.galmemex.csb.ws.clientProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.app.unat.Csbws_ClassRegisrator;
import com.galmemex.csb.stub.csbws.CSBWS_StandInServer;
import com.galmemex.csb.ws.CsbwsTestServer;
import com.galmemex.csb.ws.gen.wsdl2code.BinData;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.InvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.ReservationTimeLime;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetSalonReservationTimeLinesForService;
import com.galmemex.csb.ws.gen.wsdl2code.RespHrefList;
import com.galmemex.csb.ws.gen.wsdl2code.RespLoginLogout;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.StandardServiceItem;
import com.galmemex.csb.ws.gen.wsdl2code.ValuedInterval;
import com.galmemex.csb.ws.gen.wsdl2code.VectorInvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.WS_Enums;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.ZipFile;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The csbws_* commands, loadAndUnzipUrl and common_getBinaryByGUID run through ManipulatorBot (as
 * the app registers them) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CsbwsCommandsTest {

	static final String PHONE = "79161234567";

	CsbwsTestServer ts;

	@Before
	public void setUp() throws Exception {
		Csbws_ClassRegisrator.regAll();
		ts = new CsbwsTestServer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		ts.stop();
	}

	static <T> T run(String _template, Object... _vars) throws InterruptedException {
		CsbwsTestServer.Reply cReply = new CsbwsTestServer.Reply();
		ManipulatorBot.processCommand_fromTemplate(_template, RuntimeEnvironment.getApplication(), _vars, cReply);
		return cReply.await();
	}

	String login() throws InterruptedException {
		RespLoginLogout cResp = run("csbws_pushAuthProfile(%userIdentType%,%domain%,%user%,%pass%,%phoneNumber%,%name%,%emailAdress%,%messanger1Adress%,%messanger2Adress%,%oneTimeCode%,%storageObj%)",
				CSBWS_Client_v0.PUSH_PROFILE_userIdentType_createNewOne, "", PHONE, "ws-pass", PHONE, "Анна", "", "", "", "", null);
		assertEquals(0, cResp.result.code);
		cResp = run("csbws_sendMeOneTimeCode(%accessPoint%,%pass%,%domain%,%user%,%phoneNumber%,%email%,%verificationway%,%requstedAction%,%contextInformationJSON%,%storageObj%)",
				"", "ws-pass", "", PHONE, PHONE, "", "sms", CSBWS_Client_v0.SMS_ASKEDACTION_registerNewUser, "", null);
		assertEquals(0, cResp.result.code);
		cResp = run("csbws_login(%accessPoint%,%domain%,%user%,%pass%,%oneTimeCode%,%storageObj%)",
				"", "", PHONE, "ws-pass", ts.server.getLastOneTimeCode(PHONE), null);
		assertEquals(0, cResp.result.code);
		return cResp.sessionGuid;
	}

	static Date tomorrowAt(int _hourMsk) {
		Calendar cCal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"));
		cCal.add(Calendar.DAY_OF_MONTH, 1);
		cCal.set(Calendar.HOUR_OF_DAY, _hourMsk);
		cCal.set(Calendar.MINUTE, 0);
		cCal.set(Calendar.SECOND, 0);
		cCal.set(Calendar.MILLISECOND, 0);
		return cCal.getTime();
	}

	static HrefItem href(long _id, String _type) {
		HrefItem cHref = new HrefItem();
		cHref.objId = _id;
		cHref.type = _type;
		return cHref;
	}

	@Test
	public void loginWithTheSmsCodeOpensTheClientsSession() throws Exception {
		String cSession = login();
		assertFalse(cSession.isEmpty());
		assertTrue(CSBWS_Client_v0.getObj().isLoggedIn);
		assertEquals(cSession, CSBWS_Client_v0.getObj().currSessionUuid);
	}

	@Test
	public void catalogueListsTheChildrenOfAFolder() throws Exception {
		login();
		RespGetObjectList cRoot = run("csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)", "StandardServiceItem", "0", "0", "100");
		assertEquals(0, cRoot.result.code);
		StandardServiceItem cFolder = cRoot.items.standardServiceItems.get(0);
		assertTrue(cFolder.isFolder);

		RespGetObjectList cChildren = run("csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)", "StandardServiceItem", "" + cFolder.id, "0", "100");
		assertFalse(cChildren.items.standardServiceItems.isEmpty());
		for (StandardServiceItem cItem : cChildren.items.standardServiceItems)
			assertEquals(cFolder.id, cItem.parentFolderId);
	}

	@Test
	public void salonsNearAPointComeAsHrefsAndThenAsObjects() throws Exception {
		login();
		RespHrefList cHrefs = run("csbws_getSalonsForService(%standarsServiceItemId%,%geoAxis1%,%searchGeoAxis2%,%searchRadius%,%searchDate%,%offsetPos%,%numberOfItemsToReturn%)",
				"36", "55.7835", "37.4870", "0.05", tomorrowAt(10), "0", "1000");
		assertEquals(0, cHrefs.result.code);
		HrefItem cFirst = cHrefs.hrefs.get(0);
		assertEquals("Salon", cFirst.type);

		RespGetObjectList cObjects = run("csbws_getObjects(%hrefItemsArray%)", (Object) cHrefs.hrefs.toArray(new HrefItem[cHrefs.hrefs.size()]));
		assertEquals(0, cObjects.result.code);
		Salon cSalon = cObjects.items.salons.get(0);
		assertEquals(cFirst.objId, cSalon.id);
		assertEquals(55.7835, cSalon.geoCoord1.axis1Coord, 1e-9);
		assertEquals(37.4870, cSalon.geoCoord1.axis2Coord, 1e-9);
		assertFalse(cObjects.items.salonNomenclatureItems.isEmpty());
		BinData cPage = cObjects.items.binDatas.get(0);
		assertEquals(cSalon.htmlPageBinId, cPage.id);
		assertTrue(cPage.filename.endsWith(".zip"));
	}

	@Test
	public void timelineHasALineOfIntervalsPerMaster() throws Exception {
		login();
		RespGetSalonReservationTimeLinesForService cResp = run("csbws_getSalonReservationTimeLineForService(%salonNomenclatureItemId%,%searchDate%)", "110", tomorrowAt(8));
		assertEquals(0, cResp.result.code);
		assertEquals(3, cResp.reservationTimeLines.size());
		for (ReservationTimeLime cLine : cResp.reservationTimeLines) {
			assertFalse(cLine.masterHref.name.isEmpty());
			ValuedInterval cFirst = cLine.intervals.get(0);
			assertEquals(DateUtils.date2str_IsoUTC(tomorrowAt(8)), cFirst.startDate);
			assertEquals("NotAccessable", cFirst.valueAsString);
		}
		boolean cHasFree = false;
		for (ValuedInterval cInterval : cResp.reservationTimeLines.get(0).intervals)
			cHasFree |= "FreeSelectable".equals(cInterval.valueAsString);
		assertTrue(cHasFree);
	}

	@Test
	public void pushedInvoiceComesBackInTheUsersList() throws Exception {
		login();
		Invoice cInvoice = new Invoice();
		cInvoice.id = -1;
		cInvoice.guid = "";
		cInvoice.invoiceStatus = WS_Enums.InvoiceProcessStatus.requested;
		cInvoice.creationTime = DateUtils.date2str_IsoUTC(new Date());
		cInvoice.salonHref = href(1, "Salon");
		cInvoice.visitStartTime = DateUtils.date2str_IsoUTC(tomorrowAt(11));
		cInvoice.visitEndTime = DateUtils.date2str_IsoUTC(tomorrowAt(12));
		cInvoice.totalSummBeforeDiscount = 1500.5;
		cInvoice.totalSumm = 1500.5;
		InvoicePosition cPos = new InvoicePosition();
		cPos.orderNum = 1;
		cPos.salonNomenclatureItemHref = href(110, "SalonNomenclatureItem");
		cPos.masterHref = href(1001, "Master");
		cPos.servingStartTime = cInvoice.visitStartTime;
		cPos.servingEndTime = cInvoice.visitEndTime;
		cPos.quantity = 1;
		cPos.pricePerOne = 1500.5;
		cInvoice.positions = new VectorInvoicePosition();
		cInvoice.positions.add(cPos);

		RespGetObjectList cPushed = run("csbws_pushObjects_Invoice(%invoice%)", cInvoice);
		assertEquals(0, cPushed.result.code);
		Invoice cStored = cPushed.items.invoices.get(0);
		assertTrue(cStored.id > 0);

		RespGetObjectList cList = run("csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)", "Invoice", "0", "0", "100");
		assertEquals(1, cList.items.invoices.size());
		Invoice cListed = cList.items.invoices.get(0);
		assertEquals(cStored.id, cListed.id);
		assertEquals(WS_Enums.InvoiceProcessStatus.requested, cListed.invoiceStatus);
		assertEquals(1500.5, cListed.totalSumm, 1e-9);
		assertEquals(1001, cListed.positions.get(0).masterHref.objId);
	}

	@Test
	public void salonPageIsDownloadedAndUnzipped() throws Exception {
		LogCore.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		File cDir = RuntimeEnvironment.getApplication().getCacheDir();
		String cUrl = ts.server.getBaseUrl() + CSBWS_StandInServer.PAGES_PATH + "salon_lisa.zip";

		String cUnzipped = run("loadAndUnzipUrl(%fileUrl%,%localDir%,%localFileToSaveTo%,%subDirToUnzipTo%,%httpUser%,%httpPass%)",
				cUrl, cDir.getAbsolutePath(), "salon_lisa.zip", "unzipped", "", "");
		File cIndex = new File(cUnzipped, "salon_lisa/index.html");
		assertTrue(new String(Files.readAllBytes(cIndex.toPath()), StandardCharsets.UTF_8).contains("Лиса"));
	}

	@Test
	public void binaryByGuidIsWrittenToDownloads() throws Exception {
		String cSession = login();
		String cPath = run("common_getBinaryByGUID(%sessionGuid%,%binaryGuid%,%storageObj%,%filename%,%openIfNotNull%)",
				cSession, "501", null, "salon_lisa.zip", "");
		assertTrue(cPath.endsWith("/salon_lisa.zip"));
		try (ZipFile cZip = new ZipFile(cPath)) {
			assertNotNull(cZip.getEntry("salon_lisa/index.html"));
		}
	}

	@Test
	public void soapFaultAndHttpErrorReachTheObserverWithTheirCodes() throws Exception {
		String cSession = login();
		CsbwsTestServer.Reply cReply = new CsbwsTestServer.Reply();
		// an unescaped GUID breaks the request: the server answers with a Fault
		CSBWS_Client_v0.getObj().ws_getBinaryByGUID(cSession, "<", false, cReply);
		WsCallResult cFault = cReply.await();
		assertEquals(-111, cFault.code);
		assertFalse(cFault.soapFault.faultstring.isEmpty());
		assertNull(cFault.soapResponse);

		CSBWS_Client_v0.appWsUrl = "/onlinebooking.web.service/services/NoSuchService";
		cReply = new CsbwsTestServer.Reply();
		CSBWS_Client_v0.getObj().ws_getObjectList("StandardServiceItem", 0, 0, 100, false, cReply);
		WsCallResult cHttpError = cReply.await();
		assertEquals(-115, cHttpError.code);
		assertEquals(404, cHttpError.httpCallObject.httpStatusCode);
	}
}
