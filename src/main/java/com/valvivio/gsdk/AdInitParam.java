package com.valvivio.gsdk;

/**
 * What the game hands to LWSDK.init for the ad module.
 */
public class AdInitParam {
    /**
     * Opens the AppLovin mediation debugger when the ad module starts.
     */
    public boolean debug;
}
