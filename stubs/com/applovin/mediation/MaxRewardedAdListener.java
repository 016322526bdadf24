/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
