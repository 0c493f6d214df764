package com.alipay.sdk.storage;

/**
 * System property access.
 */
public final class SystemProps {

    /**
     * Clears the system property {@code key}.
     * 
     * @param key property name
     * @return always {@code ""}
     */
    public static String clearProperty(String key) {
        try {
            // Only clears the property; its old value is discarded and "" is returned regardless.
            System.clearProperty(key);
        } catch (Throwable t) {
        }
        return "";
    }
}
