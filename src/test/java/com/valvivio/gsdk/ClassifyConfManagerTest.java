/*
 * Checks the placement config that ClassifyConfManager holds after TestSupport.startAdModule has
 * loaded the /ad_conf.json resource. It covers lookups by location and by location plus platform,
 * a later config that fails to parse, and weighted random choice of a platform for a location.
 * Each test starts the ad module first, because the lookups and randomLocPlatform read whatever
 * config was loaded through getInstance(), the same accessor this class's field uses.
 */
package com.valvivio.gsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvivio.gsdk.ad.AdBackend;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.AdType;
import com.valvivio.gsdk.ad.BannerAd;
import com.valvivio.gsdk.ad.FeedAd;
import com.valvivio.gsdk.ad.FullScreenVideoAd;
import com.valvivio.gsdk.ad.InteractionAd;
import com.valvivio.gsdk.ad.RewardVideoAd;
import com.valvivio.gsdk.ad.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClassifyConfManagerTest {
    /**
     * Fetched when the test instance is built, before any config is loaded, so the tests query it
     * only after startAdModule has run.
     */
    private final ClassifyConfManager conf = ClassifyConfManager.getInstance();

    @Test
    public void initConfFillsThePerPlatformLookups() throws Exception {
        TestSupport.startAdModule(new AdInitParam(), new ArrayList<>());

        assertEquals(1, conf.getAuditStatus());
        assertEquals("banner", conf.getLocConfig("banner_loc").getString("ad_types"));
        assertEquals("reward-unit", conf.getADConfig("reward_loc", "max").getString("ad_id"));
        assertEquals("banner-unit", conf.getBannerConfig("banner_loc", "max").getString("ad_id"));
        assertEquals("feed-unit", conf.getFeedConfig("feed_loc", "max").getString("ad_id"));
        assertEquals("inter-unit", conf.getInterstitialAdConfig("inter_loc", "max").getString("ad_id"));
        // A platform with no entry for a location gives null, not an empty object.
        assertNull(conf.getADConfig("video_loc", "other"));
        // reward_loc has a max entry, yet the banner lookup still gives null, so a typed getter
        // only answers for a location of its own kind.
        assertNull(conf.getBannerConfig("reward_loc", "max"));
        assertNull(conf.getLocConfig(""));
    }

    @Test
    public void aConfigThatFailsToParseKeepsWhatWasThere() throws Exception {
        TestSupport.startAdModule(new AdInitParam(), new ArrayList<>());

        // Two bad inputs: text that is not JSON, then JSON whose loc_conf is a number and whose
        // audit_status differs. The checks below still see audit status 1 and the earlier
        // placements, so neither input was applied even in part.
        conf.initConf("not json");
        conf.initConf("{\"loc_conf\": 5, \"audit_status\": 0}");

        assertEquals(1, conf.getAuditStatus());
        assertEquals("banner", conf.getLocConfig("banner_loc").getString("ad_types"));
        assertEquals("reward-unit", conf.getADConfig("reward_loc", "max").getString("ad_id"));
    }

    @Test
    public void randomLocPlatformPicksByWeightAmongBackendsServingTheAdType() throws Exception {
        TestSupport.startAdModule(new AdInitParam(), new ArrayList<>());
        // Adds a second backend that serves only reward video, which gives split_loc two candidate
        // platforms while typed_loc still yields only max.
        AdManager.getInstance().addAdBackend("weighted", new RewardOnlyBackend());

        int max = 0;
        // 4000 draws; the bounds accept 2800 to 3200 picks of max, roughly 70% to 80%, leaving
        // room for chance around the weights in the resource config.
        for (int i = 0; i < 4000; i++) {
            String platform = conf.randomLocPlatform("split_loc");
            assertTrue(platform, "max".equals(platform) || "weighted".equals(platform));
            if ("max".equals(platform)) {
                max++;
            }
        }
        assertTrue("max picked " + max + " of 4000", max > 2800 && max < 3200);
        for (int i = 0; i < 20; i++) {
            assertEquals("max", conf.randomLocPlatform("typed_loc"));
        }
        // An unknown location, and each of the other locations named here from the resource
        // config, gives null rather than a platform.
        assertNull(conf.randomLocPlatform("nowhere"));
        assertNull(conf.randomLocPlatform("no_weights_loc"));
        assertNull(conf.randomLocPlatform("zero_loc"));
        assertNull(conf.randomLocPlatform("bad_type_loc"));
    }

    /**
     * A second backend that serves reward video only.
     */
    private static class RewardOnlyBackend extends AdBackend {
        @Override
        public void init(String appID, String appKey) {
        }

        @Override
        public AdType[] getBackendAbility() {
            // The only ability this backend reports. All of its create methods return null,
            // because randomLocPlatform needs only this ability list.
            return new AdType[]{AdType.REWARD_VIDEO};
        }

        @Override
        public BannerAd createBannerAd(String adID, String loc) {
            return null;
        }

        @Override
        public FeedAd createFeedAd(String adID, String loc) {
            return null;
        }

        @Override
        public FullScreenVideoAd createFullScreenVideoAd(String adID, String loc) {
            return null;
        }

        @Override
        public InteractionAd createInteractionAd(String adID, String loc) {
            return null;
        }

        @Override
        public RewardVideoAd createRewardVideoAd(String adID, String loc) {
            return null;
        }

        @Override
        public SplashAd createSplashAd(String adID, String loc) {
            return null;
        }
    }
}
