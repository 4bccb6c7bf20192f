/*
 * Five positional string slots attached directly to PointEntitySuper, not built on the four- or
 * six-slot classes. Each slot starts as null and its setter stores the given value as is. Being
 * final, the class cannot be extended, unlike the four- and six-slot variants.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 五个参数实体类
 *
 */
public final class PointEntityFiveFields extends PointEntitySuper {

    private static final long SERIAL_VERSION = 1L;

    //第一个参数
    private String first;
    //第二个参数
    private String second;
    //第三个参数
    private String third;
    //第四个参数

    private String fourth;
    //第五个参数
    private String fifth;

    /**
     * Only delegates to the PointEntitySuper constructor, so no slot is given a value here.
     */
    public PointEntityFiveFields() {
        super();
    }

    /**
     * 获取第一个参数
     */
    public String getFirst() {
        return first;
    }


    /**
     * 设置第一个参数
     **/
    public void setFirst(final String first) {
        // Stores the value without validation, so null or empty strings are kept as given; the
        // other four setters behave the same way.
        this.first = first;
    }


    /**
     * 获取第二个参数
     */
    public String getSecond() {
        return second;
    }


    /**
     * 设置第二个参数
     */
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
     */
    public void setThird(final String third) {
        this.third = third;
    }


    /**
     * 获取第四个参数
     */
    public String getFourth() {
        return fourth;
    }

    /**
     * 设置第四个参数
     */
    public void setFourth(final String fourth) {
        this.fourth = fourth;
    }

    /**
     * 获取第五个参数
     */
    public String getFifth() {
        return fifth;
    }

    /**
     * 设置第五个参数
     */
    public void setFifth(final String fifth) {
        this.fifth = fifth;
    }

}
