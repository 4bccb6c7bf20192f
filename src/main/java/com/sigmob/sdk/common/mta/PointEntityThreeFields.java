/*
 * Adds slots seven through nine to the six inherited from PointEntitySixFields, giving nine
 * positional string slots in all, each null until set.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 扩展三个的实体类
 *
 */
public final class PointEntityThreeFields extends PointEntitySixFields {
    private String seventh;
    private String eighth;
    private String ninth;

    public String getSeventh() {
        return seventh;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public String getEighth() {
        return eighth;
    }

    public void setEighth(String eighth) {
        this.eighth = eighth;
    }

    public String getNinth() {
        return ninth;
    }

    public void setNinth(String ninth) {
        this.ninth = ninth;
    }
}
