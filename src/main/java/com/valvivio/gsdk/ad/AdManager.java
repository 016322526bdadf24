/*
 * Singleton registry that maps platform names to AdBackend factories and builds ad objects for a
 * given platform and placement location. Each create method follows the same path: look up the
 * backend, fetch the location's config from ClassifyConfManager, read its ad_id, pass it to the
 * backend's factory, and stamp the platform on the result; any missing piece yields null. init
 * must run first. It stores the Activity that dip2px, getExpressContainer, getGaid and the consent
 * flow all read, registers the MAX backend, and then starts AppLovin initialization. That
 * initialization reports to the caller's listener once consent handling is done. Ad classes such
 * as MaxBannerAd read the Activity and the shared express container back from this instance.
 */
package com.valvivio.gsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valvivio.gsdk.AdInitParam;
import com.valvivio.gsdk.ClassifyConfManager;
import com.valvivio.gsdk.LWSDK;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.BasicAPI;
import com.valvivio.gsdk.api.IAPICallListener;
import com.valvivio.gsdk.backend.max.MaxBackend;
import com.valvivio.gsdk.utils.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AdManager {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final AdManager ourInstance = new AdManager();
    /**
     * Static, unlike backendHashMap, and only ever appended to. Registering the same platform
     * twice lists it twice, while the map keeps just the newer backend.
     */
    private static ArrayList<String> supportAdPlatforms = new ArrayList<>();
    /**
     * Copied from AdInitParam.debug in init; when true, init opens the AppLovin mediation
     * debugger.
     */
    private boolean adDebug;

    /**
     * Printed in the initialization log once MAX reports that it is ready.
     */
    public static final String version = "4.0.1";
    /**
     * Keyed by platform name such as "max"; filled only through addAdBackend.
     */
    private HashMap<String, AdBackend> backendHashMap = new HashMap<>();
    private boolean isInitSuccess = false;
    /**
     * Created lazily by getExpressContainer and kept for the life of the singleton, so every
     * banner view shares this one overlay.
     */
    private FrameLayout expressContainer = null;
    /**
     * Set by init. dip2px and getExpressContainer dereference it without a check, so they must not
     * run before init.
     */
    private Activity activity;
    public static AdManager getInstance() {
        return ourInstance;
    }
    private IAPICallListener listener;


    private AdManager() {
    }

    /**
     * toArray returns a new array, so callers cannot change the registered list through it.
     */
    public static String[] getSupportAdPlatforms() {
        return supportAdPlatforms.toArray(new String[0]);
    }

    /**
     * Exact, case-sensitive match; null or any other string gives UNKNOWN. For example,
     * "interstitial" maps to INTERACTION, "video" maps to FULLSCREEN_VIDEO, and "Banner" gives
     * UNKNOWN.
     */
    public static AdType transformAdType(String type) {
        AdType adType = AdType.UNKNOWN;
        if (type == null) {
            return adType;
        }
        if (type.equals("banner")) {
            adType = AdType.BANNER;
        } else if (type.equals("video")) {
            adType = AdType.FULLSCREEN_VIDEO;
        } else if (type.equals("reward_video")) {
            adType = AdType.REWARD_VIDEO;
        } else if (type.equals("splash")) {
            adType = AdType.SPLASH;
        } else if (type.equals("feed")) {
            adType = AdType.FEED;
        } else if (type.equals("interstitial")) {
            adType = AdType.INTERACTION;
        }
        return adType;
    }

    /**
     * put replaces an existing backend for the same key, but the name is appended to the static
     * list on every call.
     */
    public void addAdBackend(String platform, AdBackend adBackend) {
        backendHashMap.put(platform, adBackend);
        supportAdPlatforms.add(platform);
    }

    /**
     * Returns null when no backend is registered, when no banner config exists for the location,
     * or when the config lacks ad_id; in the last case the JSONException is caught and printed.
     */
    public BannerAd createBannerAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                // Banner placements use their own config lookup, keyed by location and then
                // platform.
                JSONObject adJson = ClassifyConfManager.getInstance().getBannerConfig(location, platform);
                if (adJson != null) {
                    BannerAd bannerAd = adBackend.createBannerAd(adJson.getString("ad_id"), location);
                    // The platform is stamped here rather than by the backend, so every ad records
                    // the key it was created under.
                    bannerAd.setPlatform(platform);
                    return bannerAd;
                } else {
                    Log.e("LWSDK", "Banner Loc配置不存在: " + location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("LWSDK", "Banner平台支持不存在: " + platform);
        }
        return null;
    }

    /**
     * Same flow and null cases as createBannerAd, but using the feed config lookup.
     */
    public FeedAd createFeedAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                JSONObject adJson = ClassifyConfManager.getInstance().getFeedConfig(location, platform);
                if (adJson != null) {
                    FeedAd feedAd = adBackend.createFeedAd(adJson.getString("ad_id"), location);
                    feedAd.setPlatform(platform);
                    return feedAd;
                } else {
                    Log.e("LWSDK", "信息流Loc配置不存在: " + location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("LWSDK", "信息流平台支持不存在: " + platform);
        }
        return null;
    }

    public FullScreenVideoAd createFullScreenVideoAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                // Full-screen video and reward video both read getADConfig, so one location entry
                // can serve either type.
                JSONObject adJson = ClassifyConfManager.getInstance().getADConfig(location, platform);
                if (adJson != null) {
                    FullScreenVideoAd fullScreenVideoAd = adBackend.createFullScreenVideoAd(adJson.getString("ad_id"), location);
                    fullScreenVideoAd.setPlatform(platform);
                    return fullScreenVideoAd;
                } else {
                    Log.e("LWSDK", "全屏视频配置不存在: " + location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("LWSDK", "全屏视频平台支持不存在: " + platform);
        }
        return null;
    }

    /**
     * Unlike the other creators, the failure branches here log nothing. setPlatform also runs
     * inside the try, so a null from the backend ends in the catch and a null return.
     */
    public InteractionAd createInteractionAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                JSONObject adJson = ClassifyConfManager.getInstance().getInterstitialAdConfig(location, platform);
                if (adJson != null) {
                    InteractionAd interactionAd = adBackend.createInteractionAd(adJson.getString("ad_id"), location);
                    interactionAd.setPlatform(platform);
                    return interactionAd;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public RewardVideoAd createRewardVideoAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                JSONObject adJson = ClassifyConfManager.getInstance().getADConfig(location, platform);
                if (adJson != null) {
                    RewardVideoAd rewardVideoAd = adBackend.createRewardVideoAd(adJson.getString("ad_id"), location);
                    rewardVideoAd.setPlatform(platform);
                    return rewardVideoAd;
                } else {
                    Log.e("LWSDK", "激励视频配置不存在: " + location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("LWSDK", "激励视频平台支持不存在: " + platform);
        }
        return null;
    }

    public SplashAd createSplashAd(String platform, String location) {
        AdBackend adBackend = backendHashMap.get(platform);
        if (adBackend != null) {
            try {
                // Splash placements are read through the interstitial config lookup, the same one
                // createInteractionAd uses.
                JSONObject adJson = ClassifyConfManager.getInstance().getInterstitialAdConfig(location, platform);
                if (adJson != null) {
                    SplashAd splashAd = adBackend.createSplashAd(adJson.getString("ad_id"), location);
                    splashAd.setPlatform(platform);
                    return splashAd;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Converts dp to pixels using the activity's screen density, rounding half up. For example, 15
     * dp at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
     */
    public int dip2px(float dpValue) {
        final float scale = this.activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public Activity getActivity() {
        return activity;
    }

    public AdBackend getAdBackend(String platform) {
        return backendHashMap.get(platform);
    }

    public boolean getAdDebug() {
        return this.adDebug;
    }

    public FrameLayout getExpressContainer() {
        // The first call adds one full-screen FrameLayout over the activity's content view; later
        // calls return that same layout. It changes the view tree, so the first call must come
        // from the UI thread.
        if (expressContainer == null) {
            expressContainer = new FrameLayout(activity.getApplicationContext());
            activity.addContentView(expressContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return expressContainer;
    }

    public void getGaid() {
        // Returns at once and does the work through Dispatcher.runAsync, because
        // getAdvertisingIdInfo blocks and may not be called on the main thread. Any failure in the
        // lookup or the report is dropped silently.
        Dispatcher.runAsync(() -> {
            try {
                // Before init the activity is null and the task does nothing.
                if (activity != null) {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                    if (adInfo != null) {
                        String adID = adInfo.getId();
                        Log.i("LWSDK", "gaid:" + adID);
                        // The id is stored in LWSDK before the server report, so it stays
                        // available even if the upload fails.
                        LWSDK.setGaid(adID);
                        BasicAPI.userDeviceInfoUpdate(adID, new IAPICallListener() {
                            @Override
                            public void onFail(int code, String errorMsg) {
                            }

                            @Override
                            public void onSuccess(APIResponse response) {
                                Log.i("LWSDK", "gaid 上报成功");
                            }
                        });
                    }

                }
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * Order matters. The activity is stored before onApplicationInit, whose consent callback reads
     * it, and the MAX backend is registered before the SDK starts initializing.
     */
    public void init(AdInitParam param, Activity activity,IAPICallListener listener){
        this.adDebug = param.debug;
        this.activity = activity;
        // A new MaxBackend is built and registered on every init call, so calling init twice lists
        // "max" twice in the supported platforms.
        MaxBackend maxBackend = new MaxBackend();
        maxBackend.init("","");
        AdManager.getInstance().addAdBackend("max", maxBackend);
        if (getAdDebug()) {
            // Uses this.activity, which was just assigned above.
            AppLovinSdk.getInstance(this.activity).showMediationDebugger();
        }
        onApplicationInit(activity,listener);
    }

    /**
     * Every consent path ends in listener.onSuccess(null); no path calls onFail. The context
     * parameter is used for the SDK calls, but the preferences and the consent dialog use the
     * activity field set by init.
     */
    public void onApplicationInit(Context context, IAPICallListener listener) {
        AdSettings.setDataProcessingOptions(new String[]{});
        // The mediation provider has to be set before initializeSdk for MAX mediation to be used.
        AppLovinSdk.getInstance(context).setMediationProvider( "max" );
        // 【max】 初始化
        AppLovinSdk.initializeSdk( context, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                Log.i("LWSDK","max 初始化成功");
                Log.i("LWSDK","AdModule 初始化成功, 版本: " + AdManager.version);
                //判断当前国家／地区是否需要获取GDPR授权
                if(configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES){
                    // The flag lives in the private "data_cache" preferences file and survives
                    // restarts. The dialog keeps appearing on each start until the user has
                    // recorded a consent choice.
                    SharedPreferences simpleInfo = activity.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
                    boolean isShowCMP = simpleInfo.getBoolean("isShowConsentDialog",false);
                    if(!isShowCMP) {
                        AppLovinSdk.getInstance(context).getUserService().showConsentDialog(activity,
                                new AppLovinUserService.OnConsentDialogDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The caller is released as soon as the dialog closes,
                                        // whether or not consent was given.
                                        listener.onSuccess(null);
                                        Boolean isSetConsent = AppLovinPrivacySettings.isUserConsentSet(activity);
                                        // Only a recorded consent sets the flag; if the dialog is
                                        // closed without one, it appears again on the next start.
                                        if(isSetConsent){
                                            SharedPreferences.Editor editor = simpleInfo.edit();
                                            editor.putBoolean("isShowConsentDialog",true);
                                            editor.apply();
                                        }
                                    }
                                });
                    }
                    else{
                        listener.onSuccess(null);
                    }

                }
                else if(configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                    // The DOES_NOT_APPLY branch and the remaining states behave the same way: they
                    // succeed immediately without showing a dialog.
                    listener.onSuccess(null);
                }
                else{
                    listener.onSuccess(null);
                }
            }
        });
    }
}
