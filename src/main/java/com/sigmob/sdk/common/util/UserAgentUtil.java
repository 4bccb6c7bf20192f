package com.sigmob.sdk.common.util;

public final class UserAgentUtil {

    /**
     * The system's default user agent, as the platform's HTTP stack sends it.
     */
    public static String getDefaultUserAgent() {
        return System.getProperty("http.agent");
    }
}
