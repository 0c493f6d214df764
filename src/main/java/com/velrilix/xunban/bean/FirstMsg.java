/*
 * Holds, for one user id, an int flag telling whether this is the first private message, with
 * plain getters and setters.
 */
package com.velrilix.xunban.bean;

public class FirstMsg {
    private int isFirstMess;//是否首次私信
    private int userId;

    public int getIsFirstMess() {
        return isFirstMess;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsFirstMess(int isFirstMess) {
        this.isFirstMess = isFirstMess;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
