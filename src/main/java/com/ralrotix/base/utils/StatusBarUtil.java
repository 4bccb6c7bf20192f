/*
 * Makes the status bar transparent and lays the page out underneath it.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏
 */
public class StatusBarUtil {
    /**
     * 状态栏透明，页面内容延伸到状态栏下面
     *
     * @param darkFont 状态栏用深色文字和图标
     */
    public static void setTranslate(Activity activity, boolean darkFont) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every system UI flag set earlier, so other flags are cleared by this call.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
