// Stand-in for the cbx "ht" ad network's banner listener (the network's ad service is outside).
package com.obvenix.cbxlib.ad;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(String error);

    public abstract void onADReceive();

    public abstract void onADExposure();

    public abstract void onADClicked();

    public abstract void onADClosed();
}
