package com.valvivio.gsdk.ad;

public abstract class FeedAd extends BaseAd<IFeedAdListener> {
    /**
     * The size asked for in loadAd, in pixels; showAd lays the ad view out at this size.
     */
    protected float width;
    protected float height;

    public abstract void loadAd(float width, float height);

    public abstract void showAd(float x, float y);

    public abstract void hideAd();
}
