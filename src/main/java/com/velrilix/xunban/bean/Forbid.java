/*
 * Records a forbid between a user and a target, with its int type, its time and the time left.
 * Both times are held as longs, and every field is exposed through a plain getter and setter.
 */
package com.velrilix.xunban.bean;

public class Forbid {

private int userId;
private int targetId;
private long leftForbidTime;
private int forbidType;
private long forbidTime;

public int getUserId() {
    return userId;
}

public int getTargetId() {
    return targetId;
}

public long getLeftForbidTime() {
    return leftForbidTime;
}

public int getForbidType() {
    return forbidType;
}

public long getForbidTime() {
    return forbidTime;
}

public void setUserId(int userId) {
    this.userId = userId;
}

public void setTargetId(int targetId) {
    this.targetId = targetId;
}

public void setLeftForbidTime(long leftForbidTime) {
    this.leftForbidTime = leftForbidTime;
}

public void setForbidType(int forbidType) {
    this.forbidType = forbidType;
}

public void setForbidTime(long forbidTime) {
    this.forbidTime = forbidTime;
}

}
