package com.valvivio.gsdk.backend.max;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.BannerAd;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.BasicAPI;
import com.valvivio.gsdk.api.IAPICallListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner ad backed by an AppLovin MAX view that refreshes on its own, with each fill and each
 * display window reported to the server through BasicAPI. loadAd builds the view and makes this
 * object its listener. showAd attaches the view once to AdManager's shared container, starts
 * auto-refresh and begins timing; hideAd stops refresh, hides the view and reports the time shown.
 * Refresh fires onAdLoaded and the revenue callback repeatedly, so two server event ids are kept:
 * server_eid from the latest apply report, and last_server_eid for the ad being replaced. All
 * times are whole epoch seconds.
 */
public class MaxBannerAd extends BannerAd implements MaxAdViewAdListener {

    private static final String adType = "banner";
    private static final String adPlatform = "max";
    private static final String TAG = "LWSDK";

    private MaxAdView mBannerView;
    /**
     * Set on each successful load and cleared by releaseAd; showAd and hideAd do nothing until it
     * is true.
     */
    private boolean isLoadSuccess = false;
    /**
     * Separates the load started by loadAd, whose applyTime is already set, from refresh loads,
     * which must restamp it.
     */
    private boolean isFirstLoad = true;
    /**
     * True from each hide until the first revenue event after the next show. That event is skipped
     * because no display window has ended yet.
     */
    private boolean isFirstShow = true;
    /**
     * Start of the current display window; reset by showAd and by each counted revenue event, and
     * 0 while no window is open.
     */
    private long mStartTime = 0L;
    /**
     * Set by onAdClicked and cleared after each finish report, so a click counts only toward the
     * window it happened in.
     */
    private boolean mClick = false;
    private boolean mError = false;
    /**
     * When the current ad was requested; sent with every apply report.
     */
    private long applyTime = 0L;
    /**
     * Id of the previous ad, saved by onAdLoaded before a refresh's apply report replaces
     * server_eid; the revenue callback reports with it.
     */
    private String last_server_eid = "";
    private String server_eid = "";
    /**
     * Cached from the latest counted revenue event so that hideAd can send them. While they are
     * empty, hideAd leaves them out of extra.
     */
    private String realAdID = "";
    private String maxNetworkName = "";

    @Override
    public void hideAd() {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity != null) {
            if (!isLoadSuccess) {
                return;
            }
            else{
                if(mBannerView != null) {
                    mBannerView.setExtraParameter("allow_pause_auto_refresh_immediately","true");
                    mBannerView.stopAutoRefresh();
                    // INVISIBLE keeps the view attached and laid out, so showAd can reuse it
                    // without adding it again.
                    mBannerView.setVisibility(View.INVISIBLE);
                    // Nothing is reported before the first showAd, nor twice for one window.
                    if (this.mStartTime == 0L) {
                        return;
                    }

                    // For example, shown at 1000 s and hidden at 1030 s gives 30, which is sent as
                    // both durations.
                    long showTime = (System.currentTimeMillis() /1000) - this.mStartTime;

                    JSONObject extra = new JSONObject();
                    if(!maxNetworkName.isEmpty()) {
                        try {
                            extra.put("max_network_name",maxNetworkName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(!realAdID.isEmpty()) {
                        try {
                            extra.put("real_ad_id",realAdID);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Sends server_eid, the id from the latest apply report, together with the
                    // click flag for this window.
                    BasicAPI.reportFinishAdVideo(this.loc, adPlatform, this.adId, adType, mClick ? 1 : 0, showTime, showTime, this.server_eid, extra, -1, -1, new IAPICallListener() {
                        @Override
                        public void onFail(int code, String errorMsg) {

                        }

                        @Override
                        public void onSuccess(APIResponse response) {
                            Log.i(TAG,"广告结果上报成功");
                        }
                    });

                    mClick = false;
                    // Re-arms the skip, so the first revenue event after the next showAd is not
                    // counted.
                    isFirstShow = true;
                    mStartTime = 0L;

                }
            }

        }
    }

    @Override
    public void loadAd(float expectX, float expectY) {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity != null) {
            releaseAd();
            // The first onAdLoaded keeps this value; refresh loads overwrite it.
            applyTime = System.currentTimeMillis() / 1000;
            // Each call replaces mBannerView with a new view bound to adId and wires its listeners
            // before it loads.
            mBannerView = new MaxAdView(adId, activity);
            mBannerView.setListener(this);
            mBannerView.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    Log.i(TAG, "banner 产生收益");

                    // Skips the first event after a show, because the window has only just
                    // started.
                    if (isFirstShow) {
                        isFirstShow = false;
                        return;
                    }
                    else {
                        // Ends the window that began at mStartTime and starts the next one now.
                        // For example, mStartTime 1000 and an event at 1045 reports 45 s.
                        long showTime = (System.currentTimeMillis() /1000) - mStartTime;
                        mStartTime = System.currentTimeMillis() /1000;

                        realAdID = ad.getNetworkPlacement();
                        maxNetworkName = ad.getNetworkName();

                        JSONObject extra = new JSONObject();
                        try {
                            extra.put("max_network_name",ad.getNetworkName());
                            extra.put("real_ad_id",ad.getNetworkPlacement());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reports under last_server_eid, the id onAdLoaded saved before the new
                        // apply report replaced server_eid.
                        BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, mClick ? 1 : 0, showTime, showTime, last_server_eid, extra, -1, -1, new IAPICallListener() {
                            @Override
                            public void onFail(int code, String errorMsg) {

                            }

                            @Override
                            public void onSuccess(APIResponse response) {
                                Log.i(TAG,"广告结果上报成功");
                            }
                        });

                        mClick = false;
                    }

                }
            });

            // Any positive expectY gives a 50 dp strip, and zero or negative gives 90 dp. Both
            // span the full width and sit at the bottom centre of the container.
            if (expectY > 0) {
                int height50dp = AppLovinSdkUtils.dpToPx(activity, 50);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height50dp);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mBannerView.setLayoutParams(layoutParams);
            } else {
                int height90dp = AppLovinSdkUtils.dpToPx(activity, 90);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height90dp);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mBannerView.setLayoutParams(layoutParams);
            }

