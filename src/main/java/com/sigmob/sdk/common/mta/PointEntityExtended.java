/*
 * Extends the six-slot entity with slots seven through twelve, giving twelve positional string
 * slots in total. Each slot is null until set, and the setters store any value, including null,
 * without checking it.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA 扩展的实体类
 *
 */
public final class PointEntityExtended extends PointEntitySixFields {
    /**
     * The first six slots live privately in PointEntitySixFields, so this class reaches them only
     * through the inherited accessors.
     */
    private String seventh;
    private String eighth;
    private String ninth;
    private String tenth;
    private String eleventh;
    private String twelfth;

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

    public String getTenth() {
        return tenth;
    }

    public void setTenth(String tenth) {
        this.tenth = tenth;
    }


    public String getEleventh() {
        return eleventh;
    }

    public void setEleventh(String eleventh) {
        this.eleventh = eleventh;
    }

    public String getTwelfth() {
        return twelfth;
    }

    public void setTwelfth(String twelfth) {
        this.twelfth = twelfth;
    }
}
