/*
 * Robolectric tests of InterstitialAd, fed by rations stored under keys of the form adId_insters.
 * One test shows an ad and checks the callback order, the track hits and the exposure time span.
 * One checks the message of each failing obtain and show path. One checks that an ad loads and
 * shows again after onDestroy.
 */
package com.obvenix.cbxlib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.obvenix.cbxlib.ad.interstitial.CbxUnifiedInterstitialADListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest extends CbxTestSupport {
    @Test
    public void htInterstitialIsObtainedShownAndTracked() throws Exception {
        // The exposure list is replaced by a URL whose query carries the two event-time
        // placeholders. The test expects them to come back as numbers it can subtract.
        JSONObject ht = ad("ht", "ht-slot", 0).put("exposureTrackUrls",
                new JSONArray().put(server.url("exposure?start=__EVENT_TIME_START__&end=__EVENT_TIME_END__")));
        writeRations(new JSONObject().put("7_insters", ht));
        InterstitialAd ad = newAd("7");
        ad.obtain();
        await("onADReceive");
        ad.showAD();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both views are found by their text in the dialog's window. The click comes before Close,
        // so onADClicked is recorded before onADClosed.
        findByText(dialog, "ht-slot").performClick();
        findByText(dialog, "Close").performClick();
        await("onADClosed");

        assertEquals(Arrays.asList("onADReceive", "onADOpened", "onADExposure", "onADClicked", "onADClosed"),
                events);
        server.await("ht-slot/requestTrackUrls", "ht-slot/responseTrackUrls", "ht-slot/fillTrackUrls", "ht-slot/clickTrackUrls");
        Uri exposure = Uri.parse(server.await("exposure"));
        // The shown time is end minus start. For example, start 1000 and end 1020 give 20, which
        // passes the check of at least 5 and under 65.
        long shown = Long.parseLong(exposure.getQueryParameter("end")) - Long.parseLong(exposure.getQueryParameter("start"));
        assertTrue(shown >= 5 && shown < 65);
        ad.onDestroy();
    }

    @Test
    public void obtainAndShowReportTheirErrorCodes() throws Exception {
        // Four obtains fail in turn: an empty adId, an adId with no rations stored at all, an adId
        // when rations exist only for another id, and an adId whose entry names an unknown
        // platform. The expected messages are listed in the same order.
        newAd("").obtain();
        newAd("7").obtain();
        writeRations(new JSONObject().put("8_insters", ad("other", "o-slot", 0)));
        newAd("7").obtain();
        InterstitialAd unknown = newAd("8");
        unknown.obtain();
        // Waits only for the last obtain's error; the earlier ones are expected to be recorded by
        // then.
        await("onNoAD:no data 7006");
        // Show fails two ways: on the ad whose obtain failed (7009) and on a fresh ad that was
        // never obtained (7010).
        unknown.showAD();
        newAd("8").showAD();

        assertEquals(Arrays.asList("onNoAD:adId is empty!", "onNoAD:no data 7001", "onNoAD:no data 7000",
                "onNoAD:no data 7006", "onNoAD:ad show error 7009", "onNoAD:ad show error 7010"), events);
    }

    @Test
    public void baiduInterstitialLoadsAgainAfterDestroy() throws Exception {
        writeRations(new JSONObject().put("9_insters", ad("baidu", "bd-slot", 0)));
        InterstitialAd ad = newAd("9");
        ad.obtain();
        await("onADReceive");
        ad.onDestroy();
        // Cleared so the second assertion covers only the second load and its show.
        events.clear();
        ad.obtain();
        await("onADReceive");
        ad.showAD();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("onADReceive", "onADOpened", "onADExposure"), events);
    }

    private InterstitialAd newAd(String adId) {
        return new InterstitialAd(activity, adId, recorder(CbxUnifiedInterstitialADListener.class));
    }
}
