/*
 * Shows the video greetings in a three-column grid, starting from a list passed in the intent
 * under "data". Adding runs in this order: the limit check, a permission request, the picker, a
 * COS upload, and a save request whose returned CustomCall is parsed into a CallVideo and
 * appended. Deleting sends userId and messId and removes the item on success. Both changes post
 * EventBusMode(3), and closing the screen sets the refresh_task_call_ui live data to true.
 */
package com.velrilix.xunban.call.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallVideo;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.call.adapter.VideoCallAdapter;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen listing the user's video greetings (type 4, at most 3); a new video is uploaded to COS
 * and saved, a tap on an item's child view deletes it.
 */
public class VideoCallActivity extends BaseActivity {

    /**
     * Assigned in initView; initData relies on recycler and layout_nodata already being set.
     */
    View view_statusbar;
    RecyclerView recycler;
    LinearLayout layout_nodata;

    /**
     * Its data list drives both the three-item limit and the empty view.
     */
    private VideoCallAdapter videoAdapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_custom_videocall;
    }

    @Override
    protected void initView() {
        // no ButterKnife binding for this screen: its views are looked up here
        view_statusbar = findViewById(R.id.view_statusbar);
        recycler = findViewById(R.id.recycler);
        layout_nodata = findViewById(R.id.layout_nodata);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClick);
        findViewById(R.id.btn_add).setOnClickListener(this::onViewClick);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void initData() {
        // Unchecked cast of whatever list the caller put in the intent. A missing extra gives
        // null, which is replaced by an empty list so the adapter always has a list to change.
        List<CallVideo> videos = (List<CallVideo>) getIntent().getSerializableExtra("data");
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // With a limit of 3, all greetings fit in a single row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        videoAdapter = new VideoCallAdapter(R.layout.adapter_video_call_item, videos);
        recycler.setAdapter(videoAdapter);
        // Every item child click goes straight to deleteVideo, with no confirmation. position is
        // resolved to an item at the moment of the click.
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> deleteVideo(videoAdapter.getItem(position)));
        updateEmptyView();
    }

    /**
     * Shows either the grid or the no-data layout, never both. Call it after every add or remove.
     */
    private void updateEmptyView() {
        boolean empty = videoAdapter.getData().isEmpty();
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        layout_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_add) {
            // With 3 items the add is refused before any permission prompt. With 2 items it
            // passes, and a successful save brings the count to 3.
            if (videoAdapter.getData().size() >= 3) {
                ToastUtil.toastCenterMessage("最多上传3条视频招呼");
                return;
            }
            // The picker opens only if every listed permission is granted; a denial ends the flow
            // silently.
            PermissionHelper.requestPermissionsSafely(this, allGranted -> {
                if (allGranted) {
                    openVideoPicker();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /** One video of 3 to 15 seconds, returned under request code 1000. */
    private void openVideoPicker() {
        // Opens the video gallery with a camera entry. imageSpanCount(4) sets the picker's own
        // grid, not this screen's. isSingleDirectReturn hands back the choice as soon as one video
        // is tapped. The request code passed to forResult must match the check in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .videoMaxSecond(15)
                .videoMinSecond(3)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks.
        if (requestCode != 1000 || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias == null || medias.isEmpty()) {
            return;
        }
        LocalMedia media = medias.get(0);
        // Prefers the compressed file. Otherwise it resolves the picked uri string to a file path,
        // because the uploader reads from a path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : UriPathUtil.getRealPath(this, Uri.parse(media.getPath()));
        // An unresolved path stops here before the dialog opens, so no dialog is left showing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The dialog stays open through both the upload and the save. It is dismissed only in the
        // upload-failure callback or in saveVideo's callbacks.
        showDialog();
        uploadVideo(path);
    }

    /** Uploads to the app's COS bucket (placeholder credentials, as the other uploaders). */
    private void uploadVideo(String localPath) {
        // A new client is built for every upload: HTTPS, region ap-beijing.
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion("ap-beijing").isHttps(true).builder();
        ShortTimeCredentialProvider credentials = new ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300);
        TransferManager transferManager = new TransferManager(new CosXmlService(this, config, credentials), new TransferConfig.Builder().build());
        String cosPath = "video/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + new File(localPath).getName();
        // The null argument is the upload id, so every call starts a fresh upload instead of
        // resuming one.
        COSXMLUploadTask task = transferManager.upload("YOUR_BUCKET", cosPath, localPath, null);
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // accessUrl is the full object url; only its last path segment is kept below.
                String url = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                // For an accessUrl ending in /video/12_1234_a.mp4, the substring gives
                // /12_1234_a.mp4, and the prefix makes /video/12_1234_a.mp4. runOnUiThread moves
                // the save onto the main thread, where the adapter and dialog may be touched.
                runOnUiThread(() -> saveVideo("/video" + url.substring(url.lastIndexOf("/"))));
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                runOnUiThread(() -> {
                    // On failure the dialog closes and the list stays unchanged.
                    dismissDialog();
                    ToastUtil.toastShortMessage("上传失败");
                });
            }
        });
    }

    /** Saves a video greeting as type 4 with the uploaded path in "content". */
    private void saveVideo(String videoUrl) {
        // content goes into the request as JSON text, not a nested object, e.g.
        // {"path":"/video/12_1234_a.mp4"}. This matches the String CustomCall.content.
        JSONObject content = new JSONObject();
        content.put("path", videoUrl);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("type", 4);
        jsonObject.put("content", content.toJSONString());
        RetrofitHelper.getApiService().onSaveMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CustomCall>() {
                    @Override
                    public void onSuccess(String msg, CustomCall customCall) {
                        dismissDialog();
                        // Posted on every successful save, even when the reply has no content and
                        // nothing is added below.
                        EventBus.getDefault().post(new EventBusMode(3));
                        // A null reply or empty content leaves the grid unchanged, even though the
                        // request succeeded.
                        if (customCall != null && !StringUtils.isEmpty(customCall.getContent())) {
                            // content holds only the typed fields. The row fields are therefore
                            // copied from CustomCall onto the parsed CallVideo, and messId and
                            // userId are what deleteVideo later sends.
                            CallVideo callVideo = new Gson().fromJson(customCall.getContent(), CallVideo.class);
                            callVideo.setStatus(customCall.getStatus());
                            callVideo.setCreateTime(customCall.getCreateTime());
                            callVideo.setType(customCall.getType());
                            callVideo.setMessId(customCall.getMessId());
                            callVideo.setUserId(customCall.getUserId());
                            // addData appends the item and refreshes the grid. If this is the
                            // first item, updateEmptyView then hides the no-data layout.
                            videoAdapter.addData(callVideo);
                            updateEmptyView();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    private void deleteVideo(CallVideo callVideo) {
        // The greeting is identified by the userId and messId taken from the save reply or from
        // the intent list.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", callVideo.getUserId());
        jsonObject.put("messId", callVideo.getMessId());
        RetrofitHelper.getApiService().onDelMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, "删除中..."))
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(String msg, Object bean) {
                        // The item is removed by object rather than by the clicked position, which
                        // may have shifted while the request ran.
                        videoAdapter.remove(callVideo);
                        EventBus.getDefault().post(new EventBusMode(3));
                        updateEmptyView();
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the item stays in the list.
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Runs each time the screen closes, whether or not anything changed. It runs on the main
        // thread, as setValue requires.
        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).setValue(true);
        super.onDestroy();
    }
}
