/*
 * Banner ad that a backend implements: it loads and shows at two float coordinates, and it can be
 * hidden.
 */
package com.valvivio.gsdk.ad;

public abstract class BannerAd extends BaseAd<IBannerAdListener> {
    public abstract void loadAd(float expectX, float expectY);

    public abstract void showAd(float expectX, float expectY);

    public abstract void hideAd();
}
