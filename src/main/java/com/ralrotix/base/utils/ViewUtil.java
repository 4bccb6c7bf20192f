/*
 * Converts density-independent pixels to whole screen pixels with the system display density,
 * rounding to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
 */
package com.ralrotix.base.utils;

import android.content.res.Resources;

public class ViewUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
