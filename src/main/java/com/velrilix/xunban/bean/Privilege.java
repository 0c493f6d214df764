/*
 * Holds a title, a Drawable and a position, all fixed at construction because there are no
 * setters; the constructor takes title before drawable, which differs from the field order.
 */
package com.velrilix.xunban.bean;

import android.graphics.drawable.Drawable;

public class Privilege {

    private Drawable drawable;
    private String title;
    private int position;

    public Privilege(String title, Drawable drawable, int position) {
        this.title = title;
        this.drawable = drawable;
        this.position = position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
