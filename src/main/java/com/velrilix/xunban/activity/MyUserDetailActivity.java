/*
 * Builds and runs the profile page of the signed-in user, using the id from UserManager in every
 * request. initView creates the adapters and views once. Each onResume then fetches the profile
 * and the guard list again, so changes made on other screens appear on return. A successful
 * profile response is stored in userDetail, and bindUserDetail spreads it over the header, voice
 * signature, video, info grid, album, gifts, banner and dynamic rows. Two LiveData keys link this
 * screen to other code: one keeps the banner page in step with the image viewer, and one reloads
 * the answer list after an answer is saved. Playback is stopped on pause and destroy, and
 * scrolling fades the title bar in over the banner.
 */
package com.velrilix.xunban.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.adapter.UserAnswerListAdapter;
import com.velrilix.xunban.adapter.UserInfoAdapter;
import com.velrilix.xunban.adapter.mine.GiftAdapter;
import com.velrilix.xunban.adapter.mine.UserPhotoAdapter;
import com.velrilix.xunban.banner.BannerPageHolder;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.bean.Information;
import com.velrilix.xunban.bean.UserPreblem;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.call.ui.VoiceSignatureActivity;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.home.ui.VideoRingActivity;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.BannerControlVideo;
import com.velrilix.xunban.view.CharmLevelView;
import com.velrilix.xunban.view.SimpleVideoCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xfans.lib.voicewaveview.VoiceWaveView;

