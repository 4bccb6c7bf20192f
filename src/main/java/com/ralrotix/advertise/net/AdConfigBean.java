/*
 * Describes one ad slot for the platform loaders: which code to request, at what size, and the ids
 * that tie statistics records to it. The dp and px sizes are separate pairs with no conversion
 * between them, so a loader sets whichever pair its platform expects.
 */
package com.ralrotix.advertise.net;

/**
 * 广告服务下发的一个广告位配置
 */
public class AdConfigBean {
    /** 广告类型，如 1 开屏、2 激励视频，各平台加载器按类型请求 */
    private int adType;
    /**
     * Logged as codeId in each ad statistics record made by AdverComResLoad.
     */
    private String adCodeId;
    /** 广告view的宽高，单位dp */
    private int adViewWidth;
    private int adViewHeight;
    /** 广告view的宽高，单位px */
    private int adViewPxWidth;
    private int adViewPxHeight;
    private int adMothedType;
    /** 聚合平台实际出广告的代码位 */
    private String secondAdCode;
    /**
     * Logged as requestId with each ad statistics record.
     */
    private String requestId;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    /**
     * Sets both dp values together and leaves the px pair untouched.
     */
    public void setAdViewSize(int widthDp, int heightDp) {
        this.adViewWidth = widthDp;
        this.adViewHeight = heightDp;
    }

    public int getAdViewPxWidth() {
        return adViewPxWidth;
    }

    public int getAdViewPxHeight() {
        return adViewPxHeight;
    }

    public void setAdViewPxSize(int widthPx, int heightPx) {
        this.adViewPxWidth = widthPx;
        this.adViewPxHeight = heightPx;
    }

    public int getAdMothedType() {
        return adMothedType;
    }

    public void setAdMothedType(int adMothedType) {
        this.adMothedType = adMothedType;
    }

    /**
     * Logged as adId in ad statistics; null until set.
     */
    public String getSecondAdCode() {
        return secondAdCode;
    }

    public void setSecondAdCode(String secondAdCode) {
        this.secondAdCode = secondAdCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
