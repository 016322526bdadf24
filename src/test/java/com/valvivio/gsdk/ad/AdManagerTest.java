/*
 * Tests AdManager.init and the creation of each ad kind for the "max" platform from the placement
 * config. Without a consent requirement, init succeeds at once and shows no dialog. Under a German
 * locale a consent dialog appears at each init until a choice is stored in the "data_cache"
 * preferences. Cancelling still reports success but stores nothing, so the next init asks again.
 * With debug set, init shows the mediation debugger.
 */
package com.valvivio.gsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.valvivio.gsdk.AdInitParam;
import com.valvivio.gsdk.TestSupport;
import com.valvivio.gsdk.backend.max.MaxBannerAd;
import com.valvivio.gsdk.backend.max.MaxFeedAd;
import com.valvivio.gsdk.backend.max.MaxFullscreenVideoAd;
import com.valvivio.gsdk.backend.max.MaxRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void initSucceedsWithoutDialogWhereConsentDoesNotApply() throws Exception {
        TestSupport.startAdModule(new AdInitParam(), results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("success"), results);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentDialogShowsOnEachStartUntilAChoiceIsRecorded() throws Exception {
        Activity activity = TestSupport.startAdModule(new AdInitParam(), results);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // No result is reported until the dialog is answered.
        assertTrue(results.isEmpty());

        // Cancelling reports success but records no choice, which is why the next init shows a new
        // dialog.
        first.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success"), results);

        AdManager.getInstance().init(new AdInitParam(), activity, TestSupport.recorder(results));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        // Accepting stores isShowConsentDialog as true, as checked below.
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success", "success"), results);
        assertTrue(activity.getSharedPreferences("data_cache", Context.MODE_PRIVATE).getBoolean("isShowConsentDialog", false));

        AdManager.getInstance().init(new AdInitParam(), activity, TestSupport.recorder(results));
        shadowOf(Looper.getMainLooper()).idle();
        // After the stored choice the latest dialog is still the second one, and a third success
        // arrives without any prompt.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, results.size());
    }

    @Test
    public void debugOpensTheMediationDebugger() throws Exception {
        AdInitParam param = new AdInitParam();
        // With debug set, the dialog shown is titled "MAX Mediation Debugger".
        param.debug = true;
        TestSupport.startAdModule(param, results);

        AlertDialog debugger = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(debugger.isShowing());
        assertEquals("MAX Mediation Debugger", shadowOf(debugger).getTitle().toString());
    }

    @Test
    public void createsEachAdKindFromThePlacementConfig() throws Exception {
        TestSupport.startAdModule(new AdInitParam(), results);
        AdManager ads = AdManager.getInstance();

        assertAd(ads.createBannerAd("max", "banner_loc"), MaxBannerAd.class, "banner-unit", "banner_loc");
        assertAd(ads.createFeedAd("max", "feed_loc"), MaxFeedAd.class, "feed-unit", "feed_loc");
        assertAd(ads.createFullScreenVideoAd("max", "video_loc"), MaxFullscreenVideoAd.class, "video-unit", "video_loc");
        assertAd(ads.createRewardVideoAd("max", "reward_loc"), MaxRewardVideoAd.class, "reward-unit", "reward_loc");
        // Interaction and splash ads give null for max; so do a banner on a feed placement and a
        // platform with no entry.
        assertNull(ads.createInteractionAd("max", "inter_loc"));
        assertNull(ads.createSplashAd("max", "inter_loc"));
        assertNull(ads.createBannerAd("max", "feed_loc"));
        assertNull(ads.createRewardVideoAd("other", "reward_loc"));
    }

    /**
     * Checks the concrete class and the adId, loc and platform fields, which this test reads
     * directly from inside the ad package.
     */
    private static void assertAd(BaseAd<?> ad, Class<?> type, String adId, String loc) {
        assertSame(type, ad.getClass());
        assertEquals(adId, ad.adId);
        assertEquals(loc, ad.loc);
        assertEquals("max", ad.platform);
    }
}
