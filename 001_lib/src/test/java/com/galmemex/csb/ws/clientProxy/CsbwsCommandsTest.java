/*
 * setUp registers the command classes, then starts the in-process server and points the client's
 * baseUrl at it; tearDown stops the server after each test. run sends one template command through
 * ManipulatorBot and blocks on a Reply, so calls can be chained strictly in order. login registers
 * a profile, asks for a one-time code, reads that code back from the server and logs in, returning
 * the session GUID that later calls need.
 */
package com.galmemex.csb.ws.clientProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmemex.csb.app.unat.Csbws_ClassRegisrator;
import com.galmemex.csb.ws.CsbwsTestServer;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.RespLoginLogout;

import java.util.zip.ZipFile;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.webservices_b2.WsCallResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * common_getBinaryByGUID run through ManipulatorBot (as the app registers it) and the web-service
 * layer's error path, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CsbwsCommandsTest {

	/**
	 * Used as both the user name and the phone number, so the one-time code can be read back by
	 * this key.
	 */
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

	/**
	 * Each call gets a fresh Reply, so a later command cannot see an earlier answer; the cast to T
	 * is unchecked and fails at the caller if the type is wrong.
	 */
	static <T> T run(String _template, Object... _vars) throws InterruptedException {
		CsbwsTestServer.Reply cReply = new CsbwsTestServer.Reply();
		ManipulatorBot.processCommand_fromTemplate(_template, RuntimeEnvironment.getApplication(), _vars, cReply);
		return cReply.await();
	}

	String login() throws InterruptedException {
		// Step one of three, each required to return code 0: create the profile.
		RespLoginLogout cResp = run("csbws_pushAuthProfile(%userIdentType%,%domain%,%user%,%pass%,%phoneNumber%,%name%,%emailAdress%,%messanger1Adress%,%messanger2Adress%,%oneTimeCode%,%storageObj%)",
				CSBWS_Client_v0.PUSH_PROFILE_userIdentType_createNewOne, "", PHONE, "ws-pass", PHONE, "Анна", "", "", "", "", null);
		assertEquals(0, cResp.result.code);
		// Asks for an SMS code for a new-user registration; the server keeps it for PHONE.
		cResp = run("csbws_sendMeOneTimeCode(%accessPoint%,%pass%,%domain%,%user%,%phoneNumber%,%email%,%verificationway%,%requstedAction%,%contextInformationJSON%,%storageObj%)",
				"", "ws-pass", "", PHONE, PHONE, "", "sms", CSBWS_Client_v0.SMS_ASKEDACTION_registerNewUser, "", null);
		assertEquals(0, cResp.result.code);
		// Logs in with the code the server just issued.
		cResp = run("csbws_login(%accessPoint%,%domain%,%user%,%pass%,%oneTimeCode%,%storageObj%)",
				"", "", PHONE, "ws-pass", ts.server.getLastOneTimeCode(PHONE), null);
		assertEquals(0, cResp.result.code);
		return cResp.sessionGuid;
	}

	@Test
	public void binaryByGuidIsWrittenToDownloads() throws Exception {
		String cSession = login();
		// The command's result is the local path of the saved file, named by the filename
		// argument.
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

		// A path the server does not serve: the HTTP status 404 comes back as code −115, with the
		// status kept on httpCallObject.
		CSBWS_Client_v0.appWsUrl = "/onlinebooking.web.service/services/NoSuchService";
		cReply = new CsbwsTestServer.Reply();
		CSBWS_Client_v0.getObj().ws_getObjectList("StandardServiceItem", 0, 0, 100, false, cReply);
		WsCallResult cHttpError = cReply.await();
		assertEquals(-115, cHttpError.code);
		assertEquals(404, cHttpError.httpCallObject.httpStatusCode);
	}

	@Test
	public void overlappingCallsEachGetTheirOwnReply() throws Exception {
		login();
		CsbwsTestServer.Reply cServices = new CsbwsTestServer.Reply();
		CsbwsTestServer.Reply cInvoices = new CsbwsTestServer.Reply();
		CSBWS_Client_v0.getObj().ws_getObjectList("StandardServiceItem", 0, 0, 100, false, cServices);
		CSBWS_Client_v0.getObj().ws_getObjectList("Invoice", 0, 0, 100, false, cInvoices);
		WsCallResult cFirst = cServices.await();
		assertEquals(0, cFirst.code);
		// The first reply's soapResponse parses as an object list that holds at least one standard
		// service item.
		assertTrue(new RespGetObjectList(cFirst.soapResponse).items.standardServiceItems.size() > 0);
		assertEquals(0, ((WsCallResult) cInvoices.await()).code);
	}
}
