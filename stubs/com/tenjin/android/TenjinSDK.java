/*
 * Stand-in for the Tenjin SDK (an attribution service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static TenjinSDK instance;

    private String apiKey;
    private AppStoreType appStore;

    public enum AppStoreType {
        googleplay
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        instance.apiKey = apiKey;
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    /**
     * Logs the session start under the "Tenjin" tag.
     */
    public void connect() {
        Log.i("Tenjin", "connect apiKey=" + apiKey + " store=" + appStore);
    }
}
