/*
 * Stand-in for the AppsFlyer SDK (an attribution service that cannot be had here), written from
 * this project's calls only; see README.md.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private boolean debugLog;
    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * With debug on, each call is logged under the "AppsFlyer" tag.
     */
    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        log("init devKey=" + devKey);
        return this;
    }

    /**
     * Delivers, on the main thread, the conversion data of an install that no click led to.
     */
    public void start(Context context) {
        log("start devKey=" + devKey);
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataSuccess(conversionData));
        }
    }

    private void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
