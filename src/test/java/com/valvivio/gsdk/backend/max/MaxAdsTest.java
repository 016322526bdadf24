/*
 * Runs each max ad kind through load, show, click, and hide or close against a local report
 * server, checking listener events and the apply and finish reports. Every load sends an apply
 * report, and the ad keeps the server_eid from the answer. awaitApply waits for both steps, and
 * the finish report that closes that window must carry the same eid. The placement failing_loc has
 * ad unit id "", so its load fails: an apply report with result 0 and a finish report with result
 * 1000 follow. setAdId then points the same ad at a working unit to show that nothing from an
 * earlier load carries over.
 */
package com.valvivio.gsdk.backend.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.valvivio.gsdk.AdInitParam;
import com.valvivio.gsdk.TestSupport;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.AdModule;
import com.valvivio.gsdk.ad.BannerAd;
import com.valvivio.gsdk.ad.FeedAd;
import com.valvivio.gsdk.ad.FullScreenVideoAd;
import com.valvivio.gsdk.ad.IBannerAdListener;
import com.valvivio.gsdk.ad.IFeedAdListener;
import com.valvivio.gsdk.ad.IFullScreenVideoAdListener;
import com.valvivio.gsdk.ad.IRewardVideoAdListener;
import com.valvivio.gsdk.ad.RewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Started in setUp and stopped in tearDown, so each test reads only its own reports.
     */
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The server starts before the ad module, so every report the module sends goes to it.
        TestSupport.startAdModule(new AdInitParam(), new ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerReportsEachDisplayWindowUnderItsServerEid() {
        BannerAd banner = AdManager.getInstance().createBannerAd("max", "banner_loc");
        banner.setListener(new BannerEvents());
        banner.loadAd(0, 50);
        // The first load opens a window under this eid.
        String firstEid = awaitApply(1);

        banner.showAd(0, 50);
        FrameLayout container = AdManager.getInstance().getExpressContainer();
        View view = container.getChildAt(container.getChildCount() - 1);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The banner sits at the bottom centre of the express container.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        view.performClick();

        // Advancing the main looper by the refresh interval makes the banner reload. That sends a
        // second apply and closes the first window with a finish under firstEid, with result 1
        // because of the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MaxAdView.REFRESH_INTERVAL_MILLIS));
        String secondEid = awaitApply(2);
        Map<String, Object> refreshed = awaitFinish(1);
        assertEquals(firstEid, refreshed.get("server_eid"));
        assertEquals(1.0, refreshed.get("result"));

        // Hiding closes the second window under secondEid with result 0, since there was no click
        // after the refresh, and adds the network name to the extra fields.
        banner.hideAd();
        assertEquals(View.INVISIBLE, view.getVisibility());
        Map<String, Object> hidden = awaitFinish(2);
        assertEquals(secondEid, hidden.get("server_eid"));
        assertEquals(0.0, hidden.get("result"));
        assertEquals("StandIn", ((Map<?, ?>) hidden.get("extra")).get("max_network_name"));
        // One "loaded" per load and refresh; the banner listener has no show or click callbacks.
        assertEquals(Arrays.asList("loaded", "loaded"), events);
    }

    @Test
    public void bannerLoadFailureSendsApplyAndFinishReports() {
        BannerAd banner = AdManager.getInstance().createBannerAd("max", "failing_loc");
        banner.setListener(new BannerEvents());
        banner.loadAd(0, 0);

        assertFailureReported(0);
        // The listener receives the failure as error code -1.
        assertEquals(Arrays.asList("error -1"), events);
    }

    @Test
    public void bannerReportsOnlyOpenWindowsAndLetsGoOfItsViews() throws Exception {
        BannerAd banner = AdManager.getInstance().createBannerAd("max", "banner_loc");
        banner.setListener(new BannerEvents());
        banner.loadAd(0, 50);
        awaitApply(1);
        // Hidden right after loading, before any show.
        banner.hideAd();

        banner.showAd(0, 50);
        FrameLayout container = AdManager.getInstance().getExpressContainer();
        View first = container.getChildAt(container.getChildCount() - 1);
        banner.hideAd();
        // A second hide in a row has nothing left open to close.
        banner.hideAd();
        awaitFinish(1);

        banner.showAd(0, 50);
        // Loading again removes the earlier banner view from its parent.
        banner.loadAd(0, 50);
        assertNull(first.getParent());
        awaitApply(2);
        banner.showAd(0, 50);
        View second = container.getChildAt(container.getChildCount() - 1);
        // Releasing removes the current view; a show after release must not throw.
        banner.releaseAd();
        assertNull(second.getParent());
        banner.showAd(0, 50);
        // The sleep gives background sends time to arrive, and await(() -> true) runs their
        // callbacks, so any extra report would appear in the count of three.
        Thread.sleep(200);
        TestSupport.await(() -> true);
        assertEquals(3, TestSupport.reports(server, ReportServer.FINISH).size());
    }

    @Test
    public void feedShowsAtItsPlaceAndReportsWhenHidden() {
        FeedAd feed = AdManager.getInstance().createFeedAd("max", "feed_loc");
        feed.setListener(new FeedEvents());
        // The load size becomes the view's layout width and height, and the show position its x
        // and y.
        feed.loadAd(300, 100);
        String eid = awaitApply(1);

        feed.showAd(10, 20);
        FrameLayout container = AdManager.getInstance().getExpressContainer();
        View view = container.getChildAt(container.getChildCount() - 1);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        assertEquals(10f, view.getX(), 0f);
        assertEquals(20f, view.getY(), 0f);
        view.performClick();
        // Hiding removes the view and sends a finish with result 1 because of the click.
        feed.hideAd();

        assertNull(view.getParent());
        Map<String, Object> finish = awaitFinish(1);
        assertEquals(eid, finish.get("server_eid"));
        assertEquals(1.0, finish.get("result"));
        assertEquals(Arrays.asList("loaded", "show", "click"), events);
    }

    @Test
    public void feedLoadFailureIsReportedOnceAndNotAgainOnHide() throws Exception {
        FeedAd feed = AdManager.getInstance().createFeedAd("max", "failing_loc");
        feed.setListener(new FeedEvents());
        feed.loadAd(300, 100);
        assertFailureReported(0);

        // Hiding after a failed load adds no report, so only the apply and the finish from the
        // failure remain.
        feed.hideAd();
        Thread.sleep(200);
        TestSupport.await(() -> true);
        assertEquals(2, server.reports().size());
        assertEquals(Arrays.asList("error -1"), events);
    }

    @Test
    public void feedStartsEachLoadWithoutTheLastOnesErrorClickOrShowTime() throws Exception {
        FeedAd feed = AdManager.getInstance().createFeedAd("max", "failing_loc");
        feed.setListener(new FeedEvents());
        feed.loadAd(300, 100);
        assertFailureReported(0);

        // Switches the same ad object to a working unit, so the next load succeeds.
        feed.setAdId("feed-unit");
        feed.loadAd(300, 100);
        awaitApply(2);
        feed.hideAd();
        // A load hidden without being shown reports duration 0; no timing is carried over from the
        // failed load.
        assertEquals(0.0, awaitFinish(2).get("duration"));

        feed.loadAd(300, 100);
        awaitApply(3);
        feed.showAd(0, 0);
        FrameLayout container = AdManager.getInstance().getExpressContainer();
        container.getChildAt(container.getChildCount() - 1).performClick();
        feed.hideAd();
        assertEquals(1.0, awaitFinish(3).get("result"));

        feed.loadAd(300, 100);
        awaitApply(4);
        feed.hideAd();
        // The click from the previous window is not carried over, so this one reports result 0.
        assertEquals(0.0, awaitFinish(4).get("result"));
    }

    @Test
    public void fullScreenVideoShowsAndReportsWhenClosed() {
        FullScreenVideoAd video = AdManager.getInstance().createFullScreenVideoAd("max", "video_loc");
        video.setListener(new VideoEvents());
        video.loadAd();
        String eid = awaitApply(1);

        video.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad is clicked and then closed, and closing sends the finish with result 1.
        TestSupport.tapAdThenClose();

        Map<String, Object> finish = awaitFinish(1);
        assertEquals(eid, finish.get("server_eid"));
        assertEquals(1.0, finish.get("result"));
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void fullScreenVideoReportsEachLoadErrorCodeOnce() throws Exception {
        // The error list lives on the AdModule instance and outlives one test. It is cleared first
        // so that the first failure here sends reports and the second failure with the same code
        // sends none.
        AdModule.getInstance().fullScreenAdErrorList.clear();
        FullScreenVideoAd video = AdManager.getInstance().createFullScreenVideoAd("max", "failing_loc");
        video.setListener(new VideoEvents());

        video.loadAd();
        assertFailureReported(0);
        video.loadAd();
        // The second failure still reaches the listener; the sleep and flush below let any extra
        // report arrive before the reports are counted.
        TestSupport.await(() -> events.size() == 2);
        Thread.sleep(200);
        TestSupport.await(() -> true);

        assertEquals(2, server.reports().size());
        assertEquals(Arrays.asList("error -1", "error -1"), events);
    }

    @Test
    public void fullScreenVideoReportsCloseAfterAnEarlierFailureWithOnlyItsOwnClick() {
        AdModule.getInstance().fullScreenAdErrorList.clear();
        FullScreenVideoAd video = AdManager.getInstance().createFullScreenVideoAd("max", "failing_loc");
        video.setListener(new VideoEvents());
        video.loadAd();
        assertFailureReported(0);

        video.setAdId("video-unit");
        video.loadAd();
        awaitApply(2);
        video.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tapAdThenClose();
        assertEquals(1.0, awaitFinish(2).get("result"));

        video.loadAd();
        awaitApply(3);
        video.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing without a tap gives result 0, since the click from the earlier show does not
        // carry over.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0.0, awaitFinish(3).get("result"));

        video.releaseAd();
        // Showing after release must not throw.
        video.showAd();
    }

    @Test
    public void rewardVideoVerifiesTheRewardAndReportsIt() {
        RewardVideoAd reward = AdManager.getInstance().createRewardVideoAd("max", "reward_loc");
        reward.setListener(new RewardEvents());
        reward.loadAd();
        String eid = awaitApply(1);

        reward.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tapAdThenClose();

        Map<String, Object> finish = awaitFinish(1);
        assertEquals(eid, finish.get("server_eid"));
        assertEquals(1.0, finish.get("result"));
        // A reward show runs through complete and verify true before close.
        assertEquals(Arrays.asList("loaded", "show", "click", "complete", "verify true", "close"), events);
    }

    @Test
    public void rewardVideoReportsEachLoadErrorCodeOnce() throws Exception {
        // Cleared for the same reason as the full-screen list: the second failure with an
        // already-recorded code must send no reports.
        AdModule.getInstance().rewardAdErrorList.clear();
        RewardVideoAd reward = AdManager.getInstance().createRewardVideoAd("max", "failing_loc");
        reward.setListener(new RewardEvents());

        reward.loadAd();
        assertFailureReported(0);
        reward.loadAd();
        TestSupport.await(() -> events.size() == 2);
        Thread.sleep(200);
        TestSupport.await(() -> true);

        assertEquals(2, server.reports().size());
        assertEquals(Arrays.asList("error -1", "error -1"), events);
    }

    @Test
    public void rewardVideoReportsTheRewardAfterAnEarlierFailure() {
        AdModule.getInstance().rewardAdErrorList.clear();
        RewardVideoAd reward = AdManager.getInstance().createRewardVideoAd("max", "failing_loc");
        reward.setListener(new RewardEvents());
        reward.loadAd();
        assertFailureReported(0);

        reward.setAdId("reward-unit");
        reward.loadAd();
        awaitApply(2);
        reward.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tapAdThenClose();
        assertEquals(1.0, awaitFinish(2).get("result"));

        reward.releaseAd();
        // Showing after release must not throw.
        reward.showAd();
    }

    /**
     * Waits for the apply report with the given number and for the ad to take its server_eid.
     */
    private String awaitApply(int count) {
        // Waits until at least count apply reports exist, takes the eid of the count-th, then
        // waits for the log line showing the ad has stored it.
        TestSupport.await(() -> TestSupport.reports(server, ReportServer.APPLY).size() >= count);
        String eid = TestSupport.reports(server, ReportServer.APPLY).get(count - 1).serverEid;
        TestSupport.await(() -> TestSupport.logged("LWSDK", "server_eid:" + eid));
        return eid;
    }

    /**
     * Returns the fields of the count-th finish report; JSON numbers arrive as doubles, hence the
     * comparisons with values such as 1.0 and 0.0.
     */
    private Map<String, Object> awaitFinish(int count) {
        TestSupport.await(() -> TestSupport.reports(server, ReportServer.FINISH).size() >= count);
        return TestSupport.reports(server, ReportServer.FINISH).get(count - 1).fields;
    }

    /**
     * A failed load (ad unit id "") sends an apply report with result 0 and the error, then a
     * finish report with result 1000 under the server_eid the apply report got.
     */
    private void assertFailureReported(int index) {
        // index is zero-based, so the report awaited is number index + 1.
        String eid = awaitApply(index + 1);
        Map<String, Object> apply = TestSupport.reports(server, ReportServer.APPLY).get(index).fields;
        assertEquals(0.0, apply.get("result"));
        assertEquals(-1.0, ((Map<?, ?>) apply.get("extra")).get("error_code"));
        Map<String, Object> finish = awaitFinish(index + 1);
        assertEquals(1000.0, finish.get("result"));
        assertEquals(eid, finish.get("server_eid"));
    }

    private class BannerEvents implements IBannerAdListener {
        @Override
        public void onAdLoaded(BannerAd ad) {
            events.add("loaded");
        }

        @Override
        public void onError(BannerAd ad, int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onAdClose(BannerAd ad) {
            events.add("close");
        }
    }

    private class FeedEvents implements IFeedAdListener {
        @Override
        public void onAdLoaded(FeedAd ad) {
            events.add("loaded");
        }

        @Override
        public void onError(FeedAd ad, int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onAdShow(FeedAd ad) {
            events.add("show");
        }

        @Override
        public void onAdClick(FeedAd ad) {
            events.add("click");
        }
    }

    private class VideoEvents implements IFullScreenVideoAdListener {
        @Override
        public void onAdLoaded(FullScreenVideoAd ad) {
            events.add("loaded");
        }

        @Override
        public void onError(FullScreenVideoAd ad, int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onAdShow(FullScreenVideoAd ad) {
            events.add("show");
        }

        @Override
        public void onAdClick(FullScreenVideoAd ad) {
            events.add("click");
        }

        @Override
        public void onAdClose(FullScreenVideoAd ad) {
            events.add("close");
        }
    }

    private class RewardEvents implements IRewardVideoAdListener {
        @Override
        public void onAdLoaded(RewardVideoAd ad) {
            events.add("loaded");
        }

        @Override
        public void onError(RewardVideoAd ad, int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onAdShow(RewardVideoAd ad) {
            events.add("show");
        }

        @Override
        public void onAdClick(RewardVideoAd ad) {
            events.add("click");
        }

        @Override
        public void onAdComplete(RewardVideoAd ad) {
            events.add("complete");
        }

        @Override
        public void onAdVerify(RewardVideoAd ad, boolean verified) {
            events.add("verify " + verified);
        }

        @Override
        public void onAdClose(RewardVideoAd ad) {
            events.add("close");
        }
    }
}
