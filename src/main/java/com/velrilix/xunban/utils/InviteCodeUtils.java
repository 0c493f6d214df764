/*
 * Reads an invite code that a shared message left on the clipboard as JSON with an inviteCode
 * field, returning an empty string whenever none can be found.
 */
package com.velrilix.xunban.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velrilix.xunban.app.LBApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeUtils {

    //解析剪贴板中，分享中嵌入的邀请码
    public static String getInviteCodeFromClipboard () {
        // 获取剪贴板数据
        ClipboardManager clipboard = (ClipboardManager) LBApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read.
        if (clipboard != null && clipboard.hasPrimaryClip() && (clipboard.getPrimaryClip().getItemCount() > 0)) {
            // String.valueOf turns null text into the string "null", which passes the empty check
            // and then fails JSON parsing, so a clip without text also ends with "".
            String clipText = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());

            if (!TextUtils.isEmpty(clipText)) {
                try {
                    // Text that is not a JSON object, such as plain words, throws JSONException
                    // and is ignored.
                    JSONObject json = new JSONObject(clipText);
                    if (json.has("inviteCode")) {
                        // getString converts non-string values, e.g. the number 123 becomes "123".
                        return json.getString("inviteCode");
                    }
                } catch (JSONException ignore) {
                }
            }
        }
        return "";
    }
}
