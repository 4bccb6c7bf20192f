// Stand-in for the TT mediation ad SDK's config callback (ad service, not rebuilt).
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