//我的个人详情资料
public class MyUserDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    /**
     * Null until the first successful profile response arrives. Every click handler that reads it
     * checks for null first and shows a "still loading" toast instead.
     */
    UserDetail userDetail;
    private List<Information> infoList = new ArrayList<>();
    /**
     * Filled only by refreshGifts, and only with the user's gifts that match an entry in the gift
     * catalog cached in UserManager.
     */
    List<UserDetail.Gift> giftList = new ArrayList<>();
    /**
     * Index 0 always holds the marker string "uploadAlbum", placed by refreshAlbum ahead of the
     * real photo paths, so the shown count is size minus one.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Index 0 always holds the marker string "uploadDynamic", placed by refreshDynamic ahead of
     * the life-record photos.
     */
    List<String> dynamicList = new ArrayList<>();
    /**
     * Holds the single image the banner shows. showImagePreview passes a new list built from it to
     * the image viewer, not this list itself.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Replaced only by a non-empty server response, so an empty reply keeps the previous list.
     * Stays null until the first such reply.
     */
    private List<GuardListBean> guardList;

    
    private UserInfoAdapter infoAdapter;
    GiftAdapter giftAdapter;
    UserPhotoAdapter photoAdapter;
    UserPhotoAdapter dynamicAdapter;
    UserAnswerListAdapter answerAdapter;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.txt_confession)
    TextView txtConfession;
    @BindView(R.id.txt_tohim)
    TextView txtTohim;
    @BindView(R.id.ll_confession)
    LinearLayout llConfession;
    @BindView(R.id.banner_view)
    MZBannerView<String> mzBannerView;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.ns_view)
    NestedScrollView ns_view;
    @BindView(R.id.video_play)
    BannerControlVideo video_play;
    @BindView(R.id.card_play)
    CardView card_play;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.layout_audio)
    LinearLayout layout_audio;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.mVoiceWaveView)
    VoiceWaveView mVoiceWaveView;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.recycler_info)
    RecyclerView recycler_info;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;
    @BindView(R.id.hobby_flow_layout)
    TagFlowLayout hobbyFlowLayout;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_self_logo)
    ImageView iv_self_logo;
    @BindView(R.id.iv_verification)
    ImageView iv_verification;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.recycler_problem)
    RecyclerView recycler_problem;
    @BindView(R.id.layout_addVideo)
    LinearLayout layout_addVideo;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_real_person)
    TextView tv_real_person;
    @BindView(R.id.img_real_name)
    ImageView img_real_name;
    @BindView(R.id.img_real_person)
    ImageView img_real_person;
    @BindView(R.id.charmLevelView)
    CharmLevelView charmLevelView;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.title_nick_tv)
    TextView titleNickTv;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.iv_confession)
    ImageView iv_confession;
    @BindView(R.id.tv_record_audio)
    TextView tv_record_audio;
    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @Override
    protected int onCreate() {
        return R.layout.activity_my_user_detail;
    }

    /**
     * Also subscribes to the "update_photo_index" LiveData for the activity's lifetime. The image
     * viewer opened from the banner publishes its current page there, and setBannerIndex moves the
     * banner to that page.
     */
    private void initBanner() {
        mzBannerView.setIndicatorVisible(false);
        mzBannerView.setCanLoop(false);
        LiveDataCache.getInstance().getLiveData("update_photo_index", Integer.class)
                .observe(this, this::setBannerIndex);
    }

    /**
     * The banner builds one holder per page through the ImageHolder::new factory. createView keeps
     * the inflated ImageView in the holder, and bindData later loads that page's URL into it, so
     * each holder serves exactly one page.
     */
    public static class ImageHolder implements BannerPageHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_img_switcher, null);
            imageView = view.findViewById(R.id.iv_img_switcher);
            return view;
        }

        @Override
        public void bindData(Context context, int i, String s) {
            AvatarLoader.loadAvatar(imageView, s);
        }
    }







    /**
     * Rebuilds the rows of the two-column info grid in a fixed order: ID, city, sex, age, job,
     * height, weight and income. It clears the list handed to infoAdapter in initView, fills it,
     * then notifies the adapter. infoAdapter must therefore exist before this runs, which holds
     * because initView runs before onResume starts the load.
     */
    private void buildInfoList(UserDetail userDetail) {
        infoList.clear();

        if (!StringUtils.isEmpty(userDetail.getUserId() + "")) {
            Information item = new Information("ID:", userDetail.getUserId() + "");
            infoList.add(item);
        }

        if (!StringUtils.isEmpty(userDetail.getCity() + "")) {
            Information item = new Information("城市:", userDetail.getCity() + "");
            infoList.add(item);
        }

        // The sex row is always added. A value of 1 shows male and any other value, including 0,
        // shows female.
        if (userDetail.getSex() == 1) {
            Information item = new Information("性别:", "男");
            infoList.add(item);
        } else {
            Information item = new Information("性别:", "女");
            infoList.add(item);
        }

        // An age of 0 or less leaves out the row. For example, age 25 gives the row "年龄:" with
        // value "25岁".
        if (!StringUtils.isEmpty(userDetail.getAge() + "") && userDetail.getAge() > 0) {
            Information item = new Information("年龄:", userDetail.getAge() + "岁");
            infoList.add(item);
        }

        if (!StringUtils.isEmpty(userDetail.getVocation())) {
            infoList.add(new Information("职业:", userDetail.getVocation()));
        }

        // A height or weight of 0 is treated as not set and its row is skipped. For example,
        // height 170 shows "170cm".
        if (userDetail.getHeight() != 0) {
            infoList.add(new Information("身高:", userDetail.getHeight() + "cm"));
        }

        if (userDetail.getWeight() != 0) {
            infoList.add(new Information("体重:", userDetail.getWeight() + "kg"));
        }

        if (!StringUtils.isEmpty(userDetail.getIncome() + "")) {
            infoList.add(new Information("年收入:", userDetail.getIncome() + ""));
        }

        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every resume. Only a non-empty result replaces guardList, and showGuardDialog reads
     * it later when the guard icon is tapped.
     */
    private void loadGuardList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getGuardList(params).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<GuardListBean>>() {

                    @Override
                    public void onSuccess(String message, List<GuardListBean> data) {
                        if (data != null && !data.isEmpty()) {
                            guardList = data;
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Replaces the whole answer list with the server result. It runs once from setupAnswerRecycler
     * and again each time onAnswerSaved receives the "answer_sava_sucs" event.
     */
    private void loadAnswerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getUserReplyList(params).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<UserPreblem>>() {


                    @Override
                    public void onSuccess(String message, List<UserPreblem> data) {
                        answerAdapter.setList(data);
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Runs once from initView. On success the charm data is cached in UserManager along with its
     * show flag. On error, any previously cached charm is shown instead, so the view can still
     * fill in offline.
     */
    private void loadCharmType() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getMyCharmType(params).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CharmBean>() {

            @Override
            public void onSuccess(String message, CharmBean data) {
                if (data != null) {
                    UserManager.get().setShowCharm(data.tIsShowCharmPlute);
                    UserManager.get().setCharm(data);
                    // An icon that already contains "http" is used as is. Any other icon is
                    // treated as a relative path and gets the fixed storage-host prefix.
                    String avatarUrl = UserManager.get().getIcon() != null && UserManager.get().getIcon().contains("http") ? UserManager.get().getIcon() : "http://cos.files.example" + UserManager.get().getIcon();
                    charmLevelView.bindData(data, avatarUrl);
                }
            }

            @Override
            public void onError(String message) {
                CharmBean charm = UserManager.get().getCharm();
                if (charm != null) {
                    String avatarUrl = UserManager.get().getIcon() != null && UserManager.get().getIcon().contains("http") ? UserManager.get().getIcon() : "http://cos.files.example" + UserManager.get().getIcon();
                    charmLevelView.bindData(charm, avatarUrl);
                }
            }
        });
    }

    /**
     * Uses a horizontal row, with nested scrolling turned off so the outer NestedScrollView
     * handles vertical drags. Tapping any item, including the upload marker, opens the dynamic
     * list screen for the loaded user.
     */
    private void setupDynamicRecycler() {
        dynamicAdapter = new UserPhotoAdapter(R.layout.adapter_user_info_photo6, dynamicList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvDynamic.setLayoutManager(layoutManager);
        rvDynamic.setNestedScrollingEnabled(false);
        rvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> onDynamicItemClick(adapter, view, position));
    }

    private void setupGiftRecycler() {
        giftAdapter = new GiftAdapter(R.layout.adapter_user_info_gift3, giftList);
        // Gifts are shown four per row.
        rvGift.setLayoutManager(new GridLayoutManager(this, 4));
        rvGift.setAdapter(giftAdapter);
    }

    /**
     * Does nothing while guardList is null or empty, so the tap gives no feedback until a
     * non-empty guard list has loaded.
     */
    private void showGuardDialog() {
        if (guardList != null && !guardList.isEmpty()) {
            PopupUtils.showGuardListPopup(this, guardList);
        }
    }

    /**
     * Uses the same layout as the dynamic row. Tapping any item goes through the certification
     * check in PopupUtils before opening the photo manager.
     */
    private void setupPhotoRecycler() {
        photoAdapter = new UserPhotoAdapter(R.layout.adapter_user_info_photo6, photoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(adapter, view, position));
    }

    /**
     * The header view acts as an "add answer" entry that opens AnswerListActivity. Its delete
     * button removes an answer on the server and then locally.
     */
    private void setupAnswerRecycler() {
        recycler_problem.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new UserAnswerListAdapter(R.layout.adapter_select_answer);
        recycler_problem.setAdapter(answerAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_addanswer, null);
        answerAdapter.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyUserDetailActivity.this, AnswerListActivity.class));
            }
        });
        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_del) {
                    // The item is captured before the request is sent, so on success the adapter
                    // removes that exact object rather than whatever sits at the old position.
                    final UserPreblem item = answerAdapter.getItem(position);
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", UserManager.get().getId());
                    params.put("replyId", item.getReplyId());
                    RetrofitHelper.getApiService_2().delAnswer(params).compose(RxUtil.rxSchedulerHelper(MyUserDetailActivity.this, true, ""))
                            .subscribe(new ResponseObserver() {

                                @Override
                                public void onError(String message) {
                                    ToastUtil.toastCenterMessage(message);
                                }

                                @Override
                                public void onSuccess(String message, Object data) {
                                    answerAdapter.remove(item);
                                }
                            });
                }
            }
        });

        // The initial load happens here rather than in onResume, so later refreshes of this list
        // come only from the LiveData event registered on the next line.
        loadAnswerList();
        LiveDataCache.getInstance().getLiveData("answer_sava_sucs", Object.class).observe(this, this::onAnswerSaved);
    }

    /**
     * Sets the bar sequence of the wave animation once: a header bar, six body bars of different
     * heights, and a footer bar. playVoice later only starts and stops it.
     */
    private void setupVoiceWave() {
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

    /**
     * Receives page indexes from the image viewer through LiveData. The null check covers events
     * that arrive while the bound view is unavailable.
     */
    private void setBannerIndex(Integer integer) {
        MZBannerView<String> bannerView = this.mzBannerView;
        if (bannerView != null) {
            bannerView.setCurrentItem(integer);
        }
    }

    private void onDynamicItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (userDetail == null) {
            ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
        } else {
            Intent intent = new Intent(this, UserDynamicActivity.class);
            intent.putExtra("userId", userDetail.getUserId());
            startActivity(intent);
        }
    }

    /**
     * Returns without navigating when PopupUtils reports that certification is still needed. The
     * iv_photo click branch uses the same check.
     */
    private void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (PopupUtils.needsCertification(this)) {
            return;
        }
        startActivity(new Intent(this, MyPhotoActivity.class));
    }

    private void onAnswerSaved(Object obj) {
        loadAnswerList();
    }

    /**
     * Opens a full-screen viewer at the tapped banner position. Each page change in the viewer is
     * written to "update_photo_index", which moves the banner behind it to the same page. The
     * placeholder image depends on the signed-in user's sex: 0 uses the girl default and any other
     * value uses the boy default.
     */
    private void showImagePreview(View view, int position) {
        try {
            new XPopup.Builder(this.context)
                    .asImageViewer(null, position, new ArrayList<String>(bannerImages), false, true, Color.parseColor("#f1f1f1"), -1, ConvertUtils.dp2px(10.0f), false, -16777216, (view1, pos) -> LiveDataCache.getInstance().getLiveData("update_photo_index", Integer.class).setValue(pos), new com.lxj.xpopup.util.SmartGlideImageLoader(true, UserManager.get().getSex() == 0  ? R.drawable.img_default_girl : R.drawable.img_default_boy), null).show();
        } catch (Exception e) {

        }
    }

    /**
     * Works as a toggle on the shared AudioPlayer. If anything is playing, it stops playback and
     * shows the play icon. Otherwise it shows the running wave and starts the given URL. The wave
     * is only reset when playback completes with success true.
     */
    private void playVoice(String url) {
        if (AudioPlayer.getInstance().isPlaying()) {
            //播放中
            AudioPlayer.getInstance().stopPlay();
            mVoiceWaveView.stop();
            mVoiceWaveView.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
        } else {
            //播放未开始
            mVoiceWaveView.start();
            mVoiceWaveView.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
            //播放
            AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    if (success) {
                        mVoiceWaveView.stop();
                        mVoiceWaveView.setVisibility(View.GONE);
                        iv_play.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onUpdate(double db, long time) {

                }
            });
        }
    }

    /**
     * Sends the signed-in user's id as a JSON body. On success it stores the result in userDetail
     * before calling bindUserDetail, because bindUserDetail and every refresh method read the
     * field, not a parameter.
     */
    private void loadUserDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        String requestBody = jsonObject.toJSONString();
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(requestBody)).compose(RxUtil.rxSchedulerHelper(MyUserDetailActivity.this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String message, UserDetail data) {
                        userDetail = data;
                        bindUserDetail();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Walks the cached gift catalog in its own order and, for each catalog gift, adds every user
     * gift with the same id after copying the catalog name onto it. The list therefore follows
     * catalog order, and user gifts with no catalog match are dropped. If the catalog itself is
     * null, the list stays cleared and the section's visibility is left as it was.
     */
    private void refreshGifts() {
        giftList.clear();
        if (userDetail.getGifts() != null && userDetail.getGifts().size() > 0) {
            GiftData giftData = UserManager.get().getGiftData();
            if (giftData != null) {
                for (Gift item : giftData.getGifts()) {
                    for (UserDetail.Gift gift : userDetail.getGifts()) {
                        if (gift.getGiftId() == item.getGiftId()) {
                            gift.setGiftName(item.getGiftName());
                            giftList.add(gift);
                        }
                    }
                }
                if (giftList.isEmpty()) {
                    ll_gift.setVisibility(View.GONE);
                } else {
                    ll_gift.setVisibility(View.VISIBLE);
                    giftAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ll_gift.setVisibility(View.GONE);
        }
    }

    /**
     * For example, two life-record photos give a list of three entries (marker plus two) and the
     * label "（2）".
     */
    private void refreshDynamic() {
        dynamicList.clear();
        dynamicList.add("uploadDynamic");
        if (userDetail.getLifeRecordPhotos() != null && userDetail.getLifeRecordPhotos().size() > 0) {
            dynamicList.addAll(userDetail.getLifeRecordPhotos());
        }
        dynamicAdapter.notifyDataSetChanged();
        tvDynamicNum.setText("（" + (dynamicList.size() - 1) + "）");
    }

    /**
     * The banner always gets exactly one page, the hand image. An empty path, or one containing
     * either default-avatar marker from API, is used unchanged. Any other path gets the
     * storage-host prefix.
     */
    private void refreshBanner() {
        bannerImages.clear();
        if (StringUtils.isEmpty(userDetail.getHandImg()) || userDetail.getHandImg().contains(API.BoyAvater) || userDetail.getHandImg().contains(API.GrilAvater)) {
            bannerImages.add(userDetail.getHandImg());
        } else {
            bannerImages.add("http://cos.files.example" + userDetail.getHandImg());
        }
        mzBannerView.setPages(bannerImages, ImageHolder::new);
        mzBannerView.setBannerPageClickListener((view, position) -> showImagePreview(view, position));
    }

    /**
     * Shows the video card in place of the add-video prompt and resets the player before setUp, so
     * a repeat call from bindUserDetail or onResume starts from a clean state. Playback loops and
     * in-player touch gestures are turned off.
     */
    private void playVideo(String videoPath, String coverPath) {
        card_play.setVisibility(View.VISIBLE);
        layout_addVideo.setVisibility(View.GONE);
        video_play.onVideoReset();
        GSYVideoType.setShowType(4);
        video_play.setUp(videoPath, true, "");
        //设置视频缩略图
        video_play.setConverImg(coverPath);
        //是否循环播放
        video_play.setLooping(true);
        //是否可以拖动
        video_play.setIsTouchWiget(false);
        video_play.setIsTouchWigetFull(false);
        video_play.setVideoAllCallBack(new SimpleVideoCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The first callback turns on a global player flag through GSYVideoManager; the second
                // opens the full video details with the same cover and url.
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);
                // A tap on the blank area of the video opens the full video details with the same
                // cover and URL.
                ImageViewerUtils.openVideoDetails(MyUserDetailActivity.this, video_play, coverPath, url);
            }
        });

        video_play.startPlayLogic();
    }

    /**
     * For example, an album string "a.jpg,b.jpg" is split on commas, giving the list [uploadAlbum,
     * a.jpg, b.jpg] and the label "（2）". An empty album leaves only the marker and shows "（0）".
     * With three or fewer entries in the list (at most two photos), CallRecordManager is asked to
     * stop any unfinished work.
     */
    private void refreshAlbum() {
        photoList.clear();
        photoList.add("uploadAlbum");
        if (!StringUtils.isEmpty(userDetail.getAlbum())) {
            String[] split = userDetail.getAlbum().split(",");
            photoList.addAll(Arrays.asList(split));
        }
        photoAdapter.notifyDataSetChanged();
        tvPhotoNum.setText("（" + (photoList.size() - 1) + "）");
        if(photoList.size() > 3) {

        } else {
            CallRecordManager.getInstance().stopIfNotFinished();
        }
    }

    /**
     * The gradient runs horizontally across text size times character count and clamps to the end
     * colour past that. For example, 14px text with 4 characters spans 56px.
     */
    private void applyGradientText(TextView textView) {
        LinearGradient gradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0,
                android.graphics.Color.parseColor("#EE9BF2"), android.graphics.Color.parseColor("#B36FFD"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    /**
     * Runs after every successful profile load and depends on userDetail already being set. It
     * updates the header views first, then rebuilds the info grid, album, gifts, banner and
     * dynamic rows in that order.
     */
    private void bindUserDetail() {
        if (userDetail == null) {
            ToastUtil.toastShortMessage("数据加载失败！");
            return;
        }
        if (StringUtils.isEmpty(userDetail.getVoiceSignUrl())) {
            layout_audio.setVisibility(View.GONE);
            tv_record_audio.setText("录制语音");
        } else {
            layout_audio.setVisibility(View.VISIBLE);
            // This goes through the toggle in playVoice, so the voice signature starts playing
            // when nothing is playing, and playback stops if audio is already playing.
            playVoice("http://cos.files.example" + userDetail.getVoiceSignUrl());
            tv_duration.setText(userDetail.getVoiceSignLength() + "s");
            tv_record_audio.setText("重新录制");
        }
        // A VIP flag of 1 shows the VIP badge. Any other value hides it.
        if (userDetail.getIsVip() == 1) {
            iv_vip.setImageResource(R.drawable.ic_vip_selector_1);
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setImageResource(R.drawable.ic_vip_selector);
            iv_vip.setVisibility(View.GONE);
        }
        tv_user_name.setText(DeviceInfo.toDisplayName(userDetail.getNickName()));

        if (userDetail.getIdentification() == 1) {
            iv_self_logo.setImageResource(R.drawable.ic_real_person_1);
            img_real_person.setImageResource(R.drawable.ic_vp_real_person);
        } else {
            iv_self_logo.setImageResource(R.drawable.ic_real_person);
            img_real_person.setImageResource(R.drawable.ic_vp_no_real_person);
        }
        if (userDetail.getIsRealName() == 1) {
            iv_verification.setImageResource(R.drawable.real_auth_flag);
            img_real_name.setImageResource(R.drawable.ic_rn_authed);
        } else {
            iv_verification.setImageResource(R.drawable.icon_no_flag);
            img_real_name.setImageResource(R.drawable.ic_rn_noauthed);
        }
        tv_code.setText(String.format(context.getResources().getString(R.string.xxx_id), userDetail.getUserId()+""));

        if (userDetail.getSex() == 1) {
            tv_sex.setText("男：" + userDetail.getAge() + "岁");
        } else {
            tv_sex.setText("女：" + userDetail.getAge() + "岁");
        }

        // The title bar decodes the nickname with decodeBase64, while the name under the banner
        // goes through toDisplayName. An empty or missing monologue falls back to a fixed
        // placeholder line.
        titleNickTv.setText(DeviceInfo.decodeBase64(userDetail.getNickName()));
        if(userDetail.getMonolog() != null && !StringUtils.isEmpty(userDetail.getMonolog())) {
            tvSignature.setText(DeviceInfo.decodeBase64(userDetail.getMonolog()));
        } else {
            tvSignature.setText("这个人很懒，还没有交友宣言～");
        }


        // The video area depends on the signed-in user's sex from UserManager. A value of 1 hides
        // both the video and the prompt. A value of 0 shows the add-video prompt when there is no
        // video, or plays the video. Any other value closes the screen with a toast.
        if (UserManager.get().getSex() == 1) {
            card_play.setVisibility(View.GONE);
            layout_addVideo.setVisibility(View.GONE);
        } else if (UserManager.get().getSex() == 0) {
            if (StringUtils.isEmpty(userDetail.getShortVideo())) {
                card_play.setVisibility(View.GONE);
                layout_addVideo.setVisibility(View.VISIBLE);
            } else {
                String videoStr = userDetail.getShortVideo();
                if (!StringUtils.isEmpty(videoStr)) {
                    JSONObject object = JSON.parseObject(videoStr);
                    // shortVideo is a JSON string. It is played only when it parses and its text
                    // contains both the "VideoUrl" and "ThumbUrl" keys, and both values get the
                    // storage-host prefix.
                    if (object != null && videoStr.contains("VideoUrl") && videoStr.contains("ThumbUrl")) {
                        playVideo("http://cos.files.example" + object.getString("VideoUrl"), "http://cos.files.example" + object.getString("ThumbUrl"));
                    }
                }
            }
        } else {
            finish();
            ToastUtil.toastShortMessage("性别异常！");
        }

        // The guard label depends on the profile's sex: 0 shows "守护我的人" and any other value shows
        // "我守护的人".
        if (userDetail.getSex() == 0) {
            txtTohim.setText("守护我的人");
        } else {
            txtTohim.setText("我守护的人");
        }

        buildInfoList(userDetail);
        refreshAlbum();
        refreshGifts();
        refreshBanner();
        refreshDynamic();
        onRefreshDone();
    }

    @Override
    protected void initData() {
        onDataLoaded();
    }

    /**
     * Sets up the screen once, before any data arrives. It adds a spacer as tall as the status
     * bar, because the status bar is made transparent and the content would otherwise run under
     * it. It also creates every adapter that the refresh methods later notify, and starts the
     * charm and answer requests.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(layoutParams);

        ns_view.setOnScrollChangeListener(this);
        applyGradientText(txtConfession);
        recycler_info.setLayoutManager(new GridLayoutManager(this, 2));
        infoAdapter = new UserInfoAdapter(R.layout.adapter_userinfo_show, infoList);
        recycler_info.setAdapter(infoAdapter);
        initBanner();
        setupGiftRecycler();
        setupPhotoRecycler();
        setupDynamicRecycler();
        setupVoiceWave();
        loadCharmType();
        setupAnswerRecycler();
    }

    private void onDataLoaded() {
    }

    private void onRefreshDone() {
    }

    /**
     * One handler serves all listed views, and FastClickUtils drops rapid repeat taps before any
     * branch runs. Most branches need userDetail to be loaded. The photo and record-audio branches
     * do not read it.
     */
    @OnClick({R.id.back_iv, R.id.iv_setting,
            R.id.layout_audio, R.id.iv_dynamic, R.id.iv_photo, R.id.tv_record_audio, R.id.layout_addVideo, R.id.iv_confession, R.id.ll_real_person, R.id.ll_real_name})
    public void onViewClicked(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_confession:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                }
                showGuardDialog();
                break;
            case R.id.iv_dynamic:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                } else {
                    Intent intent = new Intent(this, UserDynamicActivity.class);
                    intent.putExtra("userId", userDetail.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_photo:
                if (PopupUtils.needsCertification(this)) {
                    return;
                }
                startActivity(new Intent(this, MyPhotoActivity.class));
                break;
            case R.id.layout_addVideo:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                } else {
                    Intent intent = new Intent(this, VideoRingActivity.class);
                    // Passes the raw shortVideo JSON string and its status to VideoRingActivity so
                    // that screen can show the current video.
                    intent.putExtra("user_short_video", userDetail.getShortVideo());
                    intent.putExtra("shortVideoStatus", userDetail.getShortVideoStatus());
                    startActivity(intent);
                }
                break;
            case R.id.layout_audio:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                } else {
                    // Uses the same toggle as bindUserDetail: a tap while playing stops playback,
                    // and a tap while idle plays the signature again.
                    playVoice("http://cos.files.example" + userDetail.getVoiceSignUrl());
                }
                break;
            case R.id.iv_setting:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                }
                MobclickAgent.onEvent(this, "event_10054");
                Intent intent = new Intent(this, UpdateUserDetailActivity.class);
                // Passes the whole loaded profile to the edit screen. The next onResume reloads it
                // from the server anyway.
                intent.putExtra("userDetail", userDetail);
                startActivity(intent);
                break;

            case R.id.ll_real_person:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                } else {
                    if (userDetail.getIdentification() != 1) {
                        startActivity(new Intent(this, RealAuthActivity.class));
                    } else {
                        ToastUtil.toastCenterMessage("您已通过真人认证");
                    }
                }
                break;

            case R.id.ll_real_name:
                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                } else {
                    // A real-name status of 1 means verified and 2 means under review. Any other
                    // value opens the ID card verification screen.
                    if (userDetail.getIsRealName() == 1) {
                        ToastUtil.toastShortMessage("您已通过实名认证");
                    } else if (userDetail.getIsRealName() == 2) {
                        ToastUtil.toastShortMessage("提醒: 认证中,请等待管理员审核");
                    } else {
                        startActivity(new Intent(this, IDCardVerificationNewActivity.class));
                    }
                }
                break;

            case R.id.tv_record_audio:
                // Runs only once RECORD_AUDIO is granted. Any signature that is playing is stopped
                // first, and the wave and play icon go back to idle, before the recorder screen
                // opens.
                PermissionHelper.requestPermissionsSafely(MyUserDetailActivity.this, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success) {
                        if (success) {
                            if (AudioPlayer.getInstance().isPlaying()) {
                                //播放中
                                AudioPlayer.getInstance().stopPlay();
                                mVoiceWaveView.stop();
                                mVoiceWaveView.setVisibility(View.GONE);
                                iv_play.setVisibility(View.VISIBLE);
                            }
                            startActivity(new Intent(MyUserDetailActivity.this, VoiceSignatureActivity.class));
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
        }
    }

    /**
     * Detaches the player callback before the activity finishes, so its prepare and blank-tap
     * handlers no longer run against this activity.
     */
    @Override
    public void onBackPressed() {
        video_play.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * The wave animation is stopped only if it is running, and the field is then nulled. Audio is
     * stopped, and the shared video player is released through GSYVideoManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVoiceWaveView != null) {
            if (mVoiceWaveView.isStart()) {
                mVoiceWaveView.stop();
            }
            mVoiceWaveView = null;
        }
        AudioPlayer.getInstance().stopPlay();
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * Pauses the video and, if the signature is playing, stops it and resets the wave and play
     * icon, the same steps as the stop branch in playVoice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        video_play.onVideoPause();
        if (AudioPlayer.getInstance().isPlaying()) {
            //播放中
            AudioPlayer.getInstance().stopPlay();
            mVoiceWaveView.stop();
            mVoiceWaveView.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request for new profile data is asynchronous, so the video check below still reads the
     * userDetail from the previous load. On the first resume it is null and nothing plays here,
     * and bindUserDetail starts the video later. When the player reports a state other than 0, the
     * paused video is resumed instead. Users whose sex is 1 never reach either path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserDetail();
        loadGuardList();

        if (UserManager.get().getSex() != 1) {
            if (video_play.getCurrentState() == 0) {
                if (userDetail != null) {
                    if (!StringUtils.isEmpty(userDetail.getShortVideo())) {
                        String videoStr = userDetail.getShortVideo();
                        if (!StringUtils.isEmpty(videoStr)) {
                            JSONObject object = JSON.parseObject(videoStr);
                            if (object != null && videoStr.contains("VideoUrl") && videoStr.contains("ThumbUrl")) {
                                playVideo("http://cos.files.example" + object.getString("VideoUrl"), "http://cos.files.example" + object.getString("ThumbUrl"));
                            }
                        }
                    }
                }
            } else {
                video_play.onVideoResume();
            }
        }
    }

    /**
     * scrollX 当前横向滑动的像素值
     * scrollY 当前竖向滑动的像素值
     * oldScrollX 滑动前横向的像素值
     * oldScrollY 滑动前竖向的像素值
     *
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // h is the scroll distance over which the title bar fades in: banner height minus title
        // bar height.
        int h = mzBannerView.getHeight() - this.layout_title.getHeight(); //banner的高度-标题栏高度
        // At the top the bar is fully transparent, with a white back icon and white title text.
        if (scrollY <= 0) {//滑动到顶部
            backIv.setImageResource(R.drawable.ic_back_wihte);
            titleNickTv.setTextColor(Color.argb(255, 255, 255, 255));
            this.layout_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (scrollY > 0 && scrollY <= h) {
            // For example, a 600px banner and a 150px title give h of 450. A scrollY of 225 gives
            // a scale of 0.5 and an alpha of 127.5, so the text becomes argb(127, 127, 127, 127)
            // and the bar becomes argb(127, 255, 255, 255). The back icon keeps whichever image
            // was last set in this band.
            float scale = (float) scrollY / h;
            float alpha = (255 * scale);
            titleNickTv.setTextColor(Color.argb((int) alpha, (int) (255 - alpha), (int) (255 - alpha), (int) (255 - alpha)));
            this.layout_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {//滑动到banner下面设置成不透明
            // Past the banner the bar is opaque white, the back icon switches to its dark version,
            // and the title text turns black.
            this.layout_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
            backIv.setImageResource(R.drawable.ic_back);
            titleNickTv.setTextColor(Color.argb(255, 0, 0, 0));
        }
    }
}
