/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation;

/**
 * One filled ad. The stand-in is its own network, and each fill gets its own placement name.
 */
public class MaxAd {
    private static int fills;

    private final String networkPlacement;

    public MaxAd(String adUnitId) {
        synchronized (MaxAd.class) {
            networkPlacement = adUnitId + "-" + (++fills);
        }
    }

    public String getNetworkName() {
        return "StandIn";
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }
}
