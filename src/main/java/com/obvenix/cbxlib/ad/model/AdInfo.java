/*
 * Holds one ad's config as Gson builds it from the stored rations. The fields have no setters and
 * are filled from the matching JSON keys; absent keys stay null or zero. Fill ads nest as further
 * AdInfo objects, and each tracking step has its own list of URLs.
 */
package com.obvenix.cbxlib.ad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a ration, as the cbx config service sends it: the platform and its ids, the level, the
 * fill ads and the tracking URLs of each step.
 */
public class AdInfo {

    public enum AdLevel {
        NOFILL(0), SUBAD(1), FILL(2);

        public final int code;

        AdLevel(int code) {
            this.code = code;
        }
    }

    private String platform;
    private String placementId;
    private String appId;
    /**
     * Kept as the raw int from the JSON; nothing here converts it to an AdLevel.
     */
    private int level;
    private List<AdInfo> fillAdInfos;
    private String errorReportUrl;
    private ArrayList<String> requestTrackUrls;
    private ArrayList<String> responseTrackUrls;
    private ArrayList<String> fillTrackUrls;
    private ArrayList<String> exposureTrackUrls;
    private ArrayList<String> clickTrackUrls;
    private ArrayList<String> loadSuccessTracks;
    private ArrayList<String> readyTracks;
    private ArrayList<String> playStartTracks;
    private ArrayList<String> completeTracks;

    public String getPlatform() {
        return platform;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAppId() {
        return appId;
    }

    public int getLevel() {
        return level;
    }

    /**
     * False both when the key was absent (null) and when the list arrived empty, so callers can
     * test this before iterating getFillAdInfos.
     */
    public boolean hasFillAd() {
        return fillAdInfos != null && !fillAdInfos.isEmpty();
    }

    public List<AdInfo> getFillAdInfos() {
        return fillAdInfos;
    }

    public String getErrorReportUrl() {
        return errorReportUrl;
    }

    /**
     * Each track getter returns the list itself, or null when the JSON had no such key, so callers
     * must check for null.
     */
    public ArrayList<String> getRequestTrackUrls() {
        return requestTrackUrls;
    }

    public ArrayList<String> getResponseTrackUrls() {
        return responseTrackUrls;
    }

    public ArrayList<String> getFillTrackUrls() {
        return fillTrackUrls;
    }

    public ArrayList<String> getExposureTrackUrls() {
        return exposureTrackUrls;
    }

    public ArrayList<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    public ArrayList<String> getLoadSuccessTracks() {
        return loadSuccessTracks;
    }

    public ArrayList<String> getReadyTracks() {
        return readyTracks;
    }

    public ArrayList<String> getPlayStartTracks() {
        return playStartTracks;
    }

    public ArrayList<String> getCompleteTracks() {
        return completeTracks;
    }
}
