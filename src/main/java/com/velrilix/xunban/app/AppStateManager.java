/*
 * Publishes three app-wide signals as Boolean values on named LiveDataCache channels, so screens
 * that follow a channel learn of a change without a direct link to its source. All callers share
 * the one instance from getInstance.
 */
package com.velrilix.xunban.app;

import com.velrilix.xunban.livedata.LiveDataCache;

/**
 * App-wide state changes, published on LiveDataCache channels so any screen can follow them:
 * "app_user_info" (balance / VIP refreshed), "app_sync_data" (user data synced) and
 * "app_kiss_message" (a kiss reward arrived).
 */
public class AppStateManager {

    /**
     * Created once when the class loads and returned by getInstance.
     */
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfo() {
        // Each signal carries only true; followers react to the post itself, not to a payload.
        LiveDataCache.getInstance().getLiveData("app_user_info", Boolean.class).postValue(true);
    }

    public void syncData() {
        LiveDataCache.getInstance().getLiveData("app_sync_data", Boolean.class).postValue(true);
    }

    public void onKissMessageReceived() {
        LiveDataCache.getInstance().getLiveData("app_kiss_message", Boolean.class).postValue(true);
    }

    /** On leaving the main screen: clears the pending states so a new session starts clean. */
    public void release() {
        // Posts null on all three channels, so a follower must treat null as no signal rather than
        // as false.
        LiveDataCache.getInstance().getLiveData("app_user_info", Boolean.class).postValue(null);
        LiveDataCache.getInstance().getLiveData("app_sync_data", Boolean.class).postValue(null);
        LiveDataCache.getInstance().getLiveData("app_kiss_message", Boolean.class).postValue(null);
    }
}
