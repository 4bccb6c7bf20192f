package com.sigmob.sdk.common.mta;

/**
 * An ad event point: event name, placement and ad type, plus the result of a request.
 */
public class PointEntity extends PointEntitySuper {
    private String result;

    public static PointEntity create(String event, String placementId, String adType) {
        PointEntity pointEntity = new PointEntity();
        pointEntity.setEvent(event);
        pointEntity.setPlacementId(placementId);
        pointEntity.setAdType(adType);
        return pointEntity;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
