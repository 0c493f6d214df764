/*
 * Builds the profile screen for the user whose int id arrives in the launch intent, and turns taps
 * on it into chat, call, follow, guard, report and next-user actions. initData reads that id and
 * starts the one-time loads of detail, dynamics, local block state and answers. onResume reloads
 * fees, sweet value and version code on every resume. The results are kept in fields such as
 * userDetail, sweetValue, voiceFee, versionCode, guardConfigs, guardState and isBlocked, which the
 * click handlers read later. Debounced taps go to onClick, which checks the loaded detail,
 * opposite sex and certification before checkBlackAndAct asks the server for block status and
 * dispatches by an int code. LiveDataCache channels bring remark, follow, photo index, answer and
 * guard changes back from other screens.
 */
package com.velrilix.xunban.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.activity.IDCardVerificationNewActivity;
import com.velrilix.xunban.activity.MyCoinActivity;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.activity.UserDynamicActivity;
import com.velrilix.xunban.adapter.UserAnswerListAdapter;
import com.velrilix.xunban.adapter.UserInfoAdapter;
import com.velrilix.xunban.adapter.mine.GiftAdapter;
import com.velrilix.xunban.banner.BannerPageHolder;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.ActityBean;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.Information;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.UserPreblem;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.message.CustomMessageFactory;
import com.velrilix.xunban.chat.message.MessageSender;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.helper.UserDetailsIdManager;
import com.velrilix.xunban.home.ui.adapter.DynamicPhotoAdater;
import com.velrilix.xunban.home.ui.adapter.GuardAdapter;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageLoader;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DateUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.TaskPriority;
import com.velrilix.xunban.view.BannerControlVideo;
import com.velrilix.xunban.view.CharmLevelView;
import com.velrilix.xunban.view.ChatVoicePop;
import com.velrilix.xunban.view.InfiniteCirclePageIndicator;
import com.velrilix.xunban.view.ReportPopView;
import com.velrilix.xunban.view.ShadowViewCard;
import com.velrilix.xunban.view.SweetDialogPopup;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.likeview.LikeView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class UserDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read by initData and written by start; the next-user branch in onClick writes the same
     * literal key directly, so both must stay equal.
     */
    private static final String EXTRA_USER_ID = "userId";
    /**
     * ButterKnife-bound views; initView uses them directly, so binding has to be done before it
     * runs.
     */
    @BindView(R.id.back_iv)
    ImageView back_iv;
    //头布局控件
    @BindView(R.id.iv_verification)
    ImageView iv_verification;
    /**
     * Shows the remark name when it is non-empty, otherwise the nickname, and is refreshed again
     * by onRemarkChanged.
     */
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_self_logo)
    ImageView iv_self_logo;
    /**
     * Checked-box image that mirrors the opposite user's identification flag in the tips area
     * tapped through ll_real_person.
     */
    @BindView(R.id.img_real_person)
    ImageView img_real_person;

    @BindView(R.id.img_real_name)
    ImageView img_real_name;
    @BindView(R.id.tv_monolog)
    TextView tv_monolog;
    /**
     * Paired with iv_Online: bindHeader always shows or hides the two together.
     */
    @BindView(R.id.tv_Online)
    TextView tv_Online;
    @BindView(R.id.iv_Online)
    RoundTextView iv_Online;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.layout_video)
    LinearLayout layout_video;
    /**
     * Label and icon (with iv_strik) that switch between the 搭讪 and 私聊 modes, only for viewers
     * whose sex is not 1, and are switched to 私聊 after a successful startContact.
     */
    @BindView(R.id.tv_strik)
    TextView tv_strik;
    @BindView(R.id.iv_strik)
    ImageView iv_strik;
    @BindView(R.id.cl_focus)
    ConstraintLayout cl_focus;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    /**
     * Checked state mirrors userDetail's isFollow; bindHeader and onFollowChanged set it without
     * animation, while toggleFollow animates it.
     */
    @BindView(R.id.like_focus)
    LikeView like_focus;
    @BindView(R.id.recycler_info)
    RecyclerView recycler_info;
    @BindView(R.id.rv_dynamic)
    RecyclerView rv_dynamic;
    @BindView(R.id.rv_guard)
    RecyclerView rv_guard;
    @BindView(R.id.layout_guard)
    LinearLayout layout_guard;
    @BindView(R.id.iv_confession)
    ImageView iv_confession;
    @BindView(R.id.iv_confession_img)
    ImageView iv_confession_img;
    @BindView(R.id.iv_confession_img_bg)
    ImageView iv_confession_img_bg;
    @BindView(R.id.recycler_photo)
    RecyclerView recycler_photo;
    @BindView(R.id.layout_audio)
    LinearLayout layout_audio;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    /**
     * Looping preview player for the short video; onPause releases it, so onResume has to set it
     * up again through setupShortVideo.
     */
    @BindView(R.id.video_play)
    BannerControlVideo video_play;
    @BindView(R.id.card_video)
    CardView card_video;
    @BindView(R.id.recycler_problem)
    RecyclerView recycler_problem;
    @BindView(R.id.tv_to_confession)
    TextView tv_to_confession;
    @BindView(R.id.txt_confession)
    TextView txtConfession;
    @BindView(R.id.layout_problem)
    LinearLayout layout_problem;
    @BindView(R.id.layout_dynamic)
    LinearLayout layout_dynamic;
    @BindView(R.id.tv_dynamic_more)
    TextView tv_dynamic_more;
    @BindView(R.id.tv_guard_more)
    TextView tv_guard_more;
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_confession)
    LinearLayout llConfession;
    /**
     * Page dots driven by setupBanner and moved in onPageSelected; hidden when there is at most
     * one image.
     */
    @BindView(R.id.indicator_view)
    InfiniteCirclePageIndicator indicator_view;
    /**
     * Each page is either an absolute URL, a default avatar marker or a relative path, all
     * rendered by ImageBannerHolder.
     */
    @BindView(R.id.mzBannerView)
    MZBannerView<String> mzBannerView;
    /**
     * Shows the 1-based page, for example "2/5", kept in step by the banner page listener.
     */
    @BindView(R.id.tv_index)
    RoundTextView tv_index;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.mVoiceWaveView)
    VoiceWaveView mVoiceWaveView;
    @BindView(R.id.iv_activy)
    ImageView ivActivy;

    @BindView(R.id.ll_real_name)
    LinearLayout ll_real_name;

    @BindView(R.id.ll_real_person)
    LinearLayout ll_real_person;

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;

    @BindView(R.id.tv_real_person)
    TextView tv_real_person;

    @BindView(R.id.charm_level_view)
    CharmLevelView charmLevelView;

    /**
     * Next-user button; initView hides it for viewers whose sex is not 1, the only ones for whom
     * start fills UserDetailsIdManager.
     */
    @BindView(R.id.ll_next)
    ShadowViewCard ll_next;

    /**
     * Toggles the gift grid between expanded and collapsed and shows 收起 or 展开 to match
     * giftAdapter.
     */
    @BindView(R.id.tvGiftExpand)
    TextView tvGiftExpand;

    @BindView(R.id.hobby_flow_layout)
    TagFlowLayout hobbyFlowLayout;

    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    /**
     * Default call prices until loadUserConfig succeeds; showVoicePop compares them with the
     * viewer's gold and passes them to the popup.
     */
    private int voiceFee = 30;
    private int videoFee = 50;
    /**
     * Null until loadUserDetail succeeds; onClick, onFollowChanged and onRemarkChanged check for
     * null, and many other methods assume it has loaded because onClick already rejected taps
     * before that.
     */
    private UserDetail userDetail;
    /**
     * -1 means not loaded yet. Because -1 is below both the 0.2 and 0.5 thresholds in
     * showVoicePop, a call tapped before loadSweetData returns opens the sweet dialog.
     */
    private double sweetValue = -1;
    /**
     * Local block-list state from ConversationManager; it gates most actions in onClick and is
     * re-read when the report popup closes.
     */
    private boolean isBlocked = false;
    /**
     * Stays 0 until loadVersionCode succeeds; onGuardResult refuses invitations while it is below
     * 56, so no invitation can go out before the load.
     */
    private int versionCode;

    /**
     * Id of the profile being shown; -1 makes initData finish the activity before any request is
     * made.
     */
    private int oppositeId;

    /**
     * Replaced by loadActivityIcon's response and may become null there; only element 0 is used,
     * both for the icon and for the link in onClick.
     */
    private List<ActityBean> activities = new ArrayList<>();

    private UserInfoAdapter infoAdapter;
    private DynamicPhotoAdater photoAdapter;
    private GuardAdapter guardAdapter;
    /**
     * Null until applyGuardData runs; openGuardDialog does nothing while it is null or empty.
     */
    private List<GuardDetailsBean.GuardConfigListBean> guardConfigs;
    /**
     * 1 means no guard record exists and 2 means one does; set by applyGuardData and openGuard3
     * and passed to the guard popup.
     */
    private int guardState = 1;
    /**
     * Set true in onResume and false in onPause; onGuardResult and onFollowChanged drop LiveData
     * events while it is false.
     */
    private boolean isResumed = false;

    /**
     * Invitation cooldown in minutes from the guard data; onGuardResult turns it into milliseconds
     * by multiplying by 60,000.
     */
    private int inviteGuardInterval = 0;

    @Override
    protected int onCreate() {
        return R.layout.activity_user_details;
    }

    /**
     * 加载用户详情信息
     */
    private void loadUserDetail() {
        JSONObject jsonObject = new JSONObject();
        // The body carries the viewer's id, the shown id and type 1; the other requests in this
        // class build similar bodies.
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("oppositeId", oppositeId);
        jsonObject.put("type", 1);

        // Stores the result in the field before bindUserDetail, so click handlers see it. On error
        // only a toast is shown and the field stays null, so onClick keeps answering taps with its
        // not-ready toast.
        RetrofitHelper.getApiService().getUserDetail(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String message, UserDetail userDetail) {
                        LogUtils.d("获取到的userdetail::: " + userDetail.toString());
                        UserDetailsActivity.this.userDetail = userDetail;
                        bindUserDetail(userDetail);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /**
     * Fills the screen in a fixed order: info grid, header, banner, short video and voice sign,
     * then it starts the charm request. showVoiceSign goes through the playVoice toggle, so if
     * audio is already playing when this runs, it stops the audio instead of starting it. The
     * guard list layout is hidden on each call.
     */
    private void bindUserDetail(UserDetail userDetail) {
        showUserInfo(userDetail);
        bindHeader(userDetail);
        setupBanner(userDetail);
        setupShortVideo(userDetail);
        showVoiceSign(userDetail);

        onUserDetailReady(userDetail);

        loadCharmLevel(userDetail);

        layout_guard.setVisibility(View.GONE);
    }

    private void onUserDetailReady(UserDetail userDetail) {
    }

    private void bindHeader(UserDetail userDetail) {
        // Same fallback as onRemarkChanged: a non-empty remark name wins over the nickname, and
        // both go through DeviceInfo.toDisplayName.
        tv_user_name.setText(StringUtils.isEmpty(userDetail.gettRemarkName()) ? DeviceInfo.toDisplayName(userDetail.getNickName()) : DeviceInfo.toDisplayName(userDetail.gettRemarkName()));
        tv_code.setText(String.format(context.getResources().getString(R.string.format_icode), userDetail.getUserId() + ""));
        // Only value 1 counts as identified; any other value shows the unchecked icons.
        if (userDetail.getIdentification() == 1) {
            iv_self_logo.setImageResource(R.drawable.iv_self_logo_yes);
            img_real_person.setImageResource(R.drawable.edit_square_checked);
        } else {
            iv_self_logo.setImageResource(R.drawable.iv_self_logo_no);
            img_real_person.setImageResource(R.drawable.edit_square_unchecked);
        }

        // Only 1 shows the verified icons; onClick treats 2 as pending, but only for the viewer's
        // own status.
        if (userDetail.getIsRealName() == 1) {
            iv_verification.setImageResource(R.drawable.live_camera_real_name);
            img_real_name.setImageResource(R.drawable.real_name_checked);
        } else {
            iv_verification.setImageResource(R.drawable.live_camera_unreal_name);
            img_real_name.setImageResource(R.drawable.real_name_unchecked);
        }

        tv_code.setText(String.format(context.getResources().getString(R.string.format_icode), userDetail.getUserId() + ""));

        if (!StringUtils.isEmpty(userDetail.getMonolog())) {
            // The stored monolog is passed through DeviceInfo.decodeBase64 before display; an
            // empty value shows the fixed placeholder text.
            tv_monolog.setText(DeviceInfo.decodeBase64(userDetail.getMonolog()));
        } else {
            tv_monolog.setText("这个人很懒，还没有交友宣言～");
        }
        // isOnline wins over isLatelyOnline; when both are not 1, the label and the dot are
        // hidden.
        if (userDetail.getIsOnline() == 1) {
            tv_Online.setVisibility(View.VISIBLE);
            iv_Online.setVisibility(View.VISIBLE);
            tv_Online.setText("在线");
        } else if (userDetail.getIsLatelyOnline() == 1) {
            tv_Online.setVisibility(View.VISIBLE);
            iv_Online.setVisibility(View.VISIBLE);
            tv_Online.setText("刚刚在线");
        } else {
            tv_Online.setVisibility(View.GONE);
            iv_Online.setVisibility(View.GONE);
        }

        // Viewers with sex 1 keep the layout's default label; for the others, contactType 1 picks
        // 搭讪 and any other value picks 私聊, which onContactClick then follows.
        if (UserManager.get().getSex() != 1) {
            if (userDetail.getContactType() == 1) {
                tv_strik.setText("搭讪");
                iv_strik.setImageResource(R.drawable.userinfo_cell);
            } else {
                tv_strik.setText("私聊");
                iv_strik.setImageResource(R.drawable.userinfo_thornback);
            }
        }

        // Non-VIP users get the gray icon, but the view is hidden anyway.
        if (userDetail.getIsVip() == 1) {
            iv_vip.setImageResource(R.drawable.icon_vip_style);
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setImageResource(R.drawable.icon_vip_gray);
            iv_vip.setVisibility(View.GONE);
        }
        // isFollow 1 colours the label pink and checks the heart; any other value gives the gray,
        // unchecked state.
        if (userDetail.getIsFollow() == 1) {
            like_focus.setCheckedWithoutAnimator(true);
            tv_focus.setTextColor(Color.parseColor("#FF4169"));
        } else {
            like_focus.setCheckedWithoutAnimator(false);
            tv_focus.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void setupBanner(UserDetail userDetail) {
        // 合并 handImg 和 album 到一个列表
        List<String> images = new ArrayList<>();
        // The head image always takes page 0, so album photos start at page 1 and the counter
        // includes it.
        images.add(userDetail.getHandImg());
        if (!StringUtils.isEmpty(userDetail.getAlbum())) {
            // The album is a comma-separated list, for example handImg "a.jpg" and album
            // "b.jpg,c.jpg" give three pages and a counter of "1/3".
            images.addAll(Arrays.asList(userDetail.getAlbum().split(",")));
        }

        // 指示器初始化
        indicator_view.setPageCount(images.size(), 5, 0);
        mzBannerView.setIndicatorVisible(false);

        // 控制轮播图是否循环（图片数量<=1时禁用）
        if (images.size() <= 1) {
            mzBannerView.setCanLoop(false);
            indicator_view.setVisibility(View.GONE);
        } else {
            mzBannerView.setCanLoop(true);
            indicator_view.setVisibility(View.VISIBLE);
        }

        // 设置数据源
        mzBannerView.setPages(images, ImageBannerHolder::new);
        mzBannerView.start();

        // 点击事件
        mzBannerView.setBannerPageClickListener((view1, position) -> previewPhotos(images, view1, position));

        // 页面滚动监听
        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 不处理滚动偏移
            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based position into a 1-based counter (position 2 of 3 shows "3/3"),
                // and also scrolls the photo strip and moves the dot to the same index.
                if (tv_index != null) {
                    tv_index.setText((position + 1) + "/" + images.size());
                    recycler_photo.smoothScrollToPosition(position);
                    indicator_view.setCurrentSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 不处理滚动状态变化
            }
        });

        // 初始化页码显示
        tv_index.setText((mzBannerView.getmCurrentItem() + 1) + "/" + images.size());
    }

    /**
     * Runs from bindUserDetail and from every onResume; the null check covers a first resume that
     * happens before the detail arrives. Only viewers with sex 1 see the video card, and INVISIBLE
     * keeps its space in the layout.
     */
    private void setupShortVideo(UserDetail userDetail) {
        if (userDetail == null) return;

        if (UserManager.get().getSex() == 1) {
            if (StringUtils.isEmpty(userDetail.getShortVideo())) {
                card_video.setVisibility(View.INVISIBLE);
            } else {
                card_video.setVisibility(View.VISIBLE);
                // shortVideo holds a JSON object whose VideoUrl and ThumbUrl are relative paths;
                // both get the fixed media host prefix.
                JSONObject jsonObject = JSON.parseObject(userDetail.getShortVideo());
                String VideoUrl = jsonObject.getString("VideoUrl");
                String ThumbUrl = jsonObject.getString("ThumbUrl");
                playVideo("http://cos.media-host.example" + VideoUrl, "http://cos.media-host.example" + ThumbUrl);
            }
        } else {
            card_video.setVisibility(View.INVISIBLE);
        }
    }

    private void playVideo(String VideoUrl, String ThumbUrl) {
        // Returns early when the player is already playing, so the repeated calls from
        // bindUserDetail and onResume don't restart it; after onPause releases it, it plays again.
        if (video_play.isInPlayingState()) return;

        video_play.onVideoReset();
        // setShowType is a static call on GSYVideoType, so it sets the mode globally rather than
        // for this player only.
        GSYVideoType.setShowType(4);
        video_play.setUp(VideoUrl, true, "");
        video_play.setConverImg(ThumbUrl);
        // Loops the video with touch gestures off both inline and fullscreen, so the card works as
        // a passive preview.
        video_play.setLooping(true);
        video_play.setIsTouchWiget(false);
        video_play.setIsTouchWigetFull(false);
        video_play.startPlayLogic();
    }

    /**
     * An empty URL hides the section but keeps its space; otherwise the voice sign plays at once
     * and the length is shown in seconds, for example "12s".
     */
    private void showVoiceSign(UserDetail userDetail) {
        if (StringUtils.isEmpty(userDetail.getVoiceSignUrl())) {
            layout_audio.setVisibility(View.INVISIBLE);
        } else {
            layout_audio.setVisibility(View.VISIBLE);
            playVoice("http://cos.media-host.example" + userDetail.getVoiceSignUrl());
            tv_duration.setText(userDetail.getVoiceSignLength() + "s");
        }
    }

    /**
     * Flattens the records into one list of photos for the horizontal strip. A record without
     * pictures adds its video thumbnail, but only if it has a video URL; a record with neither
     * adds nothing.
     */
    private void showDynamicPhotos(List<NewDynamicBean.LifeRecordListBean> list) {
        if (list.isEmpty()) {
            layout_dynamic.setVisibility(View.GONE);
        } else {
            layout_dynamic.setVisibility(View.VISIBLE);
            List<String> photos = new ArrayList<>();
            NewDynamicBean.LifeRecordListBean recordListBean;
            for (int i = 0; i < list.size(); i++) {
                recordListBean = list.get(i);
                if (StringUtils.isEmpty(recordListBean.tPicUrl)) {
                    if (!StringUtils.isEmpty(recordListBean.tVideoUrl)) {
                        photos.add(recordListBean.tVideozippicUrl);
                    }
                } else {
                    // Comma takes precedence: "a,b|c" splits to "a" and "b|c", while "a|b" has no
                    // comma, so the pipes become commas and it splits to "a" and "b".
                    if (recordListBean.tPicUrl.contains(",")) {
                        String[] photoArr = recordListBean.tPicUrl.split(",");
                        photos.addAll(Arrays.asList(photoArr));
                    } else {
                        String[] photoArr = recordListBean.tPicUrl.replaceAll("\\|", ",").split(",");
                        photos.addAll(Arrays.asList(photoArr));
                    }
                }
            }
            // Replaces the adapter's data rather than appending to it.
            photoAdapter.setList(photos);
        }
    }

    /**
     * A null bean hides the guard entry but keeps its space. Otherwise it stores the invite
     * cooldown and the config list, then picks state 2 (own avatar over the background, plus the
     * days left for sex 1 or the extend-invite label for others) or state 1 (start or invite
     * label).
     */
    private void applyGuardData(GuardDetailsBean guardDetailsBean) {
        if (guardDetailsBean != null) {
            inviteGuardInterval = guardDetailsBean.getInviteGuardInterval();
            llConfession.setVisibility(View.VISIBLE);
            guardConfigs = guardDetailsBean.getGuardConfigList();
            if (guardDetailsBean.getUserGuardRecord() != null) {
                guardState = 2;
                llConfession.setVisibility(View.VISIBLE);
                iv_confession.setVisibility(View.GONE);
                iv_confession_img.setVisibility(View.VISIBLE);
                iv_confession_img_bg.setVisibility(View.VISIBLE);
                AvatarLoader.loadAvatar(iv_confession_img, UserManager.get().getIcon());

                // Days until the record's end time, shown only to viewers with sex 1.
                int days = DateUtils.getDaysUntil(guardDetailsBean.getUserGuardRecord().getEndTime());

                if (UserManager.get().getSex() == 1) {
                    tv_to_confession.setText("还有" + days + "天过期");
                } else {
                    tv_to_confession.setText("邀请延长守护");
                }
            } else {
                guardState = 1;
                iv_confession.setVisibility(View.VISIBLE);
                iv_confession_img.setVisibility(View.GONE);
                iv_confession_img_bg.setVisibility(View.GONE);
                if (UserManager.get().getSex() == 1) {
                    tv_to_confession.setText("发起守护");
                } else {
                    tv_to_confession.setText("邀请守护");
                }
            }
        } else {
            llConfession.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the roles by the viewer's sex: a sex 1 viewer is manId and the shown user is ladyId,
     * otherwise the other way round; openGuard3 uses the same mapping. Errors are ignored, so the
     * panel keeps its previous state.
     */
    private void loadGuardData() {
        HashMap<String, Object> param = new HashMap<>();
        if (UserManager.get().getSex() == 1) {
            param.put("ladyId", oppositeId);
            param.put("manId", UserManager.get().getId());
        } else {
            param.put("ladyId", UserManager.get().getId());
            param.put("manId", oppositeId);
        }

        RetrofitHelper.getApiService_2().getGuardData(param)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<GuardDetailsBean>() {
                    @Override
                    public void onSuccess(String message, GuardDetailsBean bean) {
                        applyGuardData(bean);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * initView calls this only for viewers with sex 1. Icon paths that start with "http" load as
     * they are; others get the media host prefix. An empty or null list, or an error, hides the
     * icon.
     */
    private void loadActivityIcon() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 3);
        RetrofitHelper.getApiService_2().getJewelryBox(param)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<ActityBean>>() {
                    @Override
                    public void onSuccess(String message, List<ActityBean> beans) {
                        activities = beans;
                        if (activities != null && !activities.isEmpty()) {
                            ivActivy.setVisibility(View.VISIBLE);
                            if (activities.get(0).getIcon().startsWith("http")) {
                                Glide.with(context).load(activities.get(0).getIcon()).into(ivActivy);
                            } else {
                                Glide.with(context).load("http://cos.media-host.example" + activities.get(0).getIcon()).into(ivActivy);
                            }
                        } else {
                            ivActivy.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ivActivy.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sends the same request as loadUserConfig but keeps only versionCode, which onGuardResult
     * compares with 56; unlike loadUserConfig, it shows a toast on error.
     */
    private void loadVersionCode() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("oppositeId", oppositeId);
        RetrofitHelper.getApiService().getUserConfign(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String message, UserConfig userConfig) {
                        versionCode = userConfig.getVersionCode();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /**
     * Stores the sweet value for the call thresholds in showVoicePop, and uses 10 as the gate for
     * the guard panel: 9.5 hides the panel, while 10 loads the guard data.
     */
    private void loadSweetData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oppositeId", oppositeId);
        jsonObject.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService().getSweetData(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData userConfig) {
                        UserDetailsActivity.this.sweetValue = userConfig.getSweetValue();
                        //加载守护信息
                        if (sweetValue >= 10) {
                            loadGuardData();
                        } else {
                            llConfession.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Synchronous lookup of the shown id, as a string, in ConversationManager's block list; called
     * from initData and after the report popup closes.
     */
    private void loadBlackState() {
        isBlocked = ConversationManager.getInstance().isBackList(oppositeId + "");
    }

    //加载语音、视频通话价格
    private void loadUserConfig() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("oppositeId", oppositeId);
        RetrofitHelper.getApiService().getUserConfign(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String message, UserConfig userConfig) {
                        voiceFee = userConfig.getVoiceFee();
                        videoFee = userConfig.getVideoFee();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Builds label/value rows for the two-column grid. The ID row is always added because an int
     * plus "" is never empty, gender is 男 for sex 1 and 女 for any other value, and age, height and
     * weight rows need non-zero values (age 0 gives no row, height 170 gives "170cm").
     */
    private void showUserInfo(UserDetail userDetail) {
        List<Information> information = new ArrayList<>();

        if (!StringUtils.isEmpty(userDetail.getUserId() + "")) {
            information.add(new Information("ID:", userDetail.getUserId() + ""));
        }

        if (userDetail.getSex() == 1) {
            information.add(new Information("性别:", "男"));
        } else {
            information.add(new Information("性别:", "女"));
        }

        if (!StringUtils.isEmpty(userDetail.getAge() + "") && userDetail.getAge() > 0) {
            information.add(new Information("年龄:", userDetail.getAge() + "岁"));
        }

        if (!StringUtils.isEmpty(userDetail.getVocation())) {
            information.add(new Information("职业:", userDetail.getVocation()));
        }

        if (userDetail.getHeight() != 0) {
            information.add(new Information("身高:", userDetail.getHeight() + "cm"));
        }

        if (userDetail.getWeight() != 0) {
            information.add(new Information("体重:", userDetail.getWeight() + "kg"));
        }

        if (userDetail.getCity() != null && !StringUtils.isEmpty(userDetail.getCity() + "")) {
            information.add(new Information("城市:", userDetail.getCity() + ""));
        }

        if (!StringUtils.isEmpty(userDetail.getIncome() + "")) {
            information.add(new Information("年收入:", userDetail.getIncome() + ""));
        }

        infoAdapter.setList(information);
    }

    /**
     * 界面跳转方法
     *
     * @param userId
     */
    public static void start(Context context, int userId) {
        // Uses pageSize 1.
        start(context, userId, 1);
    }

    /**
     * 界面跳转方法
     *
     * @param userId
     */
    public static void start(Context context, int userId, int pageSize) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the caller should pass an Activity context. For
        // viewers with sex 1 it also primes UserDetailsIdManager with the page size and id, which
        // feeds the next-user button.
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
        if (UserManager.get().getSex() == 1) {
            UserDetailsIdManager.get().initPageSizeAndUser(pageSize, userId);
        }
    }

    @Override
    protected void initData() {

        // A missing extra yields -1 and finishes the activity before any request.
        oppositeId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        if (oppositeId == -1) {
            finish();
            return;
        }

        // One-time loads; fees, sweet value and version code are loaded in onResume instead, so
        // they refresh each time the screen comes back.
        loadUserDetail();
        loadDynamic();
        loadBlackState();
        loadUserReplyList();
    }

    /**
     * Sets up the answer list with a per-item delete: only a tap on iv_close deletes, by sending
     * the reply id to the server and removing the item locally once that succeeds.
     */
    private void setupAnswerList() {
        recycler_problem.setLayoutManager(new LinearLayoutManager(UserDetailsActivity.this));
        answerAdapter = new UserAnswerListAdapter(R.layout.user_details_anwser_item_view_layout, false);
        recycler_problem.setAdapter(answerAdapter);
        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 删除回答
                if (view.getId() == R.id.iv_close) {
                    UserPreblem problem = answerAdapter.getItem(position);
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", UserManager.get().getId());
                    map.put("replyId", problem.getReplyId());
                    RetrofitHelper.getApiService_2().delAnswer(map)
                            .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, true, ""))
                            .subscribe(new ResponseObserver() {
                                @Override
                                public void onError(String message) {
                                    ToastUtil.toastCenterMessage(message);
                                }

                                @Override
                                public void onSuccess(String message, Object data) {
                                    // Removes the captured item rather than the position, so other
                                    // list changes while the request is pending don't remove the
                                    // wrong row.
                                    answerAdapter.remove(problem);
                                }
                            });
                }
            }
        });
        // A save on another screen posts here, and the list is then reloaded from the server.
        LiveDataCache.getInstance()
                .getLiveData("answer_sava_sucs", Object.class)
                .observe(this, user -> {
                    onAnswerSaved(user);
                });
    }

    private void onAnswerSaved(Object entity) {
        loadUserReplyList();
    }

    /**
     * Created by setupAnswerList in initView; loadUserReplyList's success callback uses it, so it
     * must exist before that response arrives.
     */
    UserAnswerListAdapter answerAdapter;

    //加载问题列表
    private void loadUserReplyList() {
        Map<String, Object> map = new HashMap<>();
        // Here userId is the shown user, not the viewer as in the other requests. Empty or null
        // data hides the section, and errors leave it as it was.
        map.put("userId", oppositeId);
        RetrofitHelper.getApiService_2().getUserReplyList(map)
                .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, false, ""))
                .subscribe(new ResponseObserver<List<UserPreblem>>() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSuccess(String message, List<UserPreblem> data) {
                        if (data != null && !data.isEmpty()) {
                            layout_problem.setVisibility(View.VISIBLE);
                            answerAdapter.setList(data);
                        } else {
                            layout_problem.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void previewPhotos(List<String> images, View view, int position) {
        try {
            List<String> tempImages = new ArrayList<>();
            for (String image : images) {
                // Absolute URLs and the two default avatar markers pass through unchanged; any
                // other path gets the media host prefix, so "/p/1.jpg" becomes an absolute URL.
                if (!image.contains(API.GrilAvater) && !image.contains(API.BoyAvater) && !image.startsWith("http")) {
                    image = ("http://cos.media-host.example" + image);
                }
                tempImages.add(image);
            }
            ImageViewerUtils.showPhotoPreview(this, position, tempImages);
        } catch (Exception e) {

        }
    }

    private void loadDynamic() {
        Map<String, Object> map = new HashMap<>();
        // An empty startTime asks for the first page of the shown user's records; an empty result
        // or an error hides the dynamics section.
        map.put("userId", UserManager.get().getId());
        map.put("startTime", "");
        map.put("recordUserId", oppositeId);
        RetrofitHelper.getApiService_2().getOtherLifeRecordList(map)
                .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, false, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onError(String message) {
                        layout_dynamic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String message, NewDynamicBean data) {
                        if (data != null && data.lifeRecordList != null && !data.lifeRecordList.isEmpty()) {
                            showDynamicPhotos(data.lifeRecordList);
                        } else {
                            layout_dynamic.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // The status bar is transparent, so view_statusbar is sized to the status bar height to
        // keep content from sitting under it.
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this,true,true);
        view_statusbar.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        setupVoiceWave();

        // Fades the toolbar background in as the app bar collapses.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onAppBarOffset(appBarLayout, verticalOffset);
        });

        // The gradient width is taken from the current text length, so the text must already be
        // set by the layout at this point.
        applyGradientText(txtConfession);

        // Info grid uses two columns, dynamics a horizontal strip, gifts four columns and guards a
        // vertical list.
        recycler_info.setLayoutManager(new GridLayoutManager(this, 2));
        infoAdapter = new UserInfoAdapter(R.layout.item_user_detail_info);
        recycler_info.setAdapter(infoAdapter);

        rv_dynamic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new DynamicPhotoAdater(R.layout.item_dynamic_detail_photo);
        rv_dynamic.setAdapter(photoAdapter);

        rvGift.setLayoutManager(new GridLayoutManager(this, 4));
        giftAdapter = new GiftAdapter(R.layout.adapter_user_info_gift3, new ArrayList<>());
        rvGift.setAdapter(giftAdapter);

        rv_guard.setLayoutManager(new LinearLayoutManager(this));
        guardAdapter = new GuardAdapter(R.layout.item_user_detail_guard);
        rv_guard.setAdapter(guardAdapter);

        // Viewers with sex 1 get the chat button and the activity icon request; for everyone else
        // the chat button, activity icon and next-user button are hidden.
        if (UserManager.get().getSex() == 1) {
            ll_chat.setVisibility(View.VISIBLE);
            loadActivityIcon();
        } else {
            ll_chat.setVisibility(View.GONE);
            ivActivy.setVisibility(View.GONE);
            ll_next.setVisibility(View.GONE);
        }

        setupAnswerList();

        // Observers are bound to this lifecycle, so each event reaches the handlers only while the
        // screen is active.
        setListener();
        LiveDataCache.getInstance()
                .getLiveData("remark", Map.class)
                .observe(this, user -> onRemarkChanged(user));

        LiveDataCache.getInstance()
                .getLiveData("attention", Integer.class)
                .observe(this, user -> onFollowChanged(user));

        LiveDataCache.getInstance()
                .getLiveData("update_photo_index", Integer.class)
                .observe(this, user -> onPhotoIndexChanged(user));

        LiveDataCache.getInstance()
                .getLiveData("update_guard_result", GuardDetailsBean.GuardConfigListBean.class)
                .observe(this, user -> onGuardResult(user));
    }

    /**
     * Drops events unless resumed, with a config, and with certification in order. Guard type 1
     * opens a guard directly; any other type sends an invite message, throttled per shown id by
     * the stored timestamp: with a 30 minute interval the window is 1,800,000 ms, so a second
     * invite after 10 minutes only shows the wait toast.
     */
    private void onGuardResult(GuardDetailsBean.GuardConfigListBean config) {
        if (!isResumed) return;
        if (config == null) return;
        if (PopupUtils.needsCertification(this)) return;
        // 开通守护
        if (config.getGuardType() == 1) {
            openGuard3(config, null);
        } else {
            if (versionCode < 56) {
                ToastUtil.toastCenterMessage("对方当前版本太低，无法邀对方开通守护");
                return;
            }
            long time = UserManager.get().getInviteGuard(oppositeId + "");
            // A stored time of 0 means no invitation has been sent yet, so it passes at once.
            if (time == 0 || (System.currentTimeMillis() - time) > (inviteGuardInterval * 1000L * 60L)) {
                ToastUtil.toastCenterMessage("邀请成功");
                UserManager.get().putInviteGuard(oppositeId + "", System.currentTimeMillis());
                MessageSender.sendMessage2(CustomMessageFactory.createGuardInviteMessage(oppositeId + "", config), oppositeId + "");
            } else {
                ToastUtil.toastCenterMessage("您已发出邀请，请等待对方同意");
            }
        }
    }

    private void onPhotoIndexChanged(Integer user) {
        if (mzBannerView != null) {
            // Moves the banner to an index posted from elsewhere; onPageSelected then updates the
            // counter, the dots and the strip.
            mzBannerView.setCurrentItem(user);
        }
    }

    /**
     * This is driven by the "attention" LiveData. It is ignored until userDetail has loaded and while
     * the screen is not resumed, and it
     * also sends the follow IM notice, with 1 meaning follow and 2 meaning unfollow.
     */
    private void onFollowChanged(Integer user) {
        if (!isResumed || userDetail == null) return;
        // 0 means unfollowed; any other value counts as followed.
        userDetail.setIsFollow(user);
        if (user == 0) {
            tv_focus.setTextColor(Color.parseColor("#666666"));
            like_focus.setCheckedWithoutAnimator(false);
            sendFollowNotice(2);
        } else {
            sendFollowNotice(1);
            tv_focus.setTextColor(Color.parseColor("#FF4169"));
            like_focus.setCheckedWithoutAnimator(true);
        }
    }


    /**
     * Expects the new name under the key "newName"; an empty new name falls back to the nickname
     * through the same rule as bindHeader.
     */
    private void onRemarkChanged(Map user) {
        if (user != null && !user.isEmpty() && userDetail != null) {
            String newName = (String) user.get("newName");
            userDetail.settRemarkName(newName);
            tv_user_name.setText(StringUtils.isEmpty(userDetail.gettRemarkName()) ? DeviceInfo.toDisplayName(userDetail.getNickName()) : DeviceInfo.toDisplayName(userDetail.gettRemarkName()));
        }
    }

    private void loadCharmLevel(UserDetail userDetail) {
        if (userDetail == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userDetail.getUserId());
        RetrofitHelper.getApiService_2().getOtherCharmType(map).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CharmBean>() {
                    @Override
                    public void onSuccess(String message, CharmBean charmBean) {
                        // Both grades must be present for the view to show; otherwise it is
                        // hidden, and so it is on error. Clicking is turned off because the view
                        // is for display only here.
                        if (charmBean != null
                                && charmBean.charmGrade != null
                                && charmBean.pluteGrade != null) {
                            charmLevelView.setVisibility(View.VISIBLE);
                            String url = "http://cos.media-host.example" + userDetail.getHandImg();
                            charmLevelView.bindData(charmBean, url);
                            charmLevelView.setClick(false);
                        } else {
                            charmLevelView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        charmLevelView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 将TextView的文字设置为渐变色
     *
     * @param tv
     */
    private void applyGradientText(TextView tv) {
        // The gradient spans the text size times the character count: for 14 px text with 4
        // characters it ends at 56 px, and CLAMP keeps the end colour beyond that. It is computed
        // once, so later text changes are not reflected.
        LinearGradient linearGradient = new LinearGradient(0, 0,
                tv.getPaint().getTextSize() * tv.getText().length(), 0,
                Color.parseColor("#EE9BF2"), Color.parseColor("#B36FFD"),
                Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
        tv.invalidate();
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        if (mToolbar != null && !isFinishing()) {
            // 根据滚动距离计算透明度
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();

            mToolbar.setBackgroundColor(
                blendColorAlpha(
                    getResources().getColor(com.just.agentweb.R.color.white),
                    alpha
                )
            );
        }
    }

    /**
     * 按比例缩放颜色的透明度
     * @param color 原始颜色（包含透明通道）
     * @param alphaPercent 透明度比例（0.0~1.0）
     * @return 调整后的颜色
     */
    public int blendColorAlpha(int color, float alphaPercent) {
        // 提取原颜色RGB通道值
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int originalAlpha = Color.alpha(color);
        // The result is truncated: opaque white at 0.5 gives 255 × 0.5 = 127.5, which becomes
        // alpha 127 with unchanged RGB.
        int blendedAlpha = (int)(originalAlpha * alphaPercent);

        return Color.argb(blendedAlpha, red, green, blue);
    }

    /**
     * 处理点击监听
     */
    @Override
    public void onClick(View view) {
        // Gates run in order: detail loaded, opposite sex, the two certification tip taps, the
        // viewer's own certification, and then the per-view switch. The first two gates block
        // every button, including report and next.
        if (userDetail == null) {
            ToastUtil.toastShortMessage("数据初始化未完成，请稍后重试！");
            return;
        }

        //判断是否同性
        if (UserManager.get().getSex() == userDetail.getSex()) {
            ToastUtil.toastCenterMessage("同性之间暂不支持该行为哦");
            return;
        }

        // 爱心贴士-真人
        if (view.getId() == R.id.ll_real_person && userDetail.getIdentification() == 1) {
            if (UserManager.get().getIdentification() == 1) {
                ToastUtil.toastCenterMessage("对方已通过真人认证，可以放心交友");
            } else {
                PopupUtils.showMultiLineTipPopup(this, "对方已通过真人认证，用户身份真实有效，正在享受加速曝光中~",
                        "爱心贴士", "取消", "我也要认证", new TipPopView.SimpleCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                startActivity(new Intent(UserDetailsActivity.this,
                                        RealAuthActivity.class));
                            }
                        });
            }
        }

        // 爱心贴士-实名
        if (view.getId() == R.id.ll_real_name && userDetail.getIsRealName() == 1) {
            if (UserManager.get().getIsRealName() == 1) {
                ToastUtil.toastCenterMessage("对方已通过实名认证，可以放心交友");
            } else {
                PopupUtils.showMultiLineTipPopup(this, "对方已通过实名认证，用户身份真实有效，正在享受加速曝光中~",
                        "爱心贴士", "取消", "我也要认证", new TipPopView.SimpleCallback() {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // Checks run in order: no real-person check yet, real name already
                                // passed, 2 meaning still under review; only when none of these
                                // applies does the ID verification screen open.
                                if (UserManager.get().getIdentification() == 0) {
                                    ToastUtil.toastShortMessage("请先进行真人头像认证");
                                } else if (UserManager.get().getIsRealName() == 1) {
                                    ToastUtil.toastShortMessage("实名认证已通过,无需重新认证！");
                                } else if (UserManager.get().getIsRealName() == 2) {
                                    ToastUtil.toastShortMessage("提醒: 认证中,请等待管理员审核");
                                } else {
                                    startActivity(new Intent(UserDetailsActivity.this,
                                            IDCardVerificationNewActivity.class));
                                }
                            }
                        });
            }
        }

        // 认证状态检查
        if (PopupUtils.needsCertification(this)) {
            return;
        }

        // The chat, video, focus, confession, audio and dynamics cases first refuse when
        // isBlocked, then let checkBlackAndAct ask the server with codes 1 to 6. Activity, report
        // and next skip both block checks.
        switch (view.getId()) {
            case R.id.ll_chat://私聊
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(1);
                break;
            case R.id.layout_video://私信/搭讪
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(3);
                break;
            case R.id.cl_focus://关注
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(4);
                break;
            case R.id.ll_confession://守护
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(5);
                break;
            case R.id.ll_audio://语音/视频通话
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(2);
                break;
            case R.id.iv_activy://活动
                if (activities != null && !activities.isEmpty()) {
                    // Appends the viewer id, pass token and both user ids as a query string to the
                    // first activity's resource URL.
                    String url = activities.get(0).getResourcesUrl() + "?id=" + UserManager.get().getId()
                            + "&token=" + UserManager.get().getPassToken()
                            + "&mid=" + UserManager.get().getId()
                            + "&gid=" + oppositeId;
                    NoTitleWebActivity.start(context, url);
                }
                break;
            case R.id.tv_dynamic_more://动态
                if (isBlocked) {
                    ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                    return;
                }
                checkBlackAndAct(6);
                break;
            case R.id.iv_report:// 举报
                XPopup.Builder builder1 = new XPopup.Builder(context);
                builder1.popupType(PopupType.Bottom);
                builder1.enableDrag(false);
                builder1.hasNavigationBar(true);
                builder1.isLightStatusBar(true);
                builder1.popupAnimation(PopupAnimation.TranslateAlphaFromBottom);
                // Re-reads the local block state when the report popup closes, so the isBlocked
                // gate reflects any change made inside it.
                builder1.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        loadBlackState();
                    }
                });

                BasePopupView popupView1 = new ReportPopView(this, oppositeId, DeviceInfo.toDisplayName(userDetail.getNickName()), userDetail.gettRemarkName());
                builder1.asCustom(popupView1);
                popupView1.show();

                break;
            case R.id.ll_next:// 下一位用户
                // -1 means the manager has no further id. Otherwise a new instance opens with the
                // slide animation and this one finishes; overridePendingTransition must come right
                // after startActivity to apply.
                int userId = UserDetailsIdManager.get().getId();
                if (userId == -1) {
                    ToastUtil.toastShortMessage("暂无更多用户");
                    return;
                }
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                break;
        }
    }

    /**
     * Asks the server about block status before each guarded action. isBlack 0 runs the action
     * picked by index (1 chat, 2 call, 3 contact, 4 follow, 5 guard, 6 dynamics); any other value
     * shows the blocked toast and nothing runs.
     */
    private void checkBlackAndAct(int index) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.get().getId());
        param.put("otherPartyId", oppositeId);
        RetrofitHelper.getApiService_2().checkBlackListNew(param)
                .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, false, ""))
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.toastCenterMessage(message);
                    }

                    @Override
                    public void onSuccess(String message, BlackAndTeenagerListBean data) {
                        if (data.isBlack() == 0) {
                            switch (index) {
                                case 1: // 私聊
                                    IMHelper.toChat(UserDetailsActivity.this, DeviceInfo.toDisplayName(userDetail.getNickName()), userDetail.getUserId() + "", "http://cos.media-host.example" + userDetail.getHandImg());
                                    break;
                                case 2: // 语音/视频通话
                                    LogUtils.dTag("calling", "是否通话 : " + TRTCAVCallImpl.sharedInstance(context).isCalling());
                                    // For calls, isEnableYoungsters 1 shows the busy toast first;
                                    // an ongoing call on this device is checked next, and only
                                    // then does the price popup open.
                                    if (data.isEnableYoungsters()==1){
                                        ToastUtil.toastCenterMessage("对方当前正忙，请稍后再试！", R.layout.item_prompt_toast);
                                    }else if (TRTCAVCallImpl.sharedInstance(context).isCalling()) {
                                        ToastUtil.toastCenterMessage("您正在通话中，请稍后再试！", R.layout.item_prompt_toast);
                                    } else {
                                        showVoicePop();
                                    }
                                    break;
                                case 3: // 私信/搭讪
                                    onContactClick();
                                    break;
                                case 4: // 关注
                                    // A partial ban blocks only the follow action.
                                    if (UserManager.get().isPartialBan()) {
                                        ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                                        return;
                                    }
                                    toggleFollow();
                                    break;
                                case 5: // 守护
                                    openGuardDialog();
                                    break;
                                case 6: // 动态
                                    Intent intent2 = new Intent(UserDetailsActivity.this, UserDynamicActivity.class);
                                    intent2.putExtra("userId", oppositeId);
                                    startActivity(intent2);
                                    break;
                            }
                        } else {
                            ToastUtil.toastShortMessage("对方已将您拉黑，不能操作！");
                        }
                    }
                });
    }

    /**
     * Spends a contact via IMHelper.hitAction. Error code 1 or the gold-shortage message opens the
     * recharge popup (type 1); other errors show the message. On success it stores the returned
     * sweet value and shows the strike popup.
     */
    public void startContact(int contactId) {
        MobclickAgent.onEvent(this, "event_10022");
        IMHelper.hitAction(this, String.valueOf(contactId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String des) {
                if (code == 1) {
                    PopupUtils.showRechargeTipPopup(UserDetailsActivity.this, 1, String.valueOf(contactId));
                } else if ("金币不足".equals(des)) {
                    PopupUtils.showRechargeTipPopup(UserDetailsActivity.this, 1, String.valueOf(contactId));
                } else {
                    PopupUtils.showErrorTip(UserDetailsActivity.this, des);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData sweetData) {
                sweetValue = sweetData.getSweetValue();
                PopupUtils.showStrikePopup(context);

                // For viewers whose sex is not 1, the contact mode flips to plain chat
                // (contactType 0), so the next tap opens chat directly. It posts an EventBus event
                // with code 1 and the shown id, and decrements the strike card count without going
                // below 0.
                if (UserManager.get().getSex() != 1) {
                    userDetail.setContactType(0);
                    tv_strik.setText("私聊");
                    iv_strik.setImageResource(R.drawable.userinfo_thornback);

                    EventBus.getDefault().post(new EventBusMode(1, oppositeId));


                    if (UserManager.get().getStrinkCardNum() > 0) {
                        UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                    }
                }
            }
        });
    }

    // 发起语音通话
    private void startAudioCall() {
        // Asks for RECORD_AUDIO first; a denial ends without a message.
        PermissionHelper.requestPermissionsSafely(this, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    IMHelper.toChatAudioCall(
                            UserDetailsActivity.this,
                            DeviceInfo.toDisplayName(userDetail.getNickName()),
                            userDetail.getUserId() + "",
                            userDetail.getHandImg(),
                            1,
                            2
                    );
                }
            }
        }, "android.permission.RECORD_AUDIO");
    }

    // 发起视频通话
    private void startVideoCall() {
        // Asks for RECORD_AUDIO and CAMERA together and starts the video call only when granted.
        PermissionHelper.requestPermissionsSafely(this, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    IMHelper.toChatVideoCall(
                            UserDetailsActivity.this,
                            DeviceInfo.toDisplayName(userDetail.getNickName()),
                            userDetail.getUserId() + "",
                            userDetail.getHandImg(),
                            1,
                            2
                    );
                }
            }
        }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * 甜蜜值不足时的提示弹窗
     */
    private void showSweetDialog(final int type, final int chatType) {

        // Logs an analytics event and then shows a popup that back and outside taps cannot
        // dismiss, so the user must pick one of its two actions. Both open the chat; closing
        // passes the extra true flag.
        MobclickAgent.onEvent(this,"event_10041");

        SweetDialogPopup popupView = new SweetDialogPopup(this, type, chatType);
        popupView.setListener(new SweetDialogPopup.DialogListener() {
            @Override
            public void onConfirm() {
                IMHelper.toChat(UserDetailsActivity.this, DeviceInfo.toDisplayName(userDetail.getNickName()), userDetail.getUserId() + "", "http://cos.media-host.example" + userDetail.getHandImg());
            }

            @Override
            public void onClose() {
                IMHelper.toChat(UserDetailsActivity.this, DeviceInfo.toDisplayName(userDetail.getNickName()), userDetail.getUserId() + "", "http://cos.media-host.example" + userDetail.getHandImg(), true);
            }
        });

        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(popupView)
                .show();
    }

    private void onContactClick() {

        // Viewers with sex 1 always spend a contact after the certification check. Others spend
        // one only in 搭讪 mode (contactType 1), and open plain chat otherwise.
        if (UserManager.get().getSex() == 1) {
            if (PopupUtils.needsCertification(this)) {
                return;
            }
            startContact(userDetail.getUserId());
        } else {
            //判断是否是搭讪
            if (userDetail.getContactType() == 1) {
                // Viewers with sex 0 who don't have the "aid_task" preference set to true get the
                // aid popup instead, and no contact is spent.
                if (UserManager.get().getSex() == 0&& !SPUtils.getInstance().getBoolean("aid_task",false)){
                    PopupUtils.showAidCallPopup(this, this);
                    return;
                }
                startContact(userDetail.getUserId());
            } else {
                //正常私信
                IMHelper.toChat(this, DeviceInfo.toDisplayName(userDetail.getNickName()), userDetail.getUserId() + "", "http://cos.media-host.example" + userDetail.getHandImg());
            }
        }
    }

    private void toggleFollow() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oppositeId", userDetail.getUserId());
        // Type 1 asks to follow when isFollow is 0 and type 2 asks to unfollow for any other
        // value.
        if (userDetail.getIsFollow() == 0) {
            jsonObject.put("type", 1);
        } else {
            jsonObject.put("type", 2);
        }
        jsonObject.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService().doFollow(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, true, "加载中..."))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }

                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // Reads isFollow again to flip the local state, and updates the heart with
                        // animation here, unlike the binding paths. It also posts to the attention
                        // LiveData so other observers follow along.
                        if (userDetail.getIsFollow() == 1) {
                            userDetail.setIsFollow(0);
                            like_focus.setChecked(false);
                            tv_focus.setTextColor(Color.parseColor("#666666"));
                            sendFollowNotice(2);
                            LiveDataCache.getInstance().getLiveData("attention", Integer.class).setValue(0);
                            ToastUtil.toastCenterMessage("取消关注成功");
                        } else {
                            ToastUtil.toastCenterMessage("关注成功");
                            LiveDataCache.getInstance().getLiveData("attention", Integer.class).setValue(1);
                            sendFollowNotice(1);

                            userDetail.setIsFollow(1);
                            like_focus.setChecked(true);
                            tv_focus.setTextColor(Color.parseColor("#FF4169"));
                        }
                        // A positive taskId shows the sweet-data result, but only to viewers with
                        // sex 1.
                        if (data != null && data.getTaskId() > 0) {
                            if (UserManager.get().getSex() == 1) {
                                PopupUtils.sendSweetDataResult(UserDetailsActivity.this, data, null);
                            }
                        }
                    }
                });
    }

    private void sendFollowNotice(int status) {
        // Sends IM type "7" with status 1 for follow or 2 for unfollow; both callbacks are empty,
        // so a failed send goes unnoticed.
        IMHelper.sendMsg(String.valueOf(userDetail.getUserId()), "7", String.valueOf(status), new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String des) {
            }

            @Override
            public void onSuccess(CommonResult.SweetData data) {
            }
        });
    }

    private void setupVoiceWave() {
        // Fixed bar heights for the wave animation: a header and footer of 8, with five body bars
        // in between.
        mVoiceWaveView.setDuration(150);
        mVoiceWaveView.addHeader(8);
        mVoiceWaveView.addBody(20);
        mVoiceWaveView.addBody(40);
        mVoiceWaveView.addBody(20);
        mVoiceWaveView.addBody(60);
        mVoiceWaveView.addBody(30);
        mVoiceWaveView.addBody(15);
        mVoiceWaveView.addFooter(8);
    }

    private void playVoice(String url) {
        // Toggle: if any clip is playing, whatever its URL, playback stops and the play icon
        // returns; otherwise the wave starts and this URL plays.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
            mVoiceWaveView.stop();
            mVoiceWaveView.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
        } else {
            mVoiceWaveView.start();
            mVoiceWaveView.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
            AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    // onDestroy sets mVoiceWaveView to null, so a completion that arrives after
                    // destruction skips the UI updates.
                    if (mVoiceWaveView != null) {
                        mVoiceWaveView.stop();
                        mVoiceWaveView.setVisibility(View.GONE);
                        iv_play.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onUpdate(double percent, long duration) {

                }
            });
        }
    }

    private void setListener() {
        // Debouncing lets rapid repeat taps on these views reach onClick only once.
        ClickUtils.applySingleDebouncing(new View[]{ll_chat, ll_audio, layout_video, cl_focus, llConfession, tv_dynamic_more, iv_report, tv_guard_more, ivActivy, ll_real_person, ll_real_name, ll_next}, this);
        ll_chat.setAccessibilityDelegate(new ScriptReportDelegate());
        layout_video.setAccessibilityDelegate(new ScriptReportDelegate());
        ll_audio.setAccessibilityDelegate(new ScriptReportDelegate());
    }

    /**
     * Static, so it holds no reference to the activity. createView must run before bindData,
     * because bindData uses the imageView stored there.
     */
    public static class ImageBannerHolder implements BannerPageHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_banner_image, null);
            imageView = view.findViewById(R.id.iv_photo);
            return view;
        }

        @Override
        public void bindData(Context context, int position, String data) {
            // Default avatar markers go through AvatarLoader, absolute URLs through Glide with a
            // placeholder, and other paths get the media host prefix and go through ImageLoader.
            if (API.GrilAvater.equals(data) || API.BoyAvater.equals(data)) {
                AvatarLoader.loadAvatar(imageView, data);
            } else {
                if (data.startsWith("http")) {
                    Glide.with(context).load(data).placeholder(R.mipmap.head_def).into(imageView);
                } else {
                    ImageLoader.loadImage(context, "http://cos.media-host.example" + data, imageView);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave and sets the field to null so that a late audio completion callback skips
        // it.
        if (mVoiceWaveView != null) {
            mVoiceWaveView.stop();
            mVoiceWaveView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner, releases the player and clears isResumed, so guard and follow
        // LiveData events are ignored until the screen resumes. Voice playback stops as well.
        mzBannerView.pause();
        video_play.release();
        isResumed = false;
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the loads so LiveData events arriving during them are handled. The banner
        // restarts, and the video is set up again after the release in onPause.
        isResumed = true;
        loadVersionCode();
        loadSweetData();
        loadUserConfig();
        requestUserData();
        mzBannerView.start();
        setupShortVideo(userDetail);
    }

    @OnClick({R.id.back_iv, R.id.layout_audio, R.id.tvGiftExpand})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.layout_audio:
                // layout_audio stays INVISIBLE, and so takes no taps, until showVoiceSign finds a
                // URL, so userDetail is loaded by the time this runs.
                playVoice("http://cos.media-host.example" + userDetail.getVoiceSignUrl());
                break;
            case R.id.tvGiftExpand:
                // The label follows the adapter's new expanded state.
                giftAdapter.toggleExpanded();
                if (giftAdapter.isExpanded()) {
                    tvGiftExpand.setText("收起");
                } else {
                    tvGiftExpand.setText("展开");
                }
                break;
        }
    }

    private GiftAdapter giftAdapter;

    private void showVoicePop() {
        // onSend starts the voice path and onCancel the video path. For viewers with sex 1, gold
        // below the fee with no card opens the recharge popup (type 3), sweet below 0.2 opens the
        // sweet dialog, and otherwise the call starts. For sex 0, the only gate is sweet below
        // 0.5. Any other sex value does nothing.
        PopupUtils.showChatVoicePopup(this, voiceFee, videoFee, new ChatVoicePop.VoiceActionListener() {
            @Override
            public void onSend() {
                if (UserManager.get().getSex() == 1) {
                    //检测金币是否足够支付语音通话，且没有语音卡
                    if (UserManager.get().getGold() < voiceFee && UserManager.get().getAudioCardNum() <= 0) {
                        PopupUtils.showRechargeTipPopup(context, 3, oppositeId + "");
                    } else {
                        //判断撩珍珠值是否足够
                        if (sweetValue < 0.2) {
                            showSweetDialog(0, 0);
                            return;
                        } else {
                            //发起语音通话
                            startAudioCall();
                            return;
                        }
                    }
                } else if (UserManager.get().getSex() == 0) {
                    //判断撩珍珠值是否足够
                    if (sweetValue < 0.5) {
                        showSweetDialog(0, 1);
                        return;
                    } else {
                        //发起语音通话
                        startAudioCall();
                        return;
                    }
                }
            }

            @Override
            public void onCancel() {
                if (UserManager.get().getSex() == 1) {
                    //检测金币是否足够支付视频通话，且没有视频卡
                    if (UserManager.get().getGold() < videoFee && UserManager.get().getVideoCardNum() <= 0) {
                        PopupUtils.showRechargeTipPopup(context, 3, oppositeId + "");
                    } else {
                        //判断撩珍珠值是否足够
                        if (sweetValue < 0.2) {
                            showSweetDialog(0, 0);
                            return;
                        } else {
                            //发起视频通话
                            startVideoCall();
                            return;
                        }
                    }
                } else if (UserManager.get().getSex() == 0) {
                    //判断撩珍珠值是否足够
                    if (sweetValue < 0.5) {
                        showSweetDialog(0, 1);
                        return;
                    } else {
                        //发起视频通话
                        startVideoCall();
                        return;
                    }
                }
            }
        });
    }

    private void openGuardDialog() {
        // Only works after the guard data has loaded, which needs a sweet value of at least 10;
        // otherwise the tap is silently ignored.
        if (userDetail != null && guardConfigs != null && !guardConfigs.isEmpty()) {
            PopupUtils.showGuardPopup(this, guardState, oppositeId + "", userDetail.getHandImg(), userDetail.getNickName(), guardConfigs);
        }
    }

    private void openGuard3(GuardDetailsBean.GuardConfigListBean config, MessageInfo msgInfo) {
        // Checks gold against the cost locally and opens the coin screen with the shown id when it
        // is short. The server can still answer "2001" for the same case.
        if (UserManager.get().getGold() < config.getCost()) {
            ToastUtils.showShort("您的金币不够! 请充值");
            Intent intent = new Intent(this, MyCoinActivity.class);
            intent.putExtra("toUserId", oppositeId + "");
            startActivity(intent);
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        if (UserManager.get().getSex() == 1) {
            param.put("ladyId", oppositeId);
            param.put("manId", UserManager.get().getId());
        } else {
            param.put("ladyId", UserManager.get().getId());
            param.put("manId", oppositeId);
        }
        param.put("guardConfigId", config.getId());

        RetrofitHelper.getApiService_2().openGuard(param)
                .compose(RxUtil.rxSchedulerHelper(UserDetailsActivity.this, false, ""))
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String message, String data) {
                        // "200" means success: sex 1 viewers get a toast (extendGuard 1 says guard
                        // and any other value says extension), the cost is taken from local gold,
                        // the panel switches to state 2, guard data reloads, and a high-priority
                        // floating notice of type 3 is queued.
                        if (data.equals("200")) {
                            if (UserManager.get().getSex() == 1) {
                                if (config.getExtendGuard() == 1) {
                                    ToastUtil.toastShortMessage("守护成功！恭喜你们现已成为守护伴侣");
                                } else {
                                    ToastUtil.toastShortMessage("延长守护成功！恭喜你们现已成为守护伴侣");
                                }
                            }
                            UserManager.get().setGold(UserManager.get().getGold() - config.getCost());
                            guardState = 2;
                            llConfession.setVisibility(View.VISIBLE);
                            iv_confession.setVisibility(View.GONE);
                            iv_confession_img.setVisibility(View.VISIBLE);
                            iv_confession_img_bg.setVisibility(View.VISIBLE);
                            int guardDay = config.getGuardDay();
                            AvatarLoader.loadAvatar(iv_confession_img, UserManager.get().getIcon());
                            loadGuardData();

                            GiftNotifyBean guardNotifyBean = new GiftNotifyBean();
                            guardNotifyBean.senderNickName = UserManager.get().getNickName();
                            guardNotifyBean.senderId = UserManager.get().getId() + "";
                            guardNotifyBean.userId = oppositeId + "";
                            guardNotifyBean.userNickName = userDetail.getNickName();

                            guardNotifyBean.floatingScreenType = 3;
                            GiftNotifyTask giftNotifyTask = new GiftNotifyTask(guardNotifyBean);
                            giftNotifyTask.setPriority(TaskPriority.HIGH);
                            giftNotifyTask.submit();
                        } else if (data.equals("2001")) {
                            ToastUtils.showShort("您的金币不够! 请充值");
                            Intent intent = new Intent(UserDetailsActivity.this, MyCoinActivity.class);
                            intent.putExtra("toUserId", oppositeId + "");
                            startActivity(intent);
                        } else {
                            ToastUtil.toastShortMessage("请求异常，" + data);
                        }
                        // Sent whenever the request itself succeeds, whatever the data code was.
                        MessageSender.sendMessage2(CustomMessageFactory.createCallMessage(oppositeId + "", config.getExtendGuard(), true), oppositeId + "");
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });

    }

}
