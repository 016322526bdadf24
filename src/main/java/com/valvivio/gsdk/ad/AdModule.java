package com.valvivio.gsdk.ad;

import java.util.HashMap;

/**
 * Process-wide ad module state: the error codes of full-screen and reward video load failures that
 * were already reported to the server, so that each code is reported once.
 */
public class AdModule {
    private static final AdModule ourInstance = new AdModule();

    public final HashMap<Integer, Boolean> fullScreenAdErrorList = new HashMap<>();
    public final HashMap<Integer, Boolean> rewardAdErrorList = new HashMap<>();

    private AdModule() {
    }

    public static AdModule getInstance() {
        return ourInstance;
    }
}
