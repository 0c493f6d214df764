// Stand-in for JCore's JCollectionAuth (cn.jiguang, not served): records the privacy consent flag.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

}
