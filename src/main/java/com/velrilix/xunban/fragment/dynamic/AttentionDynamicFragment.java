/*
 * Shows a paged feed of posts from followed users in a RecyclerView wrapped by a
 * SmartRefreshLayout, with playback of inline videos. loadDynamicList pages through the feed using
 * startTime as a cursor: an empty value asks for the first page, and each response supplies the
 * value for the next request. The scroll listener records the visible range, starts the first
 * fully visible video when scrolling stops, and pauses the shared player when its item leaves the
 * screen. Like and greeting results are posted to the LiveDataCache keys "dynamic_like" and
 * "dynamic_chat", and observeEvents picks those up to redraw the matching row. Posts to
 * "dynamic_delete" and "dynamic_comment_num" are handled the same way. Lifecycle callbacks pause,
 * release or resume the global GSYVideoManager player.
 */
package com.velrilix.xunban.fragment.dynamic;

import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DynamicDetailsActivity;
import com.velrilix.xunban.adapter.dynamic.NewDynamicAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionDynamicFragment extends BaseFragment {

    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;


    NewDynamicAdapter dynamicAdapter;

    /**
     * Paging cursor. An empty string makes the next request fetch the first page. Each non-empty
     * response replaces it with the server's startTime, and pull-to-refresh clears it again.
     */
    String startTime = "";

    /**
     * Created lazily by playNotificationSound and then reused for each later sound.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set when a video is opened in the details view. onResume uses it once to run autoPlayVideo
     * again, then clears it.
     */
    boolean needPlayOnResume = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_attention_dynamic;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_dynamic);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The views must be bound first, because setupRefreshAndAdapter attaches listeners to them
        // and issues the first load.
        setupRefreshAndAdapter();
        observeEvents();
    }

    /**
     * The LinearLayoutManager attached in setupRefreshAndAdapter. onScrolled reads it to find the
     * visible adapter positions.
     */
    LinearLayoutManager layoutManager;
    /**
     * These three values are updated only in onScrolled. Before the first scroll visibleItemCount
     * is 0, so autoPlayVideo skips its loop and goes straight to pausing.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public int visibleItemCount;

    /**
     * Walks the attached child views from the top and looks for an item whose video view is
     * visible. It stops at the first such item that is fully on screen, starting it only if its
     * player is in one of the listed states. If no child qualifies, the shared player is paused.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // Index i below counts attached child views on screen, not adapter positions.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // visibleItemCount is the number of visible rows; with rows 3 to 6 visible it is 4 and the
        // loop checks children 0 to 3, the last one on screen included.
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager == null) {
                continue;
            }
            if (layoutManager.getChildAt(i) == null) {
                continue;
            }
            if (layoutManager.getChildAt(i).findViewById(R.id.item_video) == null) {
                continue;
            }
            if (layoutManager.getChildAt(i).findViewById(R.id.item_video).getVisibility() != View.VISIBLE) {
                continue;
            }

            View itemRootView = layoutManager.getChildAt(i);
            if (itemRootView == null) {
                continue;
            }

            EmptyControlVideo video = itemRootView.findViewById(R.id.item_video);

            // getLocalVisibleRect gives the unclipped part in the item's own coordinates. For
            // example, a 600-pixel item with 100 pixels cut off at the top yields top 100, so it
            // is passed over.
            Rect rect = new Rect();
            itemRootView.getLocalVisibleRect(rect);
            int videoHeight = itemRootView.getHeight();

            // only a fully visible item starts playing
            if (rect.top == 0 && rect.bottom == videoHeight) {
                // A player in any other state is left alone, but the return still stops the
                // search, so no later item is started.
                if (video.getCurrentState() == 0 || video.getCurrentState() == 7 || video.getCurrentState() == 5) {
                    video.startPlayLogic();
                }
                return;
            }
        }

        GSYVideoManager.onPause();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is checked only once scrolling has settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // This is the count that bounds the child loop in autoPlayVideo.
                visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;

                // A negative play position means nothing is playing. For example, with position 2
                // playing and rows 5 to 9 visible, the player is paused.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only a player registered under the "NewDynamicAdapter" tag is paused here,
                    // so a player under another tag keeps going.
                    if (GSYVideoManager.instance().getPlayTag().equals("NewDynamicAdapter")) {
                        //对应的播放列表TAG
                        if (position < firstVisiblePosition || position > lastVisiblePosition) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }


    /**
     * Greeting flow for the chat button. After the certification gate and a check that skips the
     * user's own post, an already-greeted author (accostStatus 1) opens chat directly. Otherwise a
     * greeting is sent first.
     */
    private void handleChatClick(NewDynamicBean.LifeRecordListBean bean) {
        if (PopupUtils.needsCertification(getActivity())) return;
        if (bean.userInfo.tUserId == UserManager.get().getId()) {
            return;
        }

        if (bean.accostStatus == 1) {
            String userName = bean.userInfo.tNickName;
            String avatar = bean.userInfo.tHandImg;
            String userId = "" + bean.userInfo.tUserId;
            // Avatar paths not starting with "http" are turned into full URLs by prefixing the
            // file host.
            String icon = avatar.startsWith("http") ? avatar : "http://cos.files.example" + avatar;
            IMHelper.toChat(mContext, DeviceInfo.toDisplayName(userName), userId, icon);
        } else {
            // For sex value 0, while the stored "aid_task" flag is false, a popup is shown instead
            // and no greeting is sent.
            if (UserManager.get().getSex() == 0) {
                boolean isTask = SPUtils.getInstance().getBoolean("aid_task", false);
                if (!isTask) {
                    PopupUtils.showAidCallPopup(getContext(), AttentionDynamicFragment.this);
                    return;
                }
            }
            MobclickAgent.onEvent(mContext, "event_10005");
            strikeAndChat(bean);
        }
    }

    /**
     * Sends a greeting via IMHelper.doStrike. For sex value 1, a user with no cards and gold below
     * 1 is sent to recharge first. Gold is cast to int, so for example 0.8 becomes 0 and fails the
     * check.
     */
    private void strikeAndChat(NewDynamicBean.LifeRecordListBean bean) {
        int cowry = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getStrinkCardNum() <= 0 && cowry < 1) {
                PopupUtils.showRechargeTipPopup(getActivity(), 1, bean.userInfo.tUserId + "");
                return;
            }
        }

        IMHelper.doStrike(getActivity(), bean.userInfo.tUserId + "", "1", new TIMValueCallBack<CommonResult.SweetData>() {

            @Override
            public void onSuccess(CommonResult.SweetData sweetData) {
                // On success, the row is updated through the "dynamic_chat" key rather than
                // directly; observeEvents routes that key to updateChatStatus. The balance is then
                // re-read from the server.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMode(1, bean.userInfo.tUserId));
                playNotificationSound();
                bean.accostStatus = 1;
                LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class).setValue(bean);
                AttentionDynamicFragment.this.syncUserValue();
                // The local card count is decremented only while positive, so it never goes below
                // zero.
                if (UserManager.get().getStrinkCardNum() > 0) {
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                }

            }

            @Override
            public void onError(int code, String desc) {
                // Error code 1 and one specific description text both lead to the recharge popup;
                // any other error shows the description as a tip.
                if (code == 1) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, bean.userInfo.tUserId + "");
                    return;
                }
                if ("金币不足".equals(desc)) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, bean.userInfo.tUserId + "");
                    return;
                }
                PopupUtils.showErrorTip(getActivity(), desc);
            }
        });
    }

    /**
     * Opens the details screen, passing the post id as a string extra. Rapid repeat taps are
     * dropped by FastClickUtils.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtils.isFastClick()) return;
        NewDynamicBean.LifeRecordListBean item = (NewDynamicBean.LifeRecordListBean) adapter.getData().get(position);
        if (null == item) {
            return;
        }
        Intent intent = new Intent(getContext(), DynamicDetailsActivity.class);
        intent.putExtra("dynamic_id", item.id + "");
        startActivity(intent);

    }

    /**
     * findPosition locates the adapter's own entry for the event's post. A negative result means
     * the post is not in this list, so the event is ignored. The "chat" payload asks the adapter
     * for a partial rebind of that row.
     */
    private void updateChatStatus(NewDynamicBean.LifeRecordListBean dynamic) {
        int position = dynamicAdapter.findPosition(dynamic);
        if (position < 0) return;

        NewDynamicBean.LifeRecordListBean dynamicBean = dynamicAdapter.getItem(position);
        if (dynamicBean != null && dynamicBean.accostStatus == 0) {
            dynamicBean.accostStatus = 1;

        }
        dynamicAdapter.notifyItemChanged(position, "chat");
    }

    /**
     * Removes the matching entry. Posts not present in this list are ignored.
     */
    private void removeDynamic(NewDynamicBean.LifeRecordListBean dynamic) {
        int position = dynamicAdapter.findPosition(dynamic);
        if (position < 0) return;

        NewDynamicBean.LifeRecordListBean item = dynamicAdapter.getItem(position);
        dynamicAdapter.remove(item);
    }

    /**
     * The count is increased only while praiseStatus is 0, so a repeated event cannot count twice.
     * For example, a count of 4 with status 0 becomes 5 with status 1, and a second event leaves
     * it at 5.
     */
    private void updateLikeStatus(NewDynamicBean.LifeRecordListBean dynamic) {
        int position = dynamicAdapter.findPosition(dynamic);
        if (position < 0) return;

        NewDynamicBean.LifeRecordListBean dynamicBean = dynamicAdapter.getItem(position);
        if (dynamicBean != null && dynamicBean.praiseStatus == 0) {
            dynamicBean.praiseStatus = 1;
            dynamicBean.tPraiseCount = dynamicBean.tPraiseCount + 1;
        }

        dynamicAdapter.notifyItemChanged(position, "like");
    }

    /**
     * Copies replyCount from the event object without checking it, then rebinds only that row with
     * the "replay" payload.
     */
    private void updateCommentCount(NewDynamicBean.LifeRecordListBean dynamic) {
        int position = dynamicAdapter.findPosition(dynamic);
        if (position < 0) return;

        NewDynamicBean.LifeRecordListBean item = dynamicAdapter.getItem(position);
        item.replyCount = dynamic.replyCount;
        dynamicAdapter.notifyItemChanged(position, "replay");
    }

    private void playNotificationSound() {
        int currentType = AudioUtil.getAudioType(getContext());
        // Sound plays only in normal ringer mode; silent and vibrate modes skip it.
        if (currentType != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                // The player is reused by rewinding it; creation, volume and looping are set only
                // the first time.
                mediaPlayer.seekTo(0);
            } else {
                // MediaPlayer.create returns null when the resource cannot be prepared. The next
                // call then throws, the catch absorbs it, and mediaPlayer stays null, so the next
                // sound tries to create it again.
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.in_call_alarm);
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.setLooping(false);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to four LiveDataCache keys with this fragment as lifecycle owner. The updates are
     * therefore applied only while the fragment's lifecycle is active, and the observers are
     * removed when it is destroyed.
     */
    private void observeEvents() {
        LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class).observe(this, new androidx.lifecycle.Observer<NewDynamicBean.LifeRecordListBean>() {
            @Override
            public void onChanged(NewDynamicBean.LifeRecordListBean lifeRecordListBean) {
                updateChatStatus(lifeRecordListBean);
            }
        });

        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class).observe(this, new androidx.lifecycle.Observer<NewDynamicBean.LifeRecordListBean>() {
            @Override
            public void onChanged(NewDynamicBean.LifeRecordListBean lifeRecordListBean) {
                updateLikeStatus(lifeRecordListBean);
            }
        });

        LiveDataCache.getInstance().getLiveData("dynamic_delete", NewDynamicBean.LifeRecordListBean.class).observe(this, new androidx.lifecycle.Observer<NewDynamicBean.LifeRecordListBean>() {
            @Override
            public void onChanged(NewDynamicBean.LifeRecordListBean lifeRecordListBean) {
                removeDynamic(lifeRecordListBean);
            }
        });

        LiveDataCache.getInstance().getLiveData("dynamic_comment_num", NewDynamicBean.LifeRecordListBean.class).observe(this, new androidx.lifecycle.Observer<NewDynamicBean.LifeRecordListBean>() {
            @Override
            public void onChanged(NewDynamicBean.LifeRecordListBean lifeRecordListBean) {
                updateCommentCount(lifeRecordListBean);
            }
        });
    }

    /**
     * Asks the server for the current user's balances and stores cowry and coin into UserManager.
     * A failure only shows a toast.
     */
    public void syncUserValue() {
        JSONObject map = new JSONObject();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(map.toJSONString())).compose(RxUtil.rxSchedulerHelper(AttentionDynamicFragment.this, false, "")).subscribe(new ResponseObserver<UserValueResult.UserValue>() {
            @Override
            public void onError(String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onSuccess(String msg, UserValueResult.UserValue o) {
                UserManager.get().setCowry(o.getCowry());
                UserManager.get().setGold(o.getCoin());
            }
        });
    }

    private void setupRefreshAndAdapter() {
        // Show type 0 is set here and again before opening a video, so both use the same display
        // mode.
        GSYVideoType.setShowType(0);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadDynamicList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                GSYVideoManager.releaseAllVideos();
                startTime = "";
                loadDynamicList(true);

            }
        });


        dynamicAdapter = new NewDynamicAdapter(1, getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dynamicAdapter);
        setupScrollListener();
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        dynamicAdapter.setOnDynamicActionListener(new NewDynamicAdapter.DynamicActionListener() {
            @Override
            public void onAvatarClick(NewDynamicBean.LifeRecordListBean item) {
                if (FastClickUtils.isFastClick()) return;
                // Only users whose sex value is not 1 must pass the certification check before
                // opening a profile.
                if (UserManager.get().getSex() != 1) {
                    if (PopupUtils.needsCertification(getActivity())) {
                        return;
                    }
                }
                UserDetailsActivity.start(mContext, item.userInfo.tUserId);
            }

            @Override
            public void onImageClick(View view, String imageUrl) {
                if (FastClickUtils.isFastClick()) return;
                // Relative image paths get the file host prefix; absolute "http" URLs are used as
                // they are.
                if (!imageUrl.startsWith("http")) {
                    imageUrl = "http://cos.files.example" + imageUrl;
                }
                ImageViewerUtils.showSingleImage(getContext(), (ImageView) view, imageUrl);
            }

            @Override
            public void onMoreClick(NewDynamicBean.LifeRecordListBean item) {
                if (getContext() != null) {
                    PopupUtils.showDynamicMorePopup(getContext(), item.userInfo.tUserId);
                }
            }

            @Override
            public void onPhotoClick(RecyclerView imageRecyclerView, RoundedImageView imageView, List<String> imageUrls, int position) {
                if (FastClickUtils.isFastClick()) return;
                // Builds a new list in the same order as imageUrls, so position still points at
                // the tapped image.
                List<String> images = new ArrayList<>();
                for (String image : imageUrls) {
                    if (!image.startsWith("http")) {
                        image = "http://cos.files.example" + image;
                    }
                    images.add(image);
                }
                ImageViewerUtils.showImageViewer(getActivity(), imageView, position, images, imageRecyclerView);
            }


            @Override
            public void onVideoClick(EmptyControlVideo video, int position, NewDynamicBean.LifeRecordListBean item) {
                if (FastClickUtils.isFastClick()) return;
                GSYVideoType.setShowType(0);
                // The cover and video paths are both prefixed with the file host. needPlayOnResume
                // makes onResume re-check autoplay when the user returns.
                ImageViewerUtils.openVideoDetails(getActivity(), video, "http://cos.files.example" + item.tVideozippicUrl, "http://cos.files.example" + item.tVideoUrl);
                needPlayOnResume = true;
            }


            @Override
            public void onChatClick(NewDynamicBean.LifeRecordListBean item) {
                if (FastClickUtils.isFastClick()) return;
                handleChatClick(item);
            }

            @Override
            public void onLikeClick(NewDynamicBean.LifeRecordListBean item) {
                if (FastClickUtils.isFastClick()) return;
                // Users under a partial ban get a toast and no like request is sent.
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                likeDynamic(item);
            }

            @Override
            public void onReplyClick(NewDynamicBean.LifeRecordListBean item) {
                if (FastClickUtils.isFastClick()) return;
            }
        });
        // First load, run as soon as the list is set up. startTime is still empty, so this fetches
        // the first page.
        loadDynamicList(false);
    }

    /**
     * Requests one page for the current user with the cursor in startTime. An empty or missing
     * list means the end of the feed: on the first page the adapter is cleared and shows the empty
     * layout, and on later pages the footer is added. Both cases turn off loading more.
     */
    private void loadDynamicList(boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("startTime", startTime);

        RetrofitHelper.getApiService_2().getFollowLifeRecordList(map)
                .compose(RxUtil.rxSchedulerHelper(AttentionDynamicFragment.this, false, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onSuccess(String msg, NewDynamicBean data) {
                        if (data == null || data.lifeRecordList == null || data.lifeRecordList.isEmpty()) {
                            if (TextUtils.isEmpty(startTime)) {
                                dynamicAdapter.setNewInstance(new ArrayList<>());
                                dynamicAdapter.setEmptyView(R.layout.layout_empty_search);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                                addFooterView();
                            }
                            refreshLayout.setNoMoreData(true);
                            return;
                        }
                        // A non-empty first page replaces the list and turns loading more back on
                        // after an earlier end or error. Later pages are appended. For example, a
                        // refresh sends "", gets back cursor T1, and the next load-more sends T1.
                        if (TextUtils.isEmpty(startTime)) {
                            startTime = data.startTime;
                            dynamicAdapter.setList(data.lifeRecordList);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            startTime = data.startTime;
                            dynamicAdapter.addData(data.lifeRecordList);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the empty layout is set only for the first page. Loading more
                        // stays disabled until a successful first page turns it back on.
                        if (TextUtils.isEmpty(startTime)) {
                            dynamicAdapter.setEmptyView(R.layout.layout_empty_search);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.setNoMoreData(true);
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * Inflates the no-more footer, blanks its text and attaches it to the adapter.
     */
    private void addFooterView() {
        View f = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_no_more, null);
        TextView tvFooter = f.findViewById(R.id.tv_footer_no_more);
        tvFooter.setText("");
        dynamicAdapter.setFooterView(f);

    }

    /**
     * Sends a like for the post. On success it updates the passed object and posts it to
     * "dynamic_like", whose observer refreshes the matching row.
     */
    private void likeDynamic(NewDynamicBean.LifeRecordListBean dynamic) {
        JSONObject map = new JSONObject();
        map.put("userId", UserManager.get().getId());
        map.put("lifeRecordId", dynamic.id);

        RetrofitHelper.getApiService().postLikeDynamic(IdeaApi.getRequestBody(map.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(AttentionDynamicFragment.this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        dynamic.praiseStatus = 1;
                        dynamic.tPraiseCount = dynamic.tPraiseCount + 1;
                        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class).setValue(dynamic);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player so none keeps running after the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the fragment leaves the foreground.
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needPlayOnResume) {
            // Runs only after returning from the video details view, and the flag is cleared so it
            // happens once.
            autoPlayVideo(recyclerView);
            needPlayOnResume = false;
        }
    }
}
