/*
 * Six positional string slots on top of PointEntitySuper, each null until set and stored without
 * validation. It is not final, and both PointEntityExtended and PointEntityThreeFields extend it.
 * Because the fields are private, those subclasses reach slots one through six only through these
 * getters and setters.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 扩展6个参数实体类
 *
 */
public class PointEntitySixFields extends PointEntitySuper {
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
    //第六个参数
    private String sixth;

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
        // Stores null or empty input as given; every other setter in this class does the same.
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

    /**
     * 获取第五个参数
     *
     * @return
     */
    public String getFifth() {
        return fifth;
    }

    /**
     * 设置第五个参数
     **/
    public void setFifth(final String fifth) {
        this.fifth = fifth;
    }


    /**
     * 获取第六个参数
     *
     * @return
     */
    public String getSixth() {
        return sixth;
    }

    /**
     * 设置第六个参数
     **/
    public void setSixth(final String sixth) {
        // The sixth slot is the last one defined here; subclasses continue the numbering from
        // seven.
        this.sixth = sixth;
    }


}
