/*
 * Builds and commits analytics points for one ad request. A normal or an error point is created
 * from the event name, the request's placement id and its ad type as text. commit then stamps the
 * strategy's channel when a strategy is given, lets the caller's callback add fields, and commits
 * the point.
 */
package com.sigmob.windad.common;

import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.sdk.common.mta.PointEntity;
import com.sigmob.sdk.common.mta.PointEntityError;
import com.sigmob.sdk.common.mta.PointEntitySuper;
import com.sigmob.windad.AdRequest;

/**
 * Commits the tracking points of one ad request; the caller may add to each point before commit.
 */
public final class PointEntityWindUtils {

    public interface OnPointEntityExtraInfo {
        void onAddExtra(Object pointEntity);
    }

    /**
     * Events tied to no strategy go through with a null strategy, so their point gets no channel.
     */
    public static void trackEvent(String event, AdRequest request, OnPointEntityExtraInfo extraInfo) {
        trackStrategyEvent(event, request, null, extraInfo);
    }

    public static void trackStrategyEvent(String event, AdRequest request, AdStrategy strategy, OnPointEntityExtraInfo extraInfo) {
        // The ad type goes out as decimal text, for example a reward video request's 1 becomes
        // "1". request must not be null, because its getters run first.
        commit(PointEntity.create(event, request.getPlacementId(), String.valueOf(request.getAdType())), strategy, extraInfo);
    }

    public static void trackErrorEvent(String event, AdRequest request, AdStrategy strategy, int errorCode, String message, OnPointEntityExtraInfo extraInfo) {
        commit(PointEntityError.create(event, request.getPlacementId(), String.valueOf(request.getAdType()), String.valueOf(errorCode), message), strategy, extraInfo);
    }

    private static void commit(PointEntitySuper pointEntity, AdStrategy strategy, OnPointEntityExtraInfo extraInfo) {
        if (strategy != null) {
            pointEntity.setChannel(strategy.getChannelName());
        }
        // The callback runs after the channel is set and before commit, so anything it adds goes
        // out with the point. It receives the point typed as Object and must cast it.
        if (extraInfo != null) {
            extraInfo.onAddExtra(pointEntity);
        }
        pointEntity.commit();
    }
}
