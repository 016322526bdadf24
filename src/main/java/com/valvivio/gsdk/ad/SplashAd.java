package com.valvivio.gsdk.ad;

/**
 * Splash ad; no registered backend creates one yet (MaxBackend returns null).
 */
public abstract class SplashAd extends BaseAd<Void> {
}
