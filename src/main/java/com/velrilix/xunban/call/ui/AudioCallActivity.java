/*
 * Screen that lists the user's voice greetings and lets them record, upload, save and delete one,
 * with at most one greeting kept at a time. A recording from either the inline AudioRecordLayout
 * or the bottom AudioRecordPopView goes to uploadVoice. That uploads the file to Tencent COS, and
 * CosUploadListener turns the result into a relative path. The path goes to ContentReviewer, and
 * only a passing review leads to saveVoice, which posts to the backend and appends the returned
 * item to the adapter. The fields voiceGreetUrl, recordPopView and the Boolean tag on tv_edit
 * carry state across these steps and callbacks.
 */
package com.velrilix.xunban.call.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.call.adapter.AudioCallAdapter;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.AudioRecordLayout;
import com.velrilix.xunban.view.AudioRecordPopView;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioCallActivity extends BaseActivity {

    @BindView(R.id.view_statusbar) View view_statusbar;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.mAudioLayout) AudioRecordLayout mAudioLayout;
    @BindView(R.id.tv_edit) TextView tv_edit;
    @BindView(R.id.btnCreate) Button btnCreate;

    /**
     * Starts empty and is replaced only by a non-empty server reply in loadVoiceGreet; a popup
     * created before that reply arrives receives the empty string.
     */
    private String voiceGreetUrl = "";

    AudioCallAdapter adapter;
    /**
     * Non-null only from creation in onCreateClick until the popup is dismissed or a save attempt
     * ends; onCreateClick reuses it while it is set.
     */
    private AudioRecordPopView recordPopView = null;

    @Override
    protected int onCreate() {
        return R.layout.activity_audio_call;
    }

    @Override
    protected void initData() {
        // The "data" extra may be absent, so an empty list is used instead and the adapter starts
        // with a non-null list that saveVoice can append to.
        List<CallAudio> callAudios = (List<CallAudio>) getIntent().getSerializableExtra("data");
        if (callAudios == null) {
            callAudios = new ArrayList<>();
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioCallAdapter(R.layout.item_audio_call_voice, callAudios);
        recycler.setAdapter(adapter);

        // The layout and the adapter are linked both ways (setAdapter here, setRecordLayout below)
        // so each can reach the other's playback state.
        mAudioLayout.setAdapter(adapter);
        mAudioLayout.setSubmitRecordListener(new AudioRecordLayout.SubmitRecordListener() {

            @Override
            public void onRecordStart() {
                // Resets the adapter's playing position to -1 only when there are items to reset.
                if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                    adapter.setPlayingPosition(-1);
                }
            }

            @Override
            public void onSubmit(String localPath, int duration) {
                // Drops a second submit that arrives in quick succession, so the same recording is
                // not uploaded twice from the inline layout.
                if (FastClickUtils.isFastClick()) return;
                uploadVoice(localPath, duration);
            }

            @Override
            public void onPlayStart() {
                // The inline layout reports its own playback with -2, a value distinct from the -1
                // sent when recording starts.
                adapter.setPlayingPosition(-2);
            }
        });
        adapter.setRecordLayout(mAudioLayout);
        // A click on a row deletes that greeting at once through deleteVoice; there is no
        // confirmation step.
        adapter.setItemClickListener((adapter1, view, position) -> onItemClick(adapter1,view,position));

        btnCreate.setOnClickListener(view -> onCreateClick(view));
    }

    @Override
    protected void initView() {
        //设置状态栏
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // The tag holds the edit-mode flag; it must be set before onViewClick unboxes it to a
        // boolean, or a null tag would throw there.
        tv_edit.setTag(false);
        // Fetched early so a popup opened later is likely to receive the URL.
        loadVoiceGreet();
    }


    /**
     * 当触发录音器材长按回调时
     */
    final class RecordPopListener implements AudioRecordPopView.RecordListener {

        @Override
        public void onRecordStart() {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                adapter.setPlayingPosition(-1);
            }
        }

        @Override
        public void onSubmit(String localPath, int duration) {
            uploadVoice(localPath, duration);
        }

        @Override
        public void onPlayStart() {
            adapter.setPlayingPosition(-2);
        }
    }

    /**
     * 获取音频打招呼语音
     */
    final void loadVoiceGreet() {
        // Errors are ignored and the previous URL is kept; this runs from initView and again each
        // time the popup is shown.
        RetrofitHelper.getApiService_2().getVoiceGreet().compose(RxUtil.rxSchedulerHelper(this,false,""))
                .subscribe(new ResponseObserver<String>(){

                    @Override
                    public void onSuccess(String message, String s) {
                        if (!TextUtils.isEmpty(message)) {
                            voiceGreetUrl = message;
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 滚动适配器item点击事件
     */
    private void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // The row is looked up in the activity's adapter field, not in the adapter passed to the
        // listener.
        deleteVoice(this.adapter.getItem(position));
    }

    private void onCreateClick(View view) {
        if (FastClickUtils.isFastClick()) return;

        // The limit is one greeting: with one item already listed, size 1 reaches the toast and
        // the popup is not opened.
        if (adapter!=null && adapter.getItems().size()>=1) {
            ToastUtil.toastCenterMessage("最多上传1条语音招呼");
            return;
        }

        // The popup is reused while it exists and is cleared when it is dismissed.
        if(recordPopView==null) {
            recordPopView = new AudioRecordPopView(context, voiceGreetUrl, new RecordPopListener());
        }
        XPopup.Builder popupBuilder = new XPopup.Builder(context);
        popupBuilder.popupAnimation(PopupAnimation.TranslateFromBottom);
        popupBuilder.enableDrag(false);
        popupBuilder.hasNavigationBar(true);
        // Because the popup is destroyed on dismiss and onDismiss clears the field, the next click
        // builds a fresh popup with the current voiceGreetUrl.
        popupBuilder.isDestroyOnDismiss(true);
        popupBuilder.isLightStatusBar(true);
        popupBuilder.setPopupCallback(new PopupCallbackListener());
        popupBuilder.asCustom(recordPopView);
        recordPopView.show();
    }

    final class PopupCallbackListener extends com.lxj.xpopup.interfaces.SimpleCallback {
        @Override
        public void onShow(BasePopupView popupView) {
            super.onShow(popupView);
            loadVoiceGreet();
        }

        @Override
        public void onDismiss(BasePopupView popupView) {
            super.onDismiss(popupView);
            // The identity check keeps the dismissal of an older popup from clearing a newer one
            // held in the field.
            if (recordPopView == popupView) {
                recordPopView = null;
            }
        }
    }
    /**
     * 删除语音招呼
     */
    private void deleteVoice(CallAudio audio) {

        // The delete request is keyed by the item's own userId and messId, not by the current
        // user's id.
        JSONObject json = new JSONObject();
        json.put("userId", audio.getUserId());
        json.put("messId", audio.getMessId());

        RetrofitHelper.getApiService().onDelMsgConfig(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,true,"删除中..."))
                .subscribe(new ResponseObserver<Object>() {

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }

                    @Override
                    public void onSuccess(String message, Object object) {

                        // The item is removed locally only after the server confirms the deletion;
                        // on error the list is left unchanged.
                        adapter.removeObject(audio);

                        EventBus.getDefault().post(new EventBusMode(3));

                        //恢复到非编辑状态
                        if(adapter.getItems() == null || adapter.getItems().isEmpty()){
                            adapter.setSelectMode(false);
                            tv_edit.setTag(false);
                            tv_edit.setText("编辑");
                        }

                    }
                });
    }

    /**
     * 保存语音招呼音频
     */
    final void saveVoice(String voiceUrl, int time, long size) {
        // The content is sent double-encoded: the outer object holds it as a JSON string, for
        // example {"userId":..,"type":2,"content":"{\"path\":..,\"duration\":..,\"size\":..}"}.
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("type", 2);

        JSONObject content = new JSONObject();
        content.put("path", voiceUrl);
        content.put("duration", time);
        content.put("size", size);

        json.put("content", content.toJSONString());

        RetrofitHelper.getApiService().onSaveMsgConfig(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,false,"保存中..."))
                .subscribe(new ResponseObserver<CustomCall>() {

                    @Override
                    public void onSuccess(String message, CustomCall customCall) {
                        // The inline layout and any open popup are reset whichever of them
                        // produced the recording.
                        mAudioLayout.resetState();

                        if (recordPopView != null) {
                            recordPopView.clearRecordButton();
                            recordPopView.dismiss();
                            recordPopView = null;
                        }

                        EventBus.getDefault().post(new EventBusMode(11));
                        EventBus.getDefault().post(new EventBusMode(3));


                        // Closes the dialog opened by uploadVoice, before the reply body is
                        // checked.
                        dismissDialog();

                        if (customCall != null) {
                            // An empty content string returns here, after the events are posted
                            // and the dialog is closed, so nothing is added to the list.
                            if (StringUtils.isEmpty(customCall.getContent())) return;

                            // The content JSON is parsed into a CallAudio with Gson, and the
                            // wrapper's status, time, type and ids are copied onto it because the
                            // content string does not carry them.
                            CallAudio callAudio = new Gson().fromJson(customCall.getContent(), CallAudio.class);
                            callAudio.setStatus(customCall.getStatus());
                            callAudio.setCreateTime(customCall.getCreateTime());
                            callAudio.setType(customCall.getType());
                            callAudio.setMessId(customCall.getMessId());
                            callAudio.setUserId(customCall.getUserId());

                            // Appends to the adapter's own list and refreshes the whole list.
                            adapter.getItems().add(callAudio);
                            adapter.notifyDataSetChanged();
                            ToastUtil.toastShortMessage("保存成功，等待审核中");
                            EventBus.getDefault().post(new EventBusMode(7));
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // On failure the dialog is closed and the popup is discarded, so the next
                        // create click builds a new one.
                        dismissDialog();
                        ToastUtil.toastShortMessage(message);

                        if (recordPopView != null) {
                            recordPopView.clearRecordButton();
                            recordPopView.dismiss();
                            recordPopView = null;
                        }
                    }
                });
    }

    final void uploadVoice(final String localPath, final int time) {
        // The dialog stays up until saveVoice finishes, the review rejects the clip, the upload
        // fails, or reading the file size throws.
        showDialog("保存中...");

        // 初始化SDK，腾讯云的SecretID，SecretKey，请妥善保管，避免泄露
        String secretId="YOUR_SECRET_ID";
        String secretKey="YOUR_SECRET_KEY";

        String region = "ap-beijing";
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();

        // Requests are signed from the id and key pair with a key duration of 300.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, 300L);

        // A new service and transfer manager are built on every call; none of them is kept in a
        // field.
        CosXmlService cosXmlService = new CosXmlService(this, cosXmlServiceConfig, credentialProvider);

        // 初始化 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String bucket = "YOUR_BUCKET";
        // The object key joins the user id, the current milliseconds and the local file name, for
        // example user 42 at 1000 ms with rec.amr gives voice/42_1000_rec.amr.
        String cosPath = "voice/"+ UserManager.get().getId()+"_"+ System.currentTimeMillis()+"_"+new File(localPath).getName();

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, localPath,null);

        // The listener is given the local path and duration because the upload result carries
        // neither.
        cosxmlUploadTask.setCosXmlResultListener(new CosUploadListener(this,localPath,time));
    }

    final class CosUploadListener implements CosXmlResultListener {
        final AudioCallActivity activity;
        final String path;
        final int duration;
        CosUploadListener(AudioCallActivity activity, String path, int duration) {
            this.activity = activity;
            this.path = path;
            this.duration = duration;
        }

        @Override
        public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
            // Failure only closes the dialog and prints the stack trace; the layout and popup are
            // left as they are and no message is shown.
            activity.dismissDialog();
            if (clientException != null)
                clientException.printStackTrace();
            else
                serviceException.printStackTrace();
        }

        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
            COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

            // Keeps only the last path segment; for an access URL ending in
            // /voice/42_1000_rec.amr, index points at the last '/', the substring is
            // /42_1000_rec.amr, and voiceUrl becomes /voice/42_1000_rec.amr.
            int index = cosxmlResult.accessUrl.lastIndexOf("/");
            String voiceUrl = "/voice"+cosxmlResult.accessUrl.substring(index);

            // The same relative path is what saveVoice later stores, so the reviewed clip and the
            // saved clip match.
            ContentReviewer.reviewVoice(false, voiceUrl, 302, new ReviewInterceptListener(voiceUrl));
        }

        final class ReviewInterceptListener implements ReviewCallback {

            final String voiceUrl;
            ReviewInterceptListener(String voiceUrl) { this.voiceUrl = voiceUrl; }

            @Override
            public void onIntercept(Review tag, String tips) {

                // Only a passing review reaches saveVoice; any other result takes the rejection
                // branch.
                if (tag.isInspectResult()) {
                    try {
                        // 文件大小取自本地录音文件
                        long size = ImageUtil.getFileSizes(new File(path));
                        activity.saveVoice(voiceUrl, duration, size);
                    } catch (Exception e) {
                        activity.dismissDialog();
                    }

                } else {
                    ToastUtil.toastCenterMessage("由于内容涉及敏感信息，请重新编辑后保存哦！");
                    // On rejection the inline layout is reset and the dialog closed, but an open
                    // popup is not dismissed here.
                    activity.mAudioLayout.resetState();
                    EventBus.getDefault().post(new EventBusMode(11));
                    activity.dismissDialog();
                }
            }
        }
    }

    @OnClick( {R.id.tv_edit, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:

                // Edit mode can only be toggled while there is at least one greeting.
                if(adapter.getItems() == null || adapter.getItems().isEmpty()){
                    ToastUtil.toastShortMessage("请先添加语音招呼");
                    return;
                }
                // Toggling: with the tag false, the label becomes "完成", playback is reset with -1,
                // and tag and select mode both become true; the next click reverses both.
                boolean editTag = (boolean) tv_edit.getTag();
                if(editTag){
                    tv_edit.setText("编辑");
                } else {
                    tv_edit.setText("完成");
                    adapter.setPlayingPosition(-1);
                }

                tv_edit.setTag(!editTag);
                adapter.setSelectMode(!editTag);
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * UI销毁
     */
    @Override
    protected void onDestroy() {
        // Sets the "refresh_task_call_ui" value to true before the activity is torn down, so
        // observers of that key are notified.
        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class)
                .setValue(true);

        super.onDestroy();
    }
}
