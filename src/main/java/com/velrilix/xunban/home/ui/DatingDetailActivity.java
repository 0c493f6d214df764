/*
 * Shows one profile opened from the dating list and lets the user start a paid video call with it.
 * initView reads the profile id and per-minute fee from the launching intent, then loadUserDetail
 * fetches the profile. On success the result is kept in userDetail, and showUserDetail fills the
 * header, info cards, optional monologue and looping short video. The avatar and call clicks need
 * userDetail, so until the request succeeds they only show a toast. onResume restarts the video
 * from the stored profile, and onDestroy releases the player.
 */
package com.velrilix.xunban.home.ui;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.ChatUserDesc;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.adapter.ChatUserCardAdapter;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.tab.BannerVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DatingDetailActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivAvater)
    RoundedImageView ivAvater;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_monolog)
    TextView tv_monolog;
    @BindView(R.id.layout_monolog)
    LinearLayout layout_monolog;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.videoPlayer)
    BannerVideoPlayer videoPlayer;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Backs the two-column grid of info cards; its list is replaced with the result of
     * createDescCards each time a profile is shown.
     */
    private ChatUserCardAdapter cardAdapter;

    /**
     * Id of the profile being viewed, taken from the intent extra; it is -1 when the extra is
     * absent, and that -1 is still sent to the server.
     */
    private int userId;
    /**
     * Per-minute call price from the intent, 50 when the extra is missing; it feeds both the price
     * label and the balance check before a call.
     */
    private int videoFee;


    /**
     * Null until loadUserDetail succeeds; each click handler that needs profile data checks it
     * first.
     */
    private UserDetail userDetail;

    @Override
    protected int onCreate() {
        return R.layout.activity_dating_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this,true,true);
        // Sizes the placeholder view to the status bar height so content starts below the now
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        cardAdapter = new ChatUserCardAdapter(R.layout.item_chat_user_detail_desc);
        mRecyclerView.setAdapter(cardAdapter);

        // Both extras are put by DatingFragment when a list item is tapped.
        userId = getIntent().getIntExtra("userId",-1);
        videoFee = getIntent().getIntExtra("videoFee",50);
        // Runs after the adapter is set, because the success callback fills cardAdapter.
        loadUserDetail(userId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is in the background; onResume starts it again.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userDetail is still null until the request returns, and then showUserDetail starts
        // playback itself; once it is set, each resume restarts the video from the stored profile.
        if (userDetail != null) {
            if (!StringUtils.isEmpty(userDetail.getShortVideo())) {
                // The short video field is a JSON string whose VideoUrl and ThumbUrl paths are
                // appended to a fixed host prefix.
                JSONObject videoObject = JSON.parseObject(userDetail.getShortVideo());
                playVideo("http://cos.media.example" + videoObject.getString("VideoUrl"), "http://cos.media.example" + videoObject.getString("ThumbUrl"));
            }
        }
    }

    @OnClick({R.id.tv_call,R.id.iv_back,R.id.ivAvater})
     public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                return;
            case R.id.ivAvater:

                // Opening the profile needs the loaded user id, so before loading finishes only a
                // toast is shown.
                if (userDetail == null) {
                    ToastUtil.toastCenterMessage("数据初始化为完成，请稍后再试");
                    return;
                }
                UserDetailsActivity.start(DatingDetailActivity.this,userDetail.getUserId());
                break;
            case R.id.tv_call:
                if (userDetail == null) {
                    ToastUtil.toastCenterMessage("数据初始化为完成，请稍后再试");
                    return;
                }
                // A call is blocked only when the gold balance is below the fee and no video cards
                // remain. For example, with a fee of 50, 30 gold and 0 cards opens the recharge
                // popup, while 30 gold and 1 card goes on.
                if(UserManager.get().getGold() < videoFee && UserManager.get().getVideoCardNum() <= 0){
                    PopupUtils.showRechargeTipPopup(this, 3,userId + "");
                    return;
                }
                // Asks for microphone and camera together; the call starts only if the callback
                // reports granted, otherwise nothing happens.
                PermissionHelper.requestPermissionsSafely(DatingDetailActivity.this, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            // The stored nickname is passed through DeviceInfo.decodeBase64 before
                            // it reaches the call screen, and the peer id is passed as a string.
                            IMHelper.toChatVideoCall(DatingDetailActivity.this, DeviceInfo.decodeBase64(userDetail.getNickName()), userId+"", userDetail.getHandImg(), 1, 4);

                        }
                    }
                }, Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.CAMERA);


                break;
        }
    }






    private void loadUserDetail(int userId) {
        // The request body pairs the logged-in user's id with the viewed profile's id as
        // oppositeId.
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", userId);
        RetrofitHelper.getApiService().getUserDetail(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String msg, UserDetail data) {
                        // Stored before rendering so the click handlers and onResume can use it
                        // afterwards.
                        userDetail = data;
                        showUserDetail(userDetail);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the views stay unfilled and userDetail stays null, so later
                        // taps keep showing the not-ready toast.
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    private void showUserDetail(UserDetail userDetail){
        // A null payload leaves every view unchanged.
        if(userDetail == null){
            return;
        }

        AvatarLoader.loadAvatar(ivAvater, userDetail.getHandImg());
        tv_name.setText(DeviceInfo.decodeBase64(userDetail.getNickName()));
        // For example, age 24, height 165 and weight 50 give 24岁 | 165cm | 50kg.
        tvDesc.setText(userDetail.getAge() + "岁 | "+userDetail.getHeight()+"cm | "+userDetail.getWeight()+"kg");
        tvPrice.setText(videoFee+"金币/一分钟");
        cardAdapter.setList(createDescCards(userDetail));

        // The divider and the monologue block are hidden or shown together, depending on whether a
        // monologue exists.
        if (StringUtils.isEmpty(userDetail.getMonolog())){
            layout_monolog.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            layout_monolog.setVisibility(View.VISIBLE);
            tv_monolog.setText(DeviceInfo.decodeBase64(userDetail.getMonolog()));
        }

        if (!StringUtils.isEmpty(userDetail.getShortVideo())) {
            JSONObject videoObject = JSON.parseObject(userDetail.getShortVideo());
            playVideo("http://cos.media.example" + videoObject.getString("VideoUrl"), "http://cos.media.example" + videoObject.getString("ThumbUrl"));
        }
    }

    private void playVideo(String videourl, String coverUrl) {
        // Sets the show type globally for GSY players, not just for this one.
        GSYVideoType.setShowType(0);
        // Resetting first lets the same player be set up again, since playVideo runs from both
        // showUserDetail and onResume.
        videoPlayer.onVideoReset();
        videoPlayer.setUp(videourl, true, "");

        videoPlayer.setConverImg(coverUrl);
        videoPlayer.setLooping(true);

        // Turns off touch gestures in both normal and full-screen modes.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.startPlayLogic();
    }



    /**
     * Builds three fixed preference cards, each tagged with the user's sex, then removes one of
     * them.
     */
    private List<ChatUserDesc> createDescCards(UserDetail user){
        List<ChatUserDesc> descList = new ArrayList<>();
        descList.add(new ChatUserDesc("我是来这里","找对象的",user.getSex()));
        descList.add(new ChatUserDesc("我可以接受","婚前同居",user.getSex()));
        descList.add(new ChatUserDesc("我可以接受","约会",user.getSex()));

        // drops one card at random; the index stays below size - 1
        int max = descList.size() - 1;
        // With three cards max is 2, so Math.random()*2 truncates to 0 or 1; the last card is
        // never removed and two cards remain.
        int index = (int)(0+Math.random()*(max - 0));
        descList.remove(index);
        return descList;
    }


}
