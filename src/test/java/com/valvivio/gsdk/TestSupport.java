/*
 * gameActivity prepares the Android ID and the package signature before it builds the activity,
 * because DeviceInfo and the signing hash read them from there. startAdModule builds on
 * gameActivity, starts AdManager and then loads the placement config resource. server points
 * APIInfo at a local ReportServer whose reports tests filter by path. await drives the main looper
 * while background requests finish, and logged searches the shadow log, which tests use both to
 * assert and to detect that an asynchronous step ran.
 */
package com.valvivio.gsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.IAPICallListener;

import com.valvivio.gsdk.api.APIInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.ReportServer;

/**
 * Shared test set-up: a device with an Android ID and a signing certificate, the report server,
 * waiting for background work, and APK-shaped files.
 */
public final class TestSupport {
    /**
     * Feeds the device id and the Android ID that DeviceInfoTest and LWSDKTest expect.
     */
    public static final String ANDROID_ID = "9774d56d682e549c";
    /**
     * The bytes of the single signing certificate; DeviceInfoTest's expected SHA-1 sign is derived
     * from them.
     */
    public static final byte[] CERTIFICATE = "test certificate".getBytes(StandardCharsets.UTF_8);

    private TestSupport() {
    }

    /**
     * A started and resumed game activity on a device that has an Android ID and a signing
     * certificate.
     */
    public static ActivityController<Activity> gameActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Written before the activity is built so that anything reading the Android ID during
        // start-up sees it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The mutable package info lets the signatures be replaced in place, so later package
        // lookups return this certificate.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(CERTIFICATE)};
        return Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * A game activity with the ad module started on it and the test placement config loaded.
     */
    public static Activity startAdModule(AdInitParam param, List<String> results) throws IOException {
        Activity activity = gameActivity().get();
        // AdManager starts before the placement config is loaded, and results receives init's
        // callback.
        AdManager.getInstance().init(param, activity, recorder(results));
        // getResourceAsStream gives null when the resource is absent, which would end the test
        // with a NullPointerException at readAllBytes.
        try (InputStream in = TestSupport.class.getResourceAsStream("/ad_conf.json")) {
            ClassifyConfManager.getInstance().initConf(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return activity;
    }

    /**
     * A listener that adds "success" or "fail CODE" to results.
     */
    public static IAPICallListener recorder(List<String> results) {
        // Keeps only the error code of a failure, so tests compare entries like "fail 400" without
        // the message.
        return new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {
                results.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("fail " + code);
            }
        };
    }

    /**
     * Taps the full-screen ad on screen, then closes it.
     */
    public static void tapAdThenClose() {
        // Assumes the latest dialog's content has a layout whose child 0 is the ad and child 1 the
        // close control. The ad is clicked before it is closed, and then the main looper runs the
        // callbacks both clicks posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A report server on 127.0.0.1 that BasicAPI is pointed at.
     */
    public static ReportServer server() throws IOException {
        // Port 0 lets the system choose a free port; url() gives the address that was actually
        // bound.
        ReportServer server = ReportServer.start(0);
        APIInfo.setServerUrl(server.url());
        return server;
    }

    /**
     * Keeps arrival order, so index n is the (n + 1)-th report sent to that path.
     */
    public static List<ReportServer.Report> reports(ReportServer server, String path) {
        List<ReportServer.Report> found = new ArrayList<>();
        for (ReportServer.Report report : server.reports()) {
            if (report.path.equals(path)) {
                found.add(report);
            }
        }
        return found;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds.
     */
    public static void await(BooleanSupplier condition) {
        // Each pass idles the main looper so callbacks posted from background threads run, then
        // tests the condition, then sleeps 5 ms, until 10 seconds have passed. A condition that is
        // already true returns after one idle, which tests use as await(() -> true) to flush the
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match; log items with a null message are skipped.
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A small zip file; with pairs, an APK Signing Block holding them sits before its central
     * directory.
     */
    public static File apk(Map<Integer, byte[]> pairs) throws IOException {
        // The base zip holds a single three-byte entry.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] bytes = zipBytes.toByteArray();
        if (pairs != null) {
            // Each pair is written as an 8-byte length covering the 4-byte id and the value, then
            // the id, then the value; a 16-byte value gives length 20 and 28 bytes in all.
            ByteArrayOutputStream pairBytes = new ByteArrayOutputStream();
            for (Map.Entry<Integer, byte[]> pair : pairs.entrySet()) {
                pairBytes.write(le(8).putLong(4 + pair.getValue().length).array());
                pairBytes.write(le(4).putInt(pair.getKey()).array());
                pairBytes.write(pair.getValue());
            }
            // The block size counts the pairs, the trailing 8-byte size and the 16-byte magic, but
            // not the leading size field, so the buffer is size + 8; one 28-byte pair gives size
            // 52 and a 60-byte block.
            long size = pairBytes.size() + 24;
            ByteBuffer block = le((int) size + 8).putLong(size).put(pairBytes.toByteArray()).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            // ZipOutputStream writes no archive comment, so the end-of-central-directory record is
            // the last 22 bytes, and its offset 16 holds where the central directory starts.
            int eocd = bytes.length - 22;
            int centralDir = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
            // The entries are copied first, then the block, then the central directory and the end
            // record, so the block ends right where the central directory now begins.
            ByteBuffer out = le(bytes.length + block.capacity())
                    .put(bytes, 0, centralDir).put(block.array()).put(bytes, centralDir, bytes.length - centralDir);
            // The end record has moved forward by the block's length, so its central-directory
            // offset is rewritten to the new start; readers locate the signing block from that
            // offset.
            out.putInt(block.capacity() + eocd + 16, centralDir + block.capacity());
            bytes = out.array();
        }
        File file = File.createTempFile("test", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Zip and signing-block fields are little-endian.
     */
    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
