/*
 * Gson fills both fields from JSON, mapping second_launch to secondLaunch; with no setters, absent
 * keys stay null.
 */
package com.ralrotix.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息或推送带的动作：launch 是要打开的路由或链接，second_launch 是它的参数
 */
public class Action {
    private String launch;
    @SerializedName("second_launch")
    private String secondLaunch;

    public String getLaunch() {
        return launch;
    }

    public String getSecondLaunch() {
        return secondLaunch;
    }
}
