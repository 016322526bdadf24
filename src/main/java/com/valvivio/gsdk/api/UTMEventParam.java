/*
 * Public-field data holder with no logic; callers set and read each field directly.
 */
package com.valvivio.gsdk.api;

public class UTMEventParam {
    public double reqUtmDuration;
    public long appInstallTime;
    public String referrerUrl;
    public boolean instantExperienceLaunched;
    public long referrerClickTime;
}
