/*
 * Robolectric tests of the HTTP command handler against a local JDK HttpServer on 127.0.0.1. The
 * server echoes the method, decoded query and body on /echo, returns an XML document with a large
 * base64 section on /bin, and answers 500 on /fail. Requests go either through the bot's
 * httpAsyncRequest command template or directly through HttpCall_TaskThread and its waitForResult.
 * Results are read back from the handler's public status, code and response fields. Splitting a
 * saved response into a main file plus one branch file per base64 section is also tested directly,
 * on files in a temporary folder.
 */
package lib.unat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.pluginbase.ManipulatorBot;

@RunWith(RobolectricTestRunner.class)
public class HttpCommHandlerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    HttpServer server;
    String base;
    String payload;

    @Before
    public void startServer() throws Exception {
        StringBuilder sb = new StringBuilder();
        // 300 copies of a 24-character string make a 7200-character payload, much longer than the
        // split's 2048-character read window, so the section spans several reads.
        for (int i = 0; i < 300; i++) sb.append("QUJDREVGR0hJSktMTU5PUA==");
        payload = sb.toString();
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            // Echo format is METHOD|query|body, with the query URL-decoded and empty when absent.
            // A GET with one form pair therefore comes back as "GET|город=Москва|".
            reply(ex, 200, ex.getRequestMethod() + "|" + (query == null ? "" : URLDecoder.decode(query, "UTF-8")) + "|" + body);
        });
        // The <empty/> element after the section lets the test check that content following the
        // moved part stays in the main file.
        server.createContext("/bin", ex -> reply(ex, 200,
                "<r><name>файл</name><b64Data>" + payload + "</b64Data><empty/></r>"));
        server.createContext("/fail", ex -> reply(ex, 500, "внутренняя ошибка"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Sends the UTF-8 bytes with an exact content length; closing the body stream completes the
     * exchange.
     */
    static void reply(HttpExchange ex, int code, String text) throws java.io.IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** Sends the form pair город=Москва to /echo through the command, synchronously. */
    HttpCommHandler sendCityFormSynchronously(String _type) {
        // The bot's commands are registered before the template is processed.
        ManipulatorBot.initWithDefaults();
        HttpCommHandler h = new HttpCommHandler(_type);
        h.initWithDefaults(_type, base + "/echo", "");
        h.reqwEntety_FormParameters.add(new BasicNameValuePair("город", "Москва"));
        // %h% is filled with positional element 0, the handler itself. The extra argument true
        // makes the request run synchronously, so the handler comes back as the result already
        // holding the response.
        Object res = ManipulatorBot.processCommand_fromTemplate("httpAsyncRequest(%h%, true)", RuntimeEnvironment.getApplication(), new Object[]{h}, null);
        assertSame(h, res);
        return h;
    }

    @Test
    public void commandRunsGetSynchronouslyAndPostAsynchronously() throws Exception {
        // GET carries the form pair in the query string and sends no body.
        HttpCommHandler get = sendCityFormSynchronously("GET");
        assertEquals(HttpCommHandler.ERR_NoErrors, get.commonResultStatusString);
        assertEquals("GET|город=Москва|", get.respEntity_asString);

        // Without the true flag the request runs in the background; the observer is told when it
        // ends and receives the handler as its data.
        HttpCommHandler post = new HttpCommHandler("post");
        post.initWithDefaults("POST", base + "/echo", "");
        post.reqwEntety_StringData = "<запрос/>";
        post.reqwEntety_ContentType = "text/xml";
        final AtomicReference<Object> done = new AtomicReference<Object>();
        Observer obs = (o, data) -> done.set(data);
        ManipulatorBot.processCommand_fromTemplate("httpAsyncRequest(%h%)", RuntimeEnvironment.getApplication(), new Object[]{post}, obs);
        // Polls for up to 400 × 50 ms = 20 s, idling the main looper each round so that callbacks
        // posted to the main thread can run.
        for (int i = 0; i < 400 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertSame(post, done.get());
        assertEquals(200, post.httpStatusCode);
        assertEquals("POST||<запрос/>", post.respEntity_asString);
    }

    @Test
    public void postSendsFormParametersInUtf8() throws Exception {
        // POST sends the pair as a form body, which the echo returns still URL-encoded; decoding
        // it as UTF-8 checks that the Cyrillic text was encoded in UTF-8.
        assertEquals("POST||город=Москва", URLDecoder.decode(sendCityFormSynchronously("POST").respEntity_asString, "UTF-8"));
    }

    @Test
    public void responseToFileMovesB64DataToItsOwnFile() throws Exception {
        HttpCommHandler h = new HttpCommHandler("file");
        String raw = new File(tmp.getRoot(), "resp.tmp").getAbsolutePath();
        // The response is written to this file, and each b64Data section is then moved out into a
        // file of its own.
        h.setOutputToFile(raw);
        h.setTagToExtractToOtherFile("b64Data");
        h.initWithDefaults("GET", base + "/bin", "");
        HttpCall_TaskThread task = new HttpCall_TaskThread(h, "test");
        // Waits up to 10000 ms for the background call; true means it finished within that time.
        assertTrue(task.waitForResult(10000));

        assertEquals(HttpCommHandler.ERR_NoErrors, h.commonResultStatusString);
        String main = new String(Files.readAllBytes(new File(h.getSplittedMainOutputFile_NameWithPath()).toPath()), StandardCharsets.UTF_8);
        // Instead of the downloaded text, the response string holds a stub marker followed by the
        // path of the main file.
        assertEquals(HttpCommHandler.MOVED_CONTENT_STUB + h.getSplittedMainOutputFile_NameWithPath(), h.respEntity_asString);
        assertTrue(main.startsWith("<r><name>файл</name><b64Data>"));
        assertTrue(main.endsWith("</b64Data><empty/></r>"));
        // 9 is the length of "<b64Data>". The text between the tags in the main file is now base64
        // of a stub marker followed by the path of the file that holds the original section.
        String moved = main.substring(main.indexOf("<b64Data>") + 9, main.indexOf("</b64Data>"));
        String stub = new String(Base64.decode(moved, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(stub.startsWith(HttpCommHandler.MOVED_CONTENT_STUB));
        String part = stub.substring(HttpCommHandler.MOVED_CONTENT_STUB.length());
        // That branch file holds exactly the 7200-character payload.
        assertEquals(payload, new String(Files.readAllBytes(new File(part).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Writes the text as if it were a downloaded response and splits it on b64Data directly, with
     * no request. Returns the content of the first branch file, whose name is the raw path with
     * ".splitted__part1_b64_branch.txt" appended.
     */
    String branchOfSplit(String _text) throws Exception {
        File raw = tmp.newFile();
        HttpCommHandler h = new HttpCommHandler("split");
        h.setOutputToFile(raw.getPath());
        Files.write(raw.toPath(), _text.getBytes(StandardCharsets.UTF_8));
        h.splitFile(raw, "b64Data");
        return new String(Files.readAllBytes(new File(raw.getPath() + ".splitted__part1_b64_branch.txt").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Each case must yield the same ten-character section, wherever the read window or the end of
     * the file falls.
     */
    @Test
    public void splitFindsSectionsCutByItsReadWindowOrByTheEndOfFile() throws Exception {
        // "</b64Data" ends the first 2048-char window, its ">" comes with the next read
        assertEquals("ABCDEFGHIJ", branchOfSplit("<r>" + "x".repeat(2017) + "<b64Data>ABCDEFGHIJ</b64Data></r>"));
        // the window ends inside an opening tag longer than the 50 chars kept over a read
        assertEquals("ABCDEFGHIJ", branchOfSplit("<r>" + "x".repeat(1950) + "<b64Data name=\"" + "n".repeat(80) + "\">ABCDEFGHIJ</b64Data></r>"));
        // a download cut inside a section
        assertEquals("ABCDEFGHIJ", branchOfSplit("<r><b64Data>ABCDEFGHIJ"));
    }

    @Test
    public void getWithAnEncodedPathSendsItsFormParametersOncePerCall() throws Exception {
        HttpCommHandler get = new HttpCommHandler("get2");
        // The %20 in the path must stay encoded. The loop sends the same handler twice and expects
        // identical echoes, so the form pair is appended once per call rather than piling up
        // across calls.
        get.initWithDefaults("GET", base + "/echo%20x", "");
        get.reqwEntety_FormParameters.add(new BasicNameValuePair("город", "Москва"));
        for (int i = 0; i < 2; i++) {
            assertTrue(new HttpCall_TaskThread(get, "test").waitForResult(10000));
            assertEquals("GET|город=Москва|", get.respEntity_asString);
        }
    }

    @Test
    public void serverErrorIsReportedInTheStatusString() throws Exception {
        HttpCommHandler h = new HttpCommHandler("fail");
        h.initWithDefaults("GET", base + "/fail", "");
        new HttpCall_TaskThread(h, "test").waitForResult(10000);
        assertEquals(500, h.httpStatusCode);
        // The status string starts with the internal-server-error constant followed by " \n
        // HttpStatus 500"; anything after that is not checked.
        assertTrue(h.commonResultStatusString.startsWith(HttpCommHandler.ERR_InternalServerError + " \n HttpStatus 500"));
    }
}
