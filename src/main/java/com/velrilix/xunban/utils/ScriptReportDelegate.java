/*
 * Accessibility delegate for users whose sex value is 2 or more: it swallows click and long-click
 * actions, may open ConstraintActivity, and reports once to the server. All other users and
 * actions get the default handling.
 */
package com.velrilix.xunban.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

public class ScriptReportDelegate extends View.AccessibilityDelegate {

    /**
     * Skipped once the user is flagged. The flag is set only on a successful response, so a failed
     * report is retried on the next swallowed action.
     */
    private void reportScript() {
        if (UserManager.get().isScriptReport()) {
            return;
        }
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("type", 2);
        RetrofitHelper.getApiService().onScriptReport(IdeaApi.getRequestBody(params.toJSONString())).compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(String s, Object o) {
                UserManager.get().setScriptReport(true);
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (UserManager.get().getSex() < 2) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        if (i != AccessibilityNodeInfo.ACTION_CLICK && i != AccessibilityNodeInfo.ACTION_LONG_CLICK) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        // Switch values 2 and 4 open ConstraintActivity with type 0; any other value only sends
        // the report.
        if (UserManager.get().getAutoScriptSwitch() == 2 || UserManager.get().getAutoScriptSwitch() == 4) {
            Intent intent = new Intent(LBApplication.getInstance().getApplicationContext(), ConstraintActivity.class);
            intent.putExtra("type", 0);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LBApplication.getInstance().getApplicationContext().startActivity(intent);
        }
        reportScript();
        // Returning true without calling super marks the action as handled, so the view's own
        // click or long click does not run.
        return true;
    }
}
