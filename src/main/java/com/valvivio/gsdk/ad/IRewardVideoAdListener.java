/*
 * The game's callbacks for one reward video ad: besides loading, errors, showing, clicks and
 * closing, it hears when playback completes and whether the reward was verified.
 */
package com.valvivio.gsdk.ad;

public interface IRewardVideoAdListener {
    void onAdLoaded(RewardVideoAd ad);

    void onError(RewardVideoAd ad, int code, String msg);

    void onAdShow(RewardVideoAd ad);

    void onAdClick(RewardVideoAd ad);

    void onAdComplete(RewardVideoAd ad);

    void onAdVerify(RewardVideoAd ad, boolean verified);

    void onAdClose(RewardVideoAd ad);
}
