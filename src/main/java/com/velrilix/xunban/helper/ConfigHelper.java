/*
 * Sets a new default V2TIMSDKConfig and GeneralConfig on the object TUIKitConfigs.getConfigs
 * returns and hands that object back, so each call replaces any settings it held.
 */
package com.velrilix.xunban.helper;

import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * TUIKit configuration for TUIKit.init: default IM SDK settings and general settings.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        TUIKitConfigs configs = TUIKitConfigs.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setGeneralConfig(new TUIKitConfigs.GeneralConfig());
        return configs;
    }
}
