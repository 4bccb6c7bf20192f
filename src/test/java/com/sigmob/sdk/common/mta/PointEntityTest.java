/*
 * Robolectric tests of analytics points: a point reads device state itself, and commit writes it
 * as one JSON line under SigmobLog's tag, which lastLine parses back. The device test first fixes
 * each piece of state the point reads, so every expected value follows from that setup. The other
 * two check the fixed type of an error point and that set fields appear in the line while unset
 * ones are left out.
 */
package com.sigmob.sdk.common.mta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.sigmob.logger.SigmobLog;
import com.sigmob.windad.WindAds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointEntityTest {

    /**
     * Parses the newest line under SigmobLog.TAG; it throws if nothing was logged or the line is
     * not a JSON object.
     */
    private static JSONObject lastLine() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SigmobLog.TAG);
        return new JSONObject(logs.get(logs.size() - 1).msg);
    }

    /**
     * The qualifiers give a 1024x768 dp landscape screen at xhdpi, density 2, so pixels are
     * 2048x1536, density reads "2.00", and landscape gives the rotation of 90 expected below.
     */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-land-xhdpi")
    public void devicePointAnswersFromTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is started with the application before the point is built, since the point takes
        // no context of its own.
        WindAds.sharedAds().start(app);
        // A sticky battery broadcast of level 30 on scale 60 gives 30 * 100 / 60 = 50, the "50"
        // expected below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier A");
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Together with the ringer set to vibrate, the constant 1, this gives the two "1" values
        // expected below.
        Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
        // The user agent comes from the http.agent property; it is expected both plain and Base64
        // with NO_WRAP, which adds no trailing newline.
        System.setProperty("http.agent", "Agent/1.0");

        DevicePointEntity point = new DevicePointEntity();
        assertEquals(app.getPackageName(), point.getBundleId());
        assertEquals("50", point.getBatteryLevel());
        assertEquals(String.valueOf(BatteryManager.BATTERY_STATUS_CHARGING), point.getBatteryStatus());
        assertEquals("Carrier A", point.getCarrier());
        assertEquals("1", point.getRingerMode());
        assertEquals("1", point.getLimitedTracking());
        assertEquals("5", point.getConnectionType());
        assertEquals("90", point.getRotation());
        assertEquals("2.00", point.getDensity());
        assertEquals("2048x1536", point.getScreenSize());
        assertEquals(Base64.encodeToString("Agent/1.0".getBytes(), Base64.NO_WRAP), point.getEncodedUserAgent());
        assertEquals("Agent/1.0", point.getUserAgent());
        // No location was given, so latitude is null, and below its key is absent from the JSON
        // rather than written as null.
        assertNull(point.getLatitude());

        point.setPointType("device");
        point.commit();
        JSONObject line = lastLine();
        assertEquals("device", line.getString("pointType"));
        assertEquals(app.getPackageName(), line.getString("bundleId"));
        assertEquals("Carrier A", line.getString("carrier"));
        assertEquals("50", line.getString("batteryLevel"));
        assertEquals("2048x1536", line.getString("screenSize"));
        assertEquals("2.00", line.getString("density"));
        assertEquals("Agent/1.0", line.getString("userAgent"));
        assertFalse(line.has("latitude"));
        // The line has no "class" key, so only the point's own fields are written.
        assertFalse(line.has("class"));
    }

    @Test
    public void errorPointIsType402WithCodeAndMessage() throws Exception {
        ErrorPointEntity.createError("500", "no fill").commit();
        JSONObject line = lastLine();
        // The error factory, not the caller, sets pointType to "402".
        assertEquals("402", line.getString("pointType"));
        assertEquals("500", line.getString("errorCode"));
        assertEquals("no fill", line.getString("message"));
    }

    @Test
    public void committedPointCarriesItsFields() throws Exception {
        // create takes event, placementId and adType in that order, as the assertions below show.
        PointEntity point = PointEntity.create("respond", "p1", "2");
        point.setChannel("sigmob");
        point.setRequestId("r1");
        point.setResult("1");
        point.commit();
        JSONObject line = lastLine();
        assertEquals("respond", line.getString("event"));
        assertEquals("p1", line.getString("placementId"));
        assertEquals("2", line.getString("adType"));
        assertEquals("sigmob", line.getString("channel"));
        assertEquals("r1", line.getString("requestId"));
        assertEquals("1", line.getString("result"));
        // A field never set is left out of the JSON rather than written as null or empty.
        assertFalse(line.has("errorCode"));
    }
}
