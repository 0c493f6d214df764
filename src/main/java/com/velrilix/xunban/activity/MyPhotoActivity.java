/*
 * Manages the current user's photo album in a three-column grid. loadAlbum fetches the user's
 * details and splits the album string into photos. refresh turns those paths into display URLs and
 * appends the add tile while there are fewer than nine. Tapping the add tile shows a rules popup,
 * then the gallery picker. onActivityResult and uploadPhoto review and upload each picked image,
 * and a tile's delete button removes its path on the server. After every server change the local
 * list is updated, the grid is redrawn and a UserInfoUpDate event is posted.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MyPhotoAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.utils.ImageCompressEngine;
import com.velrilix.xunban.utils.ImageLoaderEngine;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.UriPathUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My photo album: shows the album of user/getSelfDetailInfo, adds pictures (reviewed, then
 * user/addUserAlbum) and deletes them (user/deleteUserAlbum). At most 9 photos.
 */
public class MyPhotoActivity extends BaseActivity {

    /**
     * Caps both whether the add tile appears and how many images one pick may return.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Ties openPicker's forResult to the check in onActivityResult.
     */
    private static final int REQUEST_PICK = 1000;
    /** The "add" tile MyPhotoAdapter puts at the end of the grid. */
    private static final String ADD = "Add";

    /**
     * The grid shows display URLs plus ADD while photos keeps server paths. Position n in both
     * means the same photo because ADD is always last.
     */
    private MyPhotoAdapter adapter;
    /** Server paths of the album, in grid order. */
    private final List<String> photos = new ArrayList<>();

    @Override
    protected int onCreate() {
        return R.layout.activity_myphoto;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // ic_home_jiahao as the add image makes the adapter show the delete buttons.
        adapter = new MyPhotoAdapter(R.layout.adapter_myphoto_item, new ArrayList<>(), R.drawable.ic_home_jiahao);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the add tile reacts to a plain tap; photo tiles do nothing.
            if (ADD.equals(adapter.getItem(position))) {
                // The photo rules are shown first; the picker opens when they are closed.
                PopupUtils.showPhotoHintPopup(this, new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        openPicker();
                    }
                });
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The size check keeps the add tile's position out. For example, with 3 photos
            // position 3 is the add tile. photos.get gives the server path, not the display URL.
            if (view.getId() == R.id.img_delete && position < photos.size()) {
                deletePhoto(photos.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        loadAlbum();
    }

    private void loadAlbum() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String message, UserDetail data) {
                        // Cleared first so a reload replaces the album instead of appending to it.
                        photos.clear();
                        // The album is a comma-separated list of paths.
                        if (!TextUtils.isEmpty(data.getAlbum())) {
                            // Empty entries are skipped: "/a.jpg,,/b.jpg" yields two paths.
                            for (String url : Arrays.asList(data.getAlbum().split(","))) {
                                if (!TextUtils.isEmpty(url)) photos.add(url);
                            }
                        }
                        refresh();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    private void refresh() {
        List<String> items = new ArrayList<>();
        for (String path : photos) {
            // Paths not starting with "http" get the image host prepended; full URLs pass through
            // unchanged.
            items.add(path.startsWith("http") ? path : "http://images.example" + path);
        }
        // With 8 photos the grid has 8 tiles plus add; at 9 the add tile disappears.
        if (photos.size() < MAX_PHOTOS) items.add(ADD);
        adapter.setList(items);
    }

    private void openPicker() {
        // The selection limit is the free slots: with 6 photos, up to 3 images may be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .maxSelectNum(MAX_PHOTOS - photos.size())
                .imageSpanCount(4)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .compressEngine(new ImageCompressEngine())
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and missing data all end here.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) return;
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            // The compressed file is preferred; without one, the picked path is parsed as a Uri
            // and resolved to a file path.
            String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                    : UriPathUtil.getRealPath(this, Uri.parse(media.getPath()));
            // Each image is reviewed and uploaded on its own, so the album order follows the order
            // the uploads finish.
            uploadPhoto(path);
        }
    }

    /** Reviews (type 202) and uploads one picture, then adds it to the album. */
    private void uploadPhoto(String localPath) {
        showDialog();
        // The reviewer's callback is moved to the UI thread before it touches the dialog, the list
        // or the grid.
        ContentReviewer.reviewImage(true, localPath, 202, (review, path) -> runOnUiThread(() -> {
            // A null review means the review did not complete, and the second argument is then
            // shown as the message; a review that did not pass shows the sensitive-content toast.
            if (review == null || !review.isInspectResult()) {
                dismissDialog();
                ToastUtil.toastCenterMessage(review == null ? path : "由于内容涉及敏感信息，请重新选择");
                return;
            }
            JSONObject object = new JSONObject();
            object.put("userId", UserManager.get().getId());
            // The path returned by the reviewer, not the local file path, is what the server
            // stores and what photos keeps.
            object.put("album", path);
            RetrofitHelper.getApiService().upLoadPhoto(IdeaApi.getRequestBody(object.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                        @Override
                        public void onSuccess(String message, CommonResult.SweetData data) {
                            dismissDialog();
                            // The new path is appended locally instead of reloading the whole
                            // album.
                            photos.add(path);
                            refresh();
                            // Other screens showing user info are told the profile changed.
                            EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                        }

                        @Override
                        public void onError(String message) {
                            dismissDialog();
                            ToastUtil.toastShortMessage(message);
                        }
                    });
        }));
    }

    /**
     * url is the server path taken from photos, matching what the server stored.
     */
    private void deletePhoto(String url) {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("album", url);
        RetrofitHelper.getApiService().delPhoto(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // remove(Object) drops only the first equal path.
                        photos.remove(url);
                        refresh();
                        EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }
}
