/*
 * Wraps one int coreConfig, 0 until set, behind a plain getter and setter.
 */
package com.velrilix.xunban.bean;

public class DoMainConfig {

    private int coreConfig;

    public int getCoreConfig() {
        return coreConfig;
    }

    public void setCoreConfig(int coreConfig) {
        this.coreConfig = coreConfig;
    }
}
