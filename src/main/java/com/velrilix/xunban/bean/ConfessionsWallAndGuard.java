/*
 * Holds two boxed Integer counts, null until set, and is Serializable so it can go through Java
 * object serialization.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

public class ConfessionsWallAndGuard implements Serializable {
    private Integer confessionsWallNum;  // integer 告白墙
    private Integer guardianNum;// integer 守护神

    public Integer getConfessionsWallNum() {
        return confessionsWallNum;
    }

    public Integer getGuardianNum() {
        return guardianNum;
    }

    public void setConfessionsWallNum(Integer confessionsWallNum) {
        this.confessionsWallNum = confessionsWallNum;
    }

    public void setGuardianNum(Integer guardianNum) {
        this.guardianNum = guardianNum;
    }

    @Override
    public String toString() {
        // The printed label is ConfessionsWall, not the class name; an instance holding 3 and null
        // prints ConfessionsWall{confessionsWallNum=3, guardianNum=null}.
        return "ConfessionsWall{" +
                "confessionsWallNum=" + confessionsWallNum +
                ", guardianNum=" + guardianNum +
                '}';
    }
}
