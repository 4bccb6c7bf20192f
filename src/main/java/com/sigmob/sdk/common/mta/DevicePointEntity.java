/*
 * Collects a snapshot of device and app state as strings for a reporting point by reading the
 * ClientInfo singleton on every call; nothing is cached, so each getter reflects the moment it
 * runs. Numeric values go through String.valueOf or String.format, and two getters return null
 * when no last location exists. The Base64 user agent and the plain user agent come from different
 * sources (ClientInfo versus UserAgentUtil) and can differ.
 */
package com.sigmob.sdk.common.mta;

import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

/**
 * MTA device point entity
 *
 */
public final class DevicePointEntity extends PointEntitySuper {

    public String getSdkVersion() {
        return com.sigmob.sdk.common.ClientInfo.getSdkVersion();
    }

    public String getPlatform() {
        return "2";
    }

    public String getBundleId() {
        return com.sigmob.sdk.common.ClientInfo.getInstance().getBundleId();
    }

    /**
     * Derived only from the tablet flag: a tablet yields "5" and any other device yields "4".
     */
    public String getConnectionType() {
        return com.sigmob.sdk.common.ClientInfo.getInstance().isTablet() ? "5" : "4";
    }

    public String getCarrier() {
        return com.sigmob.sdk.common.ClientInfo.getInstance().getCarrier();
    }

    /**
     * Maps the boolean limited-tracking flag to "1" for true and "0" for false.
     */
    public String getLimitedTracking() {
        return com.sigmob.sdk.common.ClientInfo.isLimitedTracking() ? "1" : "0";
    }

    public String getBatteryLevel() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getBatteryLevel());
    }

    public String getBatteryStatus() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getBatteryState());
    }

    /**
     * A null or empty user agent is returned unchanged, so callers can get null or "" back;
     * otherwise the value is Base64-encoded.
     */
    public String getEncodedUserAgent() {
        String ua_str = com.sigmob.sdk.common.ClientInfo.getInstance().getUserAgent();
        if (TextUtils.isEmpty(ua_str))
            return ua_str;
        else {
            // Reads the user agent a second time rather than reusing ua_str, encodes its bytes in
            // the platform default charset, and uses NO_WRAP so the result has no line breaks.
            return Base64.encodeToString(com.sigmob.sdk.common.ClientInfo.getInstance().getUserAgent().getBytes(), Base64.NO_WRAP);
        }
    }

    public String getDeviceId() {
        return com.sigmob.sdk.common.ClientInfo.getInstance().getDeviceId();
    }

    public String getUptime() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getUptime());
    }

    /**
     * Returns null when ClientInfo has no last known location; otherwise the latitude in degrees
     * as a decimal string.
     */
    public String getLatitude() {
        Location lastLocation = com.sigmob.sdk.common.ClientInfo.getInstance().getLastLocation();
        if (lastLocation != null) {
            return String.valueOf(lastLocation.getLatitude());
        }
        return null;
    }

    /**
     * Same null rule as getLatitude, but returns the longitude from the same last location.
     */
    public String getLongitude() {
        Location lastLocation = com.sigmob.sdk.common.ClientInfo.getInstance().getLastLocation();
        if (lastLocation != null) {
            return String.valueOf(lastLocation.getLongitude());
        }
        return null;
    }

    public String getDensity() {
        // Formats with two decimals in the default locale, e.g. 1.5 becomes "1.50", and the
        // decimal separator follows that locale.
        return String.format("%.2f", com.sigmob.sdk.common.ClientInfo.getInstance().getDensity());
    }

    public String getAvailableMemory() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getAvailableMemory());
    }

    public String getTotalMemory() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getTotalMemory());
    }

    public String getStorageFree() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getFreeStorage());
    }


    public String getBrightness() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getBrightness());
    }

    public String getRingerMode() {
        return String.valueOf(com.sigmob.sdk.common.ClientInfo.getInstance().getRingerMode());
    }

    public String getRotation() {
        // Turns the orientation value into degrees as |orientation - 1| * 90: 1 gives "0", 0 and 2
        // give "90", and 3 gives "180".
        return String.valueOf(Math.abs(com.sigmob.sdk.common.ClientInfo.getInstance().getScreenOrientation() - 1) * 90);
    }

    public String getScreenSize() {
        // Produces "widthxheight" from the display metrics, e.g. "1080x2340".
        return String.format("%sx%s", com.sigmob.sdk.common.ClientInfo.getInstance().getDisplayMetrics().widthPixels, com.sigmob.sdk.common.ClientInfo.getInstance().getDisplayMetrics().heightPixels);
    }

    /**
     * Same format as getScreenSize but from the real display metrics, so the numbers can be larger
     * than the ones getScreenSize returns.
     */
    public String getRealScreenSize() {
        return String.format("%sx%s", com.sigmob.sdk.common.ClientInfo.getInstance().getRealDisplayMetrics().widthPixels, com.sigmob.sdk.common.ClientInfo.getInstance().getRealDisplayMetrics().heightPixels);
    }

    /**
     * Returns the default user agent from UserAgentUtil without encoding, unlike
     * getEncodedUserAgent, which reads ClientInfo.
     */
    public String getUserAgent() {
        return com.sigmob.sdk.common.util.UserAgentUtil.getDefaultUserAgent();
    }

}
