/*
 * The game's callbacks for one banner ad; each callback passes that ad back.
 */
package com.valvivio.gsdk.ad;

public interface IBannerAdListener {
    void onAdLoaded(BannerAd ad);

    void onError(BannerAd ad, int code, String msg);

    void onAdClose(BannerAd ad);
}
