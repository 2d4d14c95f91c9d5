/*
 * Runs the generated SOAP client against a local test server that setUp builds from the
 * Robolectric application. Each test creates a CSBWS pointed at that server's URL, sends typed
 * request objects and checks either the typed replies or the errors passed to the events callback.
 * tearDown stops the server, so no server state carries from one test to the next. The last test
 * makes no network call and checks that a reply type reads numeric fields from a SoapObject as
 * long values.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galmemex.csb.ws.CsbwsTestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated client: its requests through HttpTransportSE, its replies read back. */
@RunWith(RobolectricTestRunner.class)
public class CSBWSTest {

	/**
	 * The server for the current test; a new one is created in each setUp and stopped after the
	 * test.
	 */
	CsbwsTestServer ts;

	@Before
	public void setUp() throws Exception {
		ts = new CsbwsTestServer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		ts.stop();
	}

	@Test
	public void logsInWithTheSmsCodeAndListsTheCatalogueRoot() {
		// The events listener is null, so this test reads every result only from return values.
		CSBWS ws = new CSBWS(null, ts.wsUrl());
		String phone = "+79161112233";

		pushAuthProfile profile = new pushAuthProfile();
		profile.userIdentType = WS_Enums.findUserBy.createNewOne;
		profile.phoneNumber = phone;
		profile.name = "Анна";
		// Result code 0 is taken as success at each step of this test.
		assertEquals(0, ws.pushAuthProfile(profile).result.code);

		sendMeOneTimeCode codeReq = new sendMeOneTimeCode();
		codeReq.login = phone;
		codeReq.phoneNumber = phone;
		codeReq.verificationway = WS_Enums.verificationChannel.sms;
		codeReq.requstedAction = WS_Enums.oneTimeCodeAction.registerNewUser;
		assertEquals(0, ws.sendMeOneTimeCode(codeReq).result.code);

		login loginReq = new login();
		loginReq.user = phone;
		// The one-time code is read back from the test server rather than received by SMS, so this
		// call must come after sendMeOneTimeCode for the same phone.
		loginReq.oneTimeCode = ts.server.getLastOneTimeCode(phone);
		loginResponse loginResp = ws.login(loginReq);
		assertEquals(0, loginResp.result.code);
		assertFalse(loginResp.sessionGuid.isEmpty());

		getObjectList listReq = new getObjectList();
		listReq.sessionGuid = loginResp.sessionGuid;
		listReq.type = WS_Enums.DataTypesEnum.StandardServiceItem;
		// Folder 0 is the catalogue root, so every returned item must report parentFolderId 0, as
		// the loop below checks.
		listReq.folderId = 0;
		listReq.numberOfItemsToReturnField = 100;
		getObjectListResponse list = ws.getObjectList(listReq);
		assertEquals(0, list.result.code);
		assertNotNull(list.items.standardServiceItems);
		assertTrue(list.items.standardServiceItems.size() > 0);
		for (StandardServiceItem cItem : list.items.standardServiceItems) {
			assertEquals(0, cItem.parentFolderId);
			assertFalse(cItem.name.isEmpty());
		}
	}

	@Test
	public void sendsATimeLineRequestWithoutAnIntervalType() {
		getSalonReservationTimeLineForService cReq = new getSalonReservationTimeLineForService();
		cReq.salonNomenclatureHref = new HrefItem();
		cReq.searchDate = "2030-01-01T10:00:00.0Z";
		// Only the href and the search date are set and the interval type keeps its default; the
		// call must still return a parsed reply, with a negative result code, rather than throw.
		getSalonReservationTimeLineForServiceResponse cResp = new CSBWS(null, ts.wsUrl()).getSalonReservationTimeLineForService(cReq);
		assertNotNull(cResp);
		assertTrue(cResp.result.code < 0);
	}

	@Test
	public void sendsHrefListRequestsWithoutAType() {
		final List<Exception> cErrors = new ArrayList<Exception>();
		// Errors reach the caller through Wsdl2CodeFinishedWithException rather than as thrown
		// exceptions, so this listener collects them for the count below.
		CSBWS ws = new CSBWS(new IWsdl2CodeEvents() {
			public void Wsdl2CodeStartedRequest() {}
			public void Wsdl2CodeFinished(String methodName, Object Data) {}
			public void Wsdl2CodeFinishedWithException(Exception ex) { cErrors.add(ex); }
			public void Wsdl2CodeEndedRequest() {}
		}, ts.wsUrl());
		// Both requests are empty objects with no type set; each one is still written out and
		// sent.
		ws.getObjectsHrefList(new getObjectsHrefList());
		ws.getDocumentsHrefList(new getDocumentsHrefList());
		// both requests are written and sent; the stand-in serves neither and answers with a Fault
		assertEquals(2, cErrors.size());
		// Each message must begin with the server's fault text for an operation it does not serve;
		// the exception text is the assertion message, so a failure shows what arrived instead.
		for (Exception cErr : cErrors)
			assertTrue(cErr.toString(), cErr.getMessage().startsWith("Неизвестная операция"));
	}

	@Test
	public void readsIdsBeyondTheIntRange() {
		SoapObject so = new SoapObject("urn:CSBWS", "StandardServiceItem");
		// The id arrives as a text primitive and parentFolderId as a boxed Long, so both ways of
		// reading a value are covered; 3000000000 is above Integer.MAX_VALUE (2147483647), so only
		// a long read keeps it.
		so.addProperty("id", new SoapPrimitive("3000000000"));
		so.addProperty("parentFolderId", 3000000001L);
		StandardServiceItem cItem = new StandardServiceItem(so);
		assertEquals(3000000000L, cItem.id);
		assertEquals(3000000001L, cItem.parentFolderId);
	}
}
