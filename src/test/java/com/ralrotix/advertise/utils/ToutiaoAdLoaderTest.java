/*
 * Covers ToutiaoAdLoader for splash, reward video, interaction dialog, feed express and banner
 * express ads, plus show and render failures and empty code ids. Each test inits the loader with
 * the caller's activity and either its container or null, and load idles the main looper after
 * loadAd. Assertions compare the recorded calls, the statistics codes from the log and the views
 * added to the container. Logged lines must also carry the request id the loader sets on the
 * config. The call order differs by type: the reward video reports onLoadSuccess before
 * onAdRequest.
 */
package com.ralrotix.advertise.utils;

import static com.ralrotix.advertise.utils.RecordingLoadListener.statisticsCodes;
import static com.ralrotix.advertise.utils.RecordingLoadListener.adLogged;
import static com.ralrotix.advertise.utils.RecordingLoadListener.config;
import static com.ralrotix.advertise.utils.RecordingLoadListener.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ralrotix.advertise.net.AdConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdLoaderTest {
    private final RecordingLoadListener caller = new RecordingLoadListener();
    private final ToutiaoAdLoader loader = new ToutiaoAdLoader();

    private void load(AdConfigBean config) {
        loader.loadAd(config, caller);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsInTheContainerAndEndsAfterItsTime() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(1, "887001");
        load(config);
        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdShow"), caller.calls);
        assertNotNull(withText(caller.container, "开屏广告 887001"));
        // The loader sets a request id on the config during the load, and a statistics line must
        // carry it.
        assertNotNull(config.getRequestId());
        assertTrue(adLogged("requestId=" + config.getRequestId()));

        // After 3.5 seconds the splash ends with onAdDismiss, and the config's method type is then
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("onAdDismiss", caller.calls.get(3));
        assertEquals(3, config.getAdMothedType());
        assertEquals(Arrays.asList(1, 2, 12, 3), statisticsCodes());
    }

    @Test
    public void splashWithoutContainerReportsShowFailure() {
        // With a null container the splash reports onAdShowFail before onLoadSuccess, and code 4
        // is logged between 1 and 2.
        loader.init(caller.activity, null);
        load(config(1, "887001"));
        assertEquals(Arrays.asList("onAdRequest", "onAdShowFail", "onLoadSuccess"), caller.calls);
        assertEquals(Arrays.asList(1, 4, 2), statisticsCodes());
    }

    @Test
    public void rewardVideoPlaysAndReportsOnlyItsVerifiedClose() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(2, "945001");
        load(config);
        assertEquals(Arrays.asList("onRewardVideoRequest", "onLoadSuccess", "onAdRequest", "onAdShow",
                "onAdPlayEnd", "onAdVerifyClose"), caller.calls);
        // The reward codes start with 17 and 2 before 1, unlike the other types here, which start
        // with 1.
        assertEquals(Arrays.asList(17, 2, 1, 12, 13, 15, 3), statisticsCodes());
        assertTrue(adLogged("requestId=" + config.getRequestId()));
    }

    @Test
    public void interactionAdShowsOverTheActivityUntilClosed() {
        loader.init(caller.activity, caller.container);
        load(config(3, "945002"));
        // The interaction ad is shown as a dialog, so its views are searched from the dialog
        // window's decor view, not from the container.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), "插屏广告 945002").performClick();
        withText(dialog.getWindow().getDecorView(), "关闭").performClick();
        // Idles so that the close click's effects have run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("onAdRequest", "onAdShow", "onAdClick", "onAdClose"), caller.calls);
        assertEquals(Arrays.asList(1, 12, 14, 3), statisticsCodes());
    }

    @Test
    public void feedExpressAdRendersIntoTheContainer() {
        loader.init(caller.activity, caller.container);
        AdConfigBean config = config(4, "945003");
        // This size is the only difference from expressAdWithoutAWidthFailsToRender, and it turns
        // that test's onAdError into onAdRenderSuccess and onAdShow.
        config.setAdViewSize(360, 0);
        load(config);
        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdRenderSuccess", "onAdShow"), caller.calls);
        assertEquals(Arrays.asList(1, 19, 20, 2, 5, 12), statisticsCodes());
        assertEquals(1, caller.container.getChildCount());
        withText(caller.container, "信息流广告 945003").performClick();
        assertEquals("onAdClick", caller.calls.get(4));
        assertTrue(adLogged("requestId=" + config.getRequestId()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerExpressAdRendersIntoTheContainer() throws Exception {
        loader.init(caller.activity, caller.container);
        load(config(5, "945004"));
        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdRenderSuccess", "onAdShow"), caller.calls);
        assertEquals(Arrays.asList(1, 2, 19, 20, 5, 12), statisticsCodes());
        assertNotNull(withText(caller.container, "横幅广告 945004"));
        // Reads the loader's private adSlot by reflection; the name string must match the field in
        // ToutiaoAdLoader.
        Field slot = ToutiaoAdLoader.class.getDeclaredField("adSlot");
        slot.setAccessible(true);
        float widthDp = caller.activity.getResources().getConfiguration().screenWidthDp;
        assertEquals(widthDp, ((AdSlot) slot.get(loader)).getExpressViewAcceptedWidth(), 1f);
    }

    @Test
    public void expressAdWithoutAWidthFailsToRender() {
        loader.init(caller.activity, caller.container);
        load(config(4, "945003"));
        assertEquals(Arrays.asList("onAdRequest", "onLoadSuccess", "onAdError"), caller.calls);
        assertEquals(Arrays.asList(1, 19, 20, 2, 4), statisticsCodes());
        // A failed render adds nothing to the container.
        assertEquals(0, caller.container.getChildCount());
    }

    @Test
    public void emptyCodeIdGivesTheLoadFailure() {
        loader.init(caller.activity, caller.container);
        String failure = "onLoadFailure " + TTAdNative.ERROR_CODE_ID;
        load(config(1, ""));
        assertEquals(Arrays.asList("onAdRequest", failure), caller.calls);
        // Only the calls are cleared between loads, not the log, so the final codes span all three
        // loads: 1, 18 for splash, then 18, 1 for reward video, then 1, 18 for banner.
        caller.calls.clear();
        load(config(2, ""));
        assertEquals(Arrays.asList("onRewardVideoRequest", failure, "onAdRequest"), caller.calls);
        caller.calls.clear();
        load(config(5, ""));
        assertEquals(Arrays.asList("onAdRequest", failure), caller.calls);
        assertEquals(Arrays.asList(1, 18, 18, 1, 1, 18), statisticsCodes());
    }
}
