/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per ad unit id. Shown: displayed and started; closed: completed and rewarded, then
 * hidden.
 */
public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            instances.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDisplayed(MaxAd ad) {
        super.onDisplayed(ad);
        ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
    }

    @Override
    protected void onClosed(MaxAd ad) {
        ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
    }
}
