/*
 * Holds one isFollow boolean, false by default, behind an isFollow getter and a setFollow setter.
 */
package com.velrilix.xunban.bean;

public class BaseRes {
    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
