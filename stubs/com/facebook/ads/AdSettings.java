/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot be had here), written
 * from this project's calls only; see README.md.
 */
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options.clone();
    }
}
