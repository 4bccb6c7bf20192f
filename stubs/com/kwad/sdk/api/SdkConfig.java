// Stand-in for the Kuaishou ad SDK's start settings (ad network, not rebuilt).
package com.kwad.sdk.api;

public class SdkConfig {
    private final String appId;
    private final boolean showNotification;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        showNotification = builder.showNotification;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Unread in this stub; the real SDK uses it to decide whether app-download notifications
         * are shown.
         */
        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
