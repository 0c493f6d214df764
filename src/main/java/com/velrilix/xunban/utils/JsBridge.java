/*
 * Exposes methods a WebView page can call from JavaScript to open customer service, the withdraw
 * rules screen, a fraud prevention page, a share flow or a user's details, or to close the hosting
 * activity. Each method reads the activity from a WeakReference, returns silently if it is gone,
 * and posts its work through runOnUiThread.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.activity.WithdrawRuleActivity;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.lang.ref.WeakReference;

/**
 * 与JS交互时用到的方法在里面定义
 * 1.该类中的函数运行在WebView的JavaBridge线程中，而不在UI线程中
 * 2.类中的函数供js直接调用，一定要添加注释 @JavascriptInterface，另外该方法必须是 public
 */
public class JsBridge {
    /**
     * Weak so that holding the bridge does not keep the activity from being collected.
     */
    private WeakReference<Activity> activityRef;


    public JsBridge(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 释放WeakReference引用对象
     */
    public void releaseActivity() {
        // After this activityRef is null, and the bridge methods read it without a check, so they
        // must no longer be invoked.
        if (null != activityRef) {
            activityRef.clear();
            activityRef = null;
        }
    }


    @JavascriptInterface
    public void doCustomerService(){
        // get() returns null once the activity is collected or released; the call is then dropped.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The title joins a fixed prefix with the label from AppInfo.getAppName.
                ConsultSource source = new ConsultSource("", "帮助与反馈-" + AppInfo.getAppName(activity), "");
                Unicorn.openServiceActivity(activity, "在线客服", source);
            }
        });
    }


    @JavascriptInterface
    public void doExchangePoints(){
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, WithdrawRuleActivity.class));
            }
        });
    }

    @JavascriptInterface
    public void doFraudPrevention(){
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoTitleWebActivity.start(activity, "http://h5.example/common/fraudPrevention/index.html");
            }
        });
    }


    @JavascriptInterface
    public void doOver() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the activity the bridge was constructed with.
                activity.finish();
            }
        });
    }


    @JavascriptInterface
    public void doShare(int type) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    ShareUtils.shareWeChatLinkSafely(activity);
                } else {
                    ShareUtils.shareWeChatLinkSafely(activity);
                }
            }
        });
    }

    @JavascriptInterface
    public void doUserInfo(int UserId) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        //JS线程中无法直接ui操作，要切换到ui线程中来
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // UserId comes straight from the page and is passed on unchecked.
                UserDetailsActivity.start(activity, UserId);
            }
        });
    }

}
