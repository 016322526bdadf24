/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AppLovinUserService {
    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    /**
     * A plain dialog with agree and decline buttons; either button records the choice, and the
     * listener hears the dialog close however it closes.
     */
    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Personalised ads")
                .setMessage("May this app's ad partners use data about you to personalise ads?")
                .setPositiveButton("Agree", (dialog, which) -> AppLovinPrivacySettings.setHasUserConsent(true, activity))
                .setNegativeButton("Decline", (dialog, which) -> AppLovinPrivacySettings.setHasUserConsent(false, activity))
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }
}
