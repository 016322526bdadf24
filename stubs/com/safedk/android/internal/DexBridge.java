/*
 * Stand-in for SafeDK's application hook (an ad-monitoring service that cannot be had here),
 * written from this project's calls only; see README.md.
 */
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Context application) {
        Log.d("SafeDK", "application start: " + application.getClass().getName());
    }
}
