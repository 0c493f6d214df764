/*
 * Receives WeChat SDK callbacks for this app's WeChat entry activity and, for a mini-program
 * launch response, relays the mini program's returned message to PayManager as an EventBus pay
 * result. Both the starting intent and later ones go through IWXAPI.handleIntent, which calls back
 * onReq or onResp.
 */
package com.velrilix.xunban.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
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
        LogUtils.iTag("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinishwx, errCode = " + resp.errCode);
        // Only type 19 is read, and the cast relies on that type being a WXLaunchMiniProgram.Resp.
        // extMsg "0000" posts pay_success and calls setPayUser(1), "9999" posts pay_fail, and any
        // other value posts nothing, so PayManager listeners hear nothing for it.
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; // 小程序返回的支付结果
            if ("0000".equals(extraData)) {
                ToastUtil.toastShortMessage("支付成功");
                EventBus.getDefault().post(new MessageEvent("pay_success","支付成功"));
                UserManager.get().setPayUser(1);
            }else if ("9999".equals(extraData)){
                EventBus.getDefault().post(new MessageEvent("pay_fail","支付失败"));
                ToastUtil.toastShortMessage("支付失败");
            }
        }
        // Finishes for every response type, so the activity never stays open after a callback.
        finish();
    }
}
