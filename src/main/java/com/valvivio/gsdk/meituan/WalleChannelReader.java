package com.valvivio.gsdk.meituan;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the channel written into the app's own APK signing block.
 */
public final class WalleChannelReader {
    /**
     * Id of the signing block pair that holds the channel info, a JSON object such as
     * {"channel":"googleplay"}.
     */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /**
     * The "channel" value from the app's APK, or null where the APK has none.
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        String info = PayloadReader.getString(new File(apkPath), CHANNEL_BLOCK_ID);
        if (info == null) {
            return null;
        }
        try {
            JSONObject infoObject = new JSONObject(info);
            return infoObject.has("channel") ? infoObject.getString("channel") : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
