/*
 * Holds whichever payment parameters the backend returned for one order. An Alipay order fills
 * only orderString, and a WeChat Pay order fills the other six, so the fields of the unused
 * channel are simply never set.
 */
package com.velrilix.xunban.bean;

/**
 * An order made by the backend: orderString for Alipay; appid, partnerid, prepay_id, nonce_str,
 * timestamp and sign for WeChat Pay. Field names match the keys the backend sends.
 */
public class OrderResult {
    private String orderString;
    private String appid;
    private String partnerid;
    /**
     * The snake-case names follow the response keys, so field-name JSON mapping needs no
     * annotations.
     */
    private String prepay_id;
    private String nonce_str;
    /**
     * The timestamp stays a String exactly as received; nothing here converts it to a number.
     */
    private String timestamp;
    private String sign;

    /**
     * Joins every field into one line; unset fields print as the word null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "OrderResult{orderString=" + orderString + ", appid=" + appid + ", partnerid=" + partnerid
                + ", prepay_id=" + prepay_id + ", nonce_str=" + nonce_str + ", timestamp=" + timestamp + ", sign=" + sign + "}";
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
