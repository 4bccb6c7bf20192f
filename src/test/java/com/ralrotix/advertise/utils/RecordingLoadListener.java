/*
 * Test helper that records each OnLoadListener call by its method name, keeping the code for
 * onLoadFailure and the method type for onAdSkipped. Static helpers build configs, read ad
 * statistics back from the log and find views by text. The listener creates its own set-up
 * activity with a FrameLayout content view, so tests can init a loader with its activity and
 * container. The log helpers read ShadowLog, so their results cover every line logged since the
 * log was last cleared.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsReporter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The loaders' caller in tests: records each listener call by name. */
class RecordingLoadListener implements OnLoadListener {
    /**
     * Matches "event=ad", an adId token and "type=" with digits and a following space; group 1 is
     * the code. For example, "event=ad adId=x type=12 more" gives 12, but a line ending in
     * "type=12" with no space after it is skipped.
     */
    private static final Pattern AD_EVENT = Pattern.compile("^event=ad adId=\\S+ type=(\\d+) ");
    final List<String> calls = new ArrayList<>();
    /**
     * Built on construction, so each test class instance gets its own activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);

    RecordingLoadListener() {
        activity.setContentView(container);
    }

    /**
     * Sets only the type and code id; tests that need a view size set it afterwards.
     */
    static AdConfigBean config(int adType, String codeId) {
        AdConfigBean config = new AdConfigBean();
        config.setAdType(adType);
        config.setAdCodeId(codeId);
        return config;
    }

    /** The statistics codes recorded for ads, in order. */
    static List<Integer> statisticsCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsReporter.TAG)) {
            Matcher matcher = AD_EVENT.matcher(item.msg);
            // Because of the ^ anchor, find matches only at the start of the message, so other
            // lines under the tag are skipped.
            if (matcher.find()) {
                codes.add(Integer.valueOf(matcher.group(1)));
            }
        }
        return codes;
    }

    /** Whether a statistics line for an ad carries the given text (e.g. "requestId=..."). */
    static boolean adLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsReporter.TAG)) {
            // The text may appear anywhere in a line starting "event=ad ", so "adId=" plus an id
            // plus " type=12" checks an id and a code together.
            if (item.msg.startsWith("event=ad ") && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text starts with the given text, or null. Because it matches a prefix, "Close" would
     * also match "Close all".
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override public void onAdRequest(AdConfigBean config) { calls.add("onAdRequest"); }
    @Override public void onRewardVideoRequest(AdConfigBean config) { calls.add("onRewardVideoRequest"); }
    @Override public void onLoadSuccess(AdConfigBean config) { calls.add("onLoadSuccess"); }
    /**
     * Keeps the failure code in the recorded name, as in "onLoadFailure -6".
     */
    @Override public void onLoadFailure(AdConfigBean config, int code, String message) { calls.add("onLoadFailure " + code); }
    @Override public void onAdShow(AdConfigBean config) { calls.add("onAdShow"); }
    @Override public void onAdShowFail(AdConfigBean config) { calls.add("onAdShowFail"); }
    @Override public void onAdRenderSuccess(AdConfigBean config) { calls.add("onAdRenderSuccess"); }
    @Override public void onAdClick(AdConfigBean config) { calls.add("onAdClick"); }
    @Override public void onAdPlayEnd(AdConfigBean config) { calls.add("onAdPlayEnd"); }
    @Override public void onVideoError(AdConfigBean config) { calls.add("onVideoError"); }
    @Override public void onAdError(AdConfigBean config) { calls.add("onAdError"); }
    /**
     * Keeps the config's method type, so a splash skip can be checked as "onAdSkipped 16".
     */
    @Override public void onAdSkipped(AdConfigBean config) { calls.add("onAdSkipped " + config.getAdMothedType()); }
    @Override public void onAdDismiss(AdConfigBean config) { calls.add("onAdDismiss"); }
    @Override public void onAdClose(AdConfigBean config) { calls.add("onAdClose"); }
    @Override public void onAdVerifyClose(AdConfigBean config) { calls.add("onAdVerifyClose"); }
}
