/*
 * Stand-in for the UMeng common SDK (an analytics service that cannot be had here), written from
 * this project's calls only; see README.md.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
    }
}
