/*
 * Tests LWApplication: at onCreate it reads gsdk_config.json from the assets, decrypts it with
 * XXTEA and applies it to LWSDK and APIInfo. The effects on the SDK hooks it starts are checked
 * through log lines. A last test checks that only the game activity's lifecycle is forwarded to
 * LWSDK. setUp resets the static LWSDK and APIInfo fields and clears the log, so each test begins
 * from the values its assertions compare against. appWithConfig lets a test swap in its own
 * encrypted config by giving a fresh LWApplication a context whose assets come from a generated
 * zip.
 */
package com.valvivio.gsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;

import com.valvivio.gsdk.api.APIInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.xxtea.XXTEA;

@RunWith(RobolectricTestRunner.class)
public class LWApplicationTest {
    /**
     * The plain config that appWithConfig encrypts; one test swaps "client" for another value to
     * make the attribution mode unknown.
     */
    private static final String CONFIG = "{\"umengAppID\":\"id\",\"channel\":\"home2\",\"privacyUrl\":\"url\","
            + "\"tenjinSdkKey\":\"key\",\"attributionMode\":\"client\"}";

    private LWApplication app;

    @Before
    public void setUp() {
        // The cast only holds if Robolectric's application for this build is an LWApplication.
        app = (LWApplication) RuntimeEnvironment.getApplication();
        LWSDK.setUmengAppID(null);
        LWSDK.setUmengChannel(null);
        LWSDK.setPrivacyUrl(null);
        // The Tenjin key is reset to "" rather than null, matching the "" that the test with the
        // wrong key expects.
        LWSDK.setTenjinSdkKey("");
        APIInfo.setAttributionMode(null);
        ShadowLog.clear();
    }

    @Test
    public void startAppliesTheEncryptedAssetConfig() {
        // Uses the encrypted config in the build's own assets. Idling the main looper runs
        // anything onCreate posted there before the values and log lines are checked.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sample-umeng-app-id", LWSDK.getUmengAppID());
        assertEquals("googleplay", LWSDK.getUmengChannel());
        assertEquals("https://example.com/privacy", LWSDK.getPrivacyUrl());
        assertEquals("SAMPLE-TENJIN-KEY", LWSDK.getTenjinSdkKey());
        assertEquals("client", APIInfo.getAttributionMode());
        assertTrue(TestSupport.logged("AppsFlyer", "init devKey=sample-af-dev-key"));
        assertTrue(TestSupport.logged("AppsFlyer", "start devKey=sample-af-dev-key"));
        assertTrue(TestSupport.logged("LWSDK", "status:Organic"));
        assertTrue(TestSupport.logged("UMConfigure", "preInit appKey=sample-umeng-app-id channel=googleplay"));
    }

    @Test
    public void configEncryptedWithAnotherKeyIsNotApplied() throws Exception {
        // Encrypted with a key other than the one onCreate decrypts with (the next test's key
        // works), so nothing from the config is applied and the hooks log nothing.
        appWithConfig(CONFIG, "com.other.game|1").onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(LWSDK.getUmengAppID());
        assertNull(LWSDK.getPrivacyUrl());
        assertEquals("", LWSDK.getTenjinSdkKey());
        assertNull(APIInfo.getAttributionMode());
        // The text "init" must not appear in any message under that tag, so no init call was
        // logged at all.
        assertFalse(TestSupport.logged("AppsFlyer", "init"));
        assertFalse(TestSupport.logged("UMConfigure", "preInit"));
    }

    @Test
    public void unknownAttributionModeIsLoggedAndLeftUnset() throws Exception {
        // No looper idle here: the assertions need only what onCreate does before returning.
        appWithConfig(CONFIG.replace("client", "partner"), "com.lw.multi.dragons.gp|1").onCreate();

        assertEquals("id", LWSDK.getUmengAppID());
        assertTrue(TestSupport.logged("LWSDK", "attributionMode error"));
        // The other fields still apply; only the unrecognised mode is logged and leaves the
        // attribution mode null.
        assertNull(APIInfo.getAttributionMode());
    }

    /**
     * An LWApplication whose assets hold the given config, encrypted with the given key.
     */
    private LWApplication appWithConfig(String config, String key) throws Exception {
        // Writes a temporary zip whose only entry is the encrypted asset. A new AssetManager loads
        // that zip, and a fresh LWApplication gets a base context whose getAssets returns it, so
        // onCreate reads this config and not the build's.
        File apk = File.createTempFile("config", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/gsdk_config.json"));
            // encryptToBase64String yields Base64 text, so US-ASCII encoding stores it byte for
            // byte.
            zip.write(XXTEA.encryptToBase64String(config, key).getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // A new instance rather than the Robolectric application, so its base context can be
        // replaced; attachBaseContext must run before the caller invokes onCreate.
        LWApplication other = new LWApplication();
        other.attachBaseContext(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        return other;
    }

    @Test
    public void onlyTheGameActivityLifecycleReachesLWSDK() {
        // Cleared, then expected non-null once the game activity is built, which shows that
        // building it sets the analytics instance.
        LWSDK.setFirebaseAnalytics(null);
        ActivityController<Activity> game = TestSupport.gameActivity();
        assertNotNull(LWSDK.getFirebaseAnalytics());
        LWSDK.init(game.get(), new AdInitParam(), TestSupport.recorder(new ArrayList<>()));
        // A second, non-game activity, built after LWSDK.init has recorded the game activity.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        LWSDK.setTenjinSdkKey("KEY");
        ShadowLog.clear();

        // Driving the other activity logs no "game activity" lines, yet the connect log with the
        // key set just above still appears.
        other.pause().resume().pause().stop().destroy();
        assertEquals(new ArrayList<String>(), lifecycleLogs());
        assertTrue(TestSupport.logged("Tenjin", "connect apiKey=KEY store=googleplay"));

        game.pause().resume().pause().stop().destroy();
        List<String> expected = new ArrayList<>();
        expected.add("game activity onPause");
        expected.add("game activity onResume");
        expected.add("game activity onPause");
        expected.add("game activity onStop");
        expected.add("game activity onDestroy");
        assertEquals(expected, lifecycleLogs());
        // Destroying the game activity clears LWSDK's reference to it.
        assertNull(LWSDK.getGameActivity());
    }

    /**
     * Collects, in order, the LWSDK messages that begin with "game activity", leaving out the
     * tag's other output.
     */
    private static List<String> lifecycleLogs() {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LWSDK")) {
            if (item.msg.startsWith("game activity")) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
