/*
 * Centered popup with a close icon, a customer-service entry and a confirm button. Its mode is
 * fixed at construction by whether an SMS code was given. With a code, confirm sends a
 * cancel-logout request with app id, phone, code and type 1, and the popup closes only when the
 * server reports success. Without a code, confirm opens the login screen and closes. Request
 * errors show as a long toast and leave the popup open.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.login.LoginActivity;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class LogOutPopView extends CenterPopupView {
    private String phone;
    private String smsCode;
    /**
     * 1 when a non-empty SMS code was given, 2 otherwise; the one-argument constructor keeps 1
     * with phone and code both null.
     */
    private int type = 1;

    public LogOutPopView(@NonNull Context context) {
        super(context);
    }

    public LogOutPopView(@NonNull Context context, String phone, String smsCode) {
        super(context);
        this.phone = phone;
        this.smsCode = smsCode;
        // A null or empty code switches to type 2, so confirm opens login instead of calling the
        // server.
        if (TextUtils.isEmpty(smsCode)) {
            type = 2;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_log_out;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tvService).setOnClickListener(this::onServiceClick);
        findViewById(R.id.button).setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onServiceClick(View view) {
        // Taps the fast-click helper reports as too quick are ignored, so a double tap does not
        // open the service screen twice.
        if (FastClickUtils.isFastClick()) return;
        UserManager.get().getSex();
        // The consult source title joins a fixed prefix with the app name; the source URI is empty
        // and the custom info is null.
        ConsultSource consultSource = new ConsultSource("", "账号注销提示-" + AppInfo.getAppName(getContext()), null);
        Unicorn.openServiceActivity(getContext(), "在线客服", consultSource);
    }

    private void onConfirmClick(View view) {
        if (type == 2) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            dismiss();
        } else {
            cancelLogout2();
        }
    }

    private void cancelLogout2() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "" + AppInfo.getChannelId());
        params.put("phone", phone);
        // With the two-argument constructor this branch is only reached with a non-empty code,
        // since an empty one selects type 2; the check keeps the key out of the map when the code
        // is empty.
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("smsCode", smsCode);
        }
        params.put("type", type);
        // The scheduler helper is given the context cast to RxAppCompatActivity, so the popup must
        // be built with such an activity or this cast throws ClassCastException.
        RetrofitHelper.getApiService().cancelLogout(params)
                .compose(RxUtil.rxSchedulerHelper(((RxAppCompatActivity) getContext()), true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.toastLongMessage(message);
                    }

                    @Override
                    public void onSuccess(String status, Object datas) {
                        // Closing only on success keeps the popup open after an error so the user
                        // can try again.
                        LogOutPopView.this.dismiss();
                    }
                });
    }
}
