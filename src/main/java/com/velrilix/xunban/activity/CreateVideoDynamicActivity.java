/*
 * Lets the user pick one video, saves a frame of it as a JPEG cover, and publishes a post with the
 * typed text, the video and the cover. A video arrives either through the launching Intent's
 * "videoPath" extra in initData or from the gallery picker in onActivityResult. Both resolve a
 * local file path and call extractFrameFile to set coverPath. Publishing chains uploadMedia twice,
 * first the video (type 1) and then the cover (type 2), and the cover's success calls
 * submitDynamic. The fields videoPath, coverPath, videoUrl and zipPicUrl are the state these steps
 * share, and deleting the video clears all four.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.CacheCleaner;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.SavePromptPopView;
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
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zxy.tiny.core.FileKit;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建动态
 */
public class CreateVideoDynamicActivity<T> extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.add_video)
    ImageView add_video;
    @BindView(R.id.rl_play_video_view)
    FrameLayout rlPlayVideoView;

    @BindView(R.id.iv_video_del)
    ImageView ivVideoDel;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.ll_submit)
    RoundLinearLayout ll_submit;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Local path of the chosen video; when empty, submit is refused and close finishes without the
     * save prompt.
     */
    private String videoPath;
    /**
     * Absolute path of the JPEG written by extractFrameFile; uploadMedia sends it as type 2 after
     * the video upload succeeds.
     */
    private String coverPath;
    /**
     * Set after the video upload to "/video" plus the last path segment of the access URL; submit
     * skips uploading only when both this and zipPicUrl are non-empty.
     */
    private String videoUrl;
    /**
     * Set after the cover upload to "/photo" plus the last path segment of the access URL, then
     * sent as videoZipPicUrl.
     */
    private String zipPicUrl;
    /**
     * Sent as the address field of the request body; starts empty.
     */
    private String address = "";

    @Override
    protected int onCreate() {
        return R.layout.activity_create_video_dynamic;
    }

    /**
     * Handles a video passed in at launch by preferring the media's compressed path and falling
     * back to resolving its original path through UriPathUtil.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            LocalMedia media = bundle.getParcelable("videoPath");
            videoPath = media.getCompressPath();
            Uri newUri = Uri.parse(media.getPath());
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = UriPathUtil.getRealPath(this, newUri);
            }

            // With a resolved path the cover is built and the add button is swapped for the
            // preview; otherwise the screen keeps its add-video state.
            if (!TextUtils.isEmpty(videoPath)) {
                File file = extractFrameFile(videoPath, newUri);
                if (file == null) {

                    ToastUtil.toastShortMessage("请检查文件是否存在。");
                    return;
                }
                coverPath = file.getAbsolutePath();
                add_video.setVisibility(View.GONE);
                rlPlayVideoView.setVisibility(View.VISIBLE);

            }


        }
    }

    // 提取视频帧作为封面，显示并保存为 jpg 文件
    private File extractFrameFile(String videoPath, Uri newUri) {
        // Returns null only when the path is empty; otherwise it writes a cover file and returns
        // it.
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        String realPath = "";

        // A content: Uri string is converted to a file path first; if that yields nothing, the
        // original string goes to setDataSource.
        if (videoPath.startsWith("content:")) {
            Uri uri = Uri.parse(videoPath);
            realPath = UriPathUtil.getRealPath(this, uri);
        }

        MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
        // A failure to open the source is only logged, and execution continues to the frame grab.
        try {

            if (TextUtils.isEmpty(realPath)) {
                mMediaMetadataRetriever.setDataSource(videoPath);
            } else {
                mMediaMetadataRetriever.setDataSource(realPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getFrameAtTime() with no argument lets the retriever choose the frame; the same bitmap
        // is shown in ivVideo and saved to disk.
        Bitmap bitmap = mMediaMetadataRetriever.getFrameAtTime();
        ivVideo.setImageBitmap(bitmap);
        // Covers go into a "video" folder under the app's external files directory; mkdir creates
        // only that one level.
        String rePath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "video";
        File fileDir = new File(rePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The file is named by the current time in milliseconds, so each extraction gets a new
        // file instead of overwriting an earlier cover.
        String imagePath = System.currentTimeMillis() + ".jpg";
        File bmpFile = new File(fileDir, imagePath);
        ImageUtils.save(bitmap, bmpFile, Bitmap.CompressFormat.JPEG);

        return bmpFile;
    }

    /**
     * Makes the status bar transparent and sizes view_statusbar to the status-bar height so the
     * content starts below it.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // A long press only reveals the delete button; the deletion itself runs in onViewClicked.
        rlPlayVideoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ivVideoDel.setVisibility(View.VISIBLE);
                return true;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (string.isEmpty()) {
                    return;
                }
                // Shows the text length against 1000, for example 12 characters gives "12/1000".
                tvNum.setText(s.toString().length() + "/1000");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves all five bound views; FastClickUtils drops a click that comes too soon
     * after the previous one.
     */
    @OnClick({R.id.ll_submit, R.id.add_video, R.id.iv_video_del, R.id.close, R.id.rl_play_video_view})
    public void onViewClicked(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_submit:
                if (StringUtils.isEmpty(videoPath)) {
                    ToastUtil.toastShortMessage("请添加视频后发布");
                    return;
                }
                // When either uploaded URL is missing, the whole chain runs again (video, then
                // cover, then post); otherwise the stored URLs are posted directly.
                if (StringUtils.isEmpty(videoUrl) || StringUtils.isEmpty(zipPicUrl)) {
                    uploadMedia(videoPath, 1);
                } else {
                    submitDynamic();
                }
                break;
            case R.id.add_video:
                openVideoPicker();
                break;
            case R.id.close:


                // Leaving needs no prompt when the text or the video is empty; with both present
                // the popup's confirm starts the same upload chain as submit.
                if (StringUtils.isEmpty(etContent.getText().toString()) || StringUtils.isEmpty(videoPath)) {
                    finish();
                } else {
                    XPopup.Builder builder = new XPopup.Builder(this)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true);
                    BasePopupView popupView = new SavePromptPopView(this, new SavePromptPopView.SavePromptCallback() {
                        @Override
                        public void onConfirm() {
                            uploadMedia(videoPath, 1);
                        }
                    });
                    // asCustom applies the builder's dismiss options to popupView before it is
                    // shown.
                    builder.asCustom(popupView);
                    popupView.show();
                }
                break;
            case R.id.iv_video_del:
                // The paths and the uploaded URLs are cleared, so the next submit asks for a video
                // again and uploads the new one.
                videoPath = "";
                coverPath = "";
                videoUrl = "";
                zipPicUrl = "";
                rlPlayVideoView.setVisibility(View.GONE);
                add_video.setVisibility(View.VISIBLE);
                ivVideoDel.setVisibility(View.GONE);
                break;
            case R.id.rl_play_video_view:
                // Opens the viewer with ivVideo as the source view, passing the cover and video
                // paths.
                loadVideoPreview();
                break;

            default:
        }
    }

    private void loadVideoPreview() {
        ImageViewerUtils.openVideoDetails(this, ivVideo, coverPath, videoPath);
    }

    /**
     * 上传媒体文件
     *
     * @param mediaFilePath 本地文件路径
     * @param type          1:视频、2:封面图片
     */
    private void uploadMedia(String mediaFilePath, int type) {
        // The dialog stays open through the cover upload and the post; onFail and both of
        // submitDynamic's observer callbacks dismiss it.
        showDialog();
        String appid = "YOUR_BUCKET";
        // A new storage client is built on every call, with short-time credentials lasting 300
        // seconds and the region held in ap_shanghai.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300);
        String ap_shanghai = "ap-beijing";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(ap_shanghai)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

        CosXmlService cosXmlService = new CosXmlService(CreateVideoDynamicActivity.this, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath;
        File file = new File(mediaFilePath);
        // The key defaults to video/<userId>_<millis>_<name>, for example user 42 uploading
        // clip.mp4 at 1000 ms gives video/42_1000_clip.mp4. Paths containing "amr" go under voice/
        // and those containing "jpg" or "png" under photo/, both without the user id, so the cover
        // JPEG lands in photo/.
        cosPath = "video/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + file.getName();
        if (mediaFilePath.contains("amr")) {
            File file1 = new File(mediaFilePath);
            cosPath = "voice/" + System.currentTimeMillis() + "_" + file1.getName();
        } else if (mediaFilePath.contains("jpg") || mediaFilePath.contains("png")) {
            cosPath = "photo/" + System.currentTimeMillis() + "_" + file.getName();
        }
        // The outcome of the transfer is reported only through the listener set below.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(appid, cosPath, mediaFilePath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosxmlRequest, CosXmlResult cosxmlResult) {
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult)cosxmlResult;
                Log.e("upload", result.toString());
                // Only the part of accessUrl from its last slash is kept and prefixed with the
                // folder, for example an accessUrl ending in /42_1000_clip.mp4 gives videoUrl
                // "/video/42_1000_clip.mp4".
                int lastIndex = result.accessUrl.lastIndexOf("/");

                // A successful video upload starts the cover upload right away and then clears the
                // compress cache directory, ignoring any error from that.
                if (type == 1) {
                    videoUrl = "/video" + result.accessUrl.substring(lastIndex);
                    uploadMedia(coverPath, 2);
                    try {
                        CacheCleaner.clear(FileKit.getDefaultFileCompressDirectory());
                    } catch (Exception e) {

                    }
                } else {
                    // The cover URL is the last value the chain needs, so the post is submitted
                    // here.
                    zipPicUrl = "/photo" + result.accessUrl.substring(lastIndex);
                    submitDynamic();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosxmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Stored URLs are kept on failure; after a failed cover upload zipPicUrl is still
                // empty, so the next submit uploads the video again before the cover.
                try {
                    CacheCleaner.clear(FileKit.getDefaultFileCompressDirectory());
                } catch (Exception e) {

                }
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtil.toastShortMessage("上传失败，请重试");
                });
            }
        });
    }

    // 提交动态
    private void submitDynamic() {
        // The text is sent as Base64 of its bytes in the platform default charset, for example
        // "hi" becomes "aGk=".
        String content = etContent.getText().toString();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("content", Base64Utils.encode(content.getBytes()));
        jsonObject.put("videoUrl", videoUrl);
        jsonObject.put("videoZipPicUrl", zipPicUrl);
        jsonObject.put("address", address);
        // The response goes through RxUtil's scheduler helper to a ResponseObserver.
        RetrofitHelper.getApiService().releaseDynamic(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData baseEntity) {
                        dismissDialog();
                        // On success two notices go out, a "dynamic_submit" LiveData value and an
                        // EventBusMode(2) event.
                        LiveDataCache.getInstance()
                                .getLiveData("dynamic_submit", Object.class)
                                .setValue("");
                        EventBus.getDefault().post(new EventBusMode(2));
                        ToastUtil.toastShortMessage("发布成功，等待审核通过！");
                        // Every branch sets RESULT_OK and finishes; only a positive taskId with
                        // getSex() == 1 also shows the PopupUtils result popup, after finish() has
                        // been called.
                        if (baseEntity.getTaskId() > 0) {
                            if (UserManager.get().getSex() == 1) {
                                setResult(Activity.RESULT_OK);
                                CreateVideoDynamicActivity.this.finish();
                                PopupUtils.sendSweetDataResult(CreateVideoDynamicActivity.this, baseEntity, () -> {
                                });
                            } else {
                                setResult(Activity.RESULT_OK);
                                CreateVideoDynamicActivity.this.finish();
                            }
                        } else {
                            setResult(Activity.RESULT_OK);
                            CreateVideoDynamicActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Opens the gallery for a single video of 5 to 30 seconds, with camera capture allowed and no
     * crop or compression; the result comes back in onActivityResult under request code 111.
     */
    public void openVideoPicker() {
        PictureSelector.create(CreateVideoDynamicActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(false)
                .compressEngine(new ImageCompressEngine())
                .videoMaxSecond(30)
                .videoMinSecond(5)
                .isOriginalImageControl(false)
                .isMaxSelectEnabledMask(true)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(111);


    }

    /**
     * Handles only the picker's request code 111 with RESULT_OK, resolving the path the same way
     * as initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> medias = (ArrayList<LocalMedia>)PictureSelector.obtainMultipleResult(data);
            // Only the first entry is used, since the picker runs in single-selection mode.
            if (!medias.isEmpty()) {
                LocalMedia media = medias.get(0);
                videoPath = media.getCompressPath();
                Uri newUri = Uri.parse(media.getPath());
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = UriPathUtil.getRealPath(this, Uri.parse(media.getPath()));
                }
                // If no path could be resolved it returns silently, and the add button stays
                // visible.
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }
                File file = extractFrameFile(videoPath, newUri);
                if (file == null) {
                    ToastUtil.toastShortMessage("请检查文件是否存在。");
                    return;
                }
                coverPath = file.getAbsolutePath();
                add_video.setVisibility(View.GONE);
                rlPlayVideoView.setVisibility(View.VISIBLE);

            }
        }
    }

}
