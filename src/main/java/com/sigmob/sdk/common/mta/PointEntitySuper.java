package com.sigmob.sdk.common.mta;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sigmob.logger.SigmobLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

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
     * fields, and the non-null values of its public getters under their property names, are written
     * as one JSON line to the SDK's log.
     */
    public void commit() {
        Gson gson = new Gson();
        JsonObject line = gson.toJsonTree(this).getAsJsonObject();
        for (Method method : getClass().getMethods()) {
            String name = method.getName();
            if (name.length() > 3 && name.startsWith("get") && method.getParameterTypes().length == 0
                    && method.getDeclaringClass() != Object.class && !Modifier.isStatic(method.getModifiers())) {
                try {
                    JsonElement value = gson.toJsonTree(method.invoke(this));
                    if (!value.isJsonNull()) {
                        line.add(Character.toLowerCase(name.charAt(3)) + name.substring(4), value);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        SigmobLog.info(gson.toJson(line));
    }
}
