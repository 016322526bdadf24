/*
 * Collects device, app and install facts into static fields through init(activity) and exposes
 * them through static getters. Each getter returns null, or 0 for versionCode, until init runs.
 * init reads build properties, display metrics, network type, package version, install channel,
 * IMEI and ANDROID_ID. It also stores an MD5 hex device ID derived from ANDROID_ID and the SHA-1
 * fingerprint of the first signing certificate. The shared CountDownLatch starts at one; init
 * never counts it down, and it is only handed out through getCountDownLatch for callers to share.
 */
package com.valvivio.gsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valvivio.gsdk.meituan.WalleChannelReader;
import com.valvivio.gsdk.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class DeviceInfo {
    private static String platform; //"android"
    private static String model; //android
    private static String brand; //android
    private static String language;
    /**
     * Holds metrics.densityDpi as a decimal string, such as "480", rather than a scale factor.
     */
    private static String pixelRatio;
    /**
     * One of "wifi", "2G", "3G", "4G" or "unknown" after init.
     */
    private static String network; //wifi, 2G, 3G, 4G
    private static String osVer; //android系统版本
    private static String appVer; //游戏版本
    private static String sha1Sign; //android sha1 签名
    private static int versionCode;
    private static String appEnv;
    private static String channelClass;
    private static String channelEntry;
    /**
     * The window and screen fields receive the same metrics values in init, so each pair is always
     * equal.
     */
    private static String windowWidth;
    private static String windowHeight;
    private static String screenWidth;
    private static String screenHeight;
    private static String imei;
    private static String androidID;
    private static String deviceID;

    /**
     * A count of one means a single countDown releases every thread waiting on it.
     */
    private static CountDownLatch countDownLatch = new CountDownLatch(1);

    public static String getAndroidID() {
        return androidID;
    }

    public static String getAppEnv() {
        return appEnv;
    }

    public static String getAppVer() {
        return appVer;
    }

    public static String getBrand() {
        return brand;
    }

    /**
     * Hashes signatures[0] with SHA-1 and formats it as uppercase two-digit hex pairs joined by
     * colons; for example, bytes 0x0A and 0xFF give "0A:FF". Returns null when the package lookup
     * or the digest algorithm fails.
     */
    private static String getCertificateFingerprint(Activity activity) {
        PackageInfo info;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] fingerprint = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < fingerprint.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving "FF" instead
                // of "FFFFFFFF".
                String appendString = Integer.toHexString(0xFF & fingerprint[i]).toUpperCase(Locale.US);
                // Pads single-digit values, so 0x0A becomes "0A" rather than "A".
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so a 20-byte SHA-1 gives 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getChannelClass() {
        return channelClass;
    }

    public static String getChannelEntry() {
        return channelEntry;
    }

    public static CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }

    public static String getDeviceID() {
        return deviceID;
    }

    public static String getImei() {
        return imei;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getModel() {
        return model;
    }

    public static String getNetwork() {
        return network;
    }

    public static String getOsVer() {
        return osVer;
    }

    public static String getPixelRatio() {
        return pixelRatio;
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getScreenHeight() {
        return screenHeight;
    }

    public static String getScreenWidth() {
        return screenWidth;
    }

    public static String getSha1Sign() {
        return sha1Sign;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getWindowHeight() {
        return windowHeight;
    }

    public static String getWindowWidth() {
        return windowWidth;
    }

    @SuppressLint("HardwareIds")
    public static void init(final Activity activity) {
        // Add device model
        platform = "android";
        model = Build.MODEL;
        brand = Build.BRAND;
        // Add language
        language = Locale.getDefault().getLanguage();
        // Get device pixel ratio and logical window resolution
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        pixelRatio = Integer.toString(metrics.densityDpi);
        // Both values come from the default display's metrics at init time, so they do not track
        // later rotation.
        windowWidth = screenWidth = Integer.toString(metrics.widthPixels);
        windowHeight = screenHeight = Integer.toString(metrics.heightPixels);
        osVer = Build.VERSION.RELEASE;
        // Add network type: 1 wifi, 2 2G, 3 3G, 4 4G
        int networkType = NetUtils.getNetworkState(activity);
        // Maps NetUtils codes 1 to 4 onto names; any other code, including failures it reports,
        // becomes "unknown".
        switch (networkType) {
            case 1:
                network = "wifi";
                break;
            case 4:
                network = "4G";
                break;
            case 3:
                network = "3G";
                break;
            case 2:
                network = "2G";
                break;
            default:
                network = "unknown";
                break;
        }
        // Add app version
        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            // If the lookup fails, appVer and versionCode keep their previous values (null and 0
            // on first run).
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            appVer = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Add AppEnv
        appEnv = "android";
        channelClass = WalleChannelReader.getChannel(activity.getApplicationContext());
        Log.i("LWSDK","channelClass:"+channelClass);
        // Replacing null with "" means getChannelClass never returns null after init, though the
        // log above may print null.
        if(channelClass == null)
            channelClass = "";
        channelEntry = "";
        try {
            // Without the phone-state permission the SecurityException is printed and imei keeps
            // its previous value.
            imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }catch(SecurityException e){
            e.printStackTrace();
        }
        androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("LWSDK", "Android ID: " + androidID);
        // A null ANDROID_ID would throw here, because md5Hex calls content.getBytes.
        deviceID = md5Hex(androidID);

        // May be null when getCertificateFingerprint fails, so callers of getSha1Sign must allow
        // for that.
        sha1Sign = getCertificateFingerprint(activity);
    }

    /**
     * Returns the MD5 of content's UTF-8 bytes as 32 lowercase hex characters. Integer.toHexString
     * produces lowercase, and values below 0x10 are padded, so 0x05 gives "05".
     */
    private static String md5Hex(String content) {
        MessageDigest digest = null;
        byte[] byteArray = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byteArray = digest.digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // The checked exceptions are rethrown unchecked, which stops init before sha1Sign is
            // assigned.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder md5StrBuff = new StringBuilder(byteArray.length * 2);
        for (byte b : byteArray) {
            int bt = b & 0xFF;
            if (bt < 0x10) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(bt));
        }
        return md5StrBuff.toString();
    }

    /**
     * Returns an empty string; no OAID is read.
     */
    public static String getOaid() {
        return "";
    }

}
