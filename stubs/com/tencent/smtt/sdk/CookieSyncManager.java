// Stand-in for X5's CookieSyncManager: without the X5 core it drives the system CookieSyncManager
// (getInstance throws IllegalStateException when that was never created).
package com.tencent.smtt.sdk;

public class CookieSyncManager {
    private final android.webkit.CookieSyncManager system;

    private CookieSyncManager(android.webkit.CookieSyncManager system) {
        this.system = system;
    }

    public static synchronized CookieSyncManager getInstance() {
        return new CookieSyncManager(android.webkit.CookieSyncManager.getInstance());
    }

    public void stopSync() {
        system.stopSync();
    }
}
