/*
 * Checks that TuningMaster_HttpCommHandler_WS prepares an HttpCommHandler for a SOAP 1.1 POST with
 * NTLM login. A local HttpServer plays the NTLM handshake with jcifs messages and records the
 * user, domain and SOAPAction it receives. The test compares those with the values given to the
 * tuner.
 */
package lib.unat.webservices_b2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import lib.unat.net.HttpCall_TaskThread;
import lib.unat.net.HttpCommHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuningMaster_HttpCommHandler_WSTest {

	/**
	 * Filled by handle from the final authenticate message; they stay null if the handshake never
	 * gets that far.
	 */
	String seenUser;
	String seenDomain;
	String seenSoapAction;

	/** Asks for NTLM, gives a challenge to the negotiate message, accepts the authenticate one. */
	void handle(HttpExchange ex) throws java.io.IOException {
		// The request body is drained before replying, in every round.
		ex.getRequestBody().readAllBytes();
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		int status = 401;
		// First round: no credentials, so a 401 reply names NTLM as the scheme.
		if (auth == null) {
			ex.getResponseHeaders().add("WWW-Authenticate", "NTLM");
		} else {
			byte[] msg = Base64.decode(auth.substring("NTLM ".length()));
			// Byte 8 follows the 8-byte NTLM signature and holds the message type. Type 1
			// (negotiate) gets a type 2 challenge built with fixed challenge bytes and the
			// expected domain; any other message is read as the authenticate message.
			if (msg[8] == 1) {
				Type2Message challenge = new Type2Message(new Type1Message(msg), new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, "SALON");
				ex.getResponseHeaders().add("WWW-Authenticate", "NTLM " + Base64.encode(challenge.toByteArray()));
			} else {
				Type3Message answer = new Type3Message(msg);
				seenUser = answer.getUser();
				seenDomain = answer.getDomain();
				seenSoapAction = ex.getRequestHeaders().getFirst("SOAPAction");
				status = 200;
			}
		}
		byte[] body = (status == 200 ? "<ok/>" : "").getBytes(StandardCharsets.UTF_8);
		// A length of -1 tells HttpServer there is no body, as for the 401 replies.
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	@Test
	public void soapCallAuthenticatesWithNtlmCredentials() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ws", this::handle);
		server.start();
		try {
			HttpCommHandler handler = new HttpCommHandler("ntlm");
			TuningMaster_HttpCommHandler_WS tune = new TuningMaster_HttpCommHandler_WS().setHttpCommHandler(handler);
			handler.initWithDefaults("POST", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws", "");
			// The NTLM scheme, credentials and SOAP body are all applied to the handler the tuner
			// wraps.
			tune.setupNtmlScheme();
			tune.setNTCredentials("ivan", "secret", "TABLET", "SALON");
			tune.setSoapBody_11("<v:Envelope/>", "urn:CSBWS/login");

			// The call takes three requests: plain, negotiate and authenticate. Success needs the
			// no-errors status and the server having seen the given user, domain and action.
			assertTrue(new HttpCall_TaskThread(handler, "test").waitForResult(10000));
			assertEquals(HttpCommHandler.ERR_NoErrors, handler.commonResultStatusString);
			assertEquals("ivan", seenUser);
			assertEquals("SALON", seenDomain);
			assertEquals("urn:CSBWS/login", seenSoapAction);
		} finally {
			server.stop(0);
		}
	}
}
