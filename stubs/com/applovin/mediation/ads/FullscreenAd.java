/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * What the interstitial and the rewarded ad share: a load fills for a non-empty ad unit id, the
 * ad is ready until shown, and showing opens a plain full-screen dialog whose body is the ad (a
 * tap is a click) and whose button closes it. Callbacks run on the main thread.
 */
abstract class FullscreenAd {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String adUnitId;
    protected Activity activity;
    protected MaxAdListener listener;
    private MaxAd readyAd;

    FullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_AD_UNIT_ID, "Ad unit id is empty"));
                return;
            }
            readyAd = new MaxAd(adUnitId);
            listener.onAdLoaded(readyAd);
        });
    }

    /**
     * Drops the loaded ad and any pending load callback.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        readyAd = null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        if (activity.isFinishing()) {
            mainHandler.post(() -> listener.onAdDisplayFailed(ad, new MaxError(MaxError.ACTIVITY_FINISHING, "Activity is finishing")));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView body = new TextView(activity);
        body.setText("Ad");
        body.setTextColor(Color.BLACK);
        body.setBackgroundColor(Color.LTGRAY);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> listener.onAdClicked(ad));
        layout.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            onClosed(ad);
            listener.onAdHidden(ad);
        });
        dialog.show();
        mainHandler.post(() -> onDisplayed(ad));
    }

    protected void onDisplayed(MaxAd ad) {
        listener.onAdDisplayed(ad);
    }

    protected void onClosed(MaxAd ad) {
    }
}
