/*
 * Shows a recommended feed of posts with a horizontal love-story strip above it, paged by a
 * server-returned startTime cursor through pull-to-refresh and load-more. Scroll callbacks track
 * the visible range: they pause the shared video player when its item scrolls away, and once
 * scrolling stops they start the first fully visible video. Item callbacks open details, image and
 * video viewers and profiles, and send likes and greetings. A successful like or greeting is
 * published on a keyed LiveData channel that this fragment also observes, so the matching adapter
 * row is patched and redrawn by the observer. A successful greeting also plays a short sound and
 * refreshes the user's balances from the server.
 */
package com.velrilix.xunban.fragment.dynamic;

import android.content.Intent;
import android.graphics.Rect;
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
import com.velrilix.xunban.adapter.dynamic.LoveStoryAdapter;
import com.velrilix.xunban.adapter.dynamic.NewDynamicAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.dynamic.LoveStoryBean;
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
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDynamicFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    NewDynamicAdapter dynamicAdapter;
    /**
     * Paging cursor for the feed. When it is empty, the next response replaces the list as a first
     * page; otherwise the response is appended. Each non-empty response overwrites it, and only
     * pull-to-refresh clears it.
     */
    String startTime="";
    LinearLayoutManager layoutManager;
    /**
     * These are refreshed on every onScrolled call. visibleCount bounds the child loop in
     * autoPlayVideo, so before any scroll it is 0, that loop does nothing, and autoPlayVideo just
     * pauses.
     */
    public int firstVisiblePosition, lastVisiblePosition, visibleCount;
    View lineView;

    LoveStoryAdapter loveStoryAdapter;
    RecyclerView rvLoveStory;

    @Override
    protected int initLayout() {
        return R.layout.fragment_recommend_dynamic;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewMain);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        lineView = view.findViewById(R.id.line);
        rvLoveStory = view.findViewById(R.id.rv_love_story);

        // setupContent must run first because it creates dynamicAdapter, which every observer
        // registered by observeEvents dereferences.
        setupContent();
        observeEvents();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is tried only once scrolling settles, so videos are not started
                // mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;

                // The visible range is compared only for a non-negative play position whose tag is
                // this feed's adapter, so a player owned by another list is left alone. For
                // example, playing position 2 with positions 3 to 6 on screen pauses playback.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("NewDynamicAdapter")) {
                        if ((playPosition < firstVisiblePosition) || (playPosition > lastVisiblePosition)) {
                            GSYVideoManager.onPause();
                        }
                    }
                }
            }
        });
    }

    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // This local shadows the field. getChildAt indexes the attached child views, not adapter
        // positions.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only the first visibleCount children are checked, and visibleCount is the last visible
        // position minus the first plus one, as last set by onScrolled. For example, positions 3
        // to 6 on screen give a count of 4, so children 0 to 3 are examined.
        for (int i = 0; i < visibleCount; i++) {
            // Rows without a visible item_video view are skipped, so text and image posts never
            // stop the search.
            if (layoutManager != null && layoutManager.getChildAt(i) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.item_video) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.item_video).getVisibility() == View.VISIBLE) {
                View itemView = layoutManager.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                EmptyControlVideo landGSYVideoPlayer = itemView.findViewById(R.id.item_video);
                if (landGSYVideoPlayer == null) {
                    return;
                }
                Rect rect = new Rect();
                // getLocalVisibleRect gives the on-screen part of the item in its own coordinates.
                // Full visibility means top 0 and bottom equal to the item's height; an item 400
                // tall with 50 clipped at the top gives top 50 and is passed over. The whole row
                // height is tested, not just the video view.
                itemView.getLocalVisibleRect(rect);
                int videoHeight = itemView.getHeight();
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    // player states from which playback is (re)started
                    if (landGSYVideoPlayer.getCurrentState() == 0
                            || landGSYVideoPlayer.getCurrentState() == 7
                            || landGSYVideoPlayer.getCurrentState() == 5) {
                        landGSYVideoPlayer.startPlayLogic();
                    }
                    // The search ends at the first fully visible video row whether or not it was
                    // started, so at most one video is handled and the pause below is skipped.
                    return;
                }
            }
        }
        // no fully visible video item: pause playback
        GSYVideoManager.onPause();
    }

    /**
     * Greeting flow. Users who fail the certification check are stopped, and taps on one's own
     * post are ignored. An already greeted poster (accostStatus 1) gets a chat opened, with a
     * relative avatar path given the fixed host prefix. Anyone else is sent a greeting through
     * sendStrike.
     */
    private void handleAccost(NewDynamicBean.LifeRecordListBean item){
        if(PopupUtils.needsCertification(getActivity())){
            return;
        }

        if(item.userInfo.tUserId==UserManager.get().getId()) return;
        if(item.accostStatus==1) {
            IMHelper.toChat(mContext, DeviceInfo.toDisplayName(item.userInfo.tNickName), item.userInfo.tUserId + "",item.userInfo.tHandImg.startsWith("http")?item.userInfo.tHandImg:"http://cos.files.example"+ item.userInfo.tHandImg);
        }else {//没打招呼
            if(UserManager.get().getSex()==0){
                // For sex 0 users, a false stored "aid_task" flag shows a popup instead of
                // greeting and ends the flow.
                boolean aidMessageReadStatus = SPUtils.getInstance().getBoolean("aid_task", false);
                if(!aidMessageReadStatus) {
                    PopupUtils.showAidCallPopup(getContext(), this);
                    return;
                }
            }
            MobclickAgent.onEvent(mContext, "event_10005");
            sendStrike(item);
        }
    }

    /**
     * Called when a load-more returns nothing, to mark the end of the feed with a footer whose
     * text is cleared.
     */
    private void addFooterView() {
        View fotterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_list_footer, null);
        ((TextView) fotterView.findViewById(R.id.tvEmpty)).setText("");
        dynamicAdapter.setFooterView(fotterView);
    }

    private void setupContent() {
        GSYVideoType.setShowType(0);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadDynamicList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is about to be replaced, so all players are released. Clearing
                // startTime makes loadDynamicList treat the response as a first page.
                GSYVideoManager.releaseAllVideos();
                startTime = "";
                loadLoveStory();
                loadDynamicList(true);
            }
        });

        dynamicAdapter = new NewDynamicAdapter(1,getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dynamicAdapter);
        // Registered after the field layoutManager is set, because onScrolled reads it.
        setupScrollListener();
        initLoveStoryAdapter();

        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        dynamicAdapter.setOnDynamicActionListener(new NewDynamicAdapter.DynamicActionListener() {
            //视频放大
            @Override
            public void onVideoClick(EmptyControlVideo videoView, int position, NewDynamicBean.LifeRecordListBean item) {

                if(FastClickUtils.isFastClick()) return;

                GSYVideoType.setShowType(0);
                // Relative cover and video paths both get the fixed host prefix. needPlayOnResume
                // makes onResume run autoplay once when the user comes back from the viewer.
                ImageViewerUtils.openVideoDetails(getActivity(),videoView, "http://cos.files.example" + item.tVideozippicUrl,"http://cos.files.example"+item.tVideoUrl);
                needPlayOnResume=true;

            }
            @Override
            public void onImageClick(View view, String imgUrl) {
                if(FastClickUtils.isFastClick()) return;

                //图片放大
                ImageViewerUtils.showSingleImage(getContext(), (ImageView) view, imgUrl.startsWith("http") ? imgUrl : "http://cos.files.example" + imgUrl);
            }

            //查看多图
            @Override
            public void onPhotoClick(RecyclerView recyclerView, RoundedImageView imageView, List<String> imgUrls, int position) {
                if(FastClickUtils.isFastClick()) return;
                List<String> urls = new ArrayList<>();
                for (String url : imgUrls) {
                    // A path not starting with http gets the host prefix; one that does is kept as
                    // it is.
                    urls.add(url.startsWith("http") ? url : "http://cos.files.example" + url);
                }
                ImageViewerUtils.showImageViewer(getActivity(), imageView, position, urls, recyclerView);
            }

            @Override
            public void onMoreClick(NewDynamicBean.LifeRecordListBean item) {
                if (getContext() != null) {
                    PopupUtils.showDynamicMorePopup(getContext(), item.userInfo.tUserId);
                }
            }

            @Override
            public void onChatClick(NewDynamicBean.LifeRecordListBean item) {
                if(FastClickUtils.isFastClick()) return;
                //打招呼
                handleAccost(item);
            }

            @Override
            public void onLikeClick(NewDynamicBean.LifeRecordListBean item) {
                if(FastClickUtils.isFastClick()) return;
                // Partially banned users get a toast and no like request is sent.
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                dynamicAdapter.findPosition(item);
                likeDynamic(item);
            }

            @Override
            public void onAvatarClick(NewDynamicBean.LifeRecordListBean item) {
                if(FastClickUtils.isFastClick()) return;
                // Every user whose sex is not 1 must pass the certification check before the
                // profile opens.
                if(UserManager.get().getSex()!=1) {
                    if(PopupUtils.needsCertification(getActivity())) {
                        return;
                    }
                }
                UserDetailsActivity.start(mContext,item.userInfo.tUserId);
            }

            @Override
            public void onReplyClick(NewDynamicBean.LifeRecordListBean item) {
                if(FastClickUtils.isFastClick()) return;
            }
        });


        // Initial load: startTime is still empty, so the first feed response replaces the list.
        loadLoveStory();
        loadDynamicList(false);
    }

    private void observeEvents() {
        // The observers are bound to this fragment's lifecycle. Each key's channel comes from
        // LiveDataCache, so values set by likeDynamic and sendStrike, or by any other publisher of
        // the same key, arrive here.
        LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class).observe(this, item -> onChatStarted(item));
        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class).observe(this, item -> onLikeUpdated(item));
        LiveDataCache.getInstance().getLiveData("dynamic_delete", NewDynamicBean.LifeRecordListBean.class).observe(this, item -> onDynamicDeleted(item));
        LiveDataCache.getInstance().getLiveData("dynamic_comment_num", NewDynamicBean.LifeRecordListBean.class).observe(this, item -> onCommentNumChanged(item));
    }



    private void initLoveStoryAdapter() {
        loveStoryAdapter = new LoveStoryAdapter();
        LinearLayoutManager loveStoryLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal strip, unlike the vertical main feed.
        loveStoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLoveStory.setLayoutManager(loveStoryLayoutManager);
        rvLoveStory.setAdapter(loveStoryAdapter);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if(FastClickUtils.isFastClick()) return;
        // The cast relies on the feed adapter holding only LifeRecordListBean items.
        NewDynamicBean.LifeRecordListBean bean = (NewDynamicBean.LifeRecordListBean) adapter.getData().get(position);
        if (bean == null) return;
        Intent intent = new Intent(getContext(), DynamicDetailsActivity.class);
        intent.putExtra("dynamic_id", bean.id + "");
        startActivity(intent);
    }

    /**
     * The praiseStatus check keeps the count from rising twice. likeDynamic already sets status 1
     * and increments the item it publishes, so if that same object is in the adapter, a count of 5
     * stays at 6. A separate copy with status 0 is updated here instead. The "like" payload asks
     * for a partial rebind.
     */
    private void onLikeUpdated(NewDynamicBean.LifeRecordListBean item) {
        int position = dynamicAdapter.findPosition(item);
        if (position < 0) {
            return;
        }
        NewDynamicBean.LifeRecordListBean bean = dynamicAdapter.getItem(position);
        if(bean!=null&&bean.praiseStatus==0) {
            bean.praiseStatus = 1;
            bean.tPraiseCount++;
        }
        dynamicAdapter.notifyItemChanged(position, "like");
    }

    /**
     * Sends userId and the current cursor. The outcome depends on whether startTime was empty when
     * the response arrives: data replaces or appends the list; no data either clears the list or
     * ends load-more with a footer. Load-more stays disabled after any no-data or error case until
     * a first-page success re-enables it.
     */
    private void loadDynamicList(boolean needRefresh){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        params.put("startTime", startTime);
        RetrofitHelper.getApiService_2().getRecommendDynamicList(params).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onSuccess(String msg, NewDynamicBean data) {
                        if (data != null && data.lifeRecordList != null && !data.lifeRecordList.isEmpty()) {
                            if (TextUtils.isEmpty(startTime)) {
                                // Saves the cursor the server returned, to fetch the next page.
                                startTime = data.startTime;
                                dynamicAdapter.setList(data.lifeRecordList);
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(false);
                            } else {
                                startTime = data.startTime;
                                dynamicAdapter.addData(data.lifeRecordList);
                                refreshLayout.finishLoadMore();

                            }
                        } else {
                            if (TextUtils.isEmpty(startTime)) {
                                // A first page with no posts empties the list.
                                dynamicAdapter.setList(null);
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(true);

                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);

                                addFooterView();
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        if (TextUtils.isEmpty(startTime)) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.setNoMoreData(true);
                    }
                });
    }

    /**
     * Posts userId and the post id as a JSON body. On success the item is marked liked and
     * published on "dynamic_like" so onLikeUpdated redraws the row. On error only the server
     * message is shown and nothing local changes.
     */
    private void likeDynamic(NewDynamicBean.LifeRecordListBean item) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("lifeRecordId", item.id);
        RetrofitHelper.getApiService().postLikeDynamic(IdeaApi.getRequestBody(jsonObject.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object result) {
                        item.praiseStatus = 1;
                        item.tPraiseCount++;
                        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class).setValue(item);
                    }
                });
    }

    /**
     * Copies the reply count from the event onto the adapter's own item, then rebinds with the
     * "replay" payload. Unknown posts are ignored.
     */
    private void onCommentNumChanged(NewDynamicBean.LifeRecordListBean item) {
        int position = dynamicAdapter.findPosition(item);
        if (position < 0)
            return;
        NewDynamicBean.LifeRecordListBean targeItem = dynamicAdapter.getItem(position);
        targeItem.replyCount = item.replyCount;

        dynamicAdapter.notifyItemChanged(position, "replay");
    }

    /**
     * The divider line shows only while stories exist. An empty result hides it and leaves the
     * adapter's earlier contents untouched. A failed request also hides it.
     */
    private void loadLoveStory() {
        RetrofitHelper.getApiService_2().getLoveStory().compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<LoveStoryBean>>() {
                    @Override
                    public void onSuccess(String msg, List<LoveStoryBean> result) {
                        List<LoveStoryBean> list = result;

                        if (list.isEmpty()) {
                            lineView.setVisibility(View.GONE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);

                            loveStoryAdapter.setNewInstance(list);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                        lineView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Removes the post from the feed if the adapter holds it; otherwise nothing happens.
     */
    private void onDynamicDeleted(NewDynamicBean.LifeRecordListBean item) {
        int position = dynamicAdapter.findPosition(item);
        if (position < 0) return;
        NewDynamicBean.LifeRecordListBean bean = dynamicAdapter.getItem(position);
        dynamicAdapter.remove(bean);
    }

    /**
     * Marks the poster as greeted, so the next chat tap goes through handleAccost straight to the
     * chat instead of greeting again.
     */
    private void onChatStarted(NewDynamicBean.LifeRecordListBean data) {
        int position = dynamicAdapter.findPosition(data);
        if (position < 0) return;
        NewDynamicBean.LifeRecordListBean item = dynamicAdapter.getItem(position);
        if (item != null && item.accostStatus == 0) {
            item.accostStatus = 1;
        }
        dynamicAdapter.notifyItemChanged(position, "chat");
    }

    /**
     * Created on first use and kept for reuse by every later greeting sound.
     */
    private MediaPlayer mediaPlayer;

    private void playNotifySound() {
        try {
            if (mediaPlayer != null) {
                // rewind the already prepared player so the sound can be replayed
                mediaPlayer.seekTo(0);
            } else {
                // MediaPlayer.create returns an already prepared player, so start can follow
                // directly. Any exception here, including one from a failed creation, is caught
                // and printed.
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.notify);
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.setLooping(false);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Before the request, a sex 1 user with no strike cards and a gold value below 1 gets the
     * recharge popup, and nothing is sent.
     */
    private void sendStrike(NewDynamicBean.LifeRecordListBean item){
        int value = (int) UserManager.get().getGold();
        if(UserManager.get().getSex()==1&&UserManager.get().getStrinkCardNum()<=0&&value<1) {
            PopupUtils.showRechargeTipPopup(getActivity(),1,String.valueOf(item.userInfo.tUserId));
            return;
        }
        IMHelper.doStrike(getActivity(), String.valueOf(item.userInfo.tUserId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onSuccess(CommonResult.SweetData data) {
                //打招呼成功
                EventBus.getDefault().post(new EventBusMode(1, item.userInfo.tUserId));
                // After the greeting succeeds, an event with code 1 and the poster id is posted,
                // the sound plays, and the item is published on "dynamic_chat" for onChatStarted.
                // Balances are then resynced, and the local strike-card count drops by one only
                // while it is positive, so it never goes below zero.
                playNotifySound();
                item.accostStatus=1;
                LiveDataCache.getInstance().getLiveData("dynamic_chat",NewDynamicBean.LifeRecordListBean.class).setValue(item);
                syncUserValue();
                if(UserManager.get().getStrinkCardNum()>0){
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum()-1);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Error code 1 and the description "金币不足" both lead to the recharge popup; any
                // other error shows its description.
                if(code==1){
                    PopupUtils.showRechargeTipPopup(getActivity(),1,String.valueOf(item.userInfo.tUserId));
                }else if("金币不足".equals(desc)){
                    PopupUtils.showRechargeTipPopup(getActivity(),1,String.valueOf(item.userInfo.tUserId));
                }else PopupUtils.showErrorTip(getActivity(),desc);
            }
        });
    }

    /**
     * Fetches the user's balances and stores cowry and coin in UserManager; coin becomes the gold
     * value that sendStrike checks.
     */
    public void syncUserValue() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(jsonObject.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue result) {
                        UserManager.get().setCowry(result.getCowry());
                        UserManager.get().setGold(result.getCoin());
                    }
                });
    }

    /**
     * Set when the video viewer opens and consumed once by onResume.
     */
    boolean needPlayOnResume=false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on every onPause, while onResume restarts autoplay only after a return from the
        // video viewer.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needPlayOnResume) {
            autoPlayVideo(recyclerView);
            needPlayOnResume=false;
        }
    }

}
