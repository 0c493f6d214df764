/*
 * Shows a paged list of one user's posts, either the signed-in user's own or another user's,
 * chosen by comparing the "userId" intent extra with the current user id. Pages are fetched with a
 * startTime cursor: an empty cursor replaces the list, and a set cursor appends to it. Like, chat
 * and delete results are published to keyed LiveData channels, and the observers here update the
 * matching row by position. Scrolling pauses or releases inline video, and autoplay starts the
 * first fully visible video when scrolling stops. Chatting with a user the current user has not
 * yet approached costs a strike, which is paid with a card or gold.
 */
package com.velrilix.xunban.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.adapter.dynamic.NewDynamicAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.velrilix.xunban.view.TipPopView;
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

public class UserDynamicActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rec_dynamic)
    RecyclerView recDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_submit)
    RoundLinearLayout btn_submit;
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    NewDynamicAdapter dynamicAdapter;
    LinearLayoutManager dynamicLayoutManager;

    // 自动播放所需
    public int firstVisiblePosition, lastVisiblePosition, visibleItemCount; // 当前屏幕显示的第一个、最后一个View以及可见View的数量
    /**
     * Created lazily by getMediaPlayer and then reused for each strike sound, so repeated plays do
     * not allocate new players.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read from the "userId" intent extra, or 0 if absent. Every own-versus-other decision
     * compares it with UserManager's id, so it must be set before the adapter is built or data is
     * loaded.
     */
    private int recordUserId;
    /**
     * Paging cursor. An empty value makes the next load a first page that replaces the list. After
     * any non-empty response it holds that response's startTime, so the next load sends it and
     * appends. Pull-to-refresh and the submit event reset it to empty.
     */
    String startTime = "";

    /**
     * Set when a video detail view is opened, so the next onResume runs autoplay once and then
     * clears it.
     */
    boolean pendingVideoPlay = false;

    /**
     * True only while a loadMyDynamics request is in flight. Both callbacks reset it, and
     * reloadDynamics checks it so a second request is not started on top of the first.
     */
    private boolean loadingMyDynamics = false;

    @Override
    protected int onCreate() {
        // Returns the layout resource for the base class to inflate, instead of doing setup here.
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void initData() {
        // The title text and the visibility of the submit button depend only on whether the list
        // belongs to the current user.
        if(recordUserId == UserManager.get().getId()) {
            tv_title.setText("我的动态");
            btn_submit.setVisibility(View.VISIBLE);
        }
        else {
            tv_title.setText("Ta的动态");
            btn_submit.setVisibility(View.GONE);
        }

        // Passes false, so rxSchedulerHelper receives true as its second argument. Refresh and
        // load-more pass true, which inverts to false.
        loadDynamics(false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the spacer view to the status bar height, because the status bar is made
        // transparent above it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Read here, before setupRefreshAndAdapter, because the adapter's mode argument depends on
        // it.
        recordUserId = getIntent().getIntExtra("userId", 0);

        setupRefreshAndAdapter();
        observeLiveEvents();
    }

    // ===== 刷新与监听器 =====
    private void setupRefreshAndAdapter() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any playing video is released before the list is replaced, so no player stays
                // bound to a row that is being swapped out.
                GSYVideoManager.releaseAllVideos();
                // Clearing the cursor makes loadDynamics treat the response as a first page and
                // call setList rather than addData.
                startTime = "";
                loadDynamics(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is left unchanged, so the response from the last page's startTime is
                // appended.
                loadDynamics(true);
            }
        });

        // The adapter's first constructor argument is 2 for the user's own list and 1 for anyone
        // else's.
        if(recordUserId == UserManager.get().getId()) {
            dynamicAdapter = new NewDynamicAdapter(2, this);
        }
        else {
            dynamicAdapter = new NewDynamicAdapter(1, this);
        }

        dynamicLayoutManager = new LinearLayoutManager(this);
        recDynamic.setLayoutManager(dynamicLayoutManager);
        recDynamic.setAdapter(dynamicAdapter);
        // 滚动时自动播放
        setupScrollListener();

        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> onDynamicItemClick(adapter, view, position));
        dynamicAdapter.setOnDynamicActionListener(new NewDynamicAdapter.DynamicActionListener() {
            @Override
            public void onImageClick(View view, String url) {
                // A url that does not start with "http" is relative, so the fixed host prefix is
                // added. A url that does is used unchanged.
                ImageViewerUtils.showSingleImage(UserDynamicActivity.this, (ImageView) view, url.startsWith("http") ? url : "http://cdn.example" + url);
            }

            @Override
            public void onVideoClick(EmptyControlVideo view, int position, NewDynamicBean.LifeRecordListBean item) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                // Both the cover and video paths are always prefixed, with no "http" check, unlike
                // the image handlers.
                ImageViewerUtils.openVideoDetails(UserDynamicActivity.this, view,"http://cdn.example" + item.tVideozippicUrl, "http://cdn.example" + item.tVideoUrl);
                // Marks that onResume should run autoplay again once the detail view returns.
                pendingVideoPlay = true;
            }

            @Override
            public void onMoreClick(NewDynamicBean.LifeRecordListBean item) {
                PopupUtils.showDynamicMorePopup(UserDynamicActivity.this, item.userInfo.tUserId);
            }

            @Override
            public void onChatClick(NewDynamicBean.LifeRecordListBean item) {
                // 聊一聊
                if (UserManager.get().getId() == recordUserId) {
                    // The chat action does nothing on the user's own list.
                    return;
                }
                chatWithUser(item);
            }

            @Override
            public void onPhotoClick(RecyclerView view1, RoundedImageView imageView, List<String> datas, int position) {
                // 放大图片
                List<String> images = new ArrayList<>();
                for (String img : datas) {
                    // Each path is made absolute in the same way as onImageClick before the whole
                    // set is handed to the viewer at the tapped position.
                    images.add(img.startsWith("http") ? img : ("http://cdn.example" + img));
                }

                ImageViewerUtils.showImageViewer(UserDynamicActivity.this, imageView, position, images, view1);
            }

            @Override
            public void onLikeClick(NewDynamicBean.LifeRecordListBean item) {
                // 点赞
                if (UserManager.get().isPartialBan()) {
                    // A partially banned user gets a centered toast, and no like request is sent.
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                likeDynamic(item);
            }

            @Override
            public void onAvatarClick(NewDynamicBean.LifeRecordListBean item) {

                // When sex is 1 the certification check is skipped. For any other value,
                // needsCertification can stop the navigation to the profile.
                if (UserManager.get().getSex() == 1) {
                }
                else {
                    if (PopupUtils.needsCertification(UserDynamicActivity.this)) {
                        return;
                    }
                }
                UserDetailsActivity.start(UserDynamicActivity.this, item.userInfo.tUserId);
            }

            @Override
            public void onReplyClick(NewDynamicBean.LifeRecordListBean item) {
                // The reply callback asks for confirmation and then deletes the post;
                // deleteDynamic runs only from onConfirm.
                PopupUtils.showTipPopup(
                        UserDynamicActivity.this, "确定要删除这条动态吗？", "温馨提示",
                        new TipPopView.SimpleCallback() {
                            @Override
                            public void onConfirm() {
                                deleteDynamic(item);
                            }
                        }
                );
            }
        });
    }

    /**
     * Each observer is bound to this activity's lifecycle. strikeAndChat and likeDynamic post to
     * "dynamic_chat" and "dynamic_like" after success, so their row refresh happens through these
     * observers rather than directly.
     */
    private void observeLiveEvents() {
        LiveDataCache.getInstance()
                .getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, item -> {
                    onDynamicChatEvent(item);
                });

        LiveDataCache.getInstance()
                .getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, item -> {
                    onDynamicLikeEvent(item);
                });

        LiveDataCache.getInstance()
                .getLiveData("dynamic_delete", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, item -> {
                    onDynamicDeleteEvent(item);
                });

        LiveDataCache.getInstance()
                .getLiveData("dynamic_comment_num", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, item -> {
                    onDynamicCommentEvent(item);
                });

        LiveDataCache.getInstance()
                .getLiveData("dynamic_submit", Object.class)
                .observe(this, item -> {
                    onDynamicSubmitEvent(item);
                });
    }

    private void onDynamicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Quick repeat taps are ignored, so the detail screen is not opened twice.
        if (FastClickUtils.isFastClick()) return;

        NewDynamicBean.LifeRecordListBean item = (NewDynamicBean.LifeRecordListBean) adapter.getData().get(position);
        if (item == null) {
            return;
        }

        Intent intent = new Intent(this, DynamicDetailsActivity.class);
        // The id is sent as a String extra by concatenating it with an empty string.
        intent.putExtra("dynamic_id", ""+item.id);
        startActivity(intent);
    }

    private void onDynamicChatEvent(NewDynamicBean.LifeRecordListBean item) {
        // A negative index means the item is not in this list, as when the event came from another
        // user's post. The event is then ignored.
        int index = dynamicAdapter.findPosition(item);
        if (index < 0) {
            return;
        }
        NewDynamicBean.LifeRecordListBean listBean = dynamicAdapter.getItem(index);
        // Only a 0 status becomes 1, so an item that strikeAndChat already set to 1 is left as is.
        // The "chat" payload lets the adapter rebind just part of the row.
        if (listBean != null && listBean.accostStatus == 0) {
            listBean.accostStatus = 1;
        }
        dynamicAdapter.notifyItemChanged(index, "chat");
    }

    private void onDynamicLikeEvent(NewDynamicBean.LifeRecordListBean item) {
        int index = dynamicAdapter.findPosition(item);
        if (index < 0) {
            return;
        }
        NewDynamicBean.LifeRecordListBean listBean = dynamicAdapter.getItem(index);
        // Because likeDynamic sets praiseStatus to 1 and adds one before posting the same object,
        // this branch is skipped for it. For example, a count of 4 becomes 5 once, not 6. Items
        // arriving with status 0 are updated here instead.
        if (listBean != null && listBean.praiseStatus == 0) {
            listBean.praiseStatus = 1;
            listBean.tPraiseCount = listBean.tPraiseCount + 1;
        }
        dynamicAdapter.notifyItemChanged(index, "like");
    }

    private void onDynamicCommentEvent(NewDynamicBean.LifeRecordListBean item) {
        int index = dynamicAdapter.findPosition(item);
        if (index < 0) {
            return;
        }
        NewDynamicBean.LifeRecordListBean listBean = dynamicAdapter.getItem(index);
        // The event item carries the new reply count, which is copied onto the list's own
        // instance.
        listBean.replyCount = item.replyCount;
        dynamicAdapter.notifyItemChanged(index, "replay");
    }

    private void onDynamicSubmitEvent(Object item) {
        // Only the user's own list resets its cursor. onResume then sees an empty startTime and
        // reloads the first page.
        if (UserManager.get().getId() == recordUserId) {
            startTime = "";
        }
    }

    private void onDynamicDeleteEvent(NewDynamicBean.LifeRecordListBean item) {
        int index = dynamicAdapter.findPosition(item);
        if (index < 0) {
            return;
        }

        NewDynamicBean.LifeRecordListBean listBean = dynamicAdapter.getItem(index);
        // The list's own instance found by findPosition is removed, not the event object.
        dynamicAdapter.remove(listBean);
        if (dynamicAdapter.getData().isEmpty()) {
            dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
        }
        if (recordUserId == UserManager.get().getId()) {
            // For the user's own list, a delete also posts EventBusMode(2), the same event sent
            // after a first-page load and after deleteDynamic.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMode(2));
        }
    }

    private void loadDynamics(boolean dismiss) {
        // Own lists use the user-only endpoint, and other users' lists add recordUserId. Both
        // share the startTime cursor.
        if(recordUserId == UserManager.get().getId()){
            loadMyDynamics(dismiss);
        } else {
            loadOtherDynamics(dismiss);
        }
    }

    // 滑动监听与自动播放
    private void setupScrollListener() {
        // onScrolled keeps the visible range current and releases all videos once the playing
        // position, under the "NewDynamicAdapter" tag, falls outside that range.
        // onScrollStateChanged runs autoplay only when scrolling has stopped.
        recDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //当列表滚动到完全静止时触发
                if (newState == 0) {
                    autoPlayVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // These positions are adapter positions. visibleItemCount is last minus first plus
                // one, so with first 3 and last 5 it is 3. It is updated only here, so it stays 0
                // until the first scroll.
                firstVisiblePosition = dynamicLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = dynamicLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;

                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();

                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("NewDynamicAdapter")) {
                        //不可视的时候释放资源，用户看不到
                        if (position < firstVisiblePosition || position > lastVisiblePosition) {
                            //释放掉视频
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * 自动播放可见屏幕的视频优化
     */
    private void autoPlayVisibleVideo(RecyclerView listView) {
        // Walks the attached children in order, plays the first fully visible row whose video view
        // is VISIBLE, and stops there. If no such row is found it falls through to
        // GSYVideoManager.onPause. The start button is clicked only for states 0, 7 and 5, but the
        // method returns at the first fully visible video whatever its state.
        if (listView == null) return;

        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        // getChildAt indexes the attached child views, not adapter positions. With
        // visibleItemCount 3, children 0, 1 and 2 are examined. When the count is 0 the loop is
        // skipped and playback is paused.
        for (int i = 0; i < visibleItemCount; i++) {
            if (layoutManager != null
                && layoutManager.getChildAt(i) != null
                && layoutManager.getChildAt(i).findViewById(R.id.item_video) != null
                && layoutManager.getChildAt(i).findViewById(R.id.item_video).getVisibility() == View.VISIBLE) {

                View visibleItem = layoutManager.getChildAt(i);
                if (visibleItem != null) {
                    EmptyControlVideo visibleVideo = visibleItem.findViewById(R.id.item_video);

                    // getLocalVisibleRect gives the unclipped part in the child's own coordinates.
                    // A 600-pixel row with 120 pixels scrolled off the top yields top 120, so it
                    // fails the full-visibility test and the next child is tried.
                    Rect visibleItemRect = new Rect();
                    visibleItem.getLocalVisibleRect(visibleItemRect);
                    int visibleItemHeight = visibleItem.getHeight();
                    //只有item完整可见时才自动播放
                    if (visibleItemRect.top == 0 && visibleItemRect.bottom == visibleItemHeight) {
                        //视频处于这几种状态时直接播放
                        if (visibleVideo.getCurrentState() == 0
                            || visibleVideo.getCurrentState() == 7
                            || visibleVideo.getCurrentState() == 5) {
                            //開始播放视频
                            visibleVideo.getStartButton().performClick();
                        }
                        //找到第一个完整可见的视频就结束
                        return;
                    }
                }
            }
        }
        //没有完整可见的视频时暂停播放
        GSYVideoManager.onPause();
    }

    private void chatWithUser(NewDynamicBean.LifeRecordListBean listBean) {
        // An uncertified user is stopped by the certification popup before any other check.
        if (PopupUtils.needsCertification(this)) {
            return;
        }

        // A post by the current user never opens a chat with themselves.
        if (listBean.userInfo.tUserId == UserManager.get().getId()) {
            return;
        }

        // With accostStatus 1, the chat opens directly with the display name, the id as a String,
        // and an avatar made absolute like other images.
        if (listBean.accostStatus == 1) {
            IMHelper.toChat(UserDynamicActivity.this, DeviceInfo.toDisplayName(listBean.userInfo.tNickName), listBean.userInfo.tUserId + "",
                    listBean.userInfo.tHandImg.startsWith("http") ? listBean.userInfo.tHandImg : "http://cdn.example" + listBean.userInfo.tHandImg);
        }
        else {
            // When sex is 0 and the "aid_task" preference is false, a popup is shown and no strike
            // happens.
            if (UserManager.get().getSex() == 0) {
                if (!SPUtils.getInstance().getBoolean("aid_task", false)) {
                    PopupUtils.showAidCallPopup(this, this);
                    return;
                }
            }

            // Records an analytics event before the strike request.
            MobclickAgent.onEvent(this, "event_10005");
            strikeAndChat(listBean);
        }
    }

    private void loadMyDynamics(boolean isRefresh) {
        // Returns before setting loadingMyDynamics, so no request is started for a closing
        // activity.
        if (isFinishing()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("startTime", startTime);
        // Set before the request is sent, and cleared in both onSuccess and onError.
        loadingMyDynamics = true;
        RetrofitHelper.getApiService_2().getMyLifeRecordList(map)
                .compose(RxUtil.rxSchedulerHelper(this, !isRefresh, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onSuccess(String desc, NewDynamicBean data) {
                        loadingMyDynamics = false;
                        // The flag is cleared before this check, so a response that arrives after
                        // the activity closes still releases the guard.
                        if (isFinishing()) {
                            return;
                        }

                        if (data != null && data.lifeRecordList != null && !data.lifeRecordList.isEmpty()) {
                            // With an empty cursor, a non-empty page replaces the list and
                            // re-enables load-more. For example, the first call sends "" and
                            // stores the response's startTime, and the next load-more sends that
                            // value and appends.
                            if (TextUtils.isEmpty(startTime)) {
                                startTime = data.startTime;
                                dynamicAdapter.setList(data.lifeRecordList);
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                                //刷新
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMode(2));
                            }
                            else {
                                startTime = data.startTime;
                                dynamicAdapter.addData(data.lifeRecordList);
                                refreshLayout.finishLoadMore();
                            }
                        }
                        else {
                            // An empty response on the first page clears the list and shows the
                            // empty layout. On a later page it only ends the load. In both cases
                            // no-more-data is set.
                            if (TextUtils.isEmpty(startTime)) {
                                dynamicAdapter.setNewInstance(new ArrayList<>());
                                dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
                                refreshLayout.finishRefresh();
                            }
                            else {
                                refreshLayout.finishLoadMore();
                            }
                            refreshLayout.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onError(String desc) {
                        loadingMyDynamics = false;
                        // Errors end whichever load was running, mark no more data and show the
                        // server message. The empty layout is set only on a first-page error.
                        if (TextUtils.isEmpty(startTime)) {
                            dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
                            refreshLayout.finishRefresh();
                        }
                        else {
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.setNoMoreData(true);
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    /**
     * Unlike loadMyDynamics, this has no isFinishing check and no in-flight flag, and it sends
     * recordUserId. It never sets no-more-data. Instead it enables load-more after any response
     * and disables it after any error.
     */
    private void loadOtherDynamics(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("startTime", startTime);
        map.put("recordUserId", recordUserId);

        RetrofitHelper.getApiService_2().getOtherLifeRecordList(map)
                .compose(RxUtil.rxSchedulerHelper(this, !isRefresh, ""))
                .subscribe(new ResponseObserver<NewDynamicBean>() {
                    @Override
                    public void onSuccess(String desc, NewDynamicBean data) {
                        if (data != null && data.lifeRecordList != null && !data.lifeRecordList.isEmpty()) {
                            if (TextUtils.isEmpty(startTime)) {
                                startTime = data.startTime;
                                dynamicAdapter.setList(data.lifeRecordList);
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            else {
                                startTime = data.startTime;
                                dynamicAdapter.addData(data.lifeRecordList);
                                refreshLayout.finishLoadMore();
                            }
                        }
                        else {
                            if (TextUtils.isEmpty(startTime)) {
                                // An empty first page sets the empty view but leaves the existing
                                // list data in place.
                                dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(String desc) {
                        if (TextUtils.isEmpty(startTime)) {
                            dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    private MediaPlayer getMediaPlayer(){
        // A reused player is rewound to 0, so each strike sound plays from the start.
        if(mediaPlayer != null){
            // 回到开头以便重复播放
            mediaPlayer.seekTo(0);
        }else{
            mediaPlayer = MediaPlayer.create(this, R.raw.strike);
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.setLooping(false);
        }
        return mediaPlayer;
    }

    private void play(){
        // The sound plays only in normal ringer mode. Any exception from creating or starting the
        // player is printed and ignored.
        if(AudioUtil.getAudioType(this) != AudioManager.RINGER_MODE_NORMAL)return;
        try{
            getMediaPlayer().start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void strikeAndChat(NewDynamicBean.LifeRecordListBean listBean) {
        // Gold is truncated to an int, so 0.9 gold becomes 0 and fails the gold < 1 test. For sex
        // 1, having no strike cards and less than one gold opens the recharge popup without a
        // request.
        int gold = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && gold < 1) {
            PopupUtils.showRechargeTipPopup(this, 1, String.valueOf(listBean.userInfo.tUserId));
            return;
        }

        IMHelper.doStrike(UserDynamicActivity.this, String.valueOf(listBean.userInfo.tUserId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String desc) {
                // Error code 1 and the desc "金币不足" both open the recharge popup. Any other error
                // shows its message.
                if (code == 1) {
                    PopupUtils.showRechargeTipPopup(UserDynamicActivity.this, 1, String.valueOf(listBean.userInfo.tUserId));
                }
                else if ("金币不足".equals(desc)){
                    PopupUtils.showRechargeTipPopup(UserDynamicActivity.this, 1, String.valueOf(listBean.userInfo.tUserId));
                }
                else {
                    PopupUtils.showErrorTip(UserDynamicActivity.this, desc);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData sweetData) {

                //刷新
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMode(1, listBean.userInfo.tUserId));
                // play returns early unless the ringer is in normal mode.
                play();

                // The status is set to 1 before posting, so onDynamicChatEvent only refreshes the
                // row.
                listBean.accostStatus = 1;
                LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class).setValue(listBean);

                //同步用户数据
                requestUserData();
                // The local strike-card count is lowered by one only when it is positive, so it
                // never goes below zero. requestUserData, called just above, refreshes gold and
                // cowry from the server.
                if(UserManager.get().getStrinkCardNum() > 0) {
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                }
            }
        });
    }

    private void likeDynamic(NewDynamicBean.LifeRecordListBean listBean) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("lifeRecordId" , listBean.id);
        RetrofitHelper.getApiService()
                .postLikeDynamic(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(UserDynamicActivity.this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String desc, Object data){
                        listBean.praiseStatus = 1;
                        listBean.tPraiseCount = listBean.tPraiseCount + 1;
                        // The key concatenates to "dynamic_like", the channel onDynamicLikeEvent
                        // observes. The status and count are already updated, so the observer only
                        // notifies the row.
                        LiveDataCache.getInstance().getLiveData("dynamic_"+ "like", NewDynamicBean.LifeRecordListBean.class).setValue(listBean);
                    }

                    @Override
                    public void onError(String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    private void deleteDynamic(NewDynamicBean.LifeRecordListBean listBean) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("lifeRecordId" , listBean.id);
        // Same request shape as likeDynamic, but rxSchedulerHelper gets true here. On success the
        // row is removed directly rather than through the "dynamic_delete" channel.
        RetrofitHelper.getApiService()
                .delDynamic(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(UserDynamicActivity.this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String desc, Object data){
                        dynamicAdapter.remove(listBean);
                        if(recordUserId == UserManager.get().getId()){
                            //刷新
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMode(2));
                        }
                        // After the last item is removed the empty layout is shown instead of a
                        // blank list.
                        if (dynamicAdapter.getData().isEmpty()) {
                            dynamicAdapter.setEmptyView(R.layout.empty_include_dynamic);
                        }
                    }

                    @Override
                    public void onError(String desc) {
                    }
                });
    }

    private void reloadDynamics() {
        // Skips the reload while a loadMyDynamics request is still running, so the delayed
        // onResume reload cannot overlap it.
        if (loadingMyDynamics) {
            return;
        }
        loadMyDynamics(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Video is paused on every pause, but released only when the activity is finishing.
        GSYVideoManager.onPause();
        if (isFinishing()) {
            //释放掉视频
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Autoplay runs once after returning from the video detail view, and the flag is then
        // cleared so later resumes do not repeat it.
        if (pendingVideoPlay) {
            autoPlayVisibleVideo(recDynamic);
            pendingVideoPlay = false;
        }

        // For the user's own list with an empty cursor, a first-page reload is posted 500 ms
        // later. An empty cursor is the state left by the submit event or by a first page that
        // came back empty.
        if(UserManager.get().getId() == recordUserId && "".equals(startTime)){
            new Handler().postDelayed(() -> {
                reloadDynamics();
            }, 500);
        }
    }

    @OnClick({R.id.back, R.id.ll_submit})
    public void onViewClick(View view) {
        // Fast repeat taps are dropped before the view id is checked.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if(view.getId() == R.id.back){
            finish();
        }
        else if(view.getId() == R.id.ll_submit){
            if (PopupUtils.needsCertification(this)) {
                return;
            }
            // The permissions are requested together, and the submit popup is shown only when the
            // callback reports them allowed.
            PermissionHelper.requestPermissionsSafely(this, allowed -> showSubmitGuide(allowed),
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    private void showSubmitGuide(boolean allowed) {
        if (allowed) {
            PopupUtils.showBubbleSendDynamicPopup(this, btn_submit);
        }
    }

    @Override
    public void requestUserData() {
        // Syncs the current user's cowry and gold into UserManager. strikeAndChat calls this after
        // a successful strike, so the gold check there sees the updated balance next time.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .onSynData(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onSuccess(String desc, UserValueResult.UserValue data) {
                        UserManager.get().setCowry(data.getCowry());
                        UserManager.get().setGold(data.getCoin());
                    }

                    @Override
                    public void onError(String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only delegates to the base class, so no request code is handled in this activity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
