package com.valvivio.gsdk.ad;

/**
 * Ad kinds that a placement config names and a backend can serve; see AdManager.transformAdType.
 */
public enum AdType {
    UNKNOWN,
    BANNER,
    FEED,
    FULLSCREEN_VIDEO,
    INTERACTION,
    REWARD_VIDEO,
    SPLASH
}
