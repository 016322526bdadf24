/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads native ads: a fill for a non-empty ad unit id, each with its own view whose tap is a
 * click until the ad is destroyed.
 */
public class MaxNativeAdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<MaxAd> liveAds = new HashSet<>();
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_AD_UNIT_ID, "Ad unit id is empty"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            MaxNativeAdView view = new MaxNativeAdView(context);
            view.setOnClickListener(v -> {
                if (liveAds.contains(ad)) {
                    listener.onNativeAdClicked(ad);
                }
            });
            liveAds.add(ad);
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }

    /**
     * Drops any pending load callback and every ad this loader still holds.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        liveAds.clear();
    }
}
