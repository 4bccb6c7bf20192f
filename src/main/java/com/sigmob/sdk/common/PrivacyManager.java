package com.sigmob.sdk.common;

import com.sigmob.windad.WindAds;

/**
 * The user's privacy choices, as the SDK stored them in the app's preferences.
 */
public final class PrivacyManager {
    public static final String PREFS = "sigmob_privacy";
    public static final String KEY_GDPR_CONSENT = "gdpr_consent";
    public static final String GDPR_DENIED = "denied";

    /**
     * False only when the stored GDPR consent says denied; unknown or accepted allow ads.
     */
    public static boolean isGDPRAllowed() {
        String consent = WindAds.sharedAds().getContext().getSharedPreferences(PREFS, 0).getString(KEY_GDPR_CONSENT, null);
        return !GDPR_DENIED.equals(consent);
    }
}
