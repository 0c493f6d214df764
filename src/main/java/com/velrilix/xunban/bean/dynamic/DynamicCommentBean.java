package com.velrilix.xunban.bean.dynamic;

/**
 * 生活圈评论
 */
public class DynamicCommentBean {
    //回复最初的那个id
    public Integer lifeRecordReplyId;
    //评论具体的id
    public Integer atLifeRecordReplyId;
    //回复人头像
    public String replyUserIcon;
    //回复人id
    public Integer replyUserId;
    //回复人nikeName
    public String replyUserNikeName;
    //回复人性别
    public Integer replyUserSex;
    //评论人nikeName
    public String atReplyUserNikeName;
    //评论人id
    public Integer atReplyUserId;
    //评论人头像
    public String atReplyUserIcon;
    //回复文本
    public String content;
    //生活圈id
    public Integer lifeRecordId;
    //创建时间
    public Long createTime;
}
