/*
 * Factory that turns an ad unit id and a location into MAX-backed ad objects for AdManager.
 * AdManager looks up the id in configuration and stamps the platform on whatever this returns.
 * Banner, feed, full-screen video and reward video each get a fresh instance carrying the id and
 * location. Interstitial and splash creation return null, and init has no body.
 */
package com.valvivio.gsdk.backend.max;

import com.valvivio.gsdk.ad.AdBackend;
import com.valvivio.gsdk.ad.AdType;
import com.valvivio.gsdk.ad.BannerAd;
import com.valvivio.gsdk.ad.FeedAd;
import com.valvivio.gsdk.ad.FullScreenVideoAd;
import com.valvivio.gsdk.ad.InteractionAd;
import com.valvivio.gsdk.ad.RewardVideoAd;
import com.valvivio.gsdk.ad.SplashAd;

public class MaxBackend extends AdBackend {
    @Override
    public BannerAd createBannerAd(String adID, String loc) {
        // Each call builds a new object; no instance is cached or shared between locations.
        BannerAd bannerAd = new MaxBannerAd();
        bannerAd.setAdId(adID);
        bannerAd.setLoc(loc);
        return bannerAd;
    }

    @Override
    public FeedAd createFeedAd(String adID, String loc) {
        FeedAd feedAd = new MaxFeedAd();
        feedAd.setLoc(loc);
        feedAd.setAdId(adID);
        return feedAd;
    }

    @Override
    public FullScreenVideoAd createFullScreenVideoAd(String adID, String loc) {
        FullScreenVideoAd fullscreenVideoAd = new MaxFullscreenVideoAd();
        fullscreenVideoAd.setAdId(adID);
        fullscreenVideoAd.setLoc(loc);
        return fullscreenVideoAd;
    }

    @Override
    public RewardVideoAd createRewardVideoAd(String adID, String loc) {
        RewardVideoAd rewardVideoAd = new MaxRewardVideoAd();
        rewardVideoAd.setAdId(adID);
        rewardVideoAd.setLoc(loc);
        return rewardVideoAd;
    }

    @Override
    public AdType[] getBackendAbility() {
        // The list is fixed and does not depend on init or on any configuration.
        return new AdType[]{AdType.BANNER, AdType.FEED, AdType.FULLSCREEN_VIDEO, AdType.INTERACTION, AdType.REWARD_VIDEO, AdType.SPLASH};
    }

    @Override
    public InteractionAd createInteractionAd(String adID, String loc) {
        return null;
    }

    @Override
    public void init(String appID, String appKey) {

    }

    @Override
    public SplashAd createSplashAd(String adID, String loc) {
        return null;
    }


}
