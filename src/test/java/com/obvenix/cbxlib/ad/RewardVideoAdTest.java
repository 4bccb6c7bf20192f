/*
 * Robolectric tests of the two reward video entry points: the shared RewardVideoAd from
 * getInstance and a RewardVideoAd2 per slot. Both are fed rations stored under slot_rewardVideo.
 * The tests cover a plain play with its track hits, a failing primary whose fill plays instead,
 * request errors, a show before a successful init, refusal of a replay or an expired ad, and a
 * fill on the primary's platform playing on consecutive requests.
 */
package com.obvenix.cbxlib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest extends CbxTestSupport {
    /**
     * Expected texts of the expired and already-shown refusals, compared verbatim.
     */
    private static final String EXPIRED = "激励视频广告已过期，请再次请求广告后进行广告展示！";
    private static final String SHOWN = "此条广告已经展示过，请再次请求广告后进行广告展示！";
    /**
     * Callback order of a plain play. The gdt fill play below expects onReward after
     * onVideoPlayEnd instead, so the order depends on the platform that plays.
     */
    private static final List<String> PLAYED = Arrays.asList("onRewardVideoAdLoad", "onVideoPlayStart", "onReward",
            "onVideoPlayEnd", "onPageDismiss");

    /**
     * One recorder serves every ad in a test, so events from all of them land in one list.
     */
    private final RewardAdInteractionListener listener = recorder(RewardAdInteractionListener.class);

    @Test
    public void sharedInstancePlaysANofillHtVideo() throws Exception {
        rations("20", ad("ht", "ht-20", 0));
        RewardVideoAd ad = RewardVideoAd.getInstance();
        // init is asserted true here, while the 4012 test ignores its result.
        assertTrue(ad.init(activity, "20", listener));
        ad.requestRewardAd();
        await("onRewardVideoAdLoad");
        assertTrue(ad.isAdEnable());
        ad.showRewardVideoAd(activity);
        await("onPageDismiss");

        assertEquals(PLAYED, events);
        server.await("ht-20/requestTrackUrls", "ht-20/loadSuccessTracks", "ht-20/playStartTracks", "ht-20/completeTracks");
    }

    @Test
    public void perSlotAdPlaysANofillHtVideo() throws Exception {
        rations("21", ad("ht", "ht-21", 0));
        RewardVideoAd2 ad = new RewardVideoAd2(activity, "21", listener);
        ad.requestRewardAd();
        await("onRewardVideoAdLoad");
        assertTrue(ad.isAdEnable());
        ad.showRewardVideoAd(activity);
        await("onPageDismiss");

        assertEquals(PLAYED, events);
        server.await("ht-21/requestTrackUrls", "ht-21/loadSuccessTracks", "ht-21/playStartTracks", "ht-21/completeTracks");
    }

    @Test
    public void fillWinsTheRaceWhenThePrimaryFailsAndBothFailingIs4015() throws Exception {
        // The primary is on ht with an empty placement id, which fails, and the fill is on gdt.
        // The hit on the fill's readyTracks shows the fill is what loaded.
        rations("22", subAdWithFill("ht", "", "gdt", "gdt-22"));
        RewardVideoAd2 ad = new RewardVideoAd2(activity, "22", listener);
        ad.requestRewardAd();
        await("onRewardVideoAdLoad");
        server.await("gdt-22/readyTracks");
        ad.showRewardVideoAd(activity);
        await("onPageDismiss");
        assertEquals(Arrays.asList("onRewardVideoAdLoad", "onVideoPlayStart", "onVideoPlayEnd", "onReward",
                "onPageDismiss"), events);

        events.clear();
        // Primary and fill are both on ht with empty ids, so both fail and 4015 is the only event.
        rations("23", subAdWithFill("ht", "", "ht", ""));
        new RewardVideoAd2(activity, "23", listener).requestRewardAd();
        await("onError:no data 4015");
        assertEquals(Collections.singletonList("onError:no data 4015"), events);
    }

    @Test
    public void requestErrors() throws Exception {
        // Three requests give three errors in order: no rations stored yet (4009), an entry with
        // an unknown platform (4007), and a ks entry whose placement id is not numeric, which gets
        // a generic message.
        new RewardVideoAd2(activity, "24", listener).requestRewardAd();
        rations("24", ad("other", "o-24", 0));
        new RewardVideoAd2(activity, "24", listener).requestRewardAd();
        rations("25", ad("ks", "not-a-number", 0));
        new RewardVideoAd2(activity, "25", listener).requestRewardAd();

        assertEquals(Arrays.asList("onError:no data 4009", "onError:no data 4007", "onError:reward video error"),
                events);
    }

    @Test
    public void sharedInstanceShownBeforeASuccessfulInitReports4012() throws Exception {
        RewardVideoAd ad = RewardVideoAd.getInstance();
        // The private subAdInfo field is nulled by reflection because getInstance hands out a
        // shared instance that earlier calls may already have set up.
        java.lang.reflect.Field subAdInfo = RewardVideoAd.class.getDeclaredField("subAdInfo");
        subAdInfo.setAccessible(true);
        subAdInfo.set(ad, null);
        // No rations are written for slot 27, so the show that follows is expected to report 4012.
        ad.init(activity, "27", listener);
        ad.showRewardVideoAd(activity);

        assertEquals(Collections.singletonList("onError:no data 4012"), events);
    }

    @Test
    public void gdtVideoIsRefusedWhenShownAlreadyOrExpired() throws Exception {
        rations("26", ad("gdt", "gdt-26", 0));
        RewardVideoAd2 ad = new RewardVideoAd2(activity, "26", listener);
        ad.requestRewardAd();
        await("onRewardVideoAdLoad");
        ad.showRewardVideoAd(activity);
        await("onPageDismiss");
        ad.showRewardVideoAd(activity);
        // A second show of the same loaded ad is refused, and SHOWN is the last event.
        assertEquals("onError:" + SHOWN, events.get(events.size() - 1));

        events.clear();
        ad.requestRewardAd();
        await("onRewardVideoAdLoad");
        // Moves the main looper's clock 30 minutes ahead without waiting; the expected EXPIRED
        // error shows this is past the loaded ad's lifetime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        ad.showRewardVideoAd(activity);
        assertEquals(Arrays.asList("onRewardVideoAdLoad", "onError:" + EXPIRED), events);
    }

    /** Primary and fill on one platform, the primary failing: the fill plays, on every request. */
    @Test
    public void fillOnThePrimarysPlatformPlaysAgainOnTheNextRequest() throws Exception {
        // Each row holds the platform shared by primary and fill, the failing primary id, and the
        // fill id, which also serves as the slot id. The ks row uses "32" because a ks placement
        // id must be numeric, as the request-error test shows.
        String[][] cases = {{"ht", "", "ht-30"}, {"baidu", "", "bd-31"}, {"ks", "0", "32"}};
        for (String[] c : cases) {
            String slot = c[2];
            rations(slot, subAdWithFill(c[0], c[1], c[0], c[2]));
            RewardVideoAd shared = RewardVideoAd.getInstance();
            assertTrue(shared.init(activity, slot, listener));
            // Each entry point runs twice on the same slot, which checks that the fill is chosen
            // again on the second request.
            requestAndPlayTwice(shared::requestRewardAd, shared::showRewardVideoAd);
            RewardVideoAd2 perSlot = new RewardVideoAd2(activity, slot, listener);
            requestAndPlayTwice(perSlot::requestRewardAd, perSlot::showRewardVideoAd);
            // The fill's readyTracks path starts with the slot because the fill id equals the
            // slot.
            server.await(slot + "/readyTracks");
        }
    }

    private void requestAndPlayTwice(Runnable request, Consumer<Activity> show) throws InterruptedException {
        // events is cleared each round so that await cannot match the previous round's callbacks.
        for (int i = 0; i < 2; i++) {
            events.clear();
            request.run();
            await("onRewardVideoAdLoad");
            show.accept(activity);
            await("onPageDismiss");
        }
    }

    /** A SUBAD primary (an empty or zero placement id fails) and one fill ad. */
    private JSONObject subAdWithFill(String platform, String placementId, String fillPlatform, String fillId) throws Exception {
        // The primary gets level 1 and the fill level 2. The fill list sits inside the primary's
        // object under fillAdInfos.
        JSONObject fill = ad(fillPlatform, fillId, 2);
        return ad(platform, placementId, 1).put("fillAdInfos", new JSONArray().put(fill));
    }

    private void rations(String id, JSONObject ad) throws Exception {
        // Replaces the whole stored rations with this one slot, so the next call drops the entries
        // of earlier slots.
        writeRations(new JSONObject().put(id + "_rewardVideo", ad));
    }
}
