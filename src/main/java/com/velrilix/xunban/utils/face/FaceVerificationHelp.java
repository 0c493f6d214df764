/*
 * Runs a face-verification flow on top of the WeBank cloud face SDK and reports the outcome
 * through a listener. startFaceVerification checks the input and asks SignUseCase for signatures,
 * which come back as a Message to the handler. The handler then requests a faceId from the face
 * server: with name and ID number for "idCard", or with a source photo from ContrastSourceCase
 * otherwise. Next the SDK is logged in and the face scan is launched. The scan result is posted to
 * the app backend, the face photo is fetched, decoded, saved to a file, and its path is handed to
 * the listener. orderNo, apiNonce and the loading dialog are shared by these asynchronous steps.
 */
package com.velrilix.xunban.utils.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.FacePhoto;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.AuthenticationBean;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageUtils2;
import com.velrilix.xunban.view.LoadView;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.IdentifyCardValidate;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp2.WeOkHttpSettings;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.mbank.wehttp2.WeOkHttp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FaceVerificationHelp {
    /**
     * Holds every option for the flow; later steps read mBuilder.userName, idNum and compareType,
     * and startFaceVerification may rewrite idNum.
     */
    private Builder mBuilder;
    private Context mContext;

    private static final String ApiAppVersion = "1.0.0";

    /**
     * Sent to the SDK as the last argument of InputData in openCloudFaceService.
     */
    private static final String KeyLicence = "YOUR_KEY_LICENCE";
    private static final String AppKey = "YOUR_WEBANK_APP_ID";
    /**
     * HTTP client used only for the getfaceid request; init sets 20-unit timeouts and body-level
     * logging on it.
     */
    private WeOkHttp myOkHttp;
    private ContrastSourceCase mContrastSourceCase;
    /**
     * Set by initLoadView and cleared by dismissDialog, so a non-null value means the popup was
     * shown and not yet dismissed.
     */
    public LoadView loadingDialog;

    /**
     * Built in init with the handler, whose result messages continue the flow.
     */
    private SignUseCase signUseCase;
    //  订单号
    private String orderNo;
    /**
     * Saved by the handler when signing succeeds and read later by openCloudFaceService, so it is
     * only set once a sign message has arrived.
     */
    private String apiNonce;
    private static final String TAG = "FaceVerification";

    /**
     * Builds the order number from the user id followed by the current time in whole seconds; for
     * example, userId "u12" and 5,000,999 ms give "u125000".
     */
    private static String getOrderNo(String userId){
        String times = String.valueOf(System.currentTimeMillis()/1000);
        return userId + times;
    }

    /**
     * Private so that instances only come from Builder.builder(), which has already checked the
     * context, user id and ID-card fields.
     */
    private FaceVerificationHelp(Builder builder) {
        mBuilder = builder;
        mContext = builder.mContext;
        init();
    }

    /**
     * Runs once per instance, so every verification started from one instance reuses the same
     * orderNo. The handler field initializer has already run before this constructor body, so
     * SignUseCase receives a non-null handler.
     */
    private void init() {
        myOkHttp = new WeOkHttp();
        WeOkHttpSettings config = myOkHttp.config();
        config.timeout(20,20,20);
        config.log(WeLog.Level.BODY);
        orderNo = getOrderNo(mBuilder.userId);
        signUseCase = new SignUseCase(handler);
        mContrastSourceCase = new ContrastSourceCase();
    }

    /**
     * Makes a new LoadView popup that the user cannot dismiss by touching outside or pressing
     * back; only dismissDialog closes it. isDestroyOnDismiss means a fresh view is needed for each
     * show.
     */
    private void initLoadView() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
        ;
        LoadView loadView = new LoadView(mContext);
        builder.asCustom(loadView);
        loadingDialog = loadView;
    }

    /**
     * Does nothing while a dialog is showing, so the flow can call it more than once without
     * stacking popups.
     */
    private void showDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            return;
        }
        initLoadView();
        loadingDialog.show();
    }

    /**
     * Nulls the field after dismissing, which makes the next showDialog build a new popup. If the
     * dialog is already hidden, the reference is kept.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Fills the shared request fields, then branches on compareType. "idCard" sends name and ID
     * number at once. Any other type first waits for ContrastSourceCase to supply a source photo
     * string and sets sourcePhotoType to "2". Both branches end in the overload below. An equals
     * call on a null compareType would throw.
     */
    private void getFaceId(final FaceVerifyStatus.Mode type, final String sign, final String nonce, final String sdkSign) {
        final GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        param.orderNo = orderNo;
        param.webankAppId = AppKey;
        param.version = ApiAppVersion;
        param.userId = mBuilder.userId;
        param.sign = sign;
        param.nonce = nonce;
        if(mBuilder.compareType.equals("idCard")){
            param.name = mBuilder.userName;
            param.idNo = mBuilder.idNum;

            getFaceId(type, sdkSign, param);
        } else {
            mContrastSourceCase.execute(new ContrastSourceCase.Callback() {
                @Override
                public void onFail(String errMsg) {
                    // A failed photo fetch ends the flow here with a toast; the listener is not
                    // called.
                    ToastUtils.showShort(errMsg);
                    dismissDialog();
                }

                @Override
                public void onSuccess(String sourcePhotoStr) {
                    param.sourcePhotoStr = sourcePhotoStr;
                    param.sourcePhotoType = "2";

                    getFaceId(type, sdkSign, param);
                }
            });
        }
    }

    /**
     * Sends the getfaceid request with orderNo in both the query string and the body. A non-empty
     * faceId leads straight into openCloudFaceService. Every other outcome closes the dialog and
     * shows a toast, and the listener is not called.
     */
    private void getFaceId(final FaceVerifyStatus.Mode type, final String sdkSign, GetFaceId.GetFaceIdParam param) {
        // the ID-card order carries no source photo
        Log.d("gyTest", "getFaceId : " + (param.sourcePhotoStr == null ? 0 : ImageUtils2.getBase64Size(param.sourcePhotoStr)));
        // The base address comes from Backend.url, and the Tencent Cloud KYC host is given as its
        // second argument.
        String url = Backend.url("", "https://miniprogram-kyc.tencentcloudapi.com/") + "api/server/getfaceid?orderNo=" + orderNo;
        GetFaceId.requestExec(myOkHttp

                , url, param, new WeReq.OooO00o<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq req) {

            }

            @Override
            public void onFailed(WeReq req, WeReq.ErrType errType, int httpCode, String msg, IOException e) {
                dismissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(WeReq req, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                if (getFaceIdResponse != null) {
                    String code = getFaceIdResponse.code;
                    // Only code "0" counts as success; a null code would throw here.
                    if (code.equals("0")) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (result != null) {
                            String faceId = result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                dismissDialog();
                                // The call's parameter named nonce receives sdkSign and the one
                                // named sign receives faceId; openCloudFaceService places them
                                // into InputData in that order.
                                openCloudFaceService(type, AppKey, orderNo, sdkSign, faceId, mBuilder.userId);
                            } else {
                                dismissDialog();
                                Log.e(TAG, "faceId为空");
                                ToastUtils.showShort("faceId为空");
                            }
                        } else {
                            dismissDialog();
                            Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                            ToastUtils.showShort("请求faceId失败");
                        }
                    } else {
                        dismissDialog();
                        Log.e(TAG, "faceId请求失败:code=" + code + "msg=" + getFaceIdResponse.msg);
                        ToastUtils.showShort(getFaceIdResponse.msg);
                    }
                } else {
                    dismissDialog();
                    Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                    ToastUtils.showShort("请求faceId失败");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Entry point. For "idCard" it needs a non-empty name and ID number, upper-cases any lowercase
     * 'x' in the ID number, and rejects the number if validate_effective does not return it
     * unchanged. Both branches then show the dialog and request signatures with the mode
     * "data_mode_desense", the only mode the handler acts on. Every later step runs from
     * asynchronous callbacks.
     */
    public void startFaceVerification() {
        if(mBuilder.compareType.equals("idCard")){
            if(mBuilder.userName==null || mBuilder.userName.length() == 0){
                ToastUtils.showShort("用户姓名不能为空");
                return;
            }
            if(mBuilder.idNum==null || mBuilder.idNum.length() == 0){
                ToastUtils.showShort("用户证件号不能为空");
                return;
            }
            if(mBuilder.idNum.contains("x")){
                // This runs before validation, so "12345x" is checked and later sent as "12345X".
                // The Builder's stored value is changed permanently.
                mBuilder.idNum = mBuilder.idNum.replace('x', 'X');
            }
            IdentifyCardValidate validate = new IdentifyCardValidate();
            if(!IdentifyCardValidate.validate_effective(mBuilder.idNum).equals(mBuilder.idNum)){
                ToastUtils.showShort("用户证件号错误");
                return;
            }

            showDialog();
            signUseCase.execute("data_mode_desense", mBuilder.userId, AppKey, ApiAppVersion);
        } else {
            showDialog();
            signUseCase.execute("data_mode_desense", mBuilder.userId, AppKey, ApiAppVersion);
        }

    }

    /**
     * Packs the signatures, apiNonce, orderNo and the Builder's display options into a Bundle,
     * then logs into the SDK. Only after login succeeds is the scan started. The parameter named
     * sign holds the faceId, and nonce holds the SDK signature.
     */
    private void openCloudFaceService(FaceVerifyStatus.Mode type, String webankAppId, String orderNo, String nonce, String sign, String userId) {

        Bundle data = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(sign, orderNo, webankAppId, ApiAppVersion, apiNonce, userId, nonce, type, KeyLicence);
        data.putSerializable("inputData", inputData);
        // 刷脸页面是否展示成功页面
        data.putBoolean("showSuccessPage", mBuilder.isShowSuccess);
        // 刷脸页面是否展示失败页面
        data.putBoolean("showFailPage", mBuilder.isShowFail);
        //设置刷脸页面背景色
        data.putString("colorMode",mBuilder.backGroudColor);
        // 是否在刷脸过程中录制视频
        data.putBoolean("videoUpload", mBuilder.isRecordVideo);
        // 开启眨眼活体检测
        data.putBoolean("enableCloseEyes", mBuilder.isEnableCloseEyes);
        // 是否播报提示语音
        data.putBoolean("playVoice", mBuilder.isPlayVoice);
        // 比对类型
        data.putString("compareType", mBuilder.compareType);
        // SDK logging is always switched on, whatever the Builder says.
        data.putBoolean("isEnableLog", true);
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginFailed(WbFaceError error) {
                // 登录失败的回调
                Log.i(TAG, "onLoginFailed!");
                // On login failure the flow stops after a toast; the listener is not called.
                dismissDialog();
                if (error != null) {
                    // Both branches show error.getReason(), so the domain check has no effect on
                    // what the user sees.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        ToastUtils.showShort(error.getReason());
                    } else {
                        ToastUtils.showShort(error.getReason());
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }

            @Override
            public void onLoginSuccess() {
                //代表服务初始化成功可以开始业务调用
                Log.i(TAG, "onLoginSuccess");
                // The dialog is closed before the SDK screen opens and reopened below when a
                // result needs posting.
                dismissDialog();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mContext, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        //刷脸结果回调 result
                        LogUtils.dTag("sdfsdfsdfsdfsfsdf", null == result ? "null" : result.isSuccess() + "--------" + result.getError());
                        // Gives identifyType 2 for any compareType other than "sourceImage" and 1
                        // for "sourceImage". identifyResult is 1 for a successful scan and 0
                        // otherwise.
                        if (null != result) {
                            // 刷脸成功
                            if (result.isSuccess()) {
                                showDialog();
                                // 姓名/身份证 认证
                                if(!mBuilder.compareType.equals("sourceImage")){
                                    postVerificationResultNew(result, 2, 1, result.getOrderNo());
                                } else {
                                    // 刷脸认证
                                    postVerificationResultNew(result, 1, 1, result.getOrderNo());
                                }
                            } else {
                                // For error code "41000" only a toast appears; nothing is posted
                                // and the listener is not called. A failed result with a null
                                // getError() would throw here.
                                if ("41000".equals(result.getError().getCode())) {
                                    ToastUtil.toastShortMessage("取消人脸验证");
                                } else {
                                    // 刷脸失败
                                    if(!mBuilder.compareType.equals("sourceImage")){
                                        postVerificationResultNew(result, 2, 0, result.getOrderNo());
                                    } else {
                                        // 刷脸认证
                                        postVerificationResultNew(result, 1, 0, result.getOrderNo());
                                    }
                                }
                            }
                        } else {
                            // With a null result there is no order number, so an empty one is
                            // posted as a failure.
                            if(!mBuilder.compareType.equals("sourceImage")){
                                postVerificationResultNew(null, 2, 0, "");
                            } else {
                                postVerificationResultNew(null, 1, 0, "");
                            }
                        }

                    }
                });
            }
        });
    }


    /**
     * Continues the flow after signing. A message with what 1 and arg1 1 carries the sign, the SDK
     * sign, the mode and the nonce in its data. Any other arg1 logs the code and message and
     * closes the dialog without calling the listener. A null mode would make the String switch
     * throw.
     */
    private AppHandler handler = new AppHandler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { //获取签名结束
                if(msg.arg1 == 1){
                    final String sign = msg.getData().getString("data_sign");
                    String sdkSign = msg.getData().getString("data_sdk_sign");
                    String mode = msg.getData().getString("data_mode");
                    //保存下nonce
                    apiNonce = msg.getData().getString("data_nonce");
                    switch (mode){
                        case "data_mode_desense":
                            getFaceId(FaceVerifyStatus.Mode.GRADE, sign, apiNonce, sdkSign);
                            break;
                    }

                }else{
                    Log.e("AppHandler", "请求失败:[" + msg.getData().getInt("data_code") + "]," + msg.getData().getString("data_msg"));
                    dismissDialog();
                }
            }
        }
    };

    /**
     * Posts the scan outcome to postVerificationResult. It also fires onSaveIdentifyResult
     * whenever the type is 2 or the result is 1. Only a network error reaches the listener, and a
     * successful response leaves the dialog open.
     */
    private void postVerificationResult(WbFaceVerifyResult result, int identifyType, int identifyResult, String faceData){
        if (identifyType == 2 || identifyResult == 1){ //姓名身份证3要素 或 人脸核身 成功
            onSaveIdentifyResult();
        }

        JSONObject obj = new JSONObject();
        obj.put("userId", UserManager.get().getId());
        obj.put("identifyType", identifyType);
        obj.put("identifyResult", identifyResult);
        obj.put("orderNo", faceData);
        RetrofitHelper.getApiService().postVerificationResult(IdeaApi.getRequestBody(obj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver(){
                    @Override
                    public void onError(String errMessage) {
                        dismissDialog();
                        if (mBuilder.verificationResultListener != null) {
                            mBuilder.verificationResultListener.onCallback(false, errMessage, identifyType, identifyResult, "", -1);
                        }
                    }

                    @Override
                    public void onSuccess(String message, Object object) {

                    }
                });
    }

    /**
     * Posts the outcome to the authentication endpoint. realName and IDnumber are added for type
     * 2, or for any success, even in "sourceImage" mode where they may be null. A non-null
     * AuthenticationBean moves on to fetch the face photo. An error or a null body closes the
     * dialog and calls the listener with authType -1.
     */
    private void postVerificationResultNew(WbFaceVerifyResult result, int identifyType, int identifyResult, String faceData){
        JSONObject obj = new JSONObject();
        obj.put("userId", UserManager.get().getId());
        obj.put("identifyType", identifyType);
        obj.put("identifyResult", identifyResult);
        obj.put("orderNo", faceData);

        if (identifyType == 2 || identifyResult == 1) {
            obj.put("realName", mBuilder.userName);
            obj.put("IDnumber", mBuilder.idNum);
        }

        RetrofitHelper.getApiService().authentication(IdeaApi.getRequestBody(obj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<AuthenticationBean>(){
                    @Override
                    public void onError(String errMessage) {
                        dismissDialog();
                        if (mBuilder.verificationResultListener != null) {
                            mBuilder.verificationResultListener.onCallback(false, errMessage, identifyType, identifyResult, "", -1);
                        }
                    }

                    @Override
                    public void onSuccess(String message, AuthenticationBean object) {
                        if (object == null) {
                            dismissDialog();
                            if (mBuilder.verificationResultListener != null) {
                                mBuilder.verificationResultListener.onCallback(false, message, identifyType, identifyResult, "", -1);
                            }
                        } else {
                            // The result may be null here when the SDK returned none, and
                            // getFacePhoto then omits orderNo.
                            getFacePhoto(result, identifyType, identifyResult, object);
                        }
                    }
                });
    }

    /**
     * 获取人脸照片
     */
    private void getFacePhoto(final WbFaceVerifyResult result, final int identifyType, final int identifyResult, final AuthenticationBean content) {
        // The request needs mContext to be an RxAppCompatActivity; the cast throws
        // ClassCastException for any other Context.
        JSONObject obj = new JSONObject();
        obj.put("userId", UserManager.get().getId());
        if (result != null) {
            obj.put("orderNo", result.getOrderNo());
        }
        RetrofitHelper.getApiService().getFacePhoto(IdeaApi.getRequestBody(obj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(((RxAppCompatActivity) mContext), false, ""))
                .subscribe(new ResponseObserver<FacePhoto>() {
                    @Override
                    public void onError(String errMessage) {
                        dismissDialog();
                        if (mBuilder.verificationResultListener != null) {
                            // Unlike earlier failures, this one passes the authentication type
                            // from content, since that response has already arrived.
                            mBuilder.verificationResultListener.onCallback(false, errMessage, identifyType, identifyResult, "", content.getType());
                        }
                    }

                    @Override
                    public void onSuccess(String message, FacePhoto object) {
                        // The photo comes back as a Base64 string and is decoded off the main
                        // thread below.
                        base64ToBitmap(object.getFacePhoto(), identifyType, identifyResult, content);
                    }
                });
    }

    /**
     * Sends the stored name and ID number; both success and error are ignored, so its outcome
     * never reaches the listener.
     */
    private void onSaveIdentifyResult(){
        JSONObject obj = new JSONObject();
        obj.put("IDName", mBuilder.userName);
        obj.put("IDNum", mBuilder.idNum);
        RetrofitHelper.getApiService().onSaveIdentifyResult(IdeaApi.getRequestBody(obj.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver(){
                    @Override
                    public void onError(String errMessage) {

                    }

                    @Override
                    public void onSuccess(String message, Object object) {

                    }
                });
    }




    /**
     * Decodes on an IO thread and delivers on the main thread. When BitmapFactory returns null for
     * undecodable bytes, RxJava 2 rejects the null onNext and signals a NullPointerException. That
     * routes to the error consumer, which reports an empty file path. Either way the dialog is
     * closed and the listener gets content's description and type.
     */
    public void base64ToBitmap(final String base64String, final int identifyType, final int identifyResult, final AuthenticationBean content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                try {
                    byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    e.onNext(bitmap);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        //成功, 保存图片
                        String filePath = saveBitmap(bitmap);
                        dismissDialog();
                        if (mBuilder.verificationResultListener != null) {
                            mBuilder.verificationResultListener.onCallback(false, content.getDes(), identifyType, identifyResult, filePath, content.getType());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //失败
                        dismissDialog();
                        if (mBuilder.verificationResultListener != null) {
                            mBuilder.verificationResultListener.onCallback(false, content.getDes(), identifyType, identifyResult, "", content.getType());
                        }
                    }
                });
    }

    /**
     * Writes the bitmap as PNG into the app's external files directory under a millisecond-stamped
     * name and returns the path. The path is returned even if writing failed, when the file may be
     * missing or partial.
     */
    public String saveBitmap(Bitmap b) {
        String fileName = System.currentTimeMillis() + "_FacecollectionPhoto.jpg";
        File f = new File(LBApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/" + fileName);
        // Names only repeat within the same millisecond; in that case the older file is removed
        // first.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getPath();
    }

    //结果回调
    public interface VerificationResultListener {
        /**
         * faceData carries the saved photo path or "". authType is -1 when no authentication
         * response was received.
         */
        void onCallback(boolean isSuccess, String errMessage, int identifyType, int identifyResult, String faceData, int authType);
    }

    /**
     * Collects the options for one verification. builder() returns null rather than throwing when
     * the context or user id is missing.
     */
    public static final class Builder {
        private VerificationResultListener verificationResultListener;
        private Context mContext;
        private String userName;
        private String userId;
        private String idNum;
        /**
         * Any value other than "idCard" takes the source-photo path and, when scan results are
         * posted, counts as identifyType 2 unless it is exactly "sourceImage".
         */
        private String compareType = "sourceImage";
        private boolean isShowSuccess = true; //刷脸页面是否展示成功页面
        private boolean isShowFail = true; //刷脸页面是否展示失败页面
        private String backGroudColor = "black"; //刷脸页面背景色
        private boolean isRecordVideo = false; //是否在刷脸过程中录制视频。默认不录制。
        private boolean isEnableCloseEyes = true; //开启眨眼活体检测
        private boolean isPlayVoice = true; //是否播报提示语音

        public Builder addUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder addUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder addIdNum(String idNum) {
            this.idNum = idNum;
            return this;
        }

        public Builder addVerificationResultListener(VerificationResultListener verificationResultListener) {
            this.verificationResultListener = verificationResultListener;
            return this;
        }

        public Builder with(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setCompareType(String compareType){
            this.compareType = compareType;
            return this;
        }

        public Builder isShowSuccess(boolean isShowSuccess){
            this.isShowSuccess = isShowSuccess;
            return this;
        }

        public Builder isShowFail(boolean isShowFail){
            this.isShowFail = isShowFail;
            return this;
        }

        public Builder setBackgroud(String backGroudColor){
            this.backGroudColor = backGroudColor;
            return this;
        }

        public Builder isRecordVideo(boolean isRecordVideo){
            this.isRecordVideo = isRecordVideo;
            return this;
        }

        public Builder isEnableCloseEyes(boolean isEnableCloseEyes){
            this.isEnableCloseEyes = isEnableCloseEyes;
            return this;
        }

        public Builder isPlayVoice(boolean isPlayVoice){
            this.isPlayVoice = isPlayVoice;
            return this;
        }

        /**
         * Checks the context, then the user id, then, for "idCard" only, name and ID number. Only
         * the last case shows a toast, so callers must handle a null return. A null compareType
         * set through setCompareType would throw at the equals call.
         */
        public FaceVerificationHelp builder() {
            if (mContext == null) {
                return null;
            }
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            if (compareType.equals("idCard")) {
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idNum)) {
                    ToastUtils.showShort("姓名/身份证不能为空！");
                    return null;
                }
            }
            return new FaceVerificationHelp(this);
        }
    }

}
