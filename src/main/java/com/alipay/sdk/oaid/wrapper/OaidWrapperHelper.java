package com.alipay.sdk.oaid.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Oaid from the ROM's identifier content provider (content://com.vivo.vms.IdProvider).
 */
public class OaidWrapperHelper {
    private static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static boolean isSupported(Context context) {
        try {
            return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
