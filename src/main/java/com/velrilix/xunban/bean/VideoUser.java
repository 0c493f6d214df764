/*
 * Plain bean for a user's balances, each with its own getter and setter and no checks.
 */
package com.velrilix.xunban.bean;

public class VideoUser {
    /**
     * The types differ: coin is a float, sweetValue a double, videoCard an int and cowry a String,
     * so arithmetic across them needs conversion.
     */
    private float coin;
    private String cowry;
    private double sweetValue;
    private int videoCard;
    public float getCoin() {
        return coin;
    }
    public String getCowry() {
        return cowry;
    }
    public double getSweetValue() {
        return sweetValue;
    }
    public int getVideoCard() {
        return videoCard;
    }
    public void setCoin(float coin) {
        this.coin = coin;
    }
    public void setCowry(String cowry) {
        this.cowry = cowry;
    }
    public void setSweetValue(double sweetValue) {
        this.sweetValue = sweetValue;
    }
    public void setVideoCard(int videoCard) {
        this.videoCard = videoCard;
    }
}
