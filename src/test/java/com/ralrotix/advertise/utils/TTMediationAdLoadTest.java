/*
 * Runs TTMediationAdLoad through splash, reward video, feed and empty code id cases. It checks the
 * caller's recorded calls, the statistics codes, and that logged lines carry the config's second
 * ad code. Every test inits the loader with the caller's activity and container, and load idles
 * the main looper after loadAd so callbacks have run. The reward test calls loadAd without idling
 * first, so it can check the state before the SDK config has loaded.
 */
package com.ralrotix.advertise.utils;

import static com.ralrotix.advertise.utils.RecordingLoadListener.statisticsCodes;
import static com.ralrotix.advertise.utils.RecordingLoadListener.adLogged;
import static com.ralrotix.advertise.utils.RecordingLoadListener.config;
import static com.ralrotix.advertise.utils.RecordingLoadListener.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.ralrotix.advertise.net.AdConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTMediationAdLoadTest {
    private final RecordingLoadListener caller = new RecordingLoadListener();
    private final TTMediationAdLoad loader = new TTMediationAdLoad();

    private void load(AdConfigBean config) {
        loader.loadAd(config, caller);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsInTheContainerUntilItsTimeout() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(1, "102001");
        load(config);
        // Clicks the splash view, found by its label followed by the code id.
        withText(caller.container, "开屏广告 102001").performClick();
        assertEquals(Arrays.asList("onAdRequest", "onAdShow", "onAdClick"), caller.calls);
        // The load fills in a second ad code on the config; the show line in the log must carry it
        // as adId with code 12.
        assertNotNull(config.getSecondAdCode());
        assertTrue(adLogged("adId=" + config.getSecondAdCode() + " type=12"));

        // 8 seconds of main looper time passes the splash timeout; onAdClose then follows as the
        // fourth call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals("onAdClose", caller.calls.get(3));
        assertEquals(Arrays.asList(1, 12, 14, 3), statisticsCodes());
    }

    /** Only test that touches the mediation config: it is not loaded until a reward video waits for it. */
    @Test
    public void rewardVideoWaitsForTheConfigAndEachVideoReportsItsVerifiedClose() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(2, "102002");
        loader.loadAd(config, caller);
        // Before idling, the config is not yet loaded and only the two request calls are recorded.
        assertFalse(TTMediationAdSdk.configLoadSuccess());
        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest"), caller.calls);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TTMediationAdSdk.configLoadSuccess());
        List<String> played = Arrays.asList("onRewardVideoRequest", "onAdRequest", "onLoadSuccess", "onAdShow",
                "onAdPlayEnd", "onAdVerifyClose");
        assertEquals(played, caller.calls);
        assertTrue(adLogged("adId=" + config.getSecondAdCode() + " type=12"));

        // A second load on the same config, with the config already loaded, must give the same
        // calls; the log then holds two identical runs of six codes.
        caller.calls.clear();
        load(config);
        assertEquals(played, caller.calls);
        assertEquals(Arrays.asList(1, 2, 17, 12, 13, 3, 1, 2, 17, 12, 13, 3), statisticsCodes());
    }

    @Test
    public void feedAdIsAddedToTheContainerAndShowsWhenRendered() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(4, "102003");
        load(config);
        withText(caller.container, "信息流广告 102003").performClick();
        assertEquals(Arrays.asList("onAdRequest", "onAdShow", "onAdClick"), caller.calls);
        assertEquals(Arrays.asList(1, 12, 14), statisticsCodes());
        assertTrue(adLogged("adId=" + config.getSecondAdCode() + " type=12"));
    }

    @Test
    public void emptyCodeIdGivesTheLoadFailure() {
        loader.init(caller.activity, caller.container);
        // Empty code ids for splash and feed each fail with AdError.ERROR_CODE_ID, and nothing is
        // added to the container.
        String failure = "onLoadFailure " + AdError.ERROR_CODE_ID;
        load(config(1, ""));
        load(config(4, ""));
        assertEquals(Arrays.asList("onAdRequest", failure, "onAdRequest", failure), caller.calls);
        assertEquals(Arrays.asList(1, 18, 1, 18), statisticsCodes());
        assertEquals(0, caller.container.getChildCount());
    }
}
