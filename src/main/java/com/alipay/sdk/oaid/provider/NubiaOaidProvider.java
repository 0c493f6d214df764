/*
 * Reads the OAID from a content provider exposed under the cn.nubia authority. It takes the first
 * row's "device_ids_grndid" column and returns null when there is no context, no cursor or no row.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alipay.sdk.identity.IdProvider;

/**
 * Identity provider for Nubia devices.
 */
public class NubiaOaidProvider implements IdProvider {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }
        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        // query may return null, for example when no provider answers this URI; that case is
        // handled below.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            String oaid = null;
            if (cursor.moveToNext()) {
                // getColumnIndex gives -1 when the column is absent, and getString with that index
                // is left to the cursor to handle.
                int columnIndex = cursor.getColumnIndex("device_ids_grndid");
                oaid = cursor.getString(columnIndex);
            }
            // The cursor is closed on the normal path before returning, whether or not a row was
            // found.
            cursor.close();
            return oaid;
        } else {
            return null;
        }
    }
}
