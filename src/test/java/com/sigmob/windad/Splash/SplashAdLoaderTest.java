/*
 * Robolectric tests of the splash flow: a SplashAdLoader is built against a container in a live
 * activity, the main looper is drained, and the listener records each callback as a token in calls
 * and keeps the last error. One test follows a served splash through present, click and its own
 * close and checks the respond point in the log; the other walks the failure cases one by one,
 * undoing each global change before the next.
 */
package com.sigmob.windad.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.PrivacyManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    /**
     * Callback tokens in arrival order, compared as a whole through toString.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Last error given to the fail callback; it is never reset, so load returns the latest failure
     * so far.
     */
    private WindAdError error;
    private Activity activity;
    private FrameLayout container;

    /**
     * A failure token also carries the placement id, which the failure test uses to tell which
     * load failed.
     */
    private final WindSplashADListener listener = new WindSplashADListener() {
        public void onSplashAdSuccessPresentScreen() { calls.add("present"); }
        public void onSplashAdFailToPresent(WindAdError e, String placementId) { error = e; calls.add("fail " + placementId); }
        public void onSplashAdClicked() { calls.add("click"); }
        public void onSplashClosed() { calls.add("close"); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WindAds.sharedAds().start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The constructor alone starts the load; idling the main looper runs the work queued so far,
     * so callbacks due now have fired when this returns.
     */
    private WindAdError load(ViewGroup into, String placementId) {
        new SplashAdLoader(activity, into, new SplashAdRequest(placementId, "u1", null), listener);
        shadowOf(Looper.getMainLooper()).idle();
        return error;
    }

    @Test
    public void splashIsPresentedClickedAndClosed() {
        load(container, "splash1");
        container.getChildAt(0).performClick();
        // Advancing the looper clock 5 s must be enough for the splash to close itself and remove
        // its view from the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[present, click, close]", calls.toString());
        assertEquals(0, container.getChildCount());
        boolean respondHasPlacement = false;
        // Both substrings are checked separately, so the key order in the JSON line doesn't
        // matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SigmobLog.TAG)) {
            respondHasPlacement |= item.msg.contains("\"event\":\"respond\"") && item.msg.contains("\"placementId\":\"splash1\"");
        }
        assertTrue(respondHasPlacement);
    }

    @Test
    public void failuresReachTheListener() {
        // Each case changes one condition, loads, then restores it, so only that check fails: SDK
        // not initialized, consent denied, empty id, empty strategy URL, no container.
        WindAds.initialized = false;
        assertEquals(WindAdError.ERROR_SIGMOB_NOT_INIT, load(container, "s1"));
        WindAds.initialized = true;

        activity.getSharedPreferences(PrivacyManager.PREFS, 0).edit().putString(PrivacyManager.KEY_GDPR_CONSENT, PrivacyManager.GDPR_DENIED).commit();
        assertEquals(WindAdError.ERROR_SIGMOB_GDPR_DENIED, load(container, "s1"));
        // Clearing the prefs removes the denial so the later loads pass the consent check.
        activity.getSharedPreferences(PrivacyManager.PREFS, 0).edit().clear().commit();

        assertEquals(WindAdError.ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY, load(container, ""));

        // The finally clears the property even if the assert throws, so later loads use the
        // default strategy URL.
        System.setProperty("sigmob.strategy.url", "");
        try {
            assertEquals(WindAdError.ERROR_SIGMOB_STRATEGY_EMPTY, load(container, "s1"));
        } finally {
            System.clearProperty("sigmob.strategy.url");
        }
        assertTrue(error.getMessage().startsWith("error_code  400 msg: "));

        // With a valid id and setup, a null container leaves presenting as the step that fails.
        assertEquals(WindAdError.ERROR_SIGMOB_PRESENT_FAILED, load(null, "s2"));
        assertEquals("fail s2", calls.get(calls.size() - 1));
        // Five loads, each ending in one fail callback and none in present, give exactly five
        // entries.
        assertEquals(5, calls.size());
    }
}
