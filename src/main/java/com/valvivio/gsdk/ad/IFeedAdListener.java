/*
 * The game's callbacks for one feed ad; each callback passes that ad back.
 */
package com.valvivio.gsdk.ad;

public interface IFeedAdListener {
    void onAdLoaded(FeedAd ad);

    void onError(FeedAd ad, int code, String msg);

    void onAdShow(FeedAd ad);

    void onAdClick(FeedAd ad);
}
