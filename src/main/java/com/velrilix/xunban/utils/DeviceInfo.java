/*
 * Collects device and app identifiers for the rest of the app. It decodes nicknames for display
 * and builds a device id with a fallback. It also reads the running package's version code and
 * name, the channel name from manifest meta-data with its numeric code, and the IMEI where the OS
 * version and permission allow. The version lookups go through LBApplication's application
 * context, while the other methods use the Context the caller passes. The lookups catch their
 * checked exceptions and return fallback values such as -1, an empty string or "Unknown".
 */
package com.velrilix.xunban.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.hms.framework.common.StringUtils;
import com.velrilix.xunban.app.LBApplication;
import com.tencent.qcloud.core.util.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceInfo {


    /**
     * 昵称为空时返回“聊友：”，否则返回Base64解码后的昵称
     *
     * @param nickName Base64编码的昵称
     * @return 用于显示的名字
     */
    public static String toDisplayName(String nickName) {
        // Null and empty are handled differently. Null gives an empty string, while an empty
        // nickname gives the placeholder "聊友：". Any other value is treated as Base64 and decoded.
        if (nickName == null) {
            return "";
        }
        if (com.blankj.utilcode.util.StringUtils.isEmpty(nickName)) {
            return "聊友：";
        } else {
            return decodeBase64(nickName);
        }
    }

    public static String getAndroidId(Context context) {
        // Reads the "android_id" setting through Settings.System and strips every "*". If that
        // leaves nothing, the MediaDrm-based id from getDeviceUuid is used instead, and stars are
        // stripped again from that fallback value.
        String androidId = Settings.System.getString(context.getContentResolver(), "android_id").replace("*", "");

        if (com.blankj.utilcode.util.StringUtils.isEmpty(androidId)) {
            androidId = getDeviceUuid();
        }

        androidId = androidId.replace("*", "");

        return androidId;
    }

    public static int getVersionCode() {
        int currentVersionCode = 0;
        PackageManager manager = LBApplication.getInstance().getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(LBApplication.getInstance().getApplicationContext().getPackageName(), 0);
            currentVersionCode = info.versionCode; // 获取当前App的versionName对应的versionCode
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package returns -1 at once, so callers can tell it apart from a real
            // version code.
            return -1;
        }
        return currentVersionCode;
    }

    public static String getVersionName() {
        try {
            return LBApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(
                    LBApplication.getInstance().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 根据渠道名返回对应的渠道号
     *
     * @return 渠道号
     */
    public static int getChannelCode(Context context){
        // The channel name is matched exactly and case-sensitively against a fixed list, for
        // example "CPA" gives 107. "Unknown", or the null name returned for a null context, falls
        // through to 106.
        String channelCode = getChannelName(context);
        if ("yingyongbao".equals(channelCode)) {
            return 105;
        }

        if ("huawei".equals(channelCode)) {
            return 104;
        }
        if ("oppo".equals(channelCode)) {
            return 101;
        }
        if ("xiaomi".equals(channelCode)) {
            return 103;
        }
        if ("vivo".equals(channelCode)) {
            return 102;
        }
        if ("CPA".equals(channelCode)) {
            return 107;
        }
        if ("samsung".equals(channelCode)) {
            return 108;
        }
        if ("meizu".equals(channelCode)) {
            return 109;
        }
        if ("360".equals(channelCode)) {
            return 110;
        }
        if ("douyin".equals(channelCode)) {
            return 111;
        }
        if ("bdflow".equals(channelCode)) {
            return 112;
        }
        if ("bdsearch".equals(channelCode)) {
            return 113;
        }
        if ("douyinwz".equals(channelCode)) {
            return 114;
        }
        if ("ks".equals(channelCode)) {
            return 115;
        }
        if ("douyin_new".equals(channelCode)) {
            return 116;
        }
        if ("toutiao".equals(channelCode)) {
            return 117;
        }
        if ("kuaishou".equals(channelCode)) {
            return 118;
        }
        if ("vivo_ad".equals(channelCode)) {
            return 119;
        }
        if ("rongyao".equals(channelCode)) {
            return 120;
        }
        if ("baidu".equals(channelCode)) {
            return 121;
        }
        //其他渠道统一返回106
        return 106;
    }

    public static String decodeBase64(String nickName) {

        // Empty input returns an empty string before any decoding. Otherwise the bytes from
        // Base64Utils are turned into text by StringUtils.byte2Str.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(nickName)) {
            return "";
        }
        byte[] nickBytes = Base64Utils.decode(nickName);
        return StringUtils.byte2Str(nickBytes);
    }


    /*
     *
     * 获取渠道名
     * */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // Prefixing "" turns a value of any stored type into text, such as a
                    // number-only channel that the manifest stores as an integer.
                    channel = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With no meta-data, or when the lookup fails, channel stays null and becomes "Unknown".
        if (TextUtils.isEmpty(channel)) {
            channel = "Unknown";
        }
        return channel;
    }


    public static String getDeviceUuid() {
        try {
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            // Creates a MediaDrm for the scheme named by the fixed UUID and reads its device
            // unique id property as bytes, decoded as UTF-8. An unsupported scheme returns an
            // empty string instead.
            MediaDrm wvDrm = new MediaDrm(uuid);
            byte[] wvId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            return new String(wvId, StandardCharsets.UTF_8);
        } catch (UnsupportedSchemeException e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        String IMEI = "";
        try {
            TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 23 the id is read with no permission check. From 23 to 28 it is read only
            // when READ_PHONE_STATE is granted, with getImei from 26 on and getDeviceId before
            // that. From 29 on nothing is read. Any exception is swallowed, and both of these
            // cases return the empty string.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                IMEI = mTm.getDeviceId();
            } else if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 29 && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) == PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    IMEI = mTm.getImei();
                } else IMEI = mTm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return IMEI;
    }
}
