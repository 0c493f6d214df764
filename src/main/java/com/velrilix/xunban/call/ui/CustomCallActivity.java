/*
 * Shows the signed-in user's greeting setup. Saved greetings are fetched, sorted by type into four
 * lists and summed up as counts with done or to-do labels, and a profile row shows whether a voice
 * signature exists. initData registers for EventBus and starts both network loads, and
 * loadCallMessage ends in refreshLayout, which then runs checkLoadingData. EventBus code 3 (posted
 * by EditTextCallActivity after a save) reloads the greetings, and code 2 reloads the profile.
 * Clicks open a per-type editor with the matching list, or the profile editor with the loaded
 * UserDetail.
 */
package com.velrilix.xunban.call.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.velrilix.xunban.activity.UpdateUserDetailActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CallVideo;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制打招呼页面
 */
public class CustomCallActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.tv_text_statues)
    TextView tv_text_statues;

    @BindView(R.id.tv_audio)
    TextView tv_audio;

    @BindView(R.id.tv_audio_state)
    TextView tv_audio_state;

    @BindView(R.id.tv_photo)
    TextView tv_photo;

    @BindView(R.id.tv_photo_status)
    TextView tv_photo_status;

    @BindView(R.id.tv_video)
    TextView tv_video;

    @BindView(R.id.tv_video_state)
    TextView tv_video_state;

    @BindView(R.id.tv_userinfo)
    TextView tv_userinfo;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /**
     * Parsed greetings per type. They stay ArrayLists, so the cast to Serializable in onViewClick
     * holds, and each is cleared and refilled on every successful load.
     */
    private List<CallText> textCalls = new ArrayList<>();
    private List<CallAudio> audioCalls = new ArrayList<>();
    private List<CallPhoto> photoCalls = new ArrayList<>();
    private List<CallVideo> videoCalls = new ArrayList<>();
    /**
     * Null until getUserDetail succeeds; onViewClick refuses to open the profile editor before
     * then.
     */
    private UserDetail userDetail;

    @Override
    protected int onCreate() {
        return R.layout.call_activity_custom;
    }

    /**
     * Posts the user id to getMsgConfig and rebuilds all four lists from the reply. On error only
     * a toast appears, so the previous lists and labels stay on screen.
     */
    private void loadCallMessage() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());

        RetrofitHelper
                .getApiService()
                .getMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<CustomCall>>() {

                    @Override
                    public void onSuccess(String message, List<CustomCall> customCalls) {
                        // Clearing first makes a reload replace the previous result instead of
                        // appending to it; without this each code 3 event would inflate the
                        // counts.
                        textCalls.clear();
                        audioCalls.clear();
                        photoCalls.clear();
                        videoCalls.clear();

                        // The type code picks the target class: 1 text, 2 audio, 3 photo, 4 video.
                        // Entries with empty content or any other type are dropped, so they never
                        // count toward a quota.
                        for (CustomCall customCall : customCalls) {
                            if (StringUtils.isEmpty(customCall.getContent())) continue;
                            if (customCall.getType() == 1) {
                                // content holds a JSON string of the type-specific fields. Status,
                                // time, type and id are then copied from the record, and userId is
                                // taken from the signed-in user rather than the reply.
                                CallText callText = new Gson().fromJson(customCall.getContent(), CallText.class);
                                callText.setStatus(customCall.getStatus());
                                callText.setCreateTime(customCall.getCreateTime());
                                callText.setType(customCall.getType());
                                callText.setMessId(customCall.getMessId());
                                callText.setUserId(UserManager.get().getId());
                                textCalls.add(callText);
                            } else if (customCall.getType() == 2) {
                                CallAudio callAudio = new Gson().fromJson(customCall.getContent(), CallAudio.class);
                                callAudio.setStatus(customCall.getStatus());
                                callAudio.setCreateTime(customCall.getCreateTime());
                                callAudio.setType(customCall.getType());
                                callAudio.setMessId(customCall.getMessId());
                                callAudio.setUserId(UserManager.get().getId());
                                audioCalls.add(callAudio);
                            } else if (customCall.getType() == 3) {
                                CallPhoto callPhoto = new Gson().fromJson(customCall.getContent(), CallPhoto.class);
                                callPhoto.setStatus(customCall.getStatus());
                                callPhoto.setCreateTime(customCall.getCreateTime());
                                callPhoto.setType(customCall.getType());
                                callPhoto.setMessId(customCall.getMessId());
                                callPhoto.setUserId(UserManager.get().getId());
                                photoCalls.add(callPhoto);
                            } else if (customCall.getType() == 4) {
                                CallVideo callVideo = new Gson().fromJson(customCall.getContent(), CallVideo.class);
                                callVideo.setStatus(customCall.getStatus());
                                callVideo.setCreateTime(customCall.getCreateTime());
                                callVideo.setType(customCall.getType());
                                callVideo.setMessId(customCall.getMessId());
                                callVideo.setUserId(UserManager.get().getId());
                                videoCalls.add(callVideo);
                            }
                        }
                        // Labels are redrawn once, after every entry has been sorted.
                        refreshLayout();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }

                });

    }

    /**
     * Fetches the profile and marks the profile row done only when a voice signature URL is
     * present. Errors are ignored, so userDetail and the row keep their previous state.
     */
    private void getUserDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());

        RetrofitHelper
                .getApiService()
                .getMyUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSuccess(String message, UserDetail userDetail) {
                        CustomCallActivity.this.userDetail = userDetail;
                        // An empty URL shows the purple to-do label with the arrow; otherwise the
                        // grey done label shows without it.
                        if (StringUtils.isEmpty(userDetail.getVoiceSignUrl())) {
                            tv_userinfo.setText("去完成");
                            tv_userinfo.setTextColor(Color.parseColor("#B36FFD"));
                            iv_arrow.setVisibility(View.VISIBLE);
                        } else {
                            tv_userinfo.setText("已完成");
                            tv_userinfo.setTextColor(Color.parseColor("#333333"));
                            iv_arrow.setVisibility(View.GONE);
                        }
                    }


                });


    }

    /**
     * Calls stopIfNotFinished at most once per refresh. It fires when the photo count is at most
     * 3, else the audio count at most 1, else the text count at most 3; video is not checked.
     * Example: 4 photos and 1 audio take the second branch, while 4 photos, 2 audio and 4 texts
     * make no call.
     */
    private void checkLoadingData() {
        if (photoCalls.size() <= 3) {
            CallRecordManager.getInstance().stopIfNotFinished();
        } else if (audioCalls.size() <= 1) {
            CallRecordManager.getInstance().stopIfNotFinished();
        } else if (textCalls.size() <= 3) {
            CallRecordManager.getInstance().stopIfNotFinished();
        }
    }

    /**
     * Shared status style: three or more items give grey 已完成, fewer give purple 去完成. Example: a
     * list of size 2 shows the to-do label.
     */
    private void updateCountStatus(List<?> loadingData, TextView statusView) {
        statusView.setText(loadingData.size() >= 3 ? "已完成" : "去完成");
        statusView.setTextColor(Color.parseColor(loadingData.size() >= 3 ? "#333333" : "#B36FFD"));
    }

    /**
     * Each title shows the count over its quota, e.g. 2 texts give 文字打招呼（2/3）, and the status
     * label follows.
     */
    private void refreshLayout() {
        tv_text.setText("文字打招呼（" + textCalls.size() + "/3）");
        updateCountStatus(textCalls, tv_text_statues);

        tv_photo.setText("图片打招呼（" + photoCalls.size() + "/3）");
        updateCountStatus(photoCalls, tv_photo_status);

        tv_audio.setText("语音打招呼（" + audioCalls.size() + "/1）");
        updateCountStatus(audioCalls, tv_audio_state);

        // Overrides the status that updateCountStatus just set, so audio, whose quota is 1, counts
        // as done at one item instead of three.
        tv_audio_state.setText(audioCalls.size() >= 1 ? "已完成" : "去完成");
        tv_audio_state.setTextColor(Color.parseColor(audioCalls.size() >= 1 ? "#333333" : "#B36FFD"));

        tv_video.setText("视频打招呼（" + videoCalls.size() + "/3）");
        updateCountStatus(videoCalls, tv_video_state);

        // Runs after every refresh, so it always sees freshly loaded counts.
        checkLoadingData();
    }

    @Override
    protected void initData() {
        // Registers before the first loads so that later save events reach onUpDegree; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        loadCallMessage();
        getUserDetail();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // transparent bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where the view updates run. Code 2 refreshes the profile, code
     * 3 the greetings, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDegree(EventBusMode eventBusMode) {
        if (eventBusMode.getCode() == 2) {
            getUserDetail();
        } else if (eventBusMode.getCode() == 3) {
            loadCallMessage();
        }
    }


    /**
     * Each greeting id opens its editor with the current list of that type under the "data" extra.
     * The lists go as they are, so an editor opened before loadCallMessage finishes receives an
     * empty list.
     */
    @OnClick({2131362681, 2131362688, 2131362663, 2131362615, 2131362676, R.id.back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case 2131362681:
                Intent intenttext = new Intent(this, TextCallActivity.class);
                intenttext.putExtra("data", (Serializable) textCalls);
                startActivity(intenttext);
                break;
            case 2131362688:
                Intent intentvideo = new Intent(this, VideoCallActivity.class);
                intentvideo.putExtra("data", (Serializable) videoCalls);
                startActivity(intentvideo);
                break;
            case 2131362663:
                Intent intentphoto = new Intent(this, PhotoCallActivity.class);
                intentphoto.putExtra("data", (Serializable) photoCalls);
                startActivity(intentphoto);
                break;
            case 2131362615:
                Intent intentaudio = new Intent(this, AudioCallActivity.class);
                intentaudio.putExtra("data", (Serializable) audioCalls);
                startActivity(intentaudio);
                break;
            case 2131362676:
                // userDetail is set only in getUserDetail's success callback, so the profile
                // editor never starts with a null profile.
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试!");
                    return;
                }
                Intent intent = new Intent(this, UpdateUserDetailActivity.class);
                intent.putExtra("userDetail", userDetail);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
