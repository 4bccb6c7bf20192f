// Stand-in for the Sigmob strategy service (outside, not rebuilt): answers on the main looper one
// "sigmob" strategy for a non-empty placement at a set address, else its failure with code 400.
package com.sigmob.sdk.common.strategy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.sdk.common.models.AdStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class StrategyLoader {

    public interface StrategyLoadListener {
        void onLoadFailed(String placementId, int ad_source, int error_code, String error_msg);

        void onLoadSuccess(List<AdStrategy> adStrategies, StrategyResponse respondInfo, String placementId);
    }

    public static void loadStrategies(final String url, final int adType, final String placementId, String userId, final StrategyLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(placementId)) {
                    listener.onLoadFailed(placementId, 0, 400, "no strategy for placement '" + placementId + "' at '" + url + "'");
                } else {
                    AdStrategy strategy = new AdStrategy("sigmob", placementId, adType, UUID.randomUUID().toString(), new HashMap<String, Object>());
                    listener.onLoadSuccess(Collections.singletonList(strategy), new StrategyResponse(), placementId);
                }
            }
        });
    }
}
