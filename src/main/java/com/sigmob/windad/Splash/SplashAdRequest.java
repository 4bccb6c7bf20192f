/*
 * Extends AdRequest for splash ads with a load timeout and three display options, and both
 * constructors pass 2 as the ad type. SplashAdLoader hands the timeout to the adapter's loadAd and
 * turns the title, the description and the disable-hide flag into the APP_TITLE, APP_DESC and
 * SPLASH_DISABLE_AD_HIDE option keys.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.AdRequest;

import java.util.Map;

public class SplashAdRequest extends AdRequest {

    /**
     * Passed unchanged to the adapter's loadAd. The three-argument constructor sets it to 5.
     */
    private int timeout;

    /**
     * 开屏广告的自定义标题，作为 APP_TITLE 传给广告适配器
     */
    private String appTitle;

    /**
     * 开屏广告的自定义标题描述，作为 APP_DESC 传给广告适配器
     */
    private String appDesc;

    /**
     * 为 true 时向广告适配器传入 SPLASH_DISABLE_AD_HIDE
     */
    private boolean disableAdHide = false;


    public SplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options, 2);
        this.timeout = 5;
        this.disableAdHide = false;
    }

    public SplashAdRequest(String placementId, String userId, Map<String, Object> options, int timeout, String appTitle, String appDesc, boolean disableAdHide) {
        super(placementId, userId, options, 2);
        this.timeout = timeout;
        this.appTitle = appTitle;
        this.appDesc = appDesc;
        this.disableAdHide = disableAdHide;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDisableAdHide(boolean disableAdHide) {
        this.disableAdHide = disableAdHide;
    }

    public String getAppTitle() {
        return this.appTitle;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppDesc() {
        return this.appDesc;
    }


    public boolean isDisableAdHide() {
        return disableAdHide;
    }
}
