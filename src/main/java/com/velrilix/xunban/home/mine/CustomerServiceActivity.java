/*
 * Customer-service screen that fetches the contact details for the logged-in user and lets the
 * user call the phone number, open a chat for the qq value, or copy the wx value. initView styles
 * the status bar and starts the request, whose success callback stores the ContactWay and fills
 * three TextViews. Each contact click handler checks the stored ContactWay first, since the
 * request may not have returned yet, and shows a toast instead when it is null.
 */
package com.velrilix.xunban.home.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.ContactWay;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ShareUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.mStatusBarView)
    View mStatusBarView;
    @BindView(R.id.tv_wx_text)
    TextView tv_wx_text;
    @BindView(R.id.tv_qq_text)
    TextView tv_qq_text;
    @BindView(R.id.tv_phone_text)
    TextView tv_phone_text;
    private ContactWay contactWay;

    @Override
    protected int onCreate() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height so content starts below the now
        // transparent status bar.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        loadContactWay();
    }

    private void loadContactWay(){
        JSONObject jsonObject = new JSONObject();
        // The request body is a JSON object holding only the current user's id.
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getContactWay(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,false,""))
        .subscribe(new ResponseObserver<ContactWay>() {
            @Override
            public void onSuccess(String msg, ContactWay data) {
                // Stored before the views are filled so the click handlers can use it; until this
                // runs they only show a toast.
                contactWay = data;
                tv_wx_text.setText(contactWay.getWx());
                tv_qq_text.setText(contactWay.getQq());
                tv_phone_text.setText(contactWay.getPhone());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back,
            R.id.ll_call,
            R.id.ll_qq,
            R.id.ll_wx
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_call:
                // The same null check guards each contact action because contactWay arrives
                // asynchronously.
                if (null == contactWay) {
                    ToastUtil.toastShortMessage("数据初始化未完成！");
                    return;
                }
                // CALL_PHONE must be granted because ACTION_CALL places the call directly; if it
                // is refused, nothing happens.
                PermissionHelper.requestPermissions(this, new PermissionCallback() {
                            @Override
                            public void onPermissionResult(boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The stored phone value becomes a tel: URI.
                                    Uri data = Uri.parse("tel:" + contactWay.getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        }, true, Manifest.permission.CALL_PHONE
                );
                break;
            case R.id.ll_qq:
                if (null == contactWay) {
                    ToastUtil.toastShortMessage("数据初始化未完成！");
                    return;
                }
                ShareUtils.openQqChat(this, contactWay.getQq());
                break;
            case R.id.ll_wx:
                if (null == contactWay) {
                    ToastUtil.toastShortMessage("数据初始化未完成！");
                    return;
                }
                // The wx value is copied to the clipboard with a plain-text label, and a
                // confirmation toast follows.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", contactWay.getWx());
                cmb.setPrimaryClip(clip);
                ToastUtil.toastShortMessage("已复制");
                break;
        }
    }
}
