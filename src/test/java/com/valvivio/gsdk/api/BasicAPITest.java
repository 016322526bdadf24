/*
 * Checks how BasicAPI delivers answers to its listener: a success, an error answer from the
 * server, a failed connection and a body that is not JSON. The listener records each answer as
 * text, including the server_eid on success and whether the callback ran on the main looper. await
 * keeps idling that looper until the expected number of answers is in.
 */
package com.valvivio.gsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.valvivio.gsdk.TestSupport;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class BasicAPITest {
    private final List<String> answers = new ArrayList<>();
    private final IAPICallListener listener = new IAPICallListener() {
        @Override
        public void onSuccess(APIResponse response) {
            // Comparing myLooper with the main looper records which thread delivered the success.
            answers.add("success " + response.data.optString("server_eid") + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onFail(int code, String msg) {
            answers.add("fail " + code + " " + msg);
        }
    };

    @Test
    public void answersReachTheListenerOnTheMainThread() throws Exception {
        ReportServer server = TestSupport.server();

        // The success must carry the server_eid of the first report the server stored, and must
        // run on the main thread.
        BasicAPI.reportApplyResult("loc", "max", "unit", "video", 1, 100, new JSONObject(), listener);
        TestSupport.await(() -> answers.size() == 1);
        assertEquals("success " + server.reports().get(0).serverEid + " main=true", answers.get(0));

        // A null ad id makes the report server answer 400 "missing field: ad_id", which reaches
        // the listener as its code and message.
        BasicAPI.reportFinishAdVideo("loc", "max", null, "video", 1, 3, 3, "eid", new JSONObject(), -1, -1, listener);
        TestSupport.await(() -> answers.size() == 2);
        assertEquals("fail 400 missing field: ad_id", answers.get(1));

        // Once the server is stopped the request cannot connect, giving ERROR_NETWORK. The count
        // stays at 1, so neither the rejected report nor this one was stored.
        server.stop();
        BasicAPI.userDeviceInfoUpdate("gaid", listener);
        TestSupport.await(() -> answers.size() == 3);
        assertTrue(answers.get(2), answers.get(2).startsWith("fail " + BasicAPI.ERROR_NETWORK + " "));
        assertEquals(1, server.reports().size());
    }

    @Test
    public void anAnswerThatIsNotJsonIsAParseError() throws Exception {
        // A plain JDK server on loopback that answers every path with an HTML body and status 200.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // The port is read after start because 0 asked the system to choose one.
        APIInfo.setServerUrl("http://127.0.0.1:" + http.getAddress().getPort());

        BasicAPI.userDeviceInfoUpdate("gaid", listener);
        TestSupport.await(() -> answers.size() == 1);
        http.stop(0);
        // Status 200 with a body that is not JSON is reported as ERROR_PARSE, not as a network
        // failure.
        assertTrue(answers.get(0), answers.get(0).startsWith("fail " + BasicAPI.ERROR_PARSE + " "));
    }
}
