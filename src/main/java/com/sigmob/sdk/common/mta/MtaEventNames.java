/*
 * Defines the event-name strings used to label reporting points, as public static final
 * compile-time constants. Java inlines such constants into the code that uses them, so a changed
 * value only takes effect where that code is recompiled. The values are matched as exact,
 * case-sensitive strings, so spelling and case matter.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA MtaEventNames
 *
 */
public final class MtaEventNames {

    /**
     * User interaction and lifecycle events; each value is the literal string that gets reported.
     */
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_CLOSE = "close";

    public static final String EVENT_CLOSE_DRIFT = "close_drift";

    /**
     * A readiness query, kept separate from EVENT_READY and EVENT_NOTREADY further down, which
     * carry their own values.
     */
    public static final String EVENT_ASKREADY = "askready";

    public static final String EVENT_NETWORK = "network";
    public static final String EVENT_TARGET_URL = "target_url";
    public static final String EVENT_TIMEOUT = "timeout";

    public static final String EVENT_COPPA = "coppa";
    public static final String EVENT_PRIVACY = "privacy";

    public static final String EVENT_PLAY_LOADING = "play_loading";

    public static final String EVENT_FULL_VIDEO_CLICK = "full_video_click";
    public static final String EVENT_SERVER_ERROR = "server_error";

    /**
     * SDK open and ad-request events; EVENT_ASKAD and EVENT_REQUEST are separate constants with
     * different values.
     */
    public static final String EVENT_SDKOPEN = "sdkopen";

    public static final String EVENT_ASKAD = "askad";

    public static final String EVENT_PLAY = "play";
    public static final String EVENT_NOTREADY = "notready";
    public static final String EVENT_COMPANION = "companion";
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_ENDCARD_CLICK = "endcard_click";
    /**
     * Unlike most values here, this one is camelCase rather than underscore-separated, so it must
     * be used exactly as written.
     */
    public static final String EVENT_SPLASH_AD_BLOCK = "splashAdBlock";

    public static final String EVENT_CONSENT = "consent";
    public static final String EVENT_WIFI_LIST = "wifi_list";
    public static final String EVENT_GDPR = "gdpr";
    public static final String EVENT_PERMISSION = "permission";
    public static final String EVENT_CRASH = "crash";


    /**
     * Events for app and init, request, response, load and video playback stages; each constant's
     * value is its lowercased suffix, with underscores dropped, as in "loadstart".
     */
    public static final String EVENT_APP = "app";
    public static final String EVENT_INIT = "init";
    public static final String EVENT_REQUEST = "request";
    public static final String EVENT_RESPOND = "respond";
    public static final String EVENT_LOAD = "load";
    public static final String EVENT_LOADSTART = "loadstart";
    public static final String EVENT_LOADEND = "loadend";
    public static final String EVENT_VOPEN = "vopen";
    public static final String EVENT_START = "start";
    public static final String EVENT_SCREENSWITCH = "screenswitch";
    public static final String EVENT_SILENT = "silent";
    public static final String EVENT_REPLAY = "replay";
    public static final String EVENT_READY = "ready";

    public static final String EVENT_VIDEO = "video";

    public static final String EVENT_SKIP = "skip";
    public static final String EVENT_FINISH = "finish";
    public static final String EVENT_COMPLETE = "complete";
    public static final String EVENT_ENDCARD = "endcard";
    public static final String EVENT_VCLOSE = "vclose";

    /**
     * Download and install progress events come as start/end pairs, plus a failure value for
     * downloads.
     */
    public static final String EVENT_DOWNLOAD_START = "download_start";
    public static final String EVENT_DOWNLOAD_FAILED = "download_failed";
    public static final String EVENT_DOWNLOAD_END = "download_end";
    public static final String EVENT_APP_INSTALL_START = "app_install_start";
    public static final String EVENT_APP_INSTALL_END = "app_install_end";
    /**
     * The value keeps a capital M, so it is a different string from an all-lowercase spelling.
     */
    public static final String EVENT_APP_INSTALL_MONITOR = "app_install_Monitor";

    //奖励
    public static final String EVENT_REWARD = "reward";
}
