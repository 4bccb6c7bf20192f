// Stand-in for the cbx "ht" ad network's banner (the network's ad service is outside): once in a window it loads and shows a plain block with a close control.
package com.obvenix.cbxlib.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The loaded flag makes a banner load at most once, on its first attach. The load is posted to run
 * after that attach. It does nothing if the banner is destroyed or has no listener by then, and it
 * leaves the flag set.
 */
public class BannerView extends FrameLayout {
    private final String codeId;
    private AbstractBannerADListener listener;
    private boolean loaded;
    private boolean destroyed;

    public BannerView(Activity activity, String codeId) {
        super(activity);
        this.codeId = codeId;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded || destroyed) {
            return;
        }
        loaded = true;
        post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        if (destroyed || listener == null) {
            return;
        }
        if (TextUtils.isEmpty(codeId)) {
            listener.onNoAD("ht: no banner for an empty code id");
            return;
        }
        addView(HtAdBlock.create(getContext(), codeId, new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, "Close", new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
                listener.onADClosed();
            }
        }));
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