            // Load the first banner ad
            mBannerView.loadAd();
        }

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // The click is counted in the next finish report, from either the revenue callback or
        // hideAd.
        this.mClick = true;

        Log.i(TAG, "Banner 点击");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The listener is told about the close before the view is hidden and the window is
        // reported.
        if(this.listener != null){
            this.listener.onAdClose(this);
        }
        this.hideAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        int errorCode = error.getCode();
        String errorMessage = error.getMessage();

        this.mError = true;

        if (this.listener != null) {
            listener.onError(this, errorCode, errorMessage);
        }

        JSONObject extra = new JSONObject();
        try {
            extra.put("error_code",errorCode);
            extra.put("error_msg",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Result 0 marks a failed request. The error code and message go in extra, which is reused
        // for the finish report.
        BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 0, applyTime, extra, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {
                if (response.data != null) {
                    // A response without data leaves the previous server_eid in place.
                    server_eid = response.data.optString("server_eid", "");

                }

                Log.i(TAG, "server_eid:" + server_eid);
                // The finish report needs the id from the apply response, so it is sent only from
                // this callback; if the apply report fails, no finish report goes out.
                BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, 1000, 0.f, 0.f, server_eid, extra, -1, -1, new IAPICallListener() {
                    @Override
                    public void onFail(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(APIResponse response) {

                    }
                });
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i(TAG, "Banner 加载完成");
        this.isLoadSuccess = true;
        if (this.listener != null) {
            listener.onAdLoaded(this);
        }

        // The first load keeps loadAd's applyTime. Refresh loads restamp it and move the current
        // id to last_server_eid before the report below replaces server_eid.
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
        } else {
            applyTime = System.currentTimeMillis() / 1000;
            this.last_server_eid = this.server_eid;
        }

        // Result 1 marks a fill; server_eid changes only later, when this response arrives.
        BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 1, applyTime, new JSONObject(), new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {

                if (response.data != null) {
                    server_eid = response.data.optString("server_eid", "");

                }

                Log.i(TAG, "server_eid:" + server_eid);
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        int errorCode = error.getCode();
        String errorMessage = error.getMessage();

        this.mError = true;

        if (this.listener != null) {
            listener.onError(this, errorCode, errorMessage);
        }

        JSONObject extra = new JSONObject();
        try {
            extra.put("error_code",errorCode);
            extra.put("error_msg",errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same two-step report as onAdLoadFailed, sent with the applyTime of the ad that failed to
        // display.
        BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 0, applyTime, extra, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {
                if (response.data != null) {
                    server_eid = response.data.optString("server_eid", "");
                }

                Log.i(TAG, "server_eid:" + server_eid);
                BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, 1000, 0.f, 0.f, server_eid, extra, -1, -1, new IAPICallListener() {
                    @Override
                    public void onFail(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(APIResponse response) {

                    }
                });
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void releaseAd() {
        // Reports an open display window, then takes the view out of the container and destroys
        // it. showAd and hideAd do nothing until a new loadAd fills again.
        hideAd();
        if (mBannerView != null) {
            AdManager.getInstance().getExpressContainer().removeView(mBannerView);
            mBannerView.destroy();
        }
        mBannerView = null;
        isLoadSuccess = false;
    }

    @Override
    public void showAd(float expectX, float expectY) {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity != null) {
            // Calls made before the first load finishes are ignored, not queued.
            if (!this.isLoadSuccess) {
                return;
            }
            this.mStartTime = System.currentTimeMillis() /1000;
            // A view may have only one parent, so it is added to the shared container just once;
            // later shows only change its visibility.
            if (mBannerView.getParent() == null) {
                AdManager.getInstance().getExpressContainer().addView(mBannerView);
            }

            mBannerView.startAutoRefresh();
            // The visibility change is posted to the UI thread, while the lines above run on the
            // caller's thread.
            activity.runOnUiThread(() -> {
                mBannerView.setVisibility(View.VISIBLE);
            });
        }
    }
}
