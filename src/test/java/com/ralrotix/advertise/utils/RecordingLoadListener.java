package com.ralrotix.advertise.utils;

import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsReporter;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The loaders' caller in tests: records each listener call by name. */
class RecordingLoadListener implements OnLoadListener {
    final List<String> calls = new ArrayList<>();

    /** The statistics type codes logged since the last ShadowLog.clear(), in order. */
    static List<Integer> statisticsCodes() {
        List<Integer> codes = new ArrayList<>();
        Pattern type = Pattern.compile(" type=(\\d+) ");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsReporter.TAG)) {
            Matcher m = type.matcher(item.msg);
            if (m.find()) {
                codes.add(Integer.parseInt(m.group(1)));
            }
        }
        return codes;
    }

    @Override public void onAdRequest(AdConfigBean config) { calls.add("onAdRequest"); }
    @Override public void onRewardVideoRequest(AdConfigBean config) { calls.add("onRewardVideoRequest"); }
    @Override public void onLoadSuccess(AdConfigBean config) { calls.add("onLoadSuccess"); }
    @Override public void onLoadFailure(AdConfigBean config, int code, String message) { calls.add("onLoadFailure " + code); }
    @Override public void onAdShow(AdConfigBean config) { calls.add("onAdShow"); }
    @Override public void onAdShowFail(AdConfigBean config) { calls.add("onAdShowFail"); }
    @Override public void onAdRenderSuccess(AdConfigBean config) { calls.add("onAdRenderSuccess"); }
    @Override public void onAdClick(AdConfigBean config) { calls.add("onAdClick"); }
    @Override public void onAdPlayEnd(AdConfigBean config) { calls.add("onAdPlayEnd"); }
    @Override public void onVideoError(AdConfigBean config) { calls.add("onVideoError"); }
    @Override public void onAdError(AdConfigBean config) { calls.add("onAdError"); }
    @Override public void onAdSkipped(AdConfigBean config) { calls.add("onAdSkipped " + config.getAdMothedType()); }
    @Override public void onAdDismiss(AdConfigBean config) { calls.add("onAdDismiss"); }
    @Override public void onAdClose(AdConfigBean config) { calls.add("onAdClose"); }
    @Override public void onAdVerifyClose(AdConfigBean config) { calls.add("onAdVerifyClose"); }
}
