// Stand-in for SVGAPlayer's logger (not served): only the on/off switch.
package com.opensource.svgaplayer.utils.log;

public final class SVGALogger {
    public static final SVGALogger INSTANCE = new SVGALogger();
    private static boolean logEnabled;

    private SVGALogger() {
    }

    public static SVGALogger setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return INSTANCE;
    }

}
