/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinUserService userService = new AppLovinUserService();
    /**
     * The context of the latest getInstance call; the mediation debugger shows on it.
     */
    private Context context;
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        instance.context = context;
        return instance;
    }

    /**
     * Answers on the main thread with the configuration for the device's country.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            listener.onSdkInitialized(configuration);
        });
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    /**
     * A plain dialog with the SDK's state.
     */
    public void showMediationDebugger() {
        String state = "initialized: " + initialized
                + "\nmediation provider: " + mediationProvider
                + "\nconsent dialog: " + new AppLovinSdkConfiguration(context).getConsentDialogState()
                + "\nuser consent set: " + AppLovinPrivacySettings.isUserConsentSet(context);
        new AlertDialog.Builder(context)
                .setTitle("MAX Mediation Debugger")
                .setMessage(state)
                .setPositiveButton("Close", null)
                .show();
    }
}
