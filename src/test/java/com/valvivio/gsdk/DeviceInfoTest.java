/*
 * Checks that DeviceInfo.init gathers device facts from the Robolectric environment, and that
 * NetUtils.getNetworkState maps the active network to a number. The first test grants the phone
 * permission, sets a device id and an LTE mobile network, builds the game activity with its
 * Android ID and certificate, and then calls init twice. The first call runs against the default
 * APK path, which holds no channel. The second runs after sourceDir points at a generated APK
 * whose signing block carries channel JSON. setNetwork replaces the active network on the shadow
 * ConnectivityManager before each mapping check.
 */
package com.valvivio.gsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valvivio.gsdk.utils.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initFillsEveryDeviceFact() throws Exception {
        // Reading the device id through TelephonyManager needs READ_PHONE_STATE, so the permission
        // is granted before init runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        Activity activity = TestSupport.gameActivity().get();

        // The default APK has no channel entry, so the channel class is the empty string rather
        // than null.
        DeviceInfo.init(activity);
        assertEquals("", DeviceInfo.getChannelClass());

        // Points the application at a file built by TestSupport.apk with one signing-block pair
        // whose value is the channel JSON; the second init reads the channel from that pair.
        app.getApplicationInfo().sourceDir = TestSupport.apk(Collections.singletonMap(0x71777777,
                "{\"channel\":\"huawei\"}".getBytes(StandardCharsets.UTF_8))).getPath();
        DeviceInfo.init(activity);

        assertEquals("android", DeviceInfo.getPlatform());
        assertEquals(Build.MODEL, DeviceInfo.getModel());
        assertEquals(Build.BRAND, DeviceInfo.getBrand());
        assertEquals("en", DeviceInfo.getLanguage());
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().densityDpi), DeviceInfo.getPixelRatio());
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().widthPixels), DeviceInfo.getScreenWidth());
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().heightPixels), DeviceInfo.getWindowHeight());
        // An LTE sub-type on a mobile connection is reported as "4G".
        assertEquals("4G", DeviceInfo.getNetwork());
        assertEquals("1.0.0", DeviceInfo.getAppVer());
        assertEquals(1, DeviceInfo.getVersionCode());
        assertEquals("huawei", DeviceInfo.getChannelClass());
        assertEquals("356938035643809", DeviceInfo.getImei());
        assertEquals(TestSupport.ANDROID_ID, DeviceInfo.getAndroidID());
        // Both values follow from the fixed ANDROID_ID and CERTIFICATE that gameActivity installs;
        // the signature is formatted as 20 upper-case hex pairs joined by colons, the length of a
        // SHA-1 digest.
        assertEquals("cf95dc53f383f9a836fd749f3ef439cd", DeviceInfo.getDeviceID());
        assertEquals("EF:5C:2C:CB:89:65:28:8C:ED:56:BC:27:8E:41:3D:0D:CD:93:EB:C7", DeviceInfo.getSha1Sign());
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        // The expected codes are: wifi 1, mobile EDGE 2, mobile HSPA 3; mobile NR, ethernet and no
        // active network all give 0.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(1, NetUtils.getNetworkState(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(2, NetUtils.getNetworkState(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(3, NetUtils.getNetworkState(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(0, NetUtils.getNetworkState(app));
        setNetwork(ConnectivityManager.TYPE_ETHERNET, 0);
        assertEquals(0, NetUtils.getNetworkState(app));
        // A null active network still gives 0 and throws nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, NetUtils.getNetworkState(app));
    }

    /**
     * Builds a connected network of the given type and sub-type and makes it the active one; wifi
     * and ethernet pass 0 as the sub-type.
     */
    private void setNetwork(int type, int subType) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }
}
