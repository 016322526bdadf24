/*
 * Wraps one AppLovin MAX interstitial as a FullScreenVideoAd, with this object registered as the
 * interstitial's own listener, so every load, display, click, hide and failure callback lands in
 * the methods here. loadAd discards any previous interstitial and starts a new request. onAdLoaded
 * sends an apply report whose reply supplies server_eid, onAdDisplayed starts the exposure clock,
 * onAdClicked marks a click, and onAdHidden sends the finish report. A load failure sends an apply
 * report with status 0 and then a finish report with code 1000, but is skipped once the shared
 * AdModule map marks its error code; a display failure sends only the code 1000 finish report.
 */
package com.valvivio.gsdk.backend.max;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.AdModule;
import com.valvivio.gsdk.ad.FullScreenVideoAd;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.BasicAPI;
import com.valvivio.gsdk.api.IAPICallListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxFullscreenVideoAd extends FullScreenVideoAd implements MaxAdListener {
    private final static String TAG = "LWSDK";
    private static final String adPlatform = "max";
    private static final String adType = "video";

    /**
     * Null until loadAd and again after releaseAd; showAd does nothing while it is null.
     */
    private MaxInterstitialAd mInterstitialAd;

    /**
     * Epoch seconds set by onAdDisplayed and used by onAdHidden for exposure.
     */
    private long mVideoStartTime = 0;
    private boolean mVideoClick = false;
    /**
     * Set by either failure callback and cleared on display; while it is set, onAdHidden sends no
     * report.
     */
    private boolean mVideoError = false;
    private long applyTime = 0;
    /**
     * Taken from the apply report's reply and used in every finish report, including the
     * display-failure one; it keeps its earlier value until the reply arrives.
     */
    private String server_eid = "";

    @Override
    public void loadAd() {
        // Without an activity nothing is loaded or released and no callback fires.
        Activity activity = AdManager.getInstance().getActivity();

        if (activity != null) {
            // Destroys the previous interstitial first, so this object holds at most one.
            releaseAd();
            mInterstitialAd = new MaxInterstitialAd(adId, activity);
            mInterstitialAd.setListener(this);

            // When the new interstitial is already ready, onAdLoaded goes straight to the listener
            // with no apply report, and applyTime keeps its old value.
            if (!mInterstitialAd.isReady()) {
                mInterstitialAd.loadAd();

                // Epoch seconds recorded just after the request starts; they are sent with the
                // apply report.
                applyTime = System.currentTimeMillis()/1000;
            }else {
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        }

    }

    @Override
    public void showAd() {
        // Nothing is shown and no callback fires when the ad is not loaded or not ready.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void releaseAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // Nulled even when it was already null, so a later showAd or releaseAd does nothing.
        mInterstitialAd = null;
    }



    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i(TAG, "全屏广告加载完成");
        if (listener != null) {
            listener.onAdLoaded(this);
        }

        JSONObject empty_info = new JSONObject();
        //上报结果
        BasicAPI.reportApplyResult(loc, adPlatform, adId, adType, 1, applyTime, empty_info, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {
                JSONObject data = response.data;
                if (data != null) {
                    server_eid = data.optString("server_eid", "");
                }
                Log.i(TAG, "全屏广告server_eid:" + server_eid);
            }

            @Override
            public void onFail(int code, String errorInfo) {

            }
        });
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        int errorCode = error.getCode();
        String errorMessage = error.getMessage();

        // Set before the error-code check, so even a failure whose reports are skipped still stops
        // onAdHidden from reporting.
        mVideoError = true;

        if (listener != null) {
            listener.onError(this, errorCode, errorMessage);
        }

        Log.e(TAG, "全屏视频加载失败, code:" + error.getCode() + " desc: " + error.getMessage() +", MediatedNetworkErrorCode:" + error.getMediatedNetworkErrorCode() + ", MediatedNetworkErrorMsg: " + error.getMediatedNetworkErrorMessage());

        // The map is keyed by error code and shared through the AdModule instance. Once a code is
        // marked true, every later failure with that code notifies the listener but sends no
        // reports. If the map is null, nothing is skipped and nothing is marked.
        if (AdModule.getInstance().fullScreenAdErrorList != null && AdModule.getInstance().fullScreenAdErrorList.get(errorCode) != null && AdModule.getInstance().fullScreenAdErrorList.get(errorCode)) {
            return;
        }

        if (AdModule.getInstance().fullScreenAdErrorList != null) {
            AdModule.getInstance().fullScreenAdErrorList.put(errorCode, true);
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
    public void onAdDisplayed(MaxAd ad) {
        Log.i(TAG, "全屏视频展示, Loc: " + loc);
        //记录展示开始时间
        mVideoStartTime = System.currentTimeMillis()/1000;
        // This display has had no click yet, and an earlier load or display failure is over.
        mVideoClick = false;
        mVideoError = false;
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Exposure below subtracts whole seconds before widening to float, e.g. displayed at 200 s
        // and hidden at 215 s gives 15.0.
        Log.i(TAG, "全屏视频关闭, Loc: " + loc);
        if(listener != null){
            listener.onAdClose(this);
        }

        // A failure since the last display has already sent its finish report with code 1000, so
        // the close report is skipped.
        if(!mVideoError){
            //上报视频播放数据
            float exposure_duration = System.currentTimeMillis()/1000 - mVideoStartTime;

            // The network name and placement are read from the hidden ad passed in, not stored at
            // load time.
            JSONObject ext_info = new JSONObject();

            try {
                ext_info.put("max_network_name", ad.getNetworkName());
                ext_info.put("real_ad_id", ad.getNetworkPlacement());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The click goes as 1 or 0, and the same exposure seconds fill both duration fields.
            BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, mVideoClick ? 1 : 0, exposure_duration, exposure_duration, server_eid, ext_info, -1.0F, -1.0F, new IAPICallListener() {
                @Override
                public void onSuccess(APIResponse response) {
                    Log.i(TAG, "广告结果上报成功");
                }
                @Override
                public void onFail(int code, String errorInfo) {

                }
            });
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.i(TAG, "全屏视频点击, Loc: " + loc);
        if (listener != null) {
            listener.onAdClick(this);
        }

        // Set after the listener call and cleared on the next display, so only clicks made during
        // the current display reach the close report.
        mVideoClick = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        int errorCode = error.getCode();
        String errorMessage = error.getMessage();

        Log.e(TAG, "全屏视频播放失败, code: " + errorCode + " msg: "  + errorMessage);

        // Makes the later onAdHidden skip its report, since the finish result is sent here.
        mVideoError = true;
        if (listener != null) {
            listener.onError(this, errorCode, errorMessage);
        }

        JSONObject error_info = new JSONObject();
        try {
            error_info.put("error_code", errorCode);
            error_info.put("error_msg", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
}
