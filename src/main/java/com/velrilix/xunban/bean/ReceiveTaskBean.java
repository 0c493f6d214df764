/*
 * Carries one task row: a taskId, taskTitle, taskDes, taskCoin and taskCowry, plus a userId,
 * nickName, handImg and sex. All fields are set and read through plain accessors with no
 * validation. The int fields default to 0 until set, so a 0 taskId or userId cannot be told apart
 * from a missing one.
 */
package com.velrilix.xunban.bean;

public class ReceiveTaskBean {
    private String handImg;
    private String nickName;
    private int sex;
    /**
     * taskCoin is a String while taskCowry is an int, so the two amounts need different handling
     * when compared or summed; this class converts neither.
     */
    private String taskCoin;
    private int taskCowry;
    private String taskDes;
    private int taskId;
    private String taskTitle;
    private int userId;

    public String getHandImg() {
        return handImg;
    }


    public String getNickName() {
        return nickName;
    }


    public int getSex() {
        return sex;
    }


    public String getTaskCoin() {
        return taskCoin;
    }


    public int getTaskCowry() {
        return taskCowry;
    }


    public String getTaskDes() {
        return taskDes;
    }


    public int getTaskId() {
        return taskId;
    }


    public String getTaskTitle() {
        return taskTitle;
    }


    public int getUserId() {
        return userId;
    }


    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setTaskCoin(String taskCoin) {
        this.taskCoin = taskCoin;
    }


    public void setTaskCowry(int taskCowry) {
        this.taskCowry = taskCowry;
    }


    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }


    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }


    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }
}
