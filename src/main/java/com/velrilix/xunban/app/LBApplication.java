package com.velrilix.xunban.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONObject;
import com.faceunity.BeautyPrefs;
import com.velrilix.xunban.activity.SplashActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.fragment.dynamic.GlideImageLoader;
import com.velrilix.xunban.helper.ConfigHelper;
import com.velrilix.xunban.helper.TripartiteScriptManager;
import com.velrilix.xunban.helper.videocache.HttpProxyCacheServer;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.thirdpush.HUAWEIHmsMessageService;
import com.velrilix.xunban.utils.AppSessionManager;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.utils.AppKeys;
import com.velrilix.xunban.view.BottomBallPulseFooter;
import com.velrilix.xunban.view.MyRefreshLottieHeader;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Application subclass that sets up SDKs and tracks the most recently resumed activity so views
 * can be attached to its window. It also registers a second callback object for foreground and
 * background transitions.
 */
public class LBApplication extends Application implements Application.ActivityLifecycleCallbacks  {

    /**
     * Set in onCreate, so the static accessors return null if they are called before the
     * application has been created.
     */
    private static LBApplication instance;
    private static final String TAG = LBApplication.class.getSimpleName();

    /**
     * Not written by any code in this class.
     */
    public int lifecycleState = -1;

    private HttpProxyCacheServer proxyCacheServer;

