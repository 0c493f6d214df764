/*
 * Holds one global, mutable switch that starts out true.
 */
package com.velrilix.xunban.utils;

public class FeatureFlags {

    public static boolean enabled = true;
}
