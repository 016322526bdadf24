/*
 * Stand-in for SafeDK's logger (an ad-monitoring service that cannot be had here), written from
 * this project's calls only; see README.md.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
