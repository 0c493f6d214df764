/*
 * Plain holder for a link message's text, URL and version, with defaults.
 */
package com.velrilix.xunban.helper;

public class TextLinkMessage {

    String text = "欢迎加入云通信IM大家庭！";//内容
    String url = "http://img.example/ship.png";//链接
    int version = 0;//版本
}
