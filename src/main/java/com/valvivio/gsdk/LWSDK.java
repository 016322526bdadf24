package com.valvivio.gsdk;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.api.IAPICallListener;

/**
 * The SDK's entry point for the game: init starts it on the game activity, and LWApplication
 * forwards that activity's lifecycle here. Also keeps the values read from the asset config and
 * the advertising id.
 */
public class LWSDK {
    private static final String TAG = "LWSDK";

    private static Activity gameActivity;
    private static String umengAppID;
    private static String umengChannel;
    private static String privacyUrl;
    private static String tenjinSdkKey = "";
    private static String gaid;
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Keeps the game activity, reads the device facts, starts the ad module (the listener hears
     * its result) and fetches the advertising id in the background.
     */
    public static void init(Activity activity, AdInitParam param, IAPICallListener listener) {
        gameActivity = activity;
        DeviceInfo.init(activity);
        AdManager.getInstance().init(param, activity, listener);
        AdManager.getInstance().getGaid();
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void onResume() {
        Log.i(TAG, "game activity onResume");
    }

    public static void onPause() {
        Log.i(TAG, "game activity onPause");
    }

    public static void onStop() {
        Log.i(TAG, "game activity onStop");
    }

    public static void onDestroy() {
        Log.i(TAG, "game activity onDestroy");
        gameActivity = null;
    }

    public static String getUmengAppID() {
        return umengAppID;
    }

    public static void setUmengAppID(String umengAppID) {
        LWSDK.umengAppID = umengAppID;
    }

    public static String getUmengChannel() {
        return umengChannel;
    }

    public static void setUmengChannel(String umengChannel) {
        LWSDK.umengChannel = umengChannel;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static void setPrivacyUrl(String privacyUrl) {
        LWSDK.privacyUrl = privacyUrl;
    }

    public static String getTenjinSdkKey() {
        return tenjinSdkKey;
    }

    public static void setTenjinSdkKey(String tenjinSdkKey) {
        LWSDK.tenjinSdkKey = tenjinSdkKey;
    }

    public static String getGaid() {
        return gaid;
    }

    public static void setGaid(String gaid) {
        LWSDK.gaid = gaid;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        LWSDK.firebaseAnalytics = firebaseAnalytics;
    }
}
