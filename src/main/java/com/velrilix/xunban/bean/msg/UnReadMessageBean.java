/*
 * Extends BaseBean with a single public message content string.
 */
package com.velrilix.xunban.bean.msg;

import com.velrilix.xunban.base.BaseBean;

public class UnReadMessageBean extends BaseBean {
    /**
     * 消息内容
     */
    public String t_message_content;
}
