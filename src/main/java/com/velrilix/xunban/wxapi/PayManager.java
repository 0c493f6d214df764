/*
 * Runs in-app purchases through Alipay or WeChat, either directly or through the PayUtil cashier,
 * and reports the outcome to registered PayStateListener callbacks. A public pay call first asks
 * the server for the user's payment channel, then dispatchPay builds the order JSON and picks one
 * of four order requests, and each successful order response launches the matching SDK. The Alipay
 * result is turned into a MessageEvent on a worker thread and handled on the main thread by
 * onMessageEvent. On success that handler refreshes the user's VIP, card and coin values from the
 * server before notifying listeners with true, while failed order requests and non-success events
 * notify them with false.
 */
package com.velrilix.xunban.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.app.AppStateManager;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.OrderResult;
import com.velrilix.xunban.bean.OrderShanDeResult;
import com.velrilix.xunban.bean.PaymentChannel;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ShareUtils;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayManager {
    /**
     * Lazily created by getInstance and set back to null by release, so the next getInstance
     * builds and registers a fresh manager.
     */
    private static PayManager instance;
    /**
     * Shared WeChat API handle used by sendWxPay, which re-registers it with each order's app id
     * before sending.
     */
    private IWXAPI wxApi;
    private static final Object lock = new Object();
    private Thread payThread;
    private Handler handler;
    /**
     * Listeners removed while notifyListeners is looping are parked here and dropped from
     * listeners once the loop ends.
     */
    private List<PayStateListener> pendingRemovals = new ArrayList<>();
    /**
     * Listeners added while notifyListeners is looping are parked here and appended once the loop
     * ends.
     */
    private List<PayStateListener> pendingAdds = new ArrayList<>();
    /**
     * True only while notifyListeners iterates listeners, so addListener and removeListener queue
     * changes instead of editing the list being iterated.
     */
    private boolean dispatching;
    private List<PayStateListener> listeners = new ArrayList<>();

    private int requestState;

    /**
     * Registering with EventBus here is what lets onMessageEvent receive payment results for as
     * long as this instance lives.
     */
    private PayManager() {
        wxApi = WXAPIFactory.createWXAPI(LBApplication.getInstance(), "");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked creation under lock: the inner null test stops a second thread that waited on
     * the lock from building another instance.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }
    /**
     * The context must be an RxAppCompatActivity because of the cast, which binds the request to
     * that activity's lifecycle. A successful order is handed to startAliPay, and an error resets
     * requestState, tells listeners false and shows the server message.
     */
    private void requestAliOrder(Context context, String orderInfo) {
        Log.d("参数values", orderInfo);
        RetrofitHelper.getApiService()
                .doALiOrder(IdeaApi.getRequestBody(orderInfo))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                .subscribe(new ResponseObserver<OrderResult>() {
                    @Override
                    public void onSuccess(String msg, OrderResult result) {
                        Log.d("订单服务端", result.toString());
                        startAliPay(context, result);
                    }

                    @Override
                    public void onError(String msg) {
                        requestState = 0;
                        notifyListeners(false);

                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }


    /**
     * Same pattern as requestAliOrder but against the cashier endpoint; the returned order goes to
     * cashierPayShanDe together with the amount and product name.
     */
    private void requestAliShanDeOrder(Context context, String orderInfo, double amount, String productname) {
        RetrofitHelper.getApiService()
                .doAliOrderShanDe(IdeaApi.getRequestBody(orderInfo))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                .subscribe(new ResponseObserver<OrderShanDeResult>() {
                    @Override
                    public void onSuccess(String msg, OrderShanDeResult result) {
                        Log.d("后台服务端生成的订单信息", result.toString());
                        cashierPayShanDe(context, result, amount, productname);
                    }

                    @Override
                    public void onError(String msg) {
                        requestState = 0;
                        notifyListeners(false);
                        ToastUtil.toastShortMessage(msg);
                    }
                });

    }


    /**
     * Builds the order body from the current user id and productId, then routes on type and
     * channel. Example: type "ALiyPay" with a channel whose zfbChargeChannel is 2 adds payChannel
     * "sand_alipay_app" and calls requestAliShanDeOrder. Any other zfbChargeChannel value, or a
     * null channel, uses requestAliOrder.
     */
    private void dispatchPay(Context context, String type, int payment, int productId, double amount, String productname, String oppositeId, PaymentChannel channel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("productId", productId);
        // A null or empty oppositeId leaves the key out of the body entirely.
        if (!StringUtils.isEmpty(oppositeId)) {
            jsonObject.put("oppositeId", oppositeId);
        }
        // type must be non-null; any value other than the exact string "ALiyPay" is treated as
        // WeChat.
        if (type.equals("ALiyPay")) {
            if (null != channel) {
                int aliType = channel.getZfbChargeChannel();
                if (aliType == 2) {
                    jsonObject.put("payChannel", "sand_alipay_app");
                    requestAliShanDeOrder(context, jsonObject.toJSONString(), amount, productname);
                } else {
                    requestAliOrder(context, jsonObject.toJSONString());
                }
            } else {
                // A null channel arrives when the channel lookup failed, so payment falls back to
                // the direct Alipay order.
                requestAliOrder(context, jsonObject.toJSONString());
            }
        } else {      //微信
            if (null != channel) {
                int wxType = channel.getWxChargeChannel();
                // Only wxChargeChannel 2 goes through the cashier with payChannel "sand_wx_app";
                // other values and a null channel use the direct WeChat order.
                if (wxType == 2) {
                    jsonObject.put("payChannel", "sand_wx_app");
                    requestWxShanDeOrder(context, jsonObject.toJSONString(), amount, productname);
                } else {
                    requestWxOrder(context, jsonObject.toJSONString(), amount, productname);
                }
            } else {
                requestWxOrder(context, jsonObject.toJSONString(), amount, productname);
            }


        }
    }


    /**
     * Does nothing at all when context is not an AppCompatActivity. The order result is serialized
     * to JSON for the cashier, and errors only show a long toast.
     */
    private void cashierPayAndLaunch(Context context, OrderShanDeResult result,
                                     double amount, String productname) {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            PayUtil.CashierPaySingle(activity, JSON.toJSONString(result), new OnPayResultListener() {
                @Override
                public void onError(String errMsg) {
                    ToastUtil.toastLongMessage("杉德: " + errMsg);
                }

                @Override
                public void onSuccess(OrderInfo orderInfo) {
                    // Successful cashier results with any other product code take no further
                    // action here.
                    if ("02010005".equals(orderInfo.getProductCode())) {
                        // 微信小程序支付，拉起小程序完成支付
                        launchWxMiniProgram(activity, orderInfo);
                    }
                }
            });
        }
    }

    /**
     * Checks that WeChat is installed for the order's app id and creates a separate IWXAPI for
     * that id rather than using the shared wxApi.
     */
    private void launchWxMiniProgram(Context activity, OrderInfo orderInfo) {
        String wxAppId = orderInfo.getWxAppId();
        if (!ShareUtils.isWeChatInstalled(LBApplication.getInstance(), wxAppId)) {
            ToastUtil.toastShortMessage("请先安装微信客户端");
            return;
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, wxAppId);
        iwxapi.registerApp(wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        // The token is appended straight after pathUrl. For example, pathUrl "pages/pay?" with
        // tokenId "abc" gives "pages/pay?token_id=abc", so pathUrl must already end with its query
        // separator.
        req.path = orderInfo.getPathUrl()
                + "token_id="
                + orderInfo.getTokenId();      //拉起小程序页面的可带参路径
        // Integer.parseInt throws NumberFormatException if the order carries a non-numeric program
        // type.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType()); // 0-正式，1-开发，2-体验
        iwxapi.sendReq(req);
    }

    /**
     * Casts without checking, so a context that is not an AppCompatActivity throws
     * ClassCastException. A successful cashier return takes no action here.
     */
    private void cashierPayShanDe(Context context, OrderShanDeResult result, double amount, String productname) {
        AppCompatActivity activity = (AppCompatActivity) context;
        PayUtil.CashierPaySingle(activity, JSON.toJSONString(result), new OnPayResultListener() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.toastLongMessage("杉德: " + errMsg);
            }

            @Override
            public void onSuccess(OrderInfo orderInfo) {
            }
        });
    }

    /**
     * The WeChat counterpart of requestAliShanDeOrder; the returned order goes to
     * cashierPayAndLaunch, which may open the mini program.
     */
    private void requestWxShanDeOrder(Context context, String orderInfo, double amount, String productname) {
        RetrofitHelper.getApiService()
                .doWXOrderShanDe(IdeaApi.getRequestBody(orderInfo))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                .subscribe(new ResponseObserver<OrderShanDeResult>() {
                    @Override
                    public void onSuccess(String msg, OrderShanDeResult result) {
                        Log.d("后台服务端生成的订单信息", result.toString());
                        cashierPayAndLaunch(context, result, amount, productname);
                    }

                    @Override
                    public void onError(String msg) {
                        requestState = 0;
                        notifyListeners(false);

                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * On success the amount and product name travel on to sendWxPay, where they end up in the
     * request's extData.
     */
    private void requestWxOrder(Context context, String orderInfo, double amount, String productname) {
        RetrofitHelper.getApiService()
                .doWXOrder(IdeaApi.getRequestBody(orderInfo))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                .subscribe(new ResponseObserver<OrderResult>() {
                    @Override
                    public void onSuccess(String msg, OrderResult result) {
                        sendWxPay(result, amount, productname);
                    }

                    @Override
                    public void onError(String msg) {
                        requestState = 0;
                        notifyListeners(false);

                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * context must be an Activity for PayTask. A null result or empty order string shows a toast
     * and starts no payment.
     */
    private void startAliPay(Context context, OrderResult result) {
        if (null != result && !StringUtils.isEmpty(result.getOrderString())) {
            PayTask task = new PayTask((Activity) context);
            if (handler == null) {
                handler = new Handler();
            }
            // payV2 blocks until the user finishes in Alipay, so it runs on its own thread instead
            // of the main thread.
            payThread = new Thread(new AliPayRunnable(task, result.getOrderString()));
            payThread.start();
        } else {
            ToastUtil.toastShortMessage("支付异常！");
        }
    }

    /**
     * Carries one order string into the blocking Alipay call and converts the result into a
     * MessageEvent. It posts from the worker thread, and the MAIN thread mode on onMessageEvent
     * moves handling back to the main thread.
     */
    private class AliPayRunnable implements Runnable {
        private String orderString;
        private final PayTask alipay;

        public AliPayRunnable(PayTask alipay, String orderString) {
            this.alipay = alipay;
            this.orderString = orderString;
        }

        @Override
        public void run() {
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderString, true);
            // A result map without resultStatus yields null, which matches neither code and ends
            // up posting pay_fail.
            String resultStatus = result.get("resultStatus");
            LogUtils.dTag("阿里支付结果回调", resultStatus);
            // 9000 posts pay_success, 6001 posts pay_cencle, and every other status posts
            // pay_fail.
            if ("9000".equals(resultStatus)) {
                EventBus.getDefault().post(new MessageEvent("pay_success", "支付成功"));
            } else if ("6001".equals(resultStatus)) {
                EventBus.getDefault().post(new MessageEvent("pay_cencle", "取消支付"));
            } else {
                EventBus.getDefault().post(new MessageEvent("pay_fail", "支付失败"));
            }
        }
    }

    /**
     * Returns silently after a toast when WeChat is not installed for the order's app id.
     * Otherwise it fills a PayReq from the server's prepay fields and sends it through the shared
     * wxApi.
     */
    private void sendWxPay(OrderResult result, double amount, String productname) {
        String wxAppId = result.getAppid();
        if (!ShareUtils.isWeChatInstalled(LBApplication.getInstance(), wxAppId)) {
            ToastUtil.toastShortMessage("请先安装微信客户端");
            return;
        }
        wxApi.registerApp(wxAppId);
        PayReq request = new PayReq();
        request.appId = wxAppId;
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepay_id();
        request.nonceStr = result.getNonce_str();
        request.timeStamp = result.getTimestamp();
        // Fixed package value used by the WeChat SDK for app payments signed on the server.
        request.packageValue = "Sign=WXPay";
        request.sign = result.getSign();
        // Concatenates the double directly, so an amount of 6.0 with product "VIP" gives
        // "￥6.0_VIP".
        request.extData = "￥" + amount + "_" + productname;
        wxApi.sendReq(request);
    }

    /**
     * Looks up the user's payment channel before ordering, and both outcomes continue into
     * dispatchPay. This lookup passes false to the scheduler helper while the order requests pass
     * true.
     */
    private void startPayWithChannel(Context context, String type, int payment, int productId, double amount, String productname, String oppositeId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getPayMentChannel(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, false, ""))
                .subscribe(new ResponseObserver<PaymentChannel>() {
                    @Override
                    public void onSuccess(String msg, PaymentChannel channel) {
                        dispatchPay(context, type, payment, productId, amount, productname, oppositeId, channel);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed lookup does not stop payment; it proceeds with a null channel,
                        // which selects the direct Alipay or WeChat order.
                        dispatchPay(context, type, payment, productId, amount, productname, oppositeId, null);
                    }
                });
    }

    /**
     * Forwards with an empty oppositeId, so the order body carries no oppositeId.
     */
    private void startPayType2(Context context, String type, int payment, int productId, double amount, String productname) {
        startPayWithChannel(context, type, payment, productId, amount, productname, "");
    }


    /**
     * Calls every current listener with the result while dispatching is set, then applies queued
     * changes. Example: if listener A calls removeListener(A) during the loop, A is queued and
     * removed after the loop, so it is still called this time but not on the next notification.
     */
    private void notifyListeners(boolean isSuccess) {
        dispatching = true;
        for (PayStateListener listener : listeners) {
            listener.onStateChanged(isSuccess);
        }
        dispatching = false;
        // Queued adds are applied before queued removals, then both queues are emptied.
        if (!pendingAdds.isEmpty()) {
            listeners.addAll(pendingAdds);
        }

        if (!pendingRemovals.isEmpty()) {
            listeners.removeAll(pendingRemovals);
        }

        pendingRemovals.clear();
        pendingAdds.clear();
        Log.d("微信支付结果回调", listeners.size() + "");
    }

    /**
     * The duplicate check looks only at the active list.
     */
    public void addListener(PayStateListener listener) {
        if (!listeners.contains(listener)) {
            if (dispatching) {
                pendingAdds.add(listener);
            } else {
                listeners.add(listener);
            }
        }
    }

    /**
     * Passes an empty oppositeId, which dispatchPay leaves out of the order body.
     */
    public void pay(Context context, String type, int productId, double amount, String productname) {
        payWithOpposite(context, type, productId, amount, productname, "");
    }

    public void payWithOpposite(Context context, String type, int productId, double amount, String productname, String oppositeId) {
        // Passes 1 as the payment value; paySecondType passes 2, and both reach the same channel
        // lookup.
        startPayWithChannel(context, type, 1, productId, amount, productname, oppositeId);
    }

    public void paySecondType(Context context, String type, int productId, double amount, String productname) {
        startPayType2(context, type, 2, productId, amount, productname);
    }

    /**
     * Unregisters from EventBus and drops the instance, so later results reach only a manager
     * created by a new getInstance call.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        listeners.clear();
        instance = null;
    }

    /**
     * Called after a successful payment to pull the user's new VIP, card and currency values. It
     * uses the scheduler helper without an activity, unlike the order requests.
     */
    public void syncUserData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .onSynData(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                        // Listeners still receive true on error, so a failed refresh is not
                        // reported as a failed payment.
                        notifyListeners(true);
                    }

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue result) {
                        // Copies the server values into the cached user; the server's coin value
                        // is stored as gold.
                        User user = UserManager.get().getUser();
                        user.setIsVip(result.getIsVip());
                        user.setVipTime(result.getVipTime());
                        user.setChatCardNum(result.getChatCardNum());
                        user.setStrinkCardNum(result.getStrinkCardNum());
                        user.setCowry(result.getCowry());
                        user.setGold(result.getCoin());
                        // Saving the user before refreshing app state and posting the event means
                        // receivers see the updated values.
                        UserManager.get().setUser(user);
                        AppStateManager.getInstance().refreshUserInfo();
                        EventBus.getDefault().post(new EventBusMode(14));
                        notifyListeners(true);
                    }
                });
    }

    /**
     * Only listeners already in the active list are handled; during dispatch the removal is queued
     * until notifyListeners finishes its loop.
     */
    public void removeListener(PayStateListener listener) {
        if (listeners.contains(listener)) {
            if (dispatching) {
                pendingRemovals.add(listener);
            } else {
                listeners.remove(listener);
            }
        }
    }


    /**
     * Receives true after a successful payment once the user data sync finishes or fails, and
     * false for order errors, cancellations and failed payments.
     */
    public interface PayStateListener {
        void onStateChanged(boolean isSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.dTag("支付结果回调", "onMessageEvent");
        // Every event type other than pay_success, including pay_cencle and pay_fail, leads to
        // notifyListeners(false).
        if ("pay_success".equals(event.type)) {
            syncUserData();
            // Runs right after the asynchronous sync starts, so the cached first-pay list is
            // cleared before the sync result arrives.
            UserManager.get().setFirstPayList(null);
        } else {
            notifyListeners(false);
        }
    }
}
