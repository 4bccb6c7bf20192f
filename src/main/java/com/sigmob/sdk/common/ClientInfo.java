/*
 * Reads device and app facts for the ad SDK on demand. Each call queries Android again through the
 * context held by WindAds.sharedAds(), so WindAds must have a context before any getter runs.
 * Nothing is cached. Battery values come from the sticky battery broadcast, memory from
 * ActivityManager and storage from the data partition. Location is the newest last-known fix among
 * enabled providers, and display values come from resources or from the real display. getInstance
 * returns one shared object, but the class has no fields besides its constants.
 */
package com.sigmob.sdk.common;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sigmob.sdk.common.util.UserAgentUtil;
import com.sigmob.windad.WindAds;

/**
 * The device's state, read from Android over the context WindAds was started with.
 */
public final class ClientInfo {
    private static final String SDK_VERSION = "1.0.0";
    private static final ClientInfo instance = new ClientInfo();

    public static ClientInfo getInstance() {
        return instance;
    }

    private static Context context() {
        return WindAds.sharedAds().getContext();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Only a stored value of 1 counts as limited; a missing setting reads as 0, which means not
     * limited.
     */
    public static boolean isLimitedTracking() {
        return Settings.Secure.getInt(context().getContentResolver(), "limit_ad_tracking", 0) == 1;
    }

    public String getBundleId() {
        return context().getPackageName();
    }

    public boolean isTablet() {
        // Tablet means the smallest screen width is at least 600 dp, whichever way the device is
        // held; a phone 411 dp wide gives false.
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the name of the network operator the device is currently registered on, read on
        // each call.
        return manager.getNetworkOperatorName();
    }

    private Intent batteryIntent() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
        // battery broadcast, or null, without subscribing, so nothing has to be unregistered.
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Percent charged, -1 when the system has not told the battery state.
     */
    public int getBatteryLevel() {
        Intent battery = batteryIntent();
        // A level of 45 on a scale of 50 gives 45 * 100 / 50 = 90; the integer division rounds
        // down, and a missing or zero scale gives -1 rather than dividing by zero.
        int scale = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        return scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : -1;
    }

    /**
     * One of BatteryManager's BATTERY_STATUS_ values.
     */
    public int getBatteryState() {
        Intent battery = batteryIntent();
        // A missing intent and a missing status extra both give BATTERY_STATUS_UNKNOWN.
        return battery == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    public String getUserAgent() {
        return UserAgentUtil.getDefaultUserAgent();
    }

    public String getDeviceId() {
        // ANDROID_ID from secure settings; on Android 8.0 and later it differs per app signing key
        // and user.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public long getUptime() {
        // Milliseconds since boot, not counting deep sleep, unlike elapsedRealtime.
        return SystemClock.uptimeMillis();
    }

    /**
     * The newest location that an enabled provider kept; null without a location permission.
     */
    public Location getLastLocation() {
        Context context = context();
        // Either the fine or the coarse permission is enough; checking for this process's pid and
        // uid first avoids a SecurityException from LocationManager.
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists only enabled providers. Their cached fixes are compared by time
        // and the most recent one wins; no new fix is requested. With no cached fix the result
        // stays null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public float getDensity() {
        return getDisplayMetrics().density;
    }

    private ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    public long getTotalMemory() {
        return memoryInfo().totalMem;
    }

    public long getFreeStorage() {
        // Bytes the app can still use on the data partition, read again on each call.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * 0..255, -1 when the setting is absent.
     */
    public int getBrightness() {
        return Settings.System.getInt(context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public int getRingerMode() {
        // Returns one of AudioManager's RINGER_MODE_ values: silent, vibrate or normal.
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    /**
     * Configuration.ORIENTATION_ value: 1 portrait, 2 landscape, 0 undefined.
     */
    public int getScreenOrientation() {
        return context().getResources().getConfiguration().orientation;
    }

    public DisplayMetrics getDisplayMetrics() {
        // The metrics the app's resources see, which can leave out areas taken by system bars;
        // getRealDisplayMetrics gives the whole display.
        return context().getResources().getDisplayMetrics();
    }

    public DisplayMetrics getRealDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
