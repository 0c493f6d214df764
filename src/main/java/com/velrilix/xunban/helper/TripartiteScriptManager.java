/*
 * Polls for enabled spoken-feedback accessibility services and, once one is found, stops polling,
 * reports the user to the server and, depending on a user switch, opens ConstraintActivity.
 * detectTripartiteScript starts the loop one second later, each check that finds nothing
 * reschedules itself ten seconds later, and release cancels any pending check. Both entry points
 * gate on the user's sex value, so some users are never checked.
 */
package com.velrilix.xunban.helper;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

import java.util.List;

public class TripartiteScriptManager {

    private static TripartiteScriptManager onInstance;

    private Handler mHandler;

    private TripartiteScriptManager() {
        // The no-argument Handler binds to the creating thread's Looper, so the first get() must
        // run on a thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    public static TripartiteScriptManager get() {
        if (onInstance == null) {
            onInstance = new TripartiteScriptManager();
        }
        return onInstance;
    }

    private void onScriptReport() {
        com.alibaba.fastjson.JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("type", 1);
        // The report's success and error callbacks are empty, so a failed report is not retried.
        RetrofitHelper.getApiService().onScriptReport(IdeaApi.getRequestBody(json.toJSONString()))
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe(new ResponseObserver<Object>() {
                @Override
                public void onSuccess(String code, Object response) {

                }

                @Override
                public void onError(String code) {

                }
            });
    }

    public boolean detectScript() {
        // Sex values below 2 are never checked, and the method returns false at once.
        if (UserManager.get().getSex() < 2) return false;
        AccessibilityManager am = (AccessibilityManager) LBApplication.getInstance().getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);

        if (!(services.isEmpty())) {
            // Removing the pending runner lets a direct call, not only the polling loop, end the
            // polling.
            if (mHandler != null) mHandler.removeCallbacks(detectTripartRunner);
            // Switch values 1 and 4 show the screen, while other values only send the report.
            if (UserManager.get().getAutoScriptSwitch() == 1 || UserManager.get().getAutoScriptSwitch() == 4) {//开启弹窗
                Intent intent = new Intent(LBApplication.getInstance().getApplicationContext(), ConstraintActivity.class);
                intent.putExtra("type", 0);
                // NEW_TASK is required because the start comes from the application context rather
                // than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LBApplication.getInstance().getApplicationContext().startActivity(intent);
            }
            onScriptReport();
            return true;
        }
        return false;
    }

    Runnable detectTripartRunner = new Runnable() {
        @Override
        public void run() {
            if (detectScript()) return;
            // Reschedules only when nothing was found, so a positive detection ends the loop.
            mHandler.postDelayed(this, 10000);
        }
    };

    public void detectTripartiteScript() {
        // A sex value of 1 never schedules the first check.
        if (UserManager.get().getSex() == 1) return;
        mHandler.postDelayed(detectTripartRunner, 1000);
    }

    public void release() {
        if (mHandler != null) mHandler.removeCallbacks(detectTripartRunner);
    }

}
