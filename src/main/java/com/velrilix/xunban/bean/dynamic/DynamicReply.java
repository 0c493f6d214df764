/*
 * Holds one reply on a post: its text, time and ids, the replier's profile, and the replied-to
 * user's id, icon and nick name.
 */
package com.velrilix.xunban.bean.dynamic;

import lombok.Data;

@Data
public class DynamicReply {

    private String content;
    private long createTime;
    private int lifeRecordId;
    private int lifeRecordReplyId;
    private String replyUserIcon;
    private int replyUserId;
    private int atReplyUserId;
    private int replyUserSex;
    private String atReplyUserIcon;
    private String atReplyUserNikeName;
    private String replyUserNikeName;
}
