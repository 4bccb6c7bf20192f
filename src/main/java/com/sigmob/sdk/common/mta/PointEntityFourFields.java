/*
 * Four positional string slots on top of PointEntitySuper. They are null until their setters run,
 * and those setters store values without checking them. The class is not final, so it can be
 * subclassed.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 四个参数实体类
 *
 */
public class PointEntityFourFields extends PointEntitySuper {
    //第一个参数
    private String first;
    //第二个参数
    private String second;
    //第三个参数
    private String third;
    //第四个参数
    private String fourth;


    /**
     * 获取第一个参数
     *
     * @return
     */
    public String getFirst() {
        return first;
    }


    /**
     * 设置第一个参数
     **/
    public void setFirst(final String first) {
        // No validation: null and empty strings are stored as given, as in the other three
        // setters.
        this.first = first;
    }


    /**
     * 获取第二个参数
     *
     * @return
     */
    public String getSecond() {
        return second;
    }

    /**
     * 设置第二个参数
     **/
    public void setSecond(final String second) {
        this.second = second;
    }


    /**
     * 获取第三个参数
     *
     * @return
     */
    public String getThird() {
        return third;
    }

    /**
     * 设置第三个参数
     **/
    public void setThird(final String third) {
        this.third = third;
    }

    /**
     * 获取第四个参数
     *
     * @return
     */
    public String getFourth() {
        return fourth;
    }

    /**
     * 设置第四个参数
     **/
    public void setFourth(final String fourth) {
        this.fourth = fourth;
    }
}
