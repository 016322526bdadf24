/*
 * Stand-in for the AppLovin MAX SDK (an ad service that cannot be had here), written from this
 * project's calls only; see README.md.
 */
package com.applovin.mediation;

public class MaxError {
    /**
     * A load with an empty ad unit id.
     */
    public static final int NO_AD_UNIT_ID = -1;
    /**
     * A full-screen ad shown on a finishing activity.
     */
    public static final int ACTIVITY_FINISHING = -2;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The stand-in mediates no other network: 0 and "".
     */
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    public String getMediatedNetworkErrorMessage() {
        return "";
    }
}
