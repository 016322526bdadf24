/*
 * Reward video ad that a backend implements; its listener gets the reward callbacks.
 */
package com.valvivio.gsdk.ad;

public abstract class RewardVideoAd extends BaseAd<IRewardVideoAdListener> {
    public abstract void loadAd();

    public abstract void showAd();
}
