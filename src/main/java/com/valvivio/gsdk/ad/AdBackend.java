package com.valvivio.gsdk.ad;

/**
 * One ad network. AdManager registers it under a platform name and asks it for ad objects; a
 * backend that cannot serve a kind returns null for it.
 */
public abstract class AdBackend {
    public abstract void init(String appID, String appKey);

    /**
     * The ad kinds this backend can create; ClassifyConfManager.randomLocPlatform picks only among
     * backends whose list holds the placement's kind.
     */
    public abstract AdType[] getBackendAbility();

    public abstract BannerAd createBannerAd(String adID, String loc);

    public abstract FeedAd createFeedAd(String adID, String loc);

    public abstract FullScreenVideoAd createFullScreenVideoAd(String adID, String loc);

    public abstract InteractionAd createInteractionAd(String adID, String loc);

    public abstract RewardVideoAd createRewardVideoAd(String adID, String loc);

    public abstract SplashAd createSplashAd(String adID, String loc);
}
