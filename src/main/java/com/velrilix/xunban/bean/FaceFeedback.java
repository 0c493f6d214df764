/*
 * Holds an int status and an int type, both 0 until set; the status accessors are named getStatues
 * and setStatues, while the field is named status.
 */
package com.velrilix.xunban.bean;

public class FaceFeedback {

    private int status;//	integer	是否包含本平台人脸
    private int type;// integer 反馈类型

    public int getStatues() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setStatues(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
