// Stand-in for the SensorsData analytics SDK (outside, not served by any registry). The SDK sends the
// click to its analytics server, which is not rebuilt here; it keeps no view (that would hold the page).
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
