/*
 * Wraps an AppLovin MAX rewarded ad for the SDK: it forwards MAX callbacks to the SDK's listener
 * and reports outcomes to the backend through BasicAPI. loadAd binds the MAX instance to this
 * object as its listener, and every later step arrives as a callback here. A successful load sends
 * an apply report whose response supplies server_eid. The finish reports sent on display failure
 * and on reward carry that id. Shared flags record clicks and errors between display and reward,
 * and load failures are reported once per error code while AdModule's error map is present.
 */
package com.valvivio.gsdk.backend.max;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.AdModule;
import com.valvivio.gsdk.ad.IRewardVideoAdListener;
import com.valvivio.gsdk.ad.RewardVideoAd;
import com.valvivio.gsdk.api.APIResponse;
import com.valvivio.gsdk.api.BasicAPI;
import com.valvivio.gsdk.api.IAPICallListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxRewardVideoAd extends RewardVideoAd implements MaxRewardedAdListener {
    private static final String TAG = "LWSDK";

    //激励视频对象
    private MaxRewardedAd mRewardVideoAd;
    private long mVideoStartTime = 0;
    /**
     * True once the user clicks during the current display; cleared in onAdDisplayed and sent as 1
     * or 0 in the reward's finish report.
     */
    private boolean mVideoClick = false;
    /**
     * Set on load or display failure and cleared when an ad is displayed. While true, the reward
     * path sends no finish report.
     */
    private boolean mVideoError = false;


    private final static String adPlatform = "max";
    private final static String adType = "reward_video";


    /**
     * Time in seconds when a load was last requested, sent with both success and failure apply
     * reports; it stays unchanged when loadAd finds the ad already ready.
     */
    private long applyTime = 0;

    /**
     * Backend event id taken from the apply report response; it stays empty until that response
     * arrives, so a finish report sent earlier carries the empty or previous id.
     */
    private String server_eid = "";

    @Override
    public void loadAd() {
        // Without an activity nothing is loaded and no listener callback fires, so the caller gets
        // no signal.
        Activity activity = AdManager.getInstance().getActivity();

        if (activity != null) {
            mRewardVideoAd = MaxRewardedAd.getInstance(this.adId, activity);
            // The listener is attached before loading so that the load result and all later MAX
            // events come back to this object.
            mRewardVideoAd.setListener(this);

            // An ad that is already ready is announced at once without a new apply report, so
            // server_eid and applyTime keep their earlier values.
            if (!mRewardVideoAd.isReady()) {
                mRewardVideoAd.loadAd();
                applyTime = System.currentTimeMillis() / 1000;
            } else {
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.i(TAG, "激励视频加载完成");
        if (listener != null) {
            listener.onAdLoaded(this);
        }
        JSONObject ext = new JSONObject();
        // Result 1 marks a successful apply, with an empty extra object; the response runs
        // asynchronously and fills server_eid.
        BasicAPI.reportApplyResult(this.loc, adPlatform, adId, adType, 1, applyTime, ext, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {

                JSONObject data = response.data;
                if (data != null) {
                    server_eid = data.optString("server_eid", "");
                }

                Log.i(TAG, "激励视频server_eid:" + server_eid);
            }

            @Override
            public void onFail(int code, String message) {
                Log.i(TAG, "广告申请结果上报失败，code：" + code + "，msg：" + message);
            }
        });
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.e(TAG, "激励视频加载失败, code:" + maxError.getCode() + " desc: " + maxError.getMessage()
                + ", MediatedNetworkErrorCode:" + maxError.getMediatedNetworkErrorCode() + ", MediatedNetworkErrorMsg: " + maxError.getMediatedNetworkErrorMessage()
        );
        // Set before the listener is told, so a reward that arrives before the next display sends
        // no finish report.
        mVideoError = true;
        int code = maxError.getCode();
        String msg = maxError.getMessage();


        if (this.listener != null) {
            this.listener.onError(this, code, msg);
        }

        // Reports each error code once: if code 204 fails twice, the first failure stores 204→true
        // and the second returns here after notifying the listener. When the map is null, every
        // failure is reported.
        if (AdModule.getInstance().rewardAdErrorList != null && (AdModule.getInstance().rewardAdErrorList.get(code) != null && AdModule.getInstance().rewardAdErrorList.get(code))) {
            return;
        }
        if (AdModule.getInstance().rewardAdErrorList != null) {
            AdModule.getInstance().rewardAdErrorList.put(code, true);
        }

        // Error code and message go into the same ext object, which both the apply report and the
        // chained finish report send.
        final JSONObject ext = new JSONObject();
        try {
            ext.put("error_code", code);
            ext.put("error_msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Result 0 marks a failed apply; the finish report is nested in its success so it uses the
        // server_eid just returned.
        BasicAPI.reportApplyResult(this.loc, adPlatform, adId, adType, 0, applyTime, ext, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {

                JSONObject data = response.data;
                if (data != null) {
                    server_eid = data.optString("server_eid", "");
                }

                Log.i(TAG, "激励视频server_eid:" + server_eid);

                // Uses the same fixed arguments as the display-failure report; no finish report is
                // sent if the apply report fails.
                BasicAPI.reportFinishAdVideo(loc, adPlatform, adId, adType, 1000, 0, 0, server_eid, ext, -1.0f, -1.0f, new IAPICallListener() {
                    @Override
                    public void onSuccess(APIResponse response) {

                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // This display has had no click yet, and an earlier load or display failure is over.
        mVideoClick = false;
        mVideoError = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        int code = maxError.getCode();
        String msg = maxError.getMessage();
        Log.e(TAG, "激励视频播放失败, code: " + code + " error: " + msg);
        // Like a load failure, this blocks the reward finish report until the next successful
        // display clears the flag.
        mVideoError = true;

        if (this.listener != null) {
            this.listener.onError(this, code, msg);
        }

        final JSONObject ext = new JSONObject();
        try {
            ext.put("error_code", code);
            ext.put("error_msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent directly with whatever server_eid the last apply response left, and not
        // deduplicated by error code.
        BasicAPI.reportFinishAdVideo(this.loc, adPlatform, adId, adType, 1000, 0, 0, this.server_eid, ext, -1.0f, -1.0f, new IAPICallListener() {
            @Override
            public void onSuccess(APIResponse response) {

            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.i(TAG, "激励视频点击");
        if (this.listener != null) {
            this.listener.onAdClick(this);
        }
        // Set after the listener runs; the value lasts until the next onAdDisplayed.
        mVideoClick = true;
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Log.i(TAG, "激励视频关闭");
        if (this.listener != null) {
            this.listener.onAdClose(this);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        Log.i(TAG, "激励视频展示");
        // Start time in whole seconds, the base for play time in onUserRewarded.
        mVideoStartTime = System.currentTimeMillis() / 1000;
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        Log.i(TAG, "激励视频播放完成");
        if (listener != null) {
            listener.onAdComplete(this);
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward rw) {
        Log.i(TAG, "激励视频验证");
        if (listener != null) {
            listener.onAdVerify(this,true);
        }

        // A load or display error since the last display suppresses the finish report even when
        // the reward arrives.
        if (!mVideoError) {
            // Play time is whole seconds since onRewardedVideoStarted, for example a start at 1000
            // and a reward at 1030 give 30; the same value fills both duration arguments.
            long videoEndTime = System.currentTimeMillis() / 1000;
            long playTime = videoEndTime - mVideoStartTime;

            JSONObject extendInfo = new JSONObject();
            try {
                // Records which mediated network served the ad and its placement id on that
                // network.
                extendInfo.put("max_network_name", ad.getNetworkName());
                extendInfo.put("real_ad_id", ad.getNetworkPlacement());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The click flag becomes 1 or 0, and server_eid comes from the most recent apply
            // response.
            BasicAPI.reportFinishAdVideo(this.loc, adPlatform, this.adId, adType, mVideoClick ? 1 : 0, playTime, playTime, this.server_eid, extendInfo, -1.0f, -1.0f, new IAPICallListener() {
                @Override
                public void onSuccess(APIResponse response) {

                    Log.i(TAG, "广告结果上报成功");
                }

                @Override
                public void onFail(int code, String message) {

                }
            });
        }
    }


    @Override
    public void releaseAd() {
        // showAd does nothing after this until loadAd runs again.
        mRewardVideoAd = null;
    }

    @Override
    public void showAd() {
        // Does nothing when the ad is not loaded or not ready. No error is signalled.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }
}
