/*
 * Exercises KuaishouAdLoad under Robolectric for splash, reward video and feed ads and for failure
 * paths, comparing the recording listener's calls with the statistics codes in the log. start
 * builds an activity of a chosen type, sets a FrameLayout with an id as its content and inits the
 * shared loader with it, so start must run before load. load builds a config with a 360 by 200
 * view size, loads it and idles the main looper so that posted callbacks run before the
 * assertions. The log is cleared before each test because statisticsCodes reads every line for the
 * reporter's tag.
 */
package com.ralrotix.advertise.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdLoadTest {
    private final RecordingLoadListener listener = new RecordingLoadListener();
    private final KuaishouAdLoad loader = new KuaishouAdLoad();
    /**
     * Set by start; null until then.
     */
    private FrameLayout container;

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private Activity start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        container = new FrameLayout(activity);
        // The container needs an id because the splash test looks up its fragment with
        // findFragmentById(container.getId()).
        container.setId(View.generateViewId());
        activity.setContentView(container);
        loader.init(activity, container);
        return activity;
    }

    private AdConfigBean load(int type, String codeId) {
        AdConfigBean config = RecordingLoadListener.config(type, codeId);
        // Every config gets 360 by 200; the feed test expects this 360 to give a child width of
        // dip2px(340).
        config.setAdViewSize(360, 200);
        loader.loadAd(config, listener);
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }

    @Test
    public void splashFragmentIsPutIntoTheContainerAndCanBeSkipped() {
        AppCompatActivity activity = (AppCompatActivity) start(AppCompatActivity.class);
        load(1, "1001");
        // The splash fragment's view must sit directly in the container, found through the
        // AppCompatActivity's support fragment manager.
        assertSame(container, activity.getSupportFragmentManager().findFragmentById(container.getId()).getView().getParent());
        ArrayList<View> skip = new ArrayList<>();
        // Finds views by their visible label and clicks the first; the listener then records
        // onAdSkipped with the config's method type, expected to be 16.
        container.findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertEquals(Arrays.asList("onAdRequest", "onAdShow", "onAdSkipped 16"), listener.calls);
        assertEquals(Arrays.asList(1, 12, 16, 3), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void rewardVideoIsShownAtOnce() {
        start(Activity.class);
        load(2, "1002");
        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest", "onLoadSuccess", "onAdPlayEnd", "onAdClose"), listener.calls);
        assertEquals(Arrays.asList(1, 2, 13, 15, 3), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void feedViewIsAddedWithTheConfiguredWidth() {
        start(Activity.class);
        load(4, "1004");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // Width 340 in pixels, converted with dip2px, which depends on the screen density.
        assertEquals(ViewUtil.dip2px(340), container.getChildAt(0).getLayoutParams().width);
        assertEquals(Arrays.asList("onAdRequest", "onAdShow"), listener.calls);
        assertEquals(Arrays.asList(1, 19, 20, 12), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void unparsableCodeIdIsRequestedAsMinusOneAndFails() {
        start(Activity.class);
        // A code id that is not a number makes the load fail with
        // KsLoadManager.ERROR_INVALID_POS_ID, and only codes 1 and 18 are logged.
        load(4, "not-a-number");
        assertEquals(Arrays.asList("onAdRequest", "onLoadFailure " + KsLoadManager.ERROR_INVALID_POS_ID), listener.calls);
        assertEquals(Arrays.asList(1, 18), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void emptyRewardListIsAShowFailure() throws Exception {
        start(Activity.class);
        // the network answers with no ad (no fill)
        Field loadManager = KuaishouAdLoad.class.getDeclaredField("loadManager");
        loadManager.setAccessible(true);
        loadManager.set(loader, new KsLoadManager() {
            @Override
            public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener l) {
                // Posts to the main looper instead of calling back at once, so the empty list
                // arrives when load idles the looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        l.onRewardVideoAdLoad(Collections.<KsRewardVideoAd>emptyList());
                    }
                });
            }
        });
        load(2, "1002");
        // An empty list ends in onAdShowFail, not onLoadFailure, and only codes 1 and 4 are
        // logged.
        assertEquals(Arrays.asList("onRewardVideoRequest", "onAdRequest", "onAdShowFail"), listener.calls);
        assertEquals(Arrays.asList(1, 4), RecordingLoadListener.statisticsCodes());
    }

    @Test
    public void splashIsDroppedWithoutAnAppCompatActivity() {
        // A plain Activity has no support fragment manager, so no splash is added and only
        // onAdRequest is recorded.
        start(Activity.class);
        load(1, "1001");
        assertEquals(0, container.getChildCount());
        assertEquals(Collections.singletonList("onAdRequest"), listener.calls);
    }
}
