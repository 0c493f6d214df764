/*
 * Two global mutable static flags with no logic; both default to false.
 */
package com.alipay.sdk.OooO0O0.config;

public class OpenIdConfig {
    public static boolean enabled;
    public static boolean debugMode;
}
