/*
 * Wraps one boolean flag that starts as false; it is read by isAllowRedBagRain and written by
 * setAllowRedBagRain.
 */
package com.velrilix.xunban.bean;

public class AllowRedBagRain {

    private boolean isAllowRedBagRain;

    public boolean isAllowRedBagRain() {
        return isAllowRedBagRain;
    }

    public void setAllowRedBagRain(boolean allowRedBagRain) {
        isAllowRedBagRain = allowRedBagRain;
    }
}
