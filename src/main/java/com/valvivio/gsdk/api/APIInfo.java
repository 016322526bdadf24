package com.valvivio.gsdk.api;

/**
 * Settings that BasicAPI sends with each report.
 */
public class APIInfo {
    private static String attributionMode;
    /**
     * Base URL of the SDK's server, e.g. "http://127.0.0.1:8080"; the game sets it before
     * LWSDK.init. No address is built in.
     */
    private static String serverUrl;

    public static String getAttributionMode() {
        return attributionMode;
    }

    public static void setAttributionMode(String attributionMode) {
        APIInfo.attributionMode = attributionMode;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String serverUrl) {
        APIInfo.serverUrl = serverUrl;
    }
}
