/*
 * Describes one coin purchase item through public fields for its id, texts, coin amount, prices
 * and int flags.
 */
package com.velrilix.xunban.bean;

public class FirstCoinBean {

    public int id;
    public String label;
    public String explain;
    public int coin;
    public String coinAdd;
    public double price;
    public String originalPrice;
    public String des;
    public int firstSort;
    public int isVip;
    public int isFirst;
    public String createTime;
    public String copywriting;

    /**
     * Kept private, apart from the public fields; it starts at 0 and changes only through
     * setStatus.
     */
    private int localStatus = 0;

    public int getStatus() {
        return localStatus;
    }

    public void setStatus(int status) {
        this.localStatus = status;
    }

}
