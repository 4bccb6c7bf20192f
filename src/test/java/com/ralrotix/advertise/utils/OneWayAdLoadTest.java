/*
 * Checks OneWayAdLoad's splash, reward video and error paths against the recording listener and
 * the logged statistics codes. Before each test the log is cleared and a container holding one
 * placeholder View is built and passed to init. load then idles the main looper so callbacks have
 * run before the assertions.
 */
package com.ralrotix.advertise.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OneWayAdLoadTest {
    private final RecordingLoadListener listener = new RecordingLoadListener();
    private final OneWayAdLoad loader = new OneWayAdLoad();
    private FrameLayout container;

    @Before
    public void start() {
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Placeholder child; the splash test expects exactly one FrameLayout child after loading,
        // so the loader must remove this view before adding the splash.
        container.addView(new View(activity));
        activity.setContentView(container);
        loader.init(activity, container);
    }

    private void load(int type, String codeId) {
        loader.loadAd(RecordingLoadListener.config(type, codeId), listener);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashIsShownInTheContainerUntilItsTimeout() {
        load(1, "ow-splash");
        assertEquals(1, container.getChildCount());
        ((FrameLayout) container.getChildAt(0)).getChildAt(0).performClick();
        // 3.5 seconds passes the splash timeout; the container must then be empty and onAdClose
        // recorded after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onAdRequest", "onAdShow", "onAdClick", "onAdClose"), listener.calls);
        assertEquals(Arrays.asList(1, 12, 14, 3), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void rewardVideoIsShownWhenReady() {
        load(2, "ow-reward");
        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest", "onLoadSuccess", "onAdShow", "onAdPlayEnd", "onAdClose"), listener.calls);
        assertEquals(Arrays.asList(1, 2, 12, 3), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void sdkErrorIsReportedAsMinusSix() {
        // An empty code id fails the load with code -6, and only codes 1 and 18 are logged.
        load(2, "");
        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest", "onLoadFailure -6"), listener.calls);
        assertEquals(Arrays.asList(1, 18), RecordingLoadListener.statisticsCodes());
    }
}
