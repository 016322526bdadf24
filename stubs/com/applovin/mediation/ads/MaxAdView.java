/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner: a plain view whose tap is a click. startAutoRefresh pays revenue for the ad on screen,
 * then every refresh interval loads a new ad (loaded, then revenue) until stopAutoRefresh.
 */
public class MaxAdView extends FrameLayout {
    public static final long REFRESH_INTERVAL_MILLIS = 30_000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd currentAd;
    private final Runnable refresh = () -> {
        load();
        if (currentAd != null && revenueListener != null) {
            revenueListener.onAdRevenuePaid(currentAd);
        }
        scheduleRefresh();
    };

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (currentAd != null && listener != null) {
                listener.onAdClicked(currentAd);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        mainHandler.post(this::load);
    }

    public void startAutoRefresh() {
        mainHandler.post(() -> {
            if (currentAd != null && revenueListener != null) {
                revenueListener.onAdRevenuePaid(currentAd);
            }
        });
        scheduleRefresh();
    }

    public void stopAutoRefresh() {
        mainHandler.removeCallbacks(refresh);
    }

    /**
     * Stops refresh and any pending load; the view sends no more callbacks.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        revenueListener = null;
    }

    private void scheduleRefresh() {
        mainHandler.removeCallbacks(refresh);
        mainHandler.postDelayed(refresh, REFRESH_INTERVAL_MILLIS);
    }

    private void load() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            currentAd = null;
            listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_AD_UNIT_ID, "Ad unit id is empty"));
            return;
        }
        currentAd = new MaxAd(adUnitId);
        listener.onAdLoaded(currentAd);
    }
}
