/*
 * Holds SDK switches and limits that a server can change, starting from defaults set in the
 * constructor. getInstance builds the object and fills it from a JSON string saved in shared
 * storage. fetchRemoteConfig downloads a new body, copies its st_sdk_config object into the same
 * fields and writes the whole state back as JSON, so the next load starts from the latest server
 * values. parseConfig and toJson share one set of keys, and a field must appear in both to survive
 * a save and reload. LaunchApp entries travel as small JSON objects inside that config.
 */
package com.alipay.sdk.dynconfig;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.util2.ConfigTracer;
import com.alipay.sdk.util2.LogUtil;
import com.alipay.sdk.util2.SharedStore;
import com.alipay.sdk.util2.SystemInfo;
import com.alipay.sdk.message.Letter;
import com.alipay.sdk.core.request.ConfigFetcher;
import com.alipay.sdk.core.stat.StatLogger;
import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.core.sys.SdkEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DynamicConfig {

    /**
     * Created on the first getInstance call, which also loads the saved config into it.
     */
    public static DynamicConfig instance;

    /**
     * Milliseconds a blocking fetch may wait when cfg_max_time is absent.
     */
    private static final int DEFAULT_CFG_MAX_TIME = 1000;

    public JSONObject apArgs;
    /**
     * Raw value as parsed; readers should use getTimeout, which replaces out-of-range values.
     */
    public int timeout = 10000;
    public boolean h5PortDegrade = false;
    public String tbReturnUrl = "https://h5.m.taobao.com/mlapp/olist.html";
    public int configQueryInterval = 10;
    public boolean interceptBatch;
    public boolean startActivityInUiThread;
    public boolean reservedFlag;
    public boolean degLogMcgw;
    public boolean degStartSrvFirst;
    public boolean prevJumpDual;
    public boolean bindUseImp;
    public boolean retryBindOnce;
    public boolean skipTrans;
    public boolean startTrans;
    public boolean upBeforePay;
    public String lockKey;
    public String bindWithStartActivity;
    public boolean enableStartActivityFallback;
    public boolean enableBindExFallback;
    public boolean useScLckA;
    /**
     * Milliseconds that fetchRemoteConfig waits in blocking mode.
     */
    public int cfgMaxTime;
    public boolean notifyFailApp;
    public boolean fetchOaId;
    /**
     * Null when the config has no launchAppSwitch array; otherwise the parsed entries.
     */
    public List<LaunchApp> launchAppList = null;
    /**
     * -1 means no factor has been chosen yet; checkUtdidFactor picks one and persists it.
     */
    public int utdidFactor;

    /**
     * These defaults equal the fallbacks in parseConfig, so a config missing a key leaves that
     * field as a fresh instance would have it.
     */
    public DynamicConfig() {
        this.interceptBatch = true;
        this.startActivityInUiThread = false;
        this.reservedFlag = false;
        this.degLogMcgw = false;
        this.degStartSrvFirst = true;
        this.prevJumpDual = true;
        this.bindUseImp = false;
        this.retryBindOnce = false;
        this.skipTrans = false;
        this.startTrans = false;
        this.upBeforePay = true;
        this.lockKey = "";
        this.bindWithStartActivity = "";
        this.enableStartActivityFallback = false;
        this.enableBindExFallback = false;
        this.useScLckA = false;
        this.cfgMaxTime = DEFAULT_CFG_MAX_TIME;
        this.notifyFailApp = false;
        this.fetchOaId = true;
        this.utdidFactor = -1;
    }

    /**
     * The first call loads storage synchronously on the calling thread, so the SdkEnvironment
     * context must already be available.
     */
    public static DynamicConfig getInstance() {
        if (instance == null) {
            instance = new DynamicConfig();
            instance.loadLocalConfig();
        }
        return instance;
    }

    /**
     * z asks for a blocking fetch, and trigger is only logged. An "oncfg" event is recorded before
     * the fetch and "offcfg" only after a successful parse and save.
     */
    public void fetchRemoteConfig(BizScene bizScene, Context context, boolean z, int trigger) {
        StatLogger.recordEvent(bizScene, "biz", "oncfg|" + z + "|" + trigger);
        Runnable task = new Runnable() {

            @Override
            public void run() {
                try {
                    ConfigFetcher configFetcher = new ConfigFetcher();
                    Letter letter = configFetcher.fetch(bizScene, context);
                    // A null letter leaves every field unchanged, and nothing is saved or logged
                    // as finished.
                    if (letter != null) {
                        parseRemoteConfig(bizScene, letter.getBody());
                        // Saves with a default BizScene rather than the caller's, after parsing,
                        // so the stored JSON reflects the new values.
                        saveConfig(BizScene.createDefault());
                        StatLogger.recordEvent(bizScene, "biz", "offcfg|" + z + "|"
                                                             + trigger);
                    }
                } catch (Throwable e) {
                    LogUtil.printException(e);
                }
            }
        };
        // Blocking is used only when requested off the main thread; a main-thread caller with z
        // true still gets a background thread, so the main thread never waits.
        if (z && !SystemInfo.isOnMainThread()) {
            // Blocking fetch limited to the configured maximum time
            int maxWaitMs = getCfgMaxTime();
            boolean success = SystemInfo.runWithTimeout(maxWaitMs, task, "AlipayDCPBlok");
            // A false result is logged as a timeout with the wait in milliseconds, for example
            // "1000" with default settings.
            if (!success) {
                StatLogger.recordError(bizScene, "biz", "LogAppFetchConfigTimeout",
                        "" + maxWaitMs);
            }
        } else {
            // Fire-and-forget path: the caller returns at once and the fields change later on this
            // thread.
            Thread configThread = new Thread(task);
            configThread.setName("AlipayDCP");
            configThread.start();
        }
    }

    private int getCfgMaxTime() {
        return cfgMaxTime;
    }

    /**
     * Writes the full current state under the key that loadLocalConfig reads; failures are only
     * logged, so the in-memory values still apply for this process.
     */
    private void saveConfig(BizScene bizScene) {
        try {
            JSONObject json = toJson();
            SharedStore.putString(bizScene,
                SdkEnvironment.getInstance().getContext(), "alipay_cashier_dynamic_config", json.toString());
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    /**
     * An empty string keeps the defaults. If the text is not valid JSON, the JSONObject
     * constructor throws before any field is touched.
     */
    private void loadFromString(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            JSONObject originConfig = new JSONObject(str);
            parseConfig(originConfig);
        } catch (Throwable e) {
            LogUtil.printException(e);
        }
    }

    /**
     * The dynalog part is read and applied before the config. A body without st_sdk_config logs
     * "empty config" and keeps current values.
     */
    private void parseRemoteConfig(BizScene bizScene, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject body = new JSONObject(str);
            JSONObject dynalogJo = ConfigTracer.parseDynalog(bizScene, body);
            JSONObject stConfigJO = body.optJSONObject("st_sdk_config");
            ConfigTracer.applyDynalog(bizScene, stConfigJO, dynalogJo);
            if (stConfigJO != null) {
                parseConfig(stConfigJO);
            } else {
                LogUtil.info("DynCon", "empty config");
            }
        } catch (Throwable e) {
            LogUtil.printException(e);
        }
    }

    /**
     * utdid_factor is stored apart from the main JSON and defaults to "-1"; a non-numeric value
     * leaves the current factor unchanged.
     */
    public void loadLocalConfig() {
        Context context = SdkEnvironment.getInstance().getContext();

        String dynconfStr = SharedStore.getString(BizScene.createDefault(),
            context, "alipay_cashier_dynamic_config", null);

        String dynconfUdf = SharedStore.getString(BizScene.createDefault(),
            context, "utdid_factor", "-1");
        try {
            utdidFactor = Integer.parseInt(dynconfUdf);
        } catch (Exception e) {
        }

        loadFromString(dynconfStr);
    }

    /**
     * Writes the values the getters return, so a stored timeout of 500 is saved as 10000. With
     * org.json, a null ap_args or launch list removes that key instead of storing it.
     */
    private JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("timeout", getTimeout());
        json.put("h5_port_degrade", isH5PortDegrade());
        json.put("tbreturl", getTbReturnUrl());
        json.put("configQueryInterval", getConfigQueryInterval());
        json.put("launchAppSwitch", LaunchApp.toJsonArray(getLaunchAppList()));
        json.put("intercept_batch", isInterceptBatch());
        json.put("deg_log_mcgw", isDegLogMcgw());
        json.put("deg_start_srv_first", isDegStartSrvFirst());
        json.put("prev_jump_dual", isPrevJumpDual());
        json.put("bind_use_imp", isBindUseImp());
        json.put("retry_bnd_once", isRetryBindOnce());
        json.put("skip_trans", isSkipTrans());
        json.put("start_trans", isStartTrans());
        json.put("up_before_pay", isUpBeforePay());
        json.put("use_sc_lck_a", isUseScLckA());
        json.put("lck_k", getLockKey());
        json.put("bind_with_startActivity", getBindWithStartActivity());
        json.put("cfg_max_time", getCfgMaxTime());
        json.put("get_oa_id", isGetOaId());
        json.put("notifyFailApp", isNotifyFailApp());
        json.put("enableStartActivityFallback", isEnableStartActivityFallback());
        json.put("enableBindExFallback", isEnableBindExFallback());
        json.put("startactivity_in_ui_thread", isStartActivityInUiThread());
        json.put("ap_args", getApArgs());
        return json;
    }

    /**
     * Every listed field is overwritten, so keys missing from a remote body reset their fields to
     * defaults, and launchAppList and apArgs become null.
     */
    private void parseConfig(JSONObject originConfig) {
        this.timeout = originConfig.optInt("timeout", 10000);
        this.h5PortDegrade = originConfig.optBoolean("h5_port_degrade", false);
        this.tbReturnUrl = originConfig.optString("tbreturl", "https://h5.m.taobao.com/mlapp/olist.html").trim();
        this.configQueryInterval = originConfig.optInt("configQueryInterval", 10);
        this.launchAppList = LaunchApp.listFromJson(originConfig.optJSONArray("launchAppSwitch"));
        this.interceptBatch = originConfig.optBoolean("intercept_batch", true);
        this.degLogMcgw = originConfig.optBoolean("deg_log_mcgw", false);
        this.degStartSrvFirst = originConfig.optBoolean("deg_start_srv_first", true);
        this.prevJumpDual = originConfig.optBoolean("prev_jump_dual", true);
        this.bindUseImp = originConfig.optBoolean("bind_use_imp", false);
        this.retryBindOnce = originConfig.optBoolean("retry_bnd_once", false);
        this.skipTrans = originConfig.optBoolean("skip_trans", false);
        this.startTrans = originConfig.optBoolean("start_trans", false);
        this.upBeforePay = originConfig.optBoolean("up_before_pay", true);
        this.lockKey = originConfig.optString("lck_k", "");
        this.useScLckA = originConfig.optBoolean("use_sc_lck_a", false);
        this.notifyFailApp = originConfig.optBoolean("notifyFailApp", false);
        this.bindWithStartActivity = originConfig.optString("bind_with_startActivity", "");
        this.cfgMaxTime = originConfig.optInt("cfg_max_time", DEFAULT_CFG_MAX_TIME);
        this.fetchOaId = originConfig.optBoolean("get_oa_id", true);
        this.enableStartActivityFallback = originConfig.optBoolean("enableStartActivityFallback", false);
        this.enableBindExFallback = originConfig.optBoolean("enableBindExFallback", false);
        this.startActivityInUiThread = originConfig.optBoolean("startactivity_in_ui_thread", false);
        this.apArgs = originConfig.optJSONObject("ap_args");
    }

    public List<LaunchApp> getLaunchAppList() {
        return launchAppList;
    }

    public boolean isH5PortDegrade() {
        return h5PortDegrade;
    }

    // Values outside 1000..20000 fall back to the default of 10000
    public int getTimeout() {
        // Both bounds are inclusive: 1000 and 20000 are returned as they are, while 999 or 20001
        // give 10000.
        if (timeout >= 1000 && timeout <= 20000) {
            LogUtil.debug("DynCon", "time = " + timeout);
            return timeout;
        } else {
            LogUtil.debug("DynCon", "time(def) = 10000");
            return 10000;
        }
    }

    public boolean isPrevJumpDual() {
        return prevJumpDual;
    }

    public String getTbReturnUrl() {
        return tbReturnUrl;
    }

    public String getLockKey() {
        return lockKey;
    }

    public boolean isUpBeforePay() {
        return upBeforePay;
    }

    public int getConfigQueryInterval() {
        return configQueryInterval;
    }

    public boolean isSkipTrans() {
        return skipTrans;
    }

    public boolean isStartTrans() {
        return startTrans;
    }

    public boolean isUseScLckA() {
        return useScLckA;
    }

    public boolean isBindUseImp() {
        return bindUseImp;
    }

    public boolean isRetryBindOnce() {
        return retryBindOnce;
    }

    public boolean isInterceptBatch() {
        return interceptBatch;
    }

    public boolean isDegLogMcgw() {
        return degLogMcgw;
    }

    public boolean isDegStartSrvFirst() {
        return degStartSrvFirst;
    }

    /**
     * On first use, a random factor is drawn and persisted so that it stays the same across runs.
     * The result is true only when the stored factor is below the given threshold; stored 37 with
     * factor 50 gives true, and with factor 37 gives false.
     */
    public boolean checkUtdidFactor(Context appCtx, int factor) {
        if (utdidFactor == -1) {
            utdidFactor = SystemInfo.randomFactor();
            SharedStore.putString(BizScene.createDefault(), appCtx, "utdid_factor", String.valueOf(utdidFactor));
        }
        return utdidFactor < factor;
    }

    public String getBindWithStartActivity() {
        return bindWithStartActivity;
    }

    public boolean isNotifyFailApp() {
        return notifyFailApp;
    }

    public JSONObject getApArgs() {
        return apArgs;
    }

    public boolean isGetOaId() {
        return fetchOaId;
    }

    public boolean isEnableStartActivityFallback() {
        return enableStartActivityFallback;
    }

    public boolean isEnableBindExFallback() {
        return enableBindExFallback;
    }

    public boolean isStartActivityInUiThread() {
        return startActivityInUiThread;
    }

    /**
     * Immutable entry serialized with the short keys pn, v and pk, which fromJson and toJson must
     * keep in step.
     */
    public static final class LaunchApp {

        public final String packageKey;

        public final String packageName;

        public final int    version;

        public LaunchApp(String packageName,
                         int    version,
                         String packageKey) {
            this.packageName = packageName;
            this.version     = version;
            this.packageKey  = packageKey;
        }

        public static LaunchApp fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            // Missing keys give an empty package name and key and a version of 0 rather than
            // failing.
            String packageName = json.optString("pn");
            int version        = json.optInt("v", 0);
            String packageKey  = json.optString("pk");
            return new LaunchApp(packageName, version, packageKey);
        }

        /**
         * A null array gives null, not an empty list. Elements that are not objects are skipped,
         * so [{"pn":"a"}, 5] yields one entry.
         */
        public static List<LaunchApp> listFromJson(JSONArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            final List<LaunchApp> list = new ArrayList<>();
            final int len              = jsonArray.length();
            for (int i = 0; i < len; i++) {
                final JSONObject element  = jsonArray.optJSONObject(i);
                final LaunchApp launchApp = fromJson(element);
                if (launchApp != null) {
                    list.add(launchApp);
                }
            }
            return list;
        }

        public static JSONArray toJsonArray(List<LaunchApp> list) {
            if (list == null) {
                return null;
            }
            final JSONArray jsonArray = new JSONArray();
            for (LaunchApp element : list) {
                jsonArray.put(toJson(element));
            }
            return jsonArray;
        }

        /**
         * Returns null for a null app, or when put throws after the failure is logged.
         */
        public static JSONObject toJson(LaunchApp app) {
            if (app == null) {
                return null;
            }
            try {
                return new JSONObject()
                    .put("pn", app.packageName)
                    .put("v", app.version)
                    .put("pk", app.packageKey);
            } catch (JSONException e) {
                LogUtil.printException(e);
                return null;
            }
        }

        @Override
        public String toString() {
            // String.valueOf turns a null result into the text "null".
            return String.valueOf(toJson(this));
        }
    }
}
