package com.sigmob.sdk.common.mta;

/**
 * An error point (type "402") of one ad event: the event, placement and ad type beside the code
 * and message.
 */
public class PointEntityError extends ErrorPointEntity {

    public static PointEntityError create(String event, String placementId, String adType, String errorCode, String message) {
        PointEntityError pointEntity = new PointEntityError();
        pointEntity.setPointType("402");
        pointEntity.setErrorCode(errorCode);
        pointEntity.setMessage(message);
        pointEntity.setEvent(event);
        pointEntity.setPlacementId(placementId);
        pointEntity.setAdType(adType);
        return pointEntity;
    }
}
