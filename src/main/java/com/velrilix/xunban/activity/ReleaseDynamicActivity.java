/*
 * Builds a photo post. initData turns the picked media into local file paths and shows them in a
 * three-column grid. The submit button checks the text and the photos, then starts a chain of
 * uploads. Each upload's success callback adds the stored URL to photoUrls and either starts the
 * next index or calls submitDynamic; any failure ends the chain. photoPaths is fixed once initData
 * has run. photoUrls is cleared at every submit, and its size is the next index to upload, so
 * files go up strictly one at a time and in order.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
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
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布图文动态: the text and the photos picked in ChoosePhotoTransActivity (extra "photoList", the
 * picker's LocalMedia list). 发布 uploads the photos one after another through COS, then posts the
 * dynamic with their URLs comma-separated in picUrl (read back as the beans' tPicUrl) and the text
 * Base64, as CreateVideoDynamicActivity posts a video.
 */
public class ReleaseDynamicActivity extends BaseActivity {
    /**
     * These two views are looked up in initView rather than bound by annotation.
     */
    EditText etContent;
    TextView tvNum;

    /** Local files of the picked photos, in the picker's order. */
    private final List<String> photoPaths = new ArrayList<>();
    /** Relative URLs of the photos uploaded so far, such as "/photo/21801_1700_a.jpg". */
    private final List<String> photoUrls = new ArrayList<>();

    @Override
    protected int onCreate() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        findViewById(R.id.view_statusbar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        etContent = findViewById(R.id.et_content);
        tvNum = findViewById(R.id.tv_num);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 1000; for example, typing "ab" shows
                // "2/1000". The length is CharSequence.length, in UTF-16 units.
                tvNum.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
        findViewById(R.id.ll_submit).setOnClickListener(v -> onSubmitClick());
    }

    @Override
    protected void initData() {
        // As the other pickers' answers are read: the compressed file first, else the real path.
        ArrayList<LocalMedia> medias = getIntent().getParcelableArrayListExtra("photoList");
        // A missing extra is treated as an empty list, which leaves photoPaths empty so submit
        // refuses.
        for (LocalMedia media : medias == null ? new ArrayList<LocalMedia>() : medias) {
            String path = media.getCompressPath();
            if (TextUtils.isEmpty(path)) {
                // Without a compressed copy, the media path is parsed as a Uri and resolved to a
                // file path.
                path = UriPathUtil.getRealPath(this, Uri.parse(media.getPath()));
            }
            // Items with no usable path are dropped, so the grid and the uploads cover the same
            // files.
            if (!TextUtils.isEmpty(path)) {
                photoPaths.add(path);
            }
        }
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is backed directly by photoPaths, already filled above, so every resolved
        // photo appears in the grid.
        rvPhoto.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, photoPaths) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String path) {
                Glide.with(getContext()).load(new File(path)).into((ImageView) holder.getView(R.id.riv_image));
            }
        });
    }

    private void onSubmitClick() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // An empty dynamic is refused before anything is uploaded.
        if (etContent.getText().toString().trim().isEmpty()) {
            ToastUtil.toastShortMessage("请输入动态内容");
            return;
        }
        // Both checks run before showDialog, so a refusal leaves no progress dialog open.
        if (photoPaths.isEmpty()) {
            ToastUtil.toastShortMessage("请添加图片后发布");
            return;
        }
        showDialog();
        // A failed earlier attempt can leave URLs behind. Since the list's size picks the next
        // index, clearing it makes a retry upload every photo again from index 0.
        photoUrls.clear();
        uploadPhoto(0);
    }

    /**
     * Uploads photo index to COS under photo/; the next one starts when it is stored, and the last
     * one posts the dynamic.
     */
    private void uploadPhoto(int index) {
        // A new credential provider, config and TransferManager are built for every photo. The
        // last argument is the credential lifetime in seconds.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .isHttps(true)
                .builder();
        TransferManager transferManager = new TransferManager(new CosXmlService(this, serviceConfig, credentialProvider), new TransferConfig.Builder().build());
        String path = photoPaths.get(index);
        // For example, user 21801, time 1700 and file a.jpg give "photo/21801_1700_a.jpg". The
        // timestamp keeps two uploads of the same file name apart.
        String cosPath = "photo/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + new File(path).getName();
        // A null upload id starts a new upload rather than resuming one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET", cosPath, path, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosxmlRequest, CosXmlResult cosxmlResult) {
                // The cast holds because upload tasks report their result as
                // COSXMLUploadTaskResult, which carries accessUrl.
                String accessUrl = ((COSXMLUploadTask.COSXMLUploadTaskResult) cosxmlResult).accessUrl;
                // Only the last path segment is kept, re-prefixed with the folder, as the video
                // editor keeps its cover.
                runOnUiThread(() -> {
                    // For example, an access URL ending in "/photo/21801_1700_a.jpg" gives
                    // "/photo/21801_1700_a.jpg". With three photos the sizes after each add are 1,
                    // 2 and 3, so indexes 1 and 2 are uploaded next and the third add calls
                    // submitDynamic. This runs on the UI thread, so the list is only touched
                    // there.
                    photoUrls.add("/photo" + accessUrl.substring(accessUrl.lastIndexOf("/")));
                    if (photoUrls.size() < photoPaths.size()) {
                        uploadPhoto(photoUrls.size());
                    } else {
                        submitDynamic();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest cosxmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                runOnUiThread(() -> {
                    // The chain stops with no retry. Photos stored so far are not used, and the
                    // next submit uploads all of them again.
                    dismissDialog();
                    ToastUtil.toastShortMessage("图片上传失败，请重试");
                });
            }
        });
    }

    // 提交动态
    private void submitDynamic() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        // The text is turned into bytes in the platform default charset, UTF-8 on Android, and
        // those bytes are Base64-encoded.
        jsonObject.put("content", Base64Utils.encode(etContent.getText().toString().getBytes()));
        // For example, ["/photo/a.jpg", "/photo/b.jpg"] becomes "/photo/a.jpg,/photo/b.jpg".
        jsonObject.put("picUrl", TextUtils.join(",", photoUrls));
        // The address is always sent empty.
        jsonObject.put("address", "");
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
                        // The lists reload on these, as after a video post.
                        LiveDataCache.getInstance()
                                .getLiveData("dynamic_submit", Object.class)
                                .setValue("");
                        EventBus.getDefault().post(new EventBusMode(2));
                        ToastUtil.toastShortMessage("发布成功，等待审核通过！");
                        // RESULT_OK tells a screen that opened this one for a result that the post
                        // went through.
                        setResult(Activity.RESULT_OK);
                        finish();
                        // The reward popup appears only when the server returns a positive taskId
                        // and the user's sex is 1. Its callback does nothing.
                        if (baseEntity.getTaskId() > 0 && UserManager.get().getSex() == 1) {
                            PopupUtils.sendSweetDataResult(ReleaseDynamicActivity.this, baseEntity, () -> {
                            });
                        }
                    }
                });
    }
}
