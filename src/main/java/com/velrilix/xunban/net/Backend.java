/*
 * Every method reads the system properties on each call and caches nothing, returning the caller's
 * default unless the base URL property is set and non-empty.
 */
package com.velrilix.xunban.net;

/**
 * The one setting that points the app's server addresses and request key at another backend (e.g.
 * the stand-in in stubs/server): system property "xunban.backend" = base URL ending in "/", and
 * "xunban.backend.key" = that backend's Base64 X.509 RSA public key. Unset, the code's own hosts
 * and key stay. Set it before the app's first network use (DoMainManager reads it once). The
 * long-connection (websocket) server is then on the base URL's host, at the port
 * "xunban.backend.socketPort".
 */
public final class Backend {

    public static final String URL = "xunban.backend";
    public static final String KEY = "xunban.backend.key";
    public static final String SOCKET_PORT = "xunban.backend.socketPort";

    private Backend() {
    }

    /** The set base URL followed by path, or the default when no base is set. */
    public static String url(String path, String orElse) {
        String base = System.getProperty(URL);
        return base == null || base.isEmpty() ? orElse : base + path;
    }

    /**
     * A download from one of the code's own media hosts (gift SVGAs and icons, avatars) moved to the
     * set base with its path kept, or the URL as it is when no base is set.
     */
    public static String media(String url) {
        String base = url("", null);
        return base == null ? url : base + url.replaceFirst("^[a-zA-Z]+://[^/]*/*", "");
    }

    /** The set public key when a base is set, or the default. */
    public static String key(String orElse) {
        String key = System.getProperty(KEY);
        // A key set without a base URL is ignored.
        return url("", null) == null || key == null || key.isEmpty() ? orElse : key;
    }

    /** The set backend's long-connection "host:port" when a base and its port are set, or the default. */
    public static String socket(String orElse) {
        String port = System.getProperty(SOCKET_PORT);
        String base = url("", null);
        return base == null || port == null || port.isEmpty() ? orElse : java.net.URI.create(base).getHost() + ":" + port;
    }
}
