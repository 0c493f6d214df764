/*
 * Holds a record id, a userId, an int fateRecommend and a createTime string. Its getters and
 * setters store and return each value unchanged, with no checks.
 */
package com.velrilix.xunban.bean;

public class PushStatues {
    /**
     * createTime is kept as a raw string, so no date parsing or format check happens in this
     * class.
     */
    private String createTime;
    private int fateRecommend;
    private int id;
    private int userId;

    public String getCreateTime() {
        return createTime;
    }

    public int getFateRecommend() {
        return fateRecommend;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFateRecommend(int fateRecommend) {
        this.fateRecommend = fateRecommend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
