/*
 * Robolectric tests of the Sigmob reward video adapter seen through its connector. setUp starts
 * the SDK, initializes AppHolder, adds the adapter to it as a lifecycle listener, attaches a
 * recording connector and initializes the adapter. Each load uses a fresh AdStrategy; showing
 * starts an AdActivity from the test activity, which the test then builds from the captured
 * intent. The tests cover a full play, the load branches, and another activity starting over the
 * ad.
 */
package com.sigmob.windad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.sdk.common.models.SigmobError;
import com.sigmob.windad.AppHolder;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;
import com.sigmob.windad.rewardedVideo.RewardVideoAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SigmobVideoAdapterTest {
    /**
     * Tokens such as "load v1"; a failed load puts its error code between the name and the id.
     */
    private final List<String> calls = new ArrayList<>();
    private SigmobVideoAdapter adapter;
    private Activity activity;

    /**
     * Every callback appends its name and the strategy's placement id, so an empty id leaves a
     * trailing space, as in "loadFail <code> ".
     */
    private final WindVideoAdConnector connector = new WindVideoAdConnector() {
        void add(String call, AdStrategy s) { calls.add(call + " " + s.getPlacementId()); }
        public void adapterDidPreLoadVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("preload", s); }
        public void adapterDidFailToPreLoadVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("preloadFail", s); }
        public void adapterDidLoadVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("load", s); }
        public void adapterDidFailToLoadVideoAd(WindVideoAdAdapter a, WindAdAdapterError e, AdStrategy s) { add("loadFail " + e.getErrorCode(), s); }
        public void adapterDidStartPlayingVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("start", s); }
        public void adapterDidCompletePlayingVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("complete", s); }
        public void adapterDidEndPlayingVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("end", s); }
        public void adapterDidFailToPlayVideoAd(WindVideoAdAdapter a, WindAdAdapterError e, AdStrategy s) { add("playFail", s); }
        public void adapterDidClickVideoAd(WindVideoAdAdapter a, AdStrategy s) { add("click", s); }
        public void adapterDidCloseVideoAd(WindVideoAdAdapter a, boolean complete, AdStrategy s) { add("close " + complete, s); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WindAds.sharedAds().start(app);
        // AppHolder must be initialized before getInstance is used to add the adapter as a
        // lifecycle listener.
        AppHolder.init(app);
        adapter = new SigmobVideoAdapter();
        AppHolder.getInstance().addLifecycleListener(adapter);
        // The connector is attached before any load so no callback is missed.
        adapter.setConnector(connector);
        adapter.initializeSdk(app, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdStrategy load(String placementId) {
        // A new strategy per call; isReady and showAd are asked about this same object.
        AdStrategy strategy = new AdStrategy("sigmob", placementId, 1, "st1", null);
        adapter.loadAd(new RewardVideoAdRequest(placementId, "u1", null, true, false), strategy);
        return strategy;
    }

    private AdActivity show(AdStrategy strategy) {
        adapter.showAd(activity, strategy);
        // Robolectric records the started intent without launching it, so the AdActivity is built
        // from it and only create runs.
        return Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
    }

    @Test
    public void rewardVideoLoadsAndPlays() {
        AdStrategy strategy = load("v1");
        // Idling lets the queued load work deliver preload and load before the ready check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isReady(strategy));
        // Shows the ad, then clicks the first child of its content root; the expected order puts
        // click before start, so the click starts playback once the looper idles.
        AdActivity adActivity = show(strategy);
        ((ViewGroup) adActivity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[preload v1, load v1, click v1, start v1, complete v1, end v1, close true v1]", calls.toString());
        // After close the ad activity is finishing and the strategy is no longer ready, so one
        // load serves one show.
        assertTrue(adActivity.isFinishing());
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void loadBranches() {
        load("v1");
        // Made while the first load is still queued, the second fails at once with the request
        // error; the first's callbacks only arrive on the idle below.
        load("v1");
        assertEquals("[loadFail " + SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode() + " v1]", calls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing after the idle drops the first load's preload and load tokens.
        calls.clear();
        // Once the earlier load has finished, loading the same placement again reports preload and
        // load at once, with no idle.
        load("v1");
        assertEquals("[preload v1, load v1]", calls.toString());
        calls.clear();
        // An empty id fails with the placement-empty code, delivered only after idling; the
        // trailing space in the expected string is that empty id.
        load("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loadFail " + SigmobError.ERROR_SIGMOB_PLACEMENT_EMPTY.getErrorCode() + " ]", calls.toString());
    }

    @Test
    public void anotherActivityStartingFinishesTheAdActivity() {
        AdStrategy strategy = load("v1");
        shadowOf(Looper.getMainLooper()).idle();
        AdActivity adActivity = show(strategy);
        // Creating and starting another activity finishes the ad activity without any play or
        // close callback, so calls still holds only the load pair.
        Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(adActivity.isFinishing());
        assertEquals("[preload v1, load v1]", calls.toString());
    }
}
