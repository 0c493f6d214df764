/*
 * Builds a semicolon-separated client description string and keeps device identifiers that must
 * stay the same across runs. One process-wide instance caches a user-agent prefix the first time
 * buildClientInfo runs. Each call then appends network, device and SIM-derived values, constant
 * fields and the SDK type, optionally adds trace data, and closes the parenthesis that the prefix
 * opened. The virtual IMEI and IMSI are computed once and kept in a private preferences file, so
 * later calls return the stored value. Most methods read the SdkEnvironment context, which must be
 * set before they run.
 */
package com.alipay.sdk.dynconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.config.RegionConfig;
import com.alipay.sdk.util2.DeviceInfo;
import com.alipay.sdk.util2.SystemInfo;
import com.alipay.sdk.core.device.SimInfoProvider;
import com.alipay.sdk.setting.EncodeMode;
import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.core.sys.SdkEnvironment;
import com.alipay.sdk.core.trace.TraceHelper;

import java.util.Random;

public class ClientInfo {

    /**
     * Created lazily by the synchronized getInstance; volatile, so a thread that reads the field
     * directly sees a fully constructed object.
     */
    public static volatile ClientInfo instance;
    /**
     * Cached per instance and built only when empty; it opens a parenthesis that the last append
     * in buildClientInfo closes.
     */
    public String mspUserAgent;
    /**
     * Keeps the key from the last non-null SimInfoProvider, so calls with a null provider reuse
     * it; if it was never set, StringBuilder appends the text "null".
     */
    public String clientKey;
    public String sdkType = "sdk-and-lite";

    public ClientInfo() {
        String region = RegionConfig.getRegion();
        // Outside the China region the region is appended, so a region "X" gives "sdk-and-lite_X".
        if (!RegionConfig.isChinaRegion()) {
            this.sdkType = this.sdkType + "_" + region;
        }
    }

    public static synchronized ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    /**
     * Fields are identified only by position, so inserting or reordering an append shifts every
     * later field, and getFixedPair alone adds two.
     */
    public String buildClientInfo(BizScene bizScene,
                                  SimInfoProvider simInfoProvider, boolean z) {
        Context context = SdkEnvironment.getInstance().getContext();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        // Built once, so OS version, language, screen and network values stay as they were first
        // read for this instance.
        if (TextUtils.isEmpty(this.mspUserAgent)) {
            StringBuilder appendTo = new StringBuilder().append("Msp/15.8.17 (")
                .append(SystemInfo.getOsVersion()).append(";")
                .append(SystemInfo.getLanguage()).append(";")
                .append(SystemInfo.getScreenResolution(context)).append(";")
                .append(SystemInfo.getNetworkName(context)).append(";")
                .append(SystemInfo.getScreenDensity(context)).append(";")
                .append(getFontScale(context));
            this.mspUserAgent = appendTo.toString();
        }
        String networkType      = DeviceInfo.getNetworkType(context).getName();
        String deviceType       = SystemInfo.getDeviceType(context);
        String version          = getFixedOne();
        String imsi             = deviceInfo.getImsi();
        String imei             = deviceInfo.getImei();
        String virtualImsi      = getVirtualImsi();
        String virtualImei      = getVirtualImei();
        if (simInfoProvider != null) {
            this.clientKey = simInfoProvider.getClientKey();
        }
        // A semicolon in the manufacturer or model would add a field and shift the rest, so each
        // one becomes a space.
        String deviceManufacturer = Build.MANUFACTURER.replace(";", " ");
        String deviceModel        = Build.MODEL.replace(";", " ");
        boolean useSspResponse    = SdkEnvironment.isSspResponseEnabled();
        String wifiMac            = deviceInfo.getMacAddress();
        String fixedMinusOne      = getFixedMinusOne();
        String fixedDoubleZero    = getFixedDoubleZero();
        StringBuilder sb = new StringBuilder()
            .append(this.mspUserAgent).append(";")
            .append(networkType).append(";")
            .append(deviceType).append(";")
            .append(version).append(";")
            .append(imsi).append(";")
            .append(imei).append(";")
            .append(this.clientKey).append(";")
            .append(deviceManufacturer).append(";")
            .append(deviceModel).append(";")
            .append(useSspResponse).append(";")
            .append(wifiMac).append(";")
            .append(getFixedPair()).append(";")
            .append(this.sdkType).append(";")
            .append(virtualImsi).append(";")
            .append(virtualImei).append(";")
            .append(fixedMinusOne).append(";")
            .append(fixedDoubleZero);
        // Trace data is added only when a provider is passed and the result is non-empty. It is
        // placed after three separators and reads SIM info from the shared SimInfoProvider
        // instance, not from the argument.
        if (simInfoProvider != null) {
            String str = TraceHelper.getTrace(bizScene, context);
            String extDataAll = TraceHelper.buildExtData(bizScene, context,
                    SimInfoProvider.getInstance(context).getSimInfo(), str);
            if (!TextUtils.isEmpty(extDataAll)) {
                sb.append(";;;").append(extDataAll);
            }
        }
        // Closes the parenthesis opened by the "Msp/" prefix.
        return sb.append(")").toString();
    }

