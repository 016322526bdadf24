/*
 * Runs LWSDK.init on a game activity against a local report server. It checks that init records
 * the activity, sets the device id and registers the "max" backend. It also checks that init
 * reports the advertising id, and that the listener gets exactly one success.
 */
package com.valvivio.gsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.valvivio.gsdk.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class LWSDKTest {
    @Test
    public void initStartsTheSdkAndReportsTheAdvertisingId() throws Exception {
        ReportServer server = TestSupport.server();
        Activity game = TestSupport.gameActivity().get();
        List<String> results = new ArrayList<>();
        // Cleared first, so a non-null gaid afterwards shows that init obtained one.
        LWSDK.setGaid(null);

        LWSDK.init(game, new AdInitParam(), TestSupport.recorder(results));

        assertSame(game, LWSDK.getGameActivity());
        assertEquals("cf95dc53f383f9a836fd749f3ef439cd", DeviceInfo.getDeviceID());
        assertNotNull(AdManager.getInstance().getAdBackend("max"));
        // The listener result and the device report both arrive asynchronously, so await keeps
        // idling the main looper until each is present.
        TestSupport.await(() -> !results.isEmpty() && !TestSupport.reports(server, ReportServer.DEVICE).isEmpty());
        assertEquals(Collections.singletonList("success"), results);
        ReportServer.Report report = TestSupport.reports(server, ReportServer.DEVICE).get(0);
        assertNotNull(LWSDK.getGaid());
        // The reported gaid must match the value LWSDK stores.
        assertEquals(LWSDK.getGaid(), report.fields.get("gaid"));
        assertEquals("cf95dc53f383f9a836fd749f3ef439cd", report.fields.get("device_id"));
        // Stops the server so its listener thread and port are freed before the next test.
        server.stop();
    }
}
