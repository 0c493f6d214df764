package com.webank.facebeauty.utils;

import android.content.Context;

/**
 * Must be set before ShaderUtils.readRawResource is called, which dereferences it.
 */
public class ContextHolder {
    // Context used to open raw resources
    public static Context context;
}
