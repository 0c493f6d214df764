/*
 * Lazily created process-wide holder for the current city info and a device OAID string.
 */
package com.velrilix.xunban.base;

import com.velrilix.xunban.bean.CityInfo;

public class UserConfigManager {

    private static UserConfigManager mInstance;

    private CityInfo mCityInfo;
    private String deviceOAID;

    private UserConfigManager() {
    }

    /**
     * The outer null check skips the lock once an instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static UserConfigManager get() {
        if (mInstance == null) {
            synchronized (UserConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new UserConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null until get() or setmInstance has run, and setmInstance can replace or clear the
     * shared instance.
     */
    public static UserConfigManager getmInstance() {
        return mInstance;
    }

    public static void setmInstance(UserConfigManager instance) {
        mInstance = instance;
    }

    public String getDeviceOAID() {
        return deviceOAID;
    }

    public CityInfo getmCityInfo() {
        return mCityInfo;
    }

    public void setDeviceOAID(String deviceOAID) {
        this.deviceOAID = deviceOAID;
    }

    public void setmCityInfo(CityInfo mCityInfo) {
        this.mCityInfo = mCityInfo;
    }


}
