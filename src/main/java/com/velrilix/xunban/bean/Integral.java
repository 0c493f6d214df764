/*
 * Holds a title, an integral amount and an int percentage, all set once by the constructor. There
 * are no setters, and no method in the class changes the values afterwards.
 */
package com.velrilix.xunban.bean;

public class Integral {

    private String title;
    private double integral;
    private int percentage;

    public Integral(String title, double integral, int percentage) {
        this.title = title;
        this.integral = integral;
        this.percentage = percentage;
    }

    public double getIntegral() {
        return integral;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getTitle() {
        return title;
    }
}
