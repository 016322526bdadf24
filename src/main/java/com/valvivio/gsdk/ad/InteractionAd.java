package com.valvivio.gsdk.ad;

/**
 * Interstitial ad; no registered backend creates one yet (MaxBackend returns null).
 */
public abstract class InteractionAd extends BaseAd<Void> {
}