    public static String getFixedOne() {
        return "1";
    }

    public static String getFixedMinusOne() {
        return "-1";
    }

    public static String getFixedPair() {
        return "-1;-1";
    }

    public static String getFixedDoubleZero() {
        return "00";
    }

    /**
     * Returns the default text size of a new TextView in pixels as text, for example "42.0", which
     * becomes the last field of the prefix.
     */
    public static String getFontScale(Context context) {
        float fontScale = new TextView(context).getTextSize();
        return Float.toString(fontScale);
    }

    /**
     * Hex of the current millis followed by a random 4-digit number from 1000 to 9999; for
     * example, 1700000000000 ms gives "18bcfe56800" followed by something like "4821".
     */
    public static String generateRandomId() {
        long currentMs = System.currentTimeMillis();
        Random random = new Random();
        int num = random.nextInt(9000) + 1000;
        return Long.toHexString(currentMs) + num;
    }

    /**
     * A stored value always wins. Otherwise, with empty SIM info a random id is used, or else the
     * device IMEI, and the result is saved for later calls.
     */
    public static String getVirtualImei() {
        Context context = SdkEnvironment.getInstance().getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("virtualImeiAndImsi", 0);
        String string = sharedPreferences.getString("virtual_imei", null);
        if (TextUtils.isEmpty(string)) {
            string = TextUtils.isEmpty(SimInfoProvider.getInstance(
                        context).getSimInfo())
                ? generateRandomId()
                : DeviceInfo.getInstance(context).getImei();
            sharedPreferences.edit().putString("virtual_imei", string).apply();
        }
        return string;
    }

    public static String getVirtualImsi() {
        Context context = SdkEnvironment.getInstance().getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("virtualImeiAndImsi", 0);
        String string = sharedPreferences.getString("virtual_imsi", null);
        // Same caching as getVirtualImei, except that without SIM info the tid is tried before a
        // random id.
        if (TextUtils.isEmpty(string)) {
            if (TextUtils.isEmpty(SimInfoProvider.getInstance(
                        context).getSimInfo())) {
                String tid = SdkEnvironment.getInstance().getTid();
                // The length check keeps substring(3, 18) in range; a tid of 24 characters yields
                // its characters at indexes 3 to 17, which is 15 characters.
                if (TextUtils.isEmpty(tid) || tid.length() < 18) {
                    string = generateRandomId();
                } else {
                    string = tid.substring(3, 18);
                }
            } else {
                string = DeviceInfo.getInstance(context).getImsi();
            }
            sharedPreferences.edit().putString("virtual_imsi", string).apply();
        }
        return string;
    }

    /**
     * Returns "(package;versionCode)", or an empty string when the context is null or the package
     * lookup throws.
     */
    public static String getAppVersionTag(Context context) {
        String tag = "";
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                int versionCode    = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
                tag = "(" + packageName + ";" + versionCode + ")";
            } catch (Exception e) {
            }
        }
        return tag;
    }

    /**
     * Empty input is ignored; otherwise the key is persisted first and then set on EncodeMode, and
     * synchronized keeps concurrent callers from interleaving the two writes.
     */
    public synchronized static void setTripleDesKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(
            SdkEnvironment.getInstance().getContext()).edit()
                .putString("trideskey", str).apply();
        EncodeMode.tripleDesKey = str;
    }
}
