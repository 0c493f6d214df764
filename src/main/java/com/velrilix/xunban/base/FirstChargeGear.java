/*
 * Describes one charge option with an id, price, title, description, tag and VIP flag, all
 * replaceable after construction through setters.
 */
package com.velrilix.xunban.base;

public class FirstChargeGear{
    private int id;
    /**
     * The price is a double, so amounts that are not exact binary fractions carry rounding error
     * when summed or compared.
     */
    private double price;
    private String title;
    private String desc;
    private int tag;
    private boolean isVip;
    private int status;

    /**
     * status is not a constructor parameter, so it stays 0 until setStatus is called.
     */
    public FirstChargeGear(int id, double price, String title, String desc, int tag,boolean isVip) {
        this.id = id;
        this.price = price;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
        this.isVip = isVip;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
