/*
 * A single key/value pair of strings on top of PointEntitySuper; both are null until set and are
 * stored as given.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 通用Key-Value实体类
 *
 */
public final class PointEntityKeyValue extends PointEntitySuper {

    //key

    private String key;
    //value
    private String value;

    /**
     * 获取key
     *
     * @return
     */
    public String getKey() {
        return key;
    }

    /**
     * 设置key
     **/
    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * 获取value
     *
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置value
     **/
    public void setValue(final String value) {
        this.value = value;
    }
}
