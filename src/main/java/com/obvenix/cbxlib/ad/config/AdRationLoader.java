package com.obvenix.cbxlib.ad.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obvenix.cbxlib.ad.model.AdInfo;
import com.obvenix.cbxlib.ad.model.AdRation;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the ad rations that the cbx config service left in the app's preferences: a JSON object
 * keyed by slot ("&lt;id&gt;_insters", "&lt;id&gt;_rewardVideo"), each value one ad.
 */
public class AdRationLoader {
    public static final String PREFS_NAME = "cbx_ad";
    public static final String KEY_AD_RATIONS = "ad_rations";

    /**
     * An empty map when nothing is stored or the JSON can't be read.
     */
    public static HashMap<String, AdRation> loadAdRations(Context context) {
        HashMap<String, AdRation> rations = new HashMap<>();
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_AD_RATIONS, null);
        if (json == null) {
            return rations;
        }
        try {
            Map<String, AdInfo> infos = new Gson().fromJson(json, new TypeToken<HashMap<String, AdInfo>>() {
            }.getType());
            if (infos != null) {
                for (Map.Entry<String, AdInfo> entry : infos.entrySet()) {
                    rations.put(entry.getKey(), new AdRation(entry.getValue()));
                }
            }
        } catch (JsonParseException e) {
            rations.clear();
        }
        return rations;
    }
}
