package com.alipay.sdk.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory string cache with expiring entries.
 */
public final class StringCache {

    /**
     * Static and shared across threads; a ConcurrentHashMap rejects null keys, so get and put
     * throw on a null key.
     */
    public static final Map<String, Entry> cache = new ConcurrentHashMap<String, Entry>();

    public static final class Entry {

        /** Time the value was stored, epoch millis. */
        public long timestamp;
        /** Lifetime in millis. */
        public long ttlMillis;
        public String value;
    }

    /**
     * Default lifetime for cached entries: 24 hours.
     */
    private static final long DEFAULT_TTL_MS = 86400000L;

    /** Returns the cached value for {@code key} or null if missing/expired. */
    public static String get(String key) {
        Map<String, Entry> cacheMap = cache;
        if (cacheMap == null) {
            return null;
        }
        Entry entry = cacheMap.get(key);
        if (entry == null) {
            return null;
        }
        // Expired once elapsed reaches the lifetime; with the 24-hour default, an entry stored at
        // time 0 is dropped by a read at 86400000.
        long elapsed = System.currentTimeMillis() - entry.timestamp;
        boolean expired = elapsed >= entry.ttlMillis;
        // Expired or null-valued entries are removed on read, so stale data is cleared lazily
        // rather than by a sweeper.
        if (expired || entry.value == null) {
            cacheMap.remove(key);
            return null;
        }
        return entry.value;
    }

    /** Stores {@code value} under {@code key}. Null values are stored as empty string. */
    public static void put(String key, String value) {
        // Null becomes "", so get returns "" rather than null for a stored null.
        String stored = (value == null) ? "" : value;
        Map<String, Entry> cacheMap = cache;
        // An existing entry is updated in place before being re-put, so a concurrent reader may
        // see the new value with the old timestamp.
        Entry entry = cacheMap.get(key);
        if (entry == null) {
            entry = new Entry();
        }
        entry.value = stored;
        entry.ttlMillis = DEFAULT_TTL_MS;
        entry.timestamp = System.currentTimeMillis();
        cacheMap.put(key, entry);
    }
}
