/*
 * Lets the user report another user by typing a reason, picking up to nine images into a grid and
 * submitting. photoList feeds the grid and ends with an "Add" tile while fewer than nine images
 * are picked, and isSelectList holds the same file paths for upload. A submit uploads each path in
 * isSelectList to COS one at a time, and MyHandler turns each finished upload into the next step.
 * Once every path is uploaded, requestData posts the collected object paths and the reason to the
 * report endpoint. The intent extras read in initData supply the reported user id and the report
 * type sent with it.
 */
package com.velrilix.xunban.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MyPhotoAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.CacheCleaner;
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
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zxy.tiny.core.FileKit;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.recycler_photo)
    RecyclerView recycler_photo;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.llSubmit)
    RoundLinearLayout llSubmit;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private MyPhotoAdapter photoAdapter;
    /**
     * Grid contents: picked file paths in pick order, followed by the "Add" tile string while
     * fewer than nine are picked. Item clicks and deletes compare entries against "Add".
     */
    private List<String> photoList = new ArrayList<>();

    /**
     * File paths to upload, in the same order as photoList minus the Add tile. A submit needs this
     * list to be non-empty, and the upload chain walks it by index.
     */
    private List<String> isSelectList = new ArrayList<>();
    /**
     * Object paths of finished uploads, appended in the order the chain completes them. It is
     * cleared before each run so that a retry does not repeat entries.
     */
    private List<String> finishUrlList = new ArrayList<>();


    /**
     * Index in isSelectList of the upload in flight. Each success increments it and sends it as
     * the Handler message code.
     */
    private int tempPosition = 0;
    /**
     * How many more images the picker may return: 9 minus the picked count. A value of 0 means the
     * grid is full and the Add tile has been removed.
     */
    private int maxSelectNum = 9;
    /**
     * Id of the reported user, sent as tRespondentId. It stays -1 unless the launching intent
     * carries extras.
     */
    private int complainantId = -1;

    /**
     * When set, a submit tap only shows this message. A failed submit leaves it clear so the user
     * can retry.
     */
    private String uploadResultMsg;

    // 按顺序逐张上传图片，全部上传完成后提交举报
    private static class MyHandler extends Handler {
        /**
         * Weak reference, so a queued message does not keep a finished activity alive; messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<ReportActivity> activityRef;

        public MyHandler(ReportActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReportActivity activity = activityRef.get();
            if (activity != null) {
                // msg.what is the count of finished uploads. With three paths, what 1 and 2 start
                // the uploads of index 1 and 2, and what 3 equals the size and submits. Values
                // above the size do nothing.
                if (msg.what == activity.isSelectList.size()) {
                    // Clears the picker's compression output folder before submitting. Any failure
                    // here is swallowed, so the submission still happens.
                    try {
                        // 使用缓存清理器
                        CacheCleaner.clean(FileKit.getDefaultFileCompressDirectory());
                    } catch (Exception ignored) {
                    }
                    activity.requestData();
                } else if (msg.what < activity.isSelectList.size()) {
                    activity.getDataSource(activity.isSelectList.get(msg.what));
                }
            }
        }
    }
    /**
     * Report type, sent as tComplainantType. It is 6 unless initData reads a "type" extra.
     */
    private int FROM = 6;
    /**
     * Created in initData, so it handles messages on the looper of that thread. Upload callbacks
     * therefore advance the chain there, whatever thread they run on.
     */
    private MyHandler mHandler;

    /**
     * 提交举报信息
     */
    private void requestData() {
        // 将finishUrlList内容拼接为一个以逗号分隔的String
        StringBuilder stringBuilder = new StringBuilder();
        // Each entry is joined with a trailing comma, then the last character is dropped. Example:
        // ["/photo/a.jpg", "/photo/b.jpg"] gives "/photo/a.jpg,/photo/b.jpg". An empty list gives
        // an empty string, which the length check leaves alone.
        for (String s : finishUrlList) {
            stringBuilder.append(s).append(",");
        }
        String result = stringBuilder.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }

        Map<String, Object> params = new HashMap<>();
        // tRespondentId is the reported user, and tComplainantId is the signed-in user.
        params.put("tRespondentId", complainantId);
        params.put("tComplainantId", UserManager.get().getId());
        params.put("tComplainantType", FROM);
        params.put("tComplaintCause", et_content.getText().toString());
        params.put("tComplaintPicUrl", result);
        // The result body is never read; on success only the server message is shown.
        RetrofitHelper.getApiService_2().reportUser(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onSuccess(String msg, NewDynamicBean result) {
                        ToastUtil.toastCenterMessage(msg);
                        // Closes the progress dialog opened by the submit click, then leaves the
                        // screen.
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Left clear so the submit button allows another attempt.
                        uploadResultMsg = null;
                        ToastUtil.toastCenterMessage(errorMsg);
                        dismissDialog();
                    }
                });
    }

    /**
     * 隐藏软键盘
     */
    private void hideOneInputMethod(IBinder windowToken) {
        // A null token means no focused window to hide the keyboard from, so the call is skipped.
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 上传图片
     * @param path
     */
    private void getDataSource(String path) {
        String secretId = "YOUR_SECRET_ID";
        String secretKey = "YOUR_SECRET_KEY";
        long keyDuration = 300L;//key的有效期，单位为s

        // A fresh credential provider, service and transfer manager are built on every call, which
        // means once per image.
        ShortTimeCredentialProvider shortTimeCredentialProvider =
                new ShortTimeCredentialProvider(secretId,
                        secretKey,
                        keyDuration);

// 创建CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig1 = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .isHttps(true) // 使用HTTPS请求
                .builder();

// 初始化 CosXmlService
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig1, shortTimeCredentialProvider);

// 初始化 TransferConfig，一般使用默认配置即可
        TransferConfig transferConfig = new TransferConfig.Builder().build();

//初始化TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        File file = new File(path);
// 上传文件
        String cosPath = "photo/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" +file.getName(); //对象在存储桶中的位置，即称作键
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET_NAME", cosPath, path, null);

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                DebugLog.logInfo("upload", uploadResult.toString());
                // The last path segment is kept together with its leading slash. So an accessUrl
                // ending in /42_<millis>_a.jpg is stored as /photo/42_<millis>_a.jpg.
                int index = uploadResult.accessUrl.lastIndexOf("/");
                String newStr = uploadResult.accessUrl.substring(index);
                finishUrlList.add("/photo" + newStr);
                // Incrementing before sending makes the message carry the number of finished
                // uploads, which MyHandler compares against the size of isSelectList.
                tempPosition += 1;
                mHandler.sendEmptyMessage(tempPosition);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                //请求失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because the dialog is a view operation and this
                        // listener is not tied to the main thread.
                        dismissDialog();
                    }
                });
                // A failed image sends no message, so the chain stops there with tempPosition
                // unchanged. A new submit restarts from index 0.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * 图片选择器
     */
    public void openPictureSelector() {
        // Request code 1000 must match the check in onActivityResult. Each pick is capped at
        // maxSelectNum, so earlier picks lower the limit.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .compressEngine(new ImageCompressEngine())
                .isOriginalImageControl(false)
                .isMaxSelectEnabledMask(true)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(1000);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so the touched view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyBord(view, ev)) {
                hideOneInputMethod(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        // Must run before any upload, since each upload success sends through mHandler.
        mHandler = new MyHandler(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but a key is missing, getInt returns 0, which replaces the field's
            // default.
            FROM = bundle.getInt("type");
            complainantId = bundle.getInt("userId");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The spacer view is sized to the status bar height because the status bar is drawn
        // transparent over the content.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        recycler_photo.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new MyPhotoAdapter(R.layout.item_live_photos, photoList, R.drawable.ic_add_photo_avatar);
        recycler_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The "Add" tile opens the picker only when the storage and camera permissions are
                // all granted. Otherwise nothing happens.
                if (adapter.getItem(position).equals("Add")) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.CAMERA);

                    PermissionHelper.requestPermissionsSafely(ReportActivity.this, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean allGranted) {
                            if (allGranted) {
                                openPictureSelector();
                            }
                        }
                    }, permissions.toArray(new String[0]));


                } else {
                    // The viewer gets the images without the trailing Add tile. Because Add is
                    // last, position still indexes the same image.
                    List<String> photos = new ArrayList(photoList);
                    if (photos.get(photos.size() - 1).equals("Add")) {
                        photos.remove(photos.size() - 1);
                    }

                    // The holder is null when the tapped item is not laid out, and then no viewer
                    // opens.
                    BaseViewHolder viewHolder = (BaseViewHolder) recycler_photo.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        ImageView clickedImageView = viewHolder.getView(R.id.iv_photo);
                        ImageViewerUtils.showImageViewer(ReportActivity.this, clickedImageView, position, photos, recycler_photo);
                    }
                }
            }
        });

        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Removes the path from both lists. remove drops only the first match, so a
                // duplicate path loses one copy.
                String currentPath = (String) adapter.getItem(i);
                isSelectList.remove(currentPath);
                photoList.remove(currentPath);
                // maxSelectNum <= 0 means the grid was full with no Add tile. Example: with nine
                // images, deleting one leaves size 8, the limit becomes 1 and Add returns.
                // Otherwise Add is still counted in size: [a, b, Add] minus a gives [b, Add],
                // limit 9 - 1 = 8.
                if (maxSelectNum <= 0) {
                    maxSelectNum = 9 - photoList.size();
                    photoList.add("Add");
                } else {
                    maxSelectNum = 9 - (photoList.size() - 1);
                }
                photoAdapter.notifyDataSetChanged();
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, so the counter is rewritten only while the field has
                // text. For example, 12 characters shows 12/100.
                if (s.toString().isEmpty()) return;
                tvNum.setText(s.toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Submit requires text and at least one image; a failed submit may be retried. It then
        // restarts the upload chain from index 0.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(llSubmit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isEmpty(et_content.getText().toString())){
                    ToastUtil.toastShortMessage("请您输入内容后操作");
                    return;
                }
                if(isSelectList.isEmpty()){
                    ToastUtil.toastShortMessage("请您选择图片后操作");
                    return;
                }
                if (!StringUtils.isEmpty(uploadResultMsg)) {
                    ToastUtil.toastCenterMessage(uploadResultMsg);
                    return;
                }

                tempPosition = 0;
                finishUrlList.clear();
                // 显示对话框
                showDialog();
                // Only the first upload starts here; MyHandler starts each following one as the
                // previous upload succeeds.
                getDataSource(isSelectList.get(tempPosition));
            }
        });
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in the window. Example: for a field at (20,100) sized 300x80, a touch at (50,150)
     * keeps the keyboard and (50,300) hides it. Edges count as outside because the comparisons are
     * strict.
     */
    protected boolean isShouldHideKeyBord(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] loc = {0, 0};
            view.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : images) {
                String realPath;
                // Prefers the compressed file from the picker; otherwise it resolves the media URI
                // to a file path.
                String compressPath = localMedia.getCompressPath();
                if (!TextUtils.isEmpty(compressPath)){
                    realPath = compressPath;
                } else {
                    realPath = UriPathUtil.getRealPath(this, Uri.parse(localMedia.getPath()));
                }



                // Each path goes into the upload list and into the grid just before its last
                // entry, so the Add tile stays last.
                isSelectList.add(realPath);
                photoList.add(photoList.size() - 1, realPath);
            }
            // Example: grid [Add] plus three picks gives [a, b, c, Add], size 4, limit 9 - 3 = 6.
            // At nine picks the limit reaches 0 and the trailing Add tile is dropped.
            maxSelectNum = 9 - (photoList.size() - 1);
            if (maxSelectNum <= 0) {
                photoList.remove(photoList.size() - 1);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({
            R.id.ivBack
    })
    public void onViewClick(View v) {
        // Taps that FastClickUtils reports as too quick are ignored.
        if (FastClickUtils.isFastClick())return;
        if (v.getId() == R.id.ivBack) {
            // Leaves at once when either the reason or the images are missing. With both present,
            // a popup asks first.
            if (StringUtils.isEmpty(et_content.getText().toString()) || isSelectList.isEmpty()) {
                finish();
            } else {
                XPopup.Builder builder = new XPopup.Builder(ReportActivity.this)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true);

                BasePopupView popupView = new SavePromptPopView(ReportActivity.this, new SavePromptPopView.SavePromptCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming restarts the upload chain from the first image, with progress
                        // and collected paths reset as in submit.
                        tempPosition = 0;
                        finishUrlList.clear();
                        getDataSource(isSelectList.get(tempPosition));
                    }
                });
                // The builder applies its outside-touch and back-press dismissal settings to the
                // popup before it is shown.
                builder.asCustom(popupView);
                popupView.show();
            }
        }
    }


    @Override
    protected int onCreate() {
        // Layout resource for this screen, handed to BaseActivity through this override.
        return R.layout.activity_report;
    }
}
