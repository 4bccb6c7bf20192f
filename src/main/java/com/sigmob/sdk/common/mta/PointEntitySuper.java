package com.sigmob.sdk.common.mta;

import com.google.gson.Gson;
import com.sigmob.logger.SigmobLog;

/**
 * Base of the tracking points: the fields every point may carry, and commit().
 */
public class PointEntitySuper {
    private String pointType;
    private String event;
    private String placementId;
    private String adType;
    private String channel;
    private String requestId;
    private String errorCode;

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Hands the point to the tracking service, which is outside this program: the point's non-null
     * fields are written as one JSON line to the SDK's log.
     */
    public void commit() {
        SigmobLog.info(new Gson().toJson(this));
    }
}
