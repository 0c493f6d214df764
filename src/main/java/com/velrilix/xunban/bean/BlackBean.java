package com.velrilix.xunban.bean;

public class BlackBean {
    public Integer id;
    public Integer userId;     //	integer	被拉黑的人的ID
    public String nickName; //	string	被拉黑的人的昵称
    /**
     * Starts as an empty string rather than null unless a caller sets null.
     */
    public String operationTimeStr = "";//	string	操作时间
    public String handImg; //	string	被拉黑的人的头像
}
