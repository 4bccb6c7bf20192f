// Part of the stand-in for the Toutiao ad SDK (ad network, not rebuilt): the plain views its ads show,
// the ads' extra info, and answers on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AdViews {
    /** The interaction type the ads report: a click opens a page. */
    static final int OPEN_PAGE = 1;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdViews() {
    }

    static TextView block(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    static TextView control(Context context, String word, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs {@code shown} on the main looper each time the view is attached to a window. */
    static void onShown(View view, final Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                MAIN.post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MAIN.removeCallbacks(shown);
            }
        });
    }

    /** Each ad's own request id, under the key "request_id". */
    static Map<String, Object> extraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        return info;
    }
}
