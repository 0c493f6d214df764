/*
 * Manages a user's list of image greetings shown in a three-column grid. initData loads the list
 * from the "data" intent extra. The add button enforces a cap of three, requests storage and
 * camera permissions and opens a single-image picker. onActivityResult sends the chosen file
 * through ContentReviewer, and savePhoto posts an approved image to the server and appends the
 * returned item. The edit toggle keeps its on/off flag in tv_edit's tag and copies it into the
 * adapter's select mode, and child clicks go to deletePhoto. Successful saves and deletes post
 * EventBusMode(3), and onDestroy sets the "refresh_task_call_ui" LiveData to true.
 */
package com.velrilix.xunban.call.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Photo;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.call.adapter.PhotoCallAdapter;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoCallActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * Backs both the grid and the empty-state decision; it is created in initData, so onViewClick
     * and the network callbacks depend on initData having run first.
     */
    private PhotoCallAdapter photoAdapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_photo_call;
    }

    @Override
    protected void initData() {
        // The extra is cast without a check, and a missing extra becomes an empty list so the
        // adapter never receives null.
        List<CallPhoto> userList = (List<CallPhoto>) getIntent().getSerializableExtra("data");
        if (userList == null){
            userList = new ArrayList<>();
        }
        // Chooses between the grid and the no-data layout once at start. Later changes are handled
        // by deletePhoto and savePhoto, which flip the same two views.
        if (userList.isEmpty()){
            recycler.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
        }else {
            recycler.setVisibility(View.VISIBLE);
            layout_nodata.setVisibility(View.GONE);
        }
        recycler.setLayoutManager(new GridLayoutManager(PhotoCallActivity.this,3));
        photoAdapter = new PhotoCallAdapter(R.layout.item_photo_call,userList);
        recycler.setAdapter(photoAdapter);
        // The tag holds the select-mode flag as a Boolean. It must be set here because onViewClick
        // casts getTag() to boolean, and a null tag would throw there.
        tv_edit.setTag(false);
        // Any child-view click the adapter reports deletes that item through the server; the item
        // leaves the grid only after the server confirms.
        photoAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            CallPhoto callPhoto = photoAdapter.getItem(position);
            deletePhoto(callPhoto);
        });
    }

    /**
     * Sends the item's own userId and messId, not the logged-in user's id, to the delete endpoint,
     * with a loading message while the request runs.
     */
    private void deletePhoto(CallPhoto callPhoto){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",callPhoto.getUserId());
        jsonObject.put("messId",callPhoto.getMessId());
        RetrofitHelper.getApiService().onDelMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,true,"删除中..."))
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.toastShortMessage(error);
                    }

                    @Override
                    public void onSuccess(String msg, Object bean) {
                        // Removal happens only on success, so a failed request leaves the grid
                        // unchanged and just toasts the error text.
                        photoAdapter.remove(callPhoto);
                        EventBus.getDefault().post(new EventBusMode(3));
                        // When the last item is removed, the empty layout is shown and edit mode
                        // is reset so the tag, button text and adapter mode stay in step. For
                        // example, deleting the only photo leaves 0 items, the no-data layout
                        // appears and the button returns to the edit label.
                        if (photoAdapter.getData() == null || photoAdapter.getData().isEmpty()) {
                            recycler.setVisibility(View.GONE);
                            layout_nodata.setVisibility(View.VISIBLE);
                            photoAdapter.setSelectMode(false);
                            tv_edit.setTag(false);
                            tv_edit.setText("编辑");
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent with dark icons, then sizes view_statusbar to the
        // status bar height so the content starts below it.
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(linearLayoutParams);
    }

    @OnClick({R.id.iv_back,R.id.btn_add,R.id.tv_edit})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                // With 3 items a tap only shows a toast; with 2 or fewer the permission request
                // and picker proceed.
                if (photoAdapter.getData().size() >= 3){
                    ToastUtil.toastCenterMessage("最多上传3条图片招呼");
                    return;
                }
                // The picker opens only when every requested permission is granted; any denial
                // does nothing.
                PermissionHelper.requestPermissionsSafely(PhotoCallActivity.this, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean allGranted) {
                        if (allGranted){
                            openGallery2();
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
                break;
            case R.id.tv_edit:
                // Edit mode cannot be entered while the list is empty.
                if (photoAdapter.getData() == null || photoAdapter.getData().isEmpty()){
                    ToastUtil.toastShortMessage("请先添加图片招呼");
                    return;
                }
                // Flips the flag: from false the text changes to the done label, the tag becomes
                // true and the adapter enters select mode; a second tap reverses all three.
                boolean selectMode = (boolean) tv_edit.getTag();
                if (selectMode){
                    tv_edit.setText("编辑");
                }else {
                    tv_edit.setText("完成");
                }
                tv_edit.setTag(!selectMode);
                photoAdapter.setSelectMode(!selectMode);
                break;
        }
    }

    /**
     * Opens a single-selection image picker with a camera entry, no GIFs, no crop, and compression
     * through ImageCompressEngine. Request code 1000 must match the case handled in
     * onActivityResult.
     */
    public void openGallery2(){
        PictureSelector.create(PhotoCallActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .imageSpanCount(4)
                .isGif(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressEngine(new ImageCompressEngine())
                .isOriginalImageControl(false)
                .isMaxSelectEnabledMask(true)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // Only the first entry is used, which matches SINGLE selection mode; a null or
                    // empty result returns without showing a dialog.
                    ArrayList<LocalMedia> localMediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null || localMediaList.isEmpty()){
                        return;
                    }
                    LocalMedia localMedia = localMediaList.get(0);
                    String compressPath = localMedia.getCompressPath();
                    // Uses the compressed file if there is one; otherwise the picker's path string
                    // is parsed as a Uri and resolved to a real file path.
                    String localPath = !TextUtils.isEmpty(compressPath) ? compressPath : UriPathUtil.getRealPath(this, Uri.parse(localMedia.getPath()));
                    // Width, height and byte size read from that file build the Photo that
                    // savePhoto later serializes as the content.
                    int[] imageSize = ImageUtil.getImageSize(localPath);
                    long imgSize = ImageUtil.getFileSizes(new File(localPath));
                    Photo photo = new Photo(imageSize[0], imageSize[1], localPath, imgSize);
                    // The dialog stays up through review and save. It is dismissed in savePhoto's
                    // callbacks, or in showSensitiveToast when the review rejects the image.
                    showDialog();
                    // The image is reviewed first; only approved images are saved
                    ContentReviewer.reviewImage(true, photo.getPath(), 205,new ReviewCallback() {
                        private void showSensitiveToast(){
                            dismissDialog();
                            ToastUtil.toastCenterMessage("由于内容涉及敏感信息，请重新编辑后保存哦！");
                        }

                        @Override
                        public void onIntercept(@NonNull Review inspect, @NonNull String sentContent) {
                            // On approval the path is replaced by the content string the reviewer
                            // returns before saving. On rejection, dismissal and the toast are
                            // posted to the UI thread.
                            if (inspect.isInspectResult()){
                                photo.setPath(sentContent);
                                savePhoto(photo);
                            }else {
                                runOnUiThread(this::showSensitiveToast);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts the logged-in user's id, type 3 and the Photo converted by fastjson to a JSON string
     * as content. The dialog shown in onActivityResult is dismissed in both callbacks here.
     */
    private void savePhoto(Photo photo){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",UserManager.get().getId());
        jsonObject.put("type",3);
        jsonObject.put("content",((JSONObject) JSON.toJSON(photo)).toJSONString());
        RetrofitHelper.getApiService().onSaveMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,false,""))
                .subscribe(new ResponseObserver<CustomCall>() {
                    @Override
                    public void onSuccess(String msg, CustomCall customCall) {

                        dismissDialog();

                        EventBus.getDefault().post(new EventBusMode(3));
                        // The reply's content string is parsed back into a CallPhoto with Gson,
                        // then the record's status, time, type, messId and userId are copied onto
                        // it, giving the grid item the ids deletePhoto sends.
                        if (customCall != null && !StringUtils.isEmpty(customCall.getContent())){
                            CallPhoto callPhoto = new Gson().fromJson(customCall.getContent(), CallPhoto.class);
                            callPhoto.setStatus(customCall.getStatus());
                            callPhoto.setCreateTime(customCall.getCreateTime());
                            callPhoto.setType(customCall.getType());
                            callPhoto.setMessId(customCall.getMessId());
                            callPhoto.setUserId(customCall.getUserId());
                            // Leaving the empty state must happen before the first add: with 0
                            // items the grid becomes visible and the no-data layout hides.
                            if (photoAdapter.getData() == null || photoAdapter.getData().isEmpty()){
                                recycler.setVisibility(View.VISIBLE);
                                layout_nodata.setVisibility(View.GONE);
                            }
                            photoAdapter.addData(callPhoto);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissDialog();

                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Sets the shared refresh flag to true every time the screen is destroyed, whether or not
        // anything changed.
        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).setValue(true);
        super.onDestroy();
    }
}
