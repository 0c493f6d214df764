/*
 * Reads the oaid from a ROM content provider when a system property marks the service as
 * supported, and both steps swallow every error.
 */
package com.alipay.sdk.module.delegate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Oaid from the open-id content provider of the ROM (content://com.meizu.flyme.openidsdk/).
 */
public class OaidDelegate {
    private static final Uri URI = Uri.parse("content://com.meizu.flyme.openidsdk/");

    /**
     * Supported when the ROM's system property names an open-id service.
     */
    public static boolean isSupported() {
        try {
            // SystemProperties is reached by reflection. The read defaults to "0", which gives
            // false.
            Class<?> props = Class.forName("android.os.SystemProperties");
            String value = (String) props.getMethod("get", String.class, String.class)
                    .invoke(null, "persist.sys.identifierid.supported", "0");
            return "1".equals(value);
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        // The id name goes in the selection-args slot, and the value column is read from the first
        // row. try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(URI, null, null, new String[]{"oaid"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
