package com.sigmob.sdk.common;

/**
 * The SDK's settings. The strategy service address comes from the system property
 * "sigmob.strategy.url" (default: a service on this machine).
 */
public final class SDKConfig {
    private static final SDKConfig instance = new SDKConfig();

    public static SDKConfig sharedInstance() {
        return instance;
    }

    public String getStrategyUrl() {
        return System.getProperty("sigmob.strategy.url", "http://localhost:8080/strategy");
    }
}
