/*
 * Shows and manages the user's video ringtone: it starts with the short-video JSON and review
 * status from the launching intent, then draws either an unrecorded or an in-use state. Recording
 * goes through a runtime permission request to a separate recording screen, and the new clip's
 * paths come back as an EventBus event with code 6. Deleting shows a confirm popup, calls the
 * delete API and then resets the UI. State is shared through the three fields at the top:
 * shortVideoStatus gates record and delete, and delSuccess decides whether finishing returns
 * RESULT_OK to the caller.
 */
package com.velrilix.xunban.home.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.home.mine.RecordVideoBeautyActivity;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.DeleteVideoPopView;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoRingActivity extends BaseActivity {
    /**
     * JSON string from the intent extra "user_short_video"; empty means no video, which selects
     * the unrecorded UI in initView.
     */
    private String shortVideoJson = "";
    /**
     * Review status from the intent; the value 1 blocks both recording and deletion with a toast.
     */
    private int shortVideoStatus = 0;
    /**
     * Set only after a successful server delete; read by finishWithResult to report the deletion
     * to the caller.
     */
    private boolean delSuccess = false;

    private void deleteShortVideo() {
        JSONObject data = new JSONObject();
        // The request body carries only the current user's id, so the server removes that user's
        // single video.
        data.put("userId", UserManager.get().getId());
        // The progress dialog is shown before the request and dismissed in both onError and
        // onSuccess, so it never stays open after a reply.
        showDialog();
        RetrofitHelper.getApiService()
                .delShortVideo(IdeaApi.getRequestBody(data.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String message) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(message);
                    }

                    @Override
                    public void onSuccess(String message, Object t) {
                        dismissDialog();
                        ToastUtil.toastShortMessage("视频彩铃删除成功");
                        // Switches the UI to the empty state only once the server has confirmed
                        // the delete, and marks delSuccess.
                        resetToUnrecorded();
                    }
                });
    }

    /**
     * Same UI change as showUnrecordedState, but also sets delSuccess so that leaving the screen
     * reports the deletion.
     */
    private void resetToUnrecorded() {
        delSuccess = true;
        tvRecord.setText("马上录制");
        tvDelete.setVisibility(View.GONE);
        imgVideoCover.setVisibility(View.GONE);
        Glide.with(getApplicationContext()).load(2131231456).into(imgVideo);
        ViewGroup.LayoutParams layoutParams = imgVideo.getLayoutParams();
        // The placeholder icon is sized 39x28 dp, while showRecordedVideo resizes the same view to
        // 56x56 dp, so each state must set its own size.
        layoutParams.width = SmartUtil.dp2px(39.0F);
        layoutParams.height = SmartUtil.dp2px(28.0F);
        imgVideo.setLayoutParams(layoutParams);
        tvHintText.setText("- 未录制 -");
    }

    /**
     * Initial empty state used when no video JSON was passed; unlike resetToUnrecorded it leaves
     * delSuccess false.
     */
    private void showUnrecordedState() {
        tvRecord.setText("马上录制");
        tvDelete.setVisibility(View.GONE);
        imgVideoCover.setVisibility(View.GONE);
        Glide.with(getApplicationContext()).load(2131231456).into(imgVideo);
        ViewGroup.LayoutParams layoutParams = imgVideo.getLayoutParams();
        layoutParams.width = SmartUtil.dp2px(39.0F);
        layoutParams.height = SmartUtil.dp2px(28.0F);
        imgVideo.setLayoutParams(layoutParams);
        tvHintText.setText("- 未录制 -");
    }

    private void loadRecordedVideo() {
        // Expects an object with ThumbUrl and VideoUrl paths, each prefixed with the fixed media
        // host to form the cover and playback URLs.
        JSONObject videoInfo = JSON.parseObject(shortVideoJson);
        showRecordedVideo(
                "http://cos.app-media.example" + videoInfo.getString("ThumbUrl"),
                "http://cos.app-media.example" + videoInfo.getString("VideoUrl")
        );
    }

    /**
     * Center-crop plus 10 dp rounded corners for the cover image; built in initView before the
     * posted load runs, so showRecordedVideo can use it.
     */
    private RequestOptions requestOptions;

    @butterknife.BindView(R.id.fl_title)
    FrameLayout flTitle;

    @butterknife.BindView(R.id.tv_title)
    TextView tvTitle;

    @butterknife.BindView(R.id.back_iv)
    ImageView backIv;

    @butterknife.BindView(R.id.tv_record)
    TextView tvRecord;

    @butterknife.BindView(R.id.tv_delete)
    TextView tvDelete;

    @butterknife.BindView(R.id.tv_hint)
    TextView tvHint;

    @butterknife.BindView(R.id.img_video)
    ImageView imgVideo;

    @butterknife.BindView(R.id.img_video_cover)
    ImageView imgVideoCover;

    @butterknife.BindView(R.id.tv_hint_text)
    TextView tvHintText;

    @butterknife.BindView(R.id.show_video)
    FrameLayout showVideo;

    private void onBackClick(View view) {
        finishWithResult();
    }

    private void onRecordApproved(boolean hasPermission) {
        // A denied permission does nothing; on approval the file paths are set up before the
        // review check, then the recorder opens unless status is 1.
        if (hasPermission) {
            FileUtil.initPath();
            if (shortVideoStatus == 1) {
                ToastUtil.toastLongMessage("视频审核中，请耐心等待审核");
                return;
            }
            startActivity(new Intent(this, RecordVideoBeautyActivity.class));
        }
    }

    private void onRecordClick(View view) {
        // All three permissions (camera, storage, audio) are requested together and the callback
        // receives a single boolean for the whole set.
        PermissionHelper.requestPermissionsSafely(this,
                hasPermission -> onRecordApproved(hasPermission),
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
    }

    private void deleteVideo() {
        deleteShortVideo();
    }

    private void onDeleteClick(View view) {
        // Deletion is refused while the video is under review, before any popup is built.
        if (shortVideoStatus == 1) {
            ToastUtil.toastLongMessage("视频审核中，暂不可删除");
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(context);
        // The popup cannot be dragged or dismissed by an outside tap or the back key, so only its
        // own buttons close it; it is destroyed on dismiss and its confirm callback runs the
        // delete request.
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(true);
        Boolean showAlways = false;
        builder.dismissOnTouchOutside(showAlways);
        builder.dismissOnBackPressed(showAlways);
        BasePopupView popupView = new DeleteVideoPopView(context, () -> deleteVideo());
        builder.asCustom(popupView);
        popupView.show();
    }

    private void finishWithResult() {
        // Without a delete no result is set, so the caller gets the default RESULT_CANCELED; after
        // a delete it gets RESULT_OK with isDelSuccess true.
        if (delSuccess) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("isDelSuccess", delSuccess);
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    protected int onCreate() {
        return 2131558529;
    }

    @Override
    protected void initData() {
        // Registration is required for onEvent to receive the recorder's result; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    // Restores the animator duration scale when system animations are turned off
    private void enableAnimations() {
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            // Only a scale of exactly zero is changed, so a non-zero scale set by the user is
            // kept.
            if (field.getFloat(null) == 0.0f) {
                field.setFloat(null, 1.0f);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Reflection failures are printed and ignored, leaving animations as the system set
            // them.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both values keep their defaults ("" and 0) when the intent has no extras.
            shortVideoJson = extras.getString("user_short_video");
            shortVideoStatus = extras.getInt("shortVideoStatus");
        }

        requestOptions = new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dp2px(this, 10.0f)));

        if (TextUtils.isEmpty(shortVideoJson)) {
            // Posting defers the UI setup to the view's message queue, so the layout-param changes
            // run on the UI thread after this setup pass.
            imgVideo.post(() -> showUnrecordedState());
        } else {
            imgVideo.post(() -> loadRecordedVideo());
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) flTitle.getLayoutParams();
        // The status bar is made transparent above, so the title bar is pushed down by the status
        // bar height to stay clear of it.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        flTitle.setLayoutParams(layoutParams);

        String fullHint = "- 录制视频彩铃 - \n将大幅提升呼出视频的接听概率";
        SpannableString spannable = new SpannableString(fullHint);
        // Offsets follow fullHint: 0 is the first dash (15 dp), 2–7 are the six title characters
        // (16 dp), 9–10 are the closing dash and space (15 dp), and from 12, after the newline,
        // the second line is 14 dp up to length-1, so its last character keeps the view's default
        // size.
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 15.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 16.0F)), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 15.0F)), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 14.0F)), 12, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHint.setText(spannable);

        // Single debouncing drops rapid repeat taps, so a double tap cannot start two recorders or
        // open two delete popups.
        ClickUtils.applySingleDebouncing(backIv, this::onBackClick);
        ClickUtils.applySingleDebouncing(tvRecord, this::onRecordClick);
        ClickUtils.applySingleDebouncing(tvDelete, this::onDeleteClick);

        enableAnimations();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finishWithResult so a delete is reported whichever way the user
        // leaves.
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showRecordedVideo(String coverUrl, String videoUrl) {
        // The record button becomes "re-record", the delete button appears and the hint switches
        // to in-use; the cover is loaded with the rounded options.
        tvRecord.setText("重新录制");
        tvDelete.setVisibility(View.VISIBLE);
        imgVideoCover.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .load(coverUrl)
                .apply(requestOptions)
                .into(imgVideoCover);
        Glide.with(getApplicationContext())
                .load(2131231452)
                .into(imgVideo);
        tvHintText.setText("- 正在使用 -");
        ViewGroup.LayoutParams layoutParams = imgVideo.getLayoutParams();
        layoutParams.width = SmartUtil.dp2px(56.0F);
        layoutParams.height = SmartUtil.dp2px(56.0F);
        imgVideo.setLayoutParams(layoutParams);
        // The cover click is re-registered on every call, so the preview always opens the URLs
        // from the latest load or event.
        ClickUtils.applySingleDebouncing(imgVideoCover, view -> onPreviewClick(coverUrl, videoUrl, view));
    }

    private void onPreviewClick(String coverUrl, String videoUrl, View view) {
        ImageViewerUtils.openVideoDetails(this, imgVideoCover, coverUrl, videoUrl);
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventBusMode) {
            EventBusMode wrapper = (EventBusMode) event;
            // Code 6 carries a list of paths from the recorder: index 0 is the cover and index 1
            // is the video, both prefixed with the media host.
            if (6 == wrapper.getCode()) {
                ArrayList<String> videoData = (ArrayList<String>) wrapper.getObject();
                if (!videoData.isEmpty()) {
                    showRecordedVideo(
                            "http://cos.app-media.example" + videoData.get(0),
                            "http://cos.app-media.example" + videoData.get(1)
                    );
                }
            }
        }
    }
}
