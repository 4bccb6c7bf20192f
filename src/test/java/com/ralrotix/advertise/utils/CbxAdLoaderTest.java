/*
 * Drives CbxAdLoader under Robolectric through splash, reward video and banner loads. Each case
 * checks two orders: the listener calls collected in events, and the ad statistics codes read back
 * from the log. Each test builds a fresh container and loader through load, waits for a named
 * listener call, and then either advances the main looper or clicks views inside the loader's
 * containerView. The statistics check reads the shared log, so the closed-loader test clears both
 * events and the log before its second load.
 */
package com.ralrotix.advertise.utils;

import static com.ralrotix.advertise.utils.RecordingLoadListener.config;
import static com.ralrotix.advertise.utils.RecordingLoadListener.statisticsCodes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.obvenix.cbxlib.ad.CbxTestSupport;
import com.ralrotix.advertise.iml.OnLoadListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CbxAdLoaderTest extends CbxTestSupport {
    /**
     * Listener built by recorder; the assertions expect its calls, by method name, in events.
     */
    private final OnLoadListener listener = recorder(OnLoadListener.class);

    @Test
    public void splashIsShownThenDismissedAfterItsTimeout() throws Exception {
        load(1, "splash-1", listener);
        await("onAdShow");
        // Advances the clock 3.5 seconds so the splash timeout passes; the expected onAdDismiss
        // and the trailing codes 16 and 3 appear only after this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdShow", "onAdDismiss"), events);
        assertEquals(Arrays.asList(1, 21, 2, 12, 16, 3), statisticsCodes());
    }

    @Test
    public void rewardVideoIsLoadedShownAndEndsOnce() throws Exception {
        // Seeds a ration entry keyed as the code id plus "_rewardVideo", matching the code id
        // loaded next.
        writeRations(new JSONObject().put("reward-1_rewardVideo", ad("ht", "ht-reward-1", 0)));
        load(2, "reward-1", listener);
        await("onAdClose");

        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest", "onAdShow", "onLoadSuccess",
                "onAdPlayEnd", "onAdClose"), events);
        assertEquals(Arrays.asList(1, 12, 2, 3), statisticsCodes());
    }

    @Test
    public void bannerIsReceivedExposedClickedAndClosed() throws Exception {
        CbxAdLoader loader = load(4, "banner-1", listener);
        await("onAdShow");
        findByText(loader.containerView, "banner-1").performClick();
        findByText(loader.containerView, "Close").performClick();

        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdShow", "onAdClick", "onAdClose"), events);
        assertEquals(Arrays.asList(1, 2, 12, 14, 3), statisticsCodes());
    }

    @Test
    public void closedLoaderReportsNoLaterSplashDismiss() throws Exception {
        CbxAdLoader loader = load(4, "banner-2", listener);
        await("onAdShow");
        findByText(loader.containerView, "Close").performClick();
        // Clears both the recorded calls and the log, so the assertions below see only the splash
        // load on the same loader, which the banner's Close click has already closed.
        events.clear();
        ShadowLog.clear();
        loader.loadAd(config(1, "splash-2"), listener);
        await("onAdShow");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        // No onAdDismiss is expected here, even after the timeout, unlike the first splash test.
        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdShow"), events);
        assertEquals(Arrays.asList(1, 21, 2, 12), statisticsCodes());
    }

    @Test
    public void withoutListenerTheStatisticsAreStillRecorded() throws Exception {
        // With a null listener the loader must still log its statistics; the looper is idled
        // directly because there is no listener call to wait for.
        CbxAdLoader loader = load(4, "banner-3", null);
        shadowOf(Looper.getMainLooper()).idle();
        findByText(loader.containerView, "Close").performClick();

        assertEquals(Arrays.asList(1, 2, 12, 3), statisticsCodes());
    }

    @Test
    public void destroyTakesTheBannerDown() throws Exception {
        CbxAdLoader loader = load(4, "banner-4", listener);
        await("onAdShow");
        loader.destroy();

        assertTrue(loader.destroyed);
        // After destroy, no view with the banner text may remain under containerView.
        assertNull(findByText(loader.containerView, "banner-4"));
    }

    /**
     * Sets a new FrameLayout as the activity's content, which replaces any earlier container, then
     * inits a fresh loader with it before loading the config.
     */
    private CbxAdLoader load(int adType, String codeId, OnLoadListener onLoadListener) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        CbxAdLoader loader = new CbxAdLoader();
        loader.init(activity, container);
        loader.loadAd(config(adType, codeId), onLoadListener);
        return loader;
    }
}
