/*
 * Receives the result of the WeChat PayReq sent by PayManager.sendWxPay and relays it as a
 * MessageEvent on EventBus, which PayManager.onMessageEvent turns into a user sync or a false
 * notification to its listeners.
 */
package com.velrilix.xunban.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest callback intent instead of the first one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.iTag("MicroMsg.SDKSample.WXPayEntryActivity", resp.getType() + " ； onPayFinish, errCode = " + resp.errCode);
        // -1 支付错误; 0 支付成功; -2 取消支付
        if (resp.getType() == 5 ) {
            // -2 posts pay_cencle, and 0 posts pay_success and calls setPayUser(1). -1 and every
            // unlisted code fall through to pay_fail: an errCode of -3 takes the default branch
            // and posts pay_fail.
            switch (resp.errCode) {
                case -2:    //用户取消支付
                    EventBus.getDefault().post(new MessageEvent("pay_cencle","取消支付"));
                    ToastUtil.toastShortMessage("取消支付");
                    break;
                case  0:   //支付成功
                    ToastUtil.toastShortMessage("支付成功");
                    EventBus.getDefault().post(new MessageEvent("pay_success","支付成功"));
                    UserManager.get().setPayUser(1);
                    break;
                case  -1:   //支付失败
                default:
                    EventBus.getDefault().post(new MessageEvent("pay_fail","支付失败"));
                    ToastUtil.toastShortMessage("支付失败");
                    break;
            }
            finish();
        }
    }
}
