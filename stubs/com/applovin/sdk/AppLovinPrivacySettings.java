/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLovinPrivacySettings {
    private static final String PREFERENCES = "applovin_privacy";
    private static final String HAS_USER_CONSENT = "has_user_consent";

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        preferences(context).edit().putBoolean(HAS_USER_CONSENT, hasUserConsent).apply();
    }

    public static boolean isUserConsentSet(Context context) {
        return preferences(context).contains(HAS_USER_CONSENT);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
