package com.alipay.sdk.storage;

import com.alipay.sdk.util.crypto.StringUtils2;

import java.io.File;

/**
 * Local config lookup.
 */
public final class ConfigLoader {

    /**
     * Reads a config value, falling back to the entry under .SystemConfig.
     * 
     * @param presetValue config key
     */
    public static String loadConfig(String presetValue) {
        String configValue = "";
        try {
            configValue = System.getProperty(presetValue);
        } catch (Throwable exception) {
        }

        if (StringUtils2.isBlank(configValue)) {
            // Fallback path is ".SystemConfig/<key>" relative to whatever DirectoryResolver uses.
            configValue = DirectoryResolver.resolve(".SystemConfig" + File.separator + presetValue);
        }
        return configValue;
    }
}