    private Activity currentActivity;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout is created, so every
        // refresh layout without its own header or footer gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MyRefreshLottieHeader(context);
            }

        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BottomBallPulseFooter(context);
            }
        });
    }

    private void initCustomerService() {
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", null,new GlideImageLoader(this));
    }

    /**
     * 读取进程名称。
     */
    private String readProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            // cmdline holds the process name followed by NUL bytes. Only the first line is read
            // and then trimmed.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Null if the file cannot be read, for example when it is missing or access is denied.
        return processName;
    }

    /**
     * The context argument is ignored. This returns the server built in onCreate and throws if the
     * application has not been created yet.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        return instance.proxyCacheServer;
    }

    private void initCrashReport() {
        String packageName = getApplicationContext().getPackageName();
        String processName = readProcessName(Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Uploads only from the main process, or when the name is unknown, so secondary processes
        // do not report crashes twice.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), AppKeys.secondaryKey, false, strategy);
    }


    private void initTUIKit() {
        TUIKitConfigs configs = new ConfigHelper().getConfigs();
        TUIKit.init(this, 1400820563, configs);
    }

    public static LBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This callback only keeps currentActivity up to date. Foreground and background tracking
        // is registered separately in initSdks.
        registerActivityLifecycleCallbacks(this);
        LogUtils.dTag("异常回收检测","App重新启动" + this);
        // Must be assigned before buildProxyCacheServer, which reads instance rather than this.
        instance = this;
        // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int.
        proxyCacheServer = buildProxyCacheServer();
        MultiDex.install(this); // 设置分包
        initCustomerService();  //初始化客服
    }

    private HttpProxyCacheServer buildProxyCacheServer() {
        return new HttpProxyCacheServer.Builder(instance.getApplicationContext())
                .maxCacheSize(500 * 1024 * 1024) // 500 MB for cache
                .build();

    }


    private static void initFaceUnity(final Context context) {
        // The setup runs as a single Runnable passed to that call, so these three steps keep their
        // order relative to each other.
        com.faceunity.util.OooO0o.OooO0O0().OooO00o(new Runnable() {
            @Override
            public void run() {
                BeautyPrefs.open(context);
                com.faceunity.BeautyParamsStore.load();
                com.faceunity.OooO_2.OooOO0o().OooOo0(context);
            }
        });
    }

    public void setWebViewDataSuffix() {
        //非主进程使用 WebView 时设置单独的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // WebView data directories cannot be shared between processes, so every process except
            // the main one gets its own suffix, named after the process.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    public Activity getCurrentActivity() {
        return this.currentActivity;
    }




    /**
     * Does nothing if there is no resumed activity or it is finishing. A view that is not a direct
     * child of the decor view is ignored.
     */
    public void removeViewFromWindow(View contentView) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        Window currentWindow = currentActivity.getWindow();
        ViewGroup currentRootView = (ViewGroup) currentWindow.getDecorView();
        int index = currentRootView.indexOfChild(contentView);
        if (index != -1) {
            currentRootView.removeView(contentView);
        }
    }

    /**
     * Called at the end of SdkInitializer.initAll, after UMConfigure.init and the push SDKs have
     * been set up.
     */
    public void initSdks() {
        Unicorn.initSdk();
        setWebViewDataSuffix();
        //友盟统计
        UMConfigure.preInit(this, AppKeys.appKey, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider");
        // 注册微信:
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //默认使用的自动统计。
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        initTUIKit();
        //监听程序前后台切换
        registerActivityLifecycleCallbacks(new AppForegroundTracker());
        initCrashReport();

        LogUtils.init(this);


        //升级插件
        com.xuexiang.xupdate.XUpdate.get()
                .init(this);
        //初始化 FaceUnity
        initFaceUnity(this);
    }

    /**
     * The view is added directly to the decor view of the current activity. Calling this twice
     * with the same view throws, because a view can have only one parent.
     */
    public void addViewToWindow(View contentView) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        Window currentWindow = currentActivity.getWindow();
        ViewGroup currentRootView = (ViewGroup) currentWindow.getDecorView();
        currentRootView.addView(contentView);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Never cleared on pause or destroy, so this can still hold a finished activity. The
        // window helpers check isFinishing for that reason.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // 监听应用前后台切换。
    class AppForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * Activities that are started but not stopped. The count going from 0 to 1 means the app
         * came to the foreground, and going back to 0 means it went to the background.
         */
        private int startedActivityCount = 0;

        /**
         * Set when the last stop came from a configuration change such as rotation, so the restart
         * that follows is not treated as a new entry into the foreground.
         */
        private boolean changingConfigurations;
        private IMEventListener imListener = new IMEventListener() {

            @Override
            public void onNewMessage(V2TIMMessage msg) {

            }
        };

        /**
         * Active only while the app is in the background. It keeps the launcher badge in step with
         * the unread total.
         */
        private ConversationManager.MessageUnreadWatcher unreadWatcher = total -> updateBadge(total);

        private void updateBadge(int total) {
            HUAWEIHmsMessageService.setBadge(LBApplication.this, total);
        }

        /**
         * Sends the elapsed call time for a call still in progress. Both the success and error
         * callbacks are empty, so a failure is not retried.
         */
        private void reportDeduction(String toUserId,String activeId,int type,long deductionTime,String roomId){
            JSONObject json = new JSONObject();
            json.put("userId", UserManager.get().getId());
            json.put("oppositeId",toUserId);
            json.put("talkId",roomId);
            json.put("time",deductionTime);
            json.put("type",type);
            json.put("activeId",activeId);
            RetrofitHelper.getApiService()
                    .doFirstMinDeduction(IdeaApi.getRequestBody(json.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new ResponseObserver<Object>() {
                        @Override
                        public void onSuccess(String msg, Object o) {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                    });
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            DebugLog.logDebug(TAG, "onActivityCreated bundle: " + bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            // The first start after a rotation is skipped, so offline push, the heartbeat and
            // session handling are not restarted.
            if (startedActivityCount == 1 && !changingConfigurations) {
                // 应用切到前台处理逻辑
                DebugLog.logDebug(TAG, "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        DebugLog.logDebug(TAG, "doForeground success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.logInfo(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }
                });
                // The listeners added in onActivityStopped are removed again in the foreground, so
                // the badge updates only while backgrounded.
                TUIKit.removeIMEventListener(imListener);
                ConversationManager.getInstance().removeUnreadWatcher(unreadWatcher);
                AppSessionManager.getInstance().onAppForeground();
                // The splash screen runs before login, so the heartbeat and script checks wait for
                // the next activity.
                if (!(activity instanceof SplashActivity)) {
                    // App回到前台时启动心跳
                    HeartbeatManager.getInstance().start();
                    // 回到前台时检测三方脚本
                    if (TripartiteScriptManager.get().detectScript()) {
                        TripartiteScriptManager.get().release();
                    }
                }
            }
            // The flag is reset after any start, so it applies to one restart only.
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            if (startedActivityCount == 0) {
                // 应用切到后台处理逻辑
                DebugLog.logDebug(TAG, "application enter background");
                // Read before doBackground so the push service receives the current unread total
                // as its badge value.
                int totalUnreadCount = ConversationManager.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(totalUnreadCount, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        DebugLog.logDebug(TAG, "doBackground success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.logInfo(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }
                });
                TUIKit.addIMEventListener(imListener);
                ConversationManager.getInstance().addUnreadWatcher(unreadWatcher);
                // App退到后台后暂停心跳
                HeartbeatManager.getInstance().stop();
            }
            // Read after the count check, ready for the start that follows.
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying an activity while none are started is treated as the process being torn
            // down while a call may still be active.
            if (startedActivityCount == 0) {
                LogUtils.dTag("强制杀死进程","进程被杀死了");
                TRTCAVCallImpl instance = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(LBApplication.getInstance());
                // An enter time of zero means no room was entered, so there is nothing to report.
                if(instance.getEnterRoomTime()!=0){
                    LogUtils.dTag("强制杀死进程",instance.getEnterRoomTime()+"----"+UserManager.get().getSex());
                    if(UserManager.get().getSex() == 0){
                        // Type 11 for call type 2 and 21 otherwise. The duration is server time
                        // minus the room entry time, for example 90000 − 30000 = 60000.
                        reportDeduction(
                                instance.getOtherUserId(),
                                UserManager.get().getId()+"",
                                instance.getCallType() == 2?11:21,
                                V2TIMManager.getInstance().getServerTime()-instance.getEnterRoomTime(),
                                instance.getRoomId()+"");
                    }
                }
            }
        }
    }
}
