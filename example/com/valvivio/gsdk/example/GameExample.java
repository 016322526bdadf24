/*
 * The start: plays the game's part of the SDK in its host (Robolectric), with a plain Activity as
 * the game activity, and prints what each step gives back. Run it with: mvn -B -Pexample test
 */
package com.valvivio.gsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.valvivio.gsdk.AdInitParam;
import com.valvivio.gsdk.ClassifyConfManager;
import com.valvivio.gsdk.DeviceInfo;
import com.valvivio.gsdk.LWSDK;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.IRewardVideoAdListener;
import com.valvivio.gsdk.ad.RewardVideoAd;
import com.valvivio.gsdk.api.APIInfo;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.IAPICallListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReportServer;

/**
 * Robolectric runs the Android classes the SDK calls on the JVM. The method asserts nothing: it
 * prints each step, and it ends early only if a call throws.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Every listener appends one string per callback, and the runUntil conditions read this list.
     * Steps remove or clear entries so that each printout shows only its own step's callbacks.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void play() throws Exception {
        // The host created LWApplication from the manifest, and it read the asset config.
        Application app = RuntimeEnvironment.getApplication();
        print("1. application " + app.getClass().getName() + ": umengAppID=" + LWSDK.getUmengAppID()
                + " channel=" + LWSDK.getUmengChannel() + " attributionMode=" + APIInfo.getAttributionMode());

        // The device has an Android ID and a signing certificate, as a real one does.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("example certificate".getBytes(StandardCharsets.UTF_8))};

        // The SDK's server: the replacement from stubs/, on 127.0.0.1.
        ReportServer server = ReportServer.start(0);
        // BasicAPI reads this URL each time it posts, so it has to be set before the first report.
        // Otherwise requests go to "null" followed by the path.
        APIInfo.setServerUrl(server.url());

        // Robolectric's setup() drives the activity through create, start and resume, so the SDK
        // gets an activity in the resumed state.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LWSDK.init(game, new AdInitParam(), new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {
                events.add("init success");
            }

            @Override
            public void onFail(int code, String msg) {
                events.add("init fail " + code + " " + msg);
            }
        });
        // Callbacks posted to the main looper run only when runUntil idles it. If the condition
        // still fails after ten seconds, events.remove(0) below throws on an empty list.
        runUntil(() -> !events.isEmpty() && LWSDK.getGaid() != null);
        print("2. LWSDK.init: " + events.remove(0) + ", deviceID=" + DeviceInfo.getDeviceID()
                + " sha1=" + DeviceInfo.getSha1Sign() + " network=" + DeviceInfo.getNetwork() + " gaid=" + LWSDK.getGaid());

        ClassifyConfManager.getInstance().initConf(new String(Files.readAllBytes(
                Paths.get("example/com/valvivio/gsdk/example/ad_conf.json")), StandardCharsets.UTF_8));
        // The pick is random among weighted candidates, so a config with several platforms for
        // reward_main can print a different one on each run.
        String platform = ClassifyConfManager.getInstance().randomLocPlatform("reward_main");
        print("3. ad config loaded, audit status " + ClassifyConfManager.getInstance().getAuditStatus()
                + "; platform for reward_main: " + platform);

        RewardVideoAd ad = AdManager.getInstance().createRewardVideoAd(platform, "reward_main");
        // The listener records each callback as one string, so step 4 and step 5 print the
        // callbacks in the order they arrived.
        ad.setListener(new IRewardVideoAdListener() {
            @Override
            public void onAdLoaded(RewardVideoAd ad) {
                events.add("loaded");
            }

            @Override
            public void onError(RewardVideoAd ad, int code, String msg) {
                events.add("error " + code + " " + msg);
            }

            @Override
            public void onAdShow(RewardVideoAd ad) {
                events.add("show");
            }

            @Override
            public void onAdClick(RewardVideoAd ad) {
                events.add("click");
            }

            @Override
            public void onAdComplete(RewardVideoAd ad) {
                events.add("complete");
            }

            @Override
            public void onAdVerify(RewardVideoAd ad, boolean verified) {
                events.add("verify " + verified);
            }

            @Override
            public void onAdClose(RewardVideoAd ad) {
                events.add("close");
            }
        });
        ad.loadAd();
        // Waits for the first callback of either kind, loaded or error.
        runUntil(() -> !events.isEmpty());
        print("4. reward video " + ad.getClass().getSimpleName() + " loadAd: " + events);
        // Cleared so that step 5 lists only the callbacks from showing and closing.
        events.clear();

        ad.showAd();
        runUntil(() -> events.contains("show"));
        // The player watches the ad to its end and closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the first child of the dialog's content frame as its layout. The click below goes
        // to that layout's child at index 1, so this depends on the dialog's view order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        // Waits until the server has recorded at least three reports, or until ten seconds pass.
        runUntil(() -> server.reports().size() >= 3);
        print("5. reward video showAd and close: " + events);

        // What the SDK logged, the server's answers among it (server_eid, report success).
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LWSDK")) {
            // ShadowLog keeps every android.util.Log call, so this prints what the SDK logged
            // under its tag during the whole run.
            print("6. LWSDK log: " + item.msg);
        }
        server.stop();
    }

    private static void print(String line) {
        System.out.println(line);
    }

    /**
     * Runs the main thread's messages until the condition holds, as the game's own loop would.
     */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. When it passes, the loop ends without an error, and the caller
        // prints whatever state it has reached.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs every message queued on the main looper so far, including the posts that
            // BasicAPI makes from its background thread.
            shadowOf(Looper.getMainLooper()).idle();
            // A short pause gives background threads, such as a pending HTTP request, time to
            // finish.
            Thread.sleep(5);
        }
        // A last drain, so that callbacks posted together with the one the condition saw also run
        // before the caller prints.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
