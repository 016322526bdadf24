/*
 * Stand-in for the Facebook SDK's data processing options setter, under the name this project
 * calls; written from that call only; see README.md.
 */
package com.facebook;

import com.facebook.ads.AdSettings;

public class j {
    public static void a(String[] options) {
        AdSettings.setDataProcessingOptions(options);
    }
}
