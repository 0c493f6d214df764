/*
 * Event carrying a type, content and optional JSON payload in public fields; neither constructor
 * sets oppositeId, so it stays null until assigned directly.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.alibaba.fastjson.JSONObject;

public class MessageEvent {
    public String type;
    public String content;
    public String oppositeId;
    public JSONObject object;


    public MessageEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }
    public MessageEvent(String type, String content,JSONObject object) {
        this.type = type;
        this.content = content;
        this.object = object;
    }
}
