/*
 * Wraps one AppLovin MAX native ad as a FeedAd that is placed inside the shared express container.
 * loadAd builds a loader whose listener stores the loaded ad and view, then sends an apply report
 * whose reply supplies server_eid. showAd attaches the view and starts the exposure clock; hideAd
 * detaches it, sends a finish report with the click flag and exposure seconds, and destroys the
 * ad. The expected order is loadAd, then onNativeAdLoaded, then showAd and hideAd; after hideAd
 * nothing shows again until another load. A load failure instead sends an apply report with status
 * 0, followed by a finish report with code 1000.
 */
package com.valvivio.gsdk.backend.max;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.FeedAd;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.BasicAPI;
import com.valvivio.gsdk.api.IAPICallListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxFeedAd extends FeedAd {
    private final static String TAG = "LWSDK";
    private static final String adPlatform = "max";
    private static final String adType = "feed";

    /**
     * Created anew by each loadAd and destroyed only by releaseAd; hideAd uses it to destroy the
     * current ad.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView adView;

    private boolean isLoadSuccess = false;

    /**
     * Epoch seconds set by showAd; hideAd treats 0 as not shown.
     */
    private long mStartTime = 0;
    /**
     * Set only by the click callback; hideAd sends it as 1 or 0.
     */
    private boolean mClick = false;
    /**
     * Set on a load failure; it makes hideAd skip its finish report, since the failure path has
     * already reported.
     */
    private boolean mError = false;
    /**
     * Epoch seconds when the load request started; it is sent with the apply report on both the
     * success and the failure path.
     */
    private long applyTime = 0;
    /**
     * Taken from the apply report's reply and sent with every finish report; it keeps its previous
     * value until that reply arrives.
     */
    private String server_eid = "";
    /**
     * realAdID and maxNetworkName come from the loaded ad; hideAd adds each one to its report only
     * when it is non-empty.
     */
    private String realAdID = "";
    private String maxNetworkName = "";


    @Override
    public void loadAd(float width, float height) {
        // Without an activity nothing is loaded and no listener callback fires.
        Activity activity = AdManager.getInstance().getActivity();

        if (activity != null) {
            applyTime = System.currentTimeMillis()/1000;
            nativeAdLoader = new MaxNativeAdLoader(adId, activity);

            // Kept for showAd, which truncates them to whole pixels for the layout size.
            this.width = width;
            this.height = height;

            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    // Only recorded here; the click reaches the server as 1 in hideAd's finish
                    // report.
                    mClick = true;
                    Log.i(TAG, "广告被点击");
                    if (listener != null) {
                        listener.onAdClick(MaxFeedAd.this);
                    }
                }


                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    int errorCode = error.getCode();
                    String errorMessage = error.getMessage();

                    Log.e(TAG, "信息流加载失败, code:" + error.getCode() + " desc: " + error.getMessage() + ", MediatedNetworkErrorCode:" + error.getMediatedNetworkErrorCode() + ", MediatedNetworkErrorMsg: " + error.getMediatedNetworkErrorMessage());

                    mError = true;
                    if (listener != null) {
                        listener.onError(MaxFeedAd.this, errorCode, errorMessage);
                    }
                    JSONObject error_info = new JSONObject();
                    try {
                        error_info.put("error_code", errorCode);
                        error_info.put("error_msg", errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //上报结果
                    BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 0, applyTime, error_info, new IAPICallListener() {
                        @Override
                        public void onSuccess(APIResponse response) {
                            JSONObject data = response.data;
                            if (data != null) {
                                server_eid = data.optString("server_eid", "");
                            }
                            Log.i(TAG, "server_eid:" + server_eid);

                            //失败结果上报
                            BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, 1000, 0, 0, server_eid, error_info, -1.0F, -1.0F, new IAPICallListener() {
                                @Override
                                public void onSuccess(APIResponse response) {

                                }

                                @Override
                                public void onFail(int code, String errorInfo) {

                                }
                            });
                        }

                        @Override
                        public void onFail(int code, String errorInfo) {

                        }
                    });

                }

                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    Log.i(TAG, "原生模板广告加载成功");

                    // Both are required by showAd and are cleared again by hideAd.
                    nativeAd = ad;
                    adView = nativeAdView;

                    // showAd needs this to be true, and hideAd reports exposure only when it is.
                    // The new ad starts with no error, click or show time of its own.
                    isLoadSuccess = true;
                    mError = false;
                    mClick = false;
                    mStartTime = 0;

                    if (listener != null) {
                        listener.onAdLoaded(MaxFeedAd.this);
                    }

                    // Captured now for hideAd's ext_info; a value that comes back empty leaves its
                    // key out.
                    realAdID = ad.getNetworkPlacement();
                    maxNetworkName = ad.getNetworkName();

                    JSONObject empty_info = new JSONObject();
                    //上报结果
                    BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 1, applyTime, empty_info, new IAPICallListener() {
                        @Override
                        public void onSuccess(APIResponse response) {
                            JSONObject data = response.data;
                            if (data != null) {
                                server_eid = data.optString("server_eid", "");
                            }
                            Log.i(TAG, "server_eid:" + server_eid);
                        }

                        @Override
                        public void onFail(int code, String errorInfo) {

                        }
                    });
                }
            });

            // Load the ad
            nativeAdLoader.loadAd();
        }
    }

    @Override
    public void showAd(float x, float y) {
        Activity activity = AdManager.getInstance().getActivity();

        // Returns with no callback when no ad is loaded, including after hideAd has cleared
        // adView.
        if (nativeAd == null || adView == null || !isLoadSuccess) return;

        // Set on every call, even when the view is already attached.
        mStartTime = System.currentTimeMillis()/1000;
        // Only a detached view is added, so a repeated showAd neither adds it twice nor fires
        // onAdShow again.
        if (adView.getParent() == null) {
            AdManager.getInstance().getExpressContainer().addView(adView, new FrameLayout.LayoutParams((int)width, (int)height));
            if (activity != null) {
                // Only the position change is posted to the UI thread; the addView above runs on
                // the calling thread.
                activity.runOnUiThread(()->{
                    adView.setX(x);
                    adView.setY(y);
                });
            }

            if (listener != null) {
                listener.onAdShow(this);
            }
        }
    }

    @Override
    public void hideAd() {
        if (adView != null){
            AdManager.getInstance().getExpressContainer().removeView(adView);

            // Skipped after a load failure, which has already sent its own finish result.
            if(isLoadSuccess && !mError){
                // Whole seconds are subtracted before widening to float, e.g. shown at 100 s and
                // hidden at 107 s gives 7.0; an ad that was never shown gives 0.
                float exposure_duration = mStartTime == 0 ? 0 : System.currentTimeMillis()/1000 - mStartTime;

                JSONObject ext_info = new JSONObject();
                if (!maxNetworkName.isEmpty()) {
                    try {
                        ext_info.put("max_network_name", maxNetworkName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!realAdID.isEmpty()) {
                    try {
                        ext_info.put("real_ad_id", realAdID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The click goes as 1 or 0, and the same exposure seconds fill both duration
                // fields.
                BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, mClick ? 1 : 0, exposure_duration, exposure_duration, server_eid, ext_info, -1.0F, -1.0F, new IAPICallListener() {
                    @Override
                    public void onSuccess(APIResponse response) {
                        Log.i(TAG, "广告结果上报成功");
                    }

                    @Override
                    public void onFail(int code, String errorInfo) {
                    }
                });
            }

            // Cleared so that later showAd calls return early and a second hideAd skips this
            // block.
            adView = null;
        }

        // Destroys only this ad; the loader itself is kept until releaseAd runs or the next loadAd
        // replaces it.
        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }


    }


    @Override
    public void releaseAd() {
        // Hides and frees the current ad, then destroys the loader; the next loadAd makes another.
        hideAd();
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }
}
