/*
 * Robolectric tests of the httpAsyncRequest command class that has its own nested handler type.
 * They run against a local JDK HttpServer whose single context echoes the method, raw path, raw
 * query and body. Each request goes through one helper, which initialises the handler, runs the
 * command with the handler under the key httpCommHandler_bin, and polls until the observer
 * receives it. Every test therefore also checks that completion is reported, even when the server
 * never answers.
 */
package lib.unat.pluginbase.stdcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.pluginbase.stdcommands.__MBC_httpAsyncRequest_oldToDelete__.HttpCommHandler;

/** The older httpAsyncRequest command: its handler sent on an AsyncTask, the observer told when it ends. */
@RunWith(RobolectricTestRunner.class)
public class __MBC_httpAsyncRequest_oldToDelete__Test {

    HttpServer server;
    String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The raw path and raw query are echoed undecoded, and a missing query prints as
            // "null", which the POST expectations rely on.
            byte[] b = (ex.getRequestMethod() + "|" + ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery() + "|" + body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Runs the command object directly rather than through the bot's text parser, passing the
     * handler in a map under the key the command reads.
     */
    static HttpCommHandler send(String _type, String _url, HttpCommHandler _h) throws Exception {
        _h.initWithDefaults(_type, _url, "");
        final AtomicReference<Object> done = new AtomicReference<Object>();
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("httpCommHandler_bin", _h);
        new __MBC_httpAsyncRequest_oldToDelete__().run(RuntimeEnvironment.getApplication(), args, (o, data) -> done.set(data));
        // 200 polls of 50 ms give the 10 s limit named in the assertion message; the main looper
        // is idled each round so callbacks posted to it can run.
        for (int i = 0; i < 200 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertSame("the observer was not told within 10 s", _h, done.get());
        return _h;
    }

    @Test
    public void aServerThatNeverAnswersEndsTheRequestAtItsTimeout() throws Exception {
        // A bound ServerSocket that never calls accept, so the connection attempt gets no HTTP
        // response at all.
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpCommHandler h = new HttpCommHandler();
            // The 500 ms timeout ends the request well inside the 10 s polling limit. Afterwards
            // the handler holds no response object, yet the observer is still told.
            h.httpTimeout = 500;
            send("GET", "http://127.0.0.1:" + silent.getLocalPort() + "/", h);
            assertNull(h.httpresponse);
        }
    }

    @Test
    public void getKeepsAnEncodedPathAndQueryAndAddsTheFormParameters() throws Exception {
        HttpCommHandler h = new HttpCommHandler();
        h.reqwEntety_FormParameters.add(new BasicNameValuePair("город", "Москва"));
        // The path's %20 and the query's encoded %26 stay exactly as sent, and the form pair is
        // appended after & in UTF-8 percent-encoding.
        send("GET", base + "/files/a%20b?q=1%262", h);
        assertEquals("GET|/files/a%20b?q=1%262&" + URLEncoder.encode("город", "UTF-8") + "=" + URLEncoder.encode("Москва", "UTF-8") + "|", h.respEntity_asString);
    }

    @Test
    public void postSendsFormParametersAndTextInUtf8() throws Exception {
        HttpCommHandler form = new HttpCommHandler();
        form.reqwEntety_FormParameters.add(new BasicNameValuePair("город", "Москва"));
        // With no query the echo shows "?null". The form body comes back percent-encoded and is
        // decoded here before comparing.
        assertEquals("POST|/?null|город=Москва", URLDecoder.decode(send("POST", base + "/", form).respEntity_asString, "UTF-8"));

        HttpCommHandler text = new HttpCommHandler();
        text.reqwEntety_StringData = "<запрос/>";
        // Plain string data is sent as the body in UTF-8 and echoed back unchanged.
        assertEquals("POST|/?null|<запрос/>", send("POST", base + "/", text).respEntity_asString);
    }
}
