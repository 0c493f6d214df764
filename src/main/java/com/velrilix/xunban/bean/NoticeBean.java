/*
 * Holds a notice's message, link setting, display duration and resource URL.
 */
package com.velrilix.xunban.bean;

public class NoticeBean {

    /**
     * Accessor names do not match field names: getContent and setContent use message, and
     * getHyperLineList and setHyperLineList use urlConfig, so code that reads fields by name sees
     * different keys than code that goes through the accessors.
     */
    private String message;
    private String urlConfig;
    private int residenceTime;
    private String tResourceUrl;

    public String getContent() {
        return message;
    }

    public void setContent(String content) {
        this.message = content;
    }

    public String getHyperLineList() {
        return urlConfig;
    }

    public void setHyperLineList(String hyperLineList) {
        this.urlConfig = hyperLineList;
    }

    public int getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(int residenceTime) {
        this.residenceTime = residenceTime;
    }

    public String gettResourceUrl() {
        return tResourceUrl;
    }

    public void settResourceUrl(String tResourceUrl) {
        this.tResourceUrl = tResourceUrl;
    }
}
