/*
 * The game's callbacks for one full-screen video ad, covering loading, errors, showing, clicks and
 * closing. Each callback passes the ad back.
 */
package com.valvivio.gsdk.ad;

public interface IFullScreenVideoAdListener {
    void onAdLoaded(FullScreenVideoAd ad);

    void onError(FullScreenVideoAd ad, int code, String msg);

    void onAdShow(FullScreenVideoAd ad);

    void onAdClick(FullScreenVideoAd ad);

    void onAdClose(FullScreenVideoAd ad);
}
