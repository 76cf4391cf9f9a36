package com.calnera.calcpro.solution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnera.calcpro.url_app.URL;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The worked-solution fetch of SolutionDetailActivity: the step's params are posted to the
 * solution service and its answer comes back whole, math markers included.
 */
@RunWith(RobolectricTestRunner.class)
public class TestServerTest {

    @Test
    public void postsTheStepAndHandsBackTheAnswer() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/solution", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.set(URLDecoder.decode(body, "UTF-8"));
            byte[] answer = "\u225a1_2\u225c\u22bbsin.png\u22bb\u22bb".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            URL.server = "http://127.0.0.1:" + server.getAddress().getPort();
            AtomicReference<String> answer = new AtomicReference<>();
            TestServer.getDataInServer(RuntimeEnvironment.getApplication(), "13000\u29a860\u29a830\u22bb0", answer::set);
            for (int i = 0; i < 400 && answer.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("params=13000\u29a860\u29a830\u22bb0", posted.get());
            assertEquals("\u225a1_2\u225c\u22bbsin.png\u22bb\u22bb", answer.get());
        } finally {
            server.stop(0);
        }
    }
}
