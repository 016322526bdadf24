package com.valvivio.gsdk.ad;

/**
 * What every ad object shares: the ad unit id from the placement config, the placement (loc), the
 * platform AdManager created it under, and the game's listener of type L.
 */
public abstract class BaseAd<L> {
    protected String adId;
    protected String loc;
    protected String platform;
    protected L listener;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public abstract void releaseAd();
}
