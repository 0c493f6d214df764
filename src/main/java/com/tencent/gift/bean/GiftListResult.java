/*
 * Wraps one response: a code and a message, both kept as strings, and a Res body holding the gift
 * and car lists.
 */
package com.tencent.gift.bean;

import java.io.Serializable;

/**
 * 礼物列表第一层结果
 */
public class GiftListResult implements Serializable {

    private String code;
    private String message;
    /**
     * Stays null until setRes is called, and nothing links it to code, so read it with a null
     * check.
     */
    private Res res;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Res getRes() {
        return res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    @Override
    public String toString() {
        // Prints res through Res.toString, which prints each Car and Gift in turn, so the text
        // nests all four classes.
        return "GiftListResult{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", res=" + res +
                '}';
    }
}
