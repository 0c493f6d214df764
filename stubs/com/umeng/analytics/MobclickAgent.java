// Stand-in for Umeng's MobclickAgent (no statistics are sent here): events are dropped, the page mode kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Events are dropped in this stub, while Umeng records and uploads them.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public enum PageMode {
        AUTO
    }
}
