package com.velrilix.xunban.bean;

public class DynamicMsgBean {
    public String content;
    public String lifeRecordReplyContent;//  string 回复内容
    public String lifeRecordId;//  string 动态编号
    public String pushText;//  string 推送文案
    public String pictureUrl;//  string 动态封面图片
    /**
     * Kept as text; nothing here parses it.
     */
    public String sendTime;//    string 发布时间
}
