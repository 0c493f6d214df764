/*
 * Shows a single feed post with its author header, text, photos or video, like count and comment
 * list, and lets the viewer like it, comment, reply to comments, start a chat with the author,
 * report it, or delete it when it is their own. The post either arrives as a parcelable in the
 * intent or is fetched by id and rebuilt into the same bean, and in both cases bindDynamicData
 * renders it and initCommentList starts loading comments. Shared fields tie the flow together:
 * currentDynamic is the post being shown, replyMode and replyRecordId choose between a new comment
 * and a reply, and replyState decides whether the viewer may comment again. Changes to likes, chat
 * status, comment count and deletion are published through LiveDataCache keys, and this screen
 * observes the like and chat keys too, which is how its own views refresh after its own requests.
 * A global layout listener moves the input bar above the soft keyboard and puts it back when the
 * keyboard closes.
 */
package com.velrilix.xunban.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.framework.common.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.adapter.dynamic.DynamicCommentAdapter;
import com.velrilix.xunban.adapter.dynamic.PhotoAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.bean.dynamic.DynamicCommentBean;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.bean.dynamic.SingleDynamicBean;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.velrilix.xunban.view.ReplayOperatePopView;
import com.velrilix.xunban.view.SimpleVideoCallback;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.ait.AitEditText;
import com.velrilix.xunban.view.ait.model.AitRange;
import com.velrilix.xunban.view.expandableText.ShowAllTextView;
import com.velrilix.xunban.view.likeview.LikeView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.component.video.util.AudioUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_content)
    ShowAllTextView tvContent;
    @BindView(R.id.recyclerPhoto)
    RecyclerView recyclerPhoto;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.img_com)
    ImageView imgCom;
    @BindView(R.id.tv_com)
    TextView tvCom;
    @BindView(R.id.recComment)
    RecyclerView recComment;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.video_play)
    EmptyControlVideo videoPlay;
    @BindView(R.id.card_play)
    CardView cardPlay;
    @BindView(R.id.edit_comment)
    AitEditText editComment;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.img_real)
    ImageView imgReal;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;
    /**
     * Holds the media area: the photo grid, the single image and the video card all live inside
     * it, and the whole container is hidden when the post has neither pictures nor a video.
     */
    @BindView(R.id.work_layout_main)
    FrameLayout layoutContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Input bar whose bottom margin the global layout listener changes to keep it above the
     * keyboard.
     */
    @BindView(R.id.layout_content)
    LinearLayout llEdit;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.iv_report)
    ImageView ivReport;

    /**
     * Path of the only photo when a post has exactly one; bindDynamicData sets it and onImageClick
     * opens it, so it stays empty for posts with several photos or a video.
     */
    String imageUrl = "";
    /**
     * Id of the comment being replied to, taken from its lifeRecordReplyId and sent as
     * atReplayRecordId by sendReplyAfterReview; it stays -1 until a reply target is chosen.
     */
    Integer replyRecordId = -1;
    /**
     * One player is kept and released before each new sound, so repeated strikes do not pile up
     * players.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Plays the raw call sound once at half volume after a successful strike, but only when
     * AudioUtil reports audio type 2; for any other type it returns silently. Any exception while
     * creating or starting the player is printed and swallowed, so a sound failure never
     * interrupts the chat flow.
     */
    private void play() {
        if (AudioUtil.getAudioType(this) != 2) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.call);
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, so each tap is tested once rather than on every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {
                // v is non-null here, because isShouldHideKeyBord returns true only when v is an
                // EditText, and null never passes that instanceof test.
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches whatever view was touched after
        // the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the comment box is empty, the focused view is an EditText, and the
     * touch falls strictly outside that view's bounds in window coordinates. Any text in the box
     * keeps the keyboard up, so a half-written comment is not dismissed by a stray tap. Example: a
     * field at left 0, top 1800, width 1080 and height 120 spans y 1800 to 1920; a touch at y 1700
     * returns true, one at y 1850 returns false.
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            if (v instanceof EditText) {
                int[] leftTop = {0, 0};
                v.getLocationInWindow(leftTop);
                int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void initData() {
        // A bean passed in the intent is shown at once; without one, the post is fetched by id and
        // the layout stays hidden until the fetch returns a post.
        currentDynamic = getIntent().getParcelableExtra("dynamic_bean");
        if (currentDynamic == null) {
            String dynamicId = getIntent().getStringExtra("dynamic_id");
            // Kept so that loadComments can scroll to this comment once the list arrives.
            commentId = getIntent().getStringExtra("dynamic_comment_id");
            loadDynamicDetail(dynamicId);
        } else {
            coordinatorLayout.setVisibility(View.VISIBLE);
            bindDynamicData();
        }
        // Listeners are attached even while the fetch is still running, which is why the handlers
        // check currentDynamic for null.
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(v -> onBackClick(v));
        imgAvatar.setOnClickListener(v -> onAvatarClick(v));
        likeView.setOnClickListener(v -> onLikeClick(v));
        imgChat.setOnClickListener(v -> onChatClick(v));
        ivOne.setOnClickListener(v -> onImageClick(v));
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the post needs a confirmation popup; only its confirm callback calls
                // deleteDynamic.
                PopupUtils.showTipPopup(DynamicDetailsActivity.this, "确定要删除这条动态吗？", "温馨提示", new TipPopView.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        deleteDynamic(currentDynamic);
                    }
                });
            }
        });
        tvComment.setOnClickListener(v -> onSendClick(v));
        // The touch listener can consume ACTION_DOWN, which keeps the field from taking focus when
        // the viewer may not comment.
        editComment.setOnTouchListener((v, event) -> onEditTouch(v, event));
        editComment.addTextChangedListener(new TextWatcher() {

            // Runs before the text changes: the range start to start+count is about to be replaced
            // by after characters, so mentions are updated with a shift of after-count. Example:
            // deleting one character at index 5 gives count 1 and after 0, so the range is 5 to 6
            // and later mentions shift by -1. Edits that start at or beyond the end of the text,
            // such as typing at the end, skip the update.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Editable editable = editComment.getText();

                if (editable != null && start < editable.length()) {
                    updateMentions(start, start + count, after - count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        tvCom.setOnClickListener(v -> onCommentClick(v));
        imgCom.setOnClickListener(v -> onCommentIconClick(v));
        ivReport.setOnClickListener(v -> onReportClick(v));
    }

    private void onImageClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Stored paths may be relative; anything not starting with http is joined to the media
        // host prefix before opening the viewer.
        ImageViewerUtils.showSingleImage(this, ivOne, (imageUrl.startsWith("http") ? imageUrl : ("http://cos.media.example" + imageUrl)));
    }

    private void onChatClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // currentDynamic is null while the detail fetch is still in progress.
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        startChat(currentDynamic);
    }

    private void onSendClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // A partially banned account is stopped before any content check or network call.
        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }
        // The text is trimmed, so input made only of whitespace counts as empty and is rejected
        // below.
        final String commentContent = editComment.getText().toString().trim();
        if (currentDynamic == null) {
            return;
        }
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.toastShortMessage("请填写评论内容");
            return;
        }
        submitComment(commentContent);

    }

    /**
     * Observer for the dynamic_chat key; events for other posts are ignored by comparing ids as
     * strings. The button is hidden on the viewer's own post; otherwise accostStatus 1 shows the
     * chat icon and any other value shows the heart icon.
     */
    private void updateChatIcon(NewDynamicBean.LifeRecordListBean item) {
        if (item == null || currentDynamic == null) return;
        if (!item.id.equals(currentDynamic.id)) return;
        if (UserManager.get().getId() == item.userInfo.tUserId) {
            imgChat.setVisibility(View.GONE);
        } else {
            imgChat.setVisibility(View.VISIBLE);
            if (item.accostStatus == 1) {
                imgChat.setImageResource(R.mipmap.icon_chat);
            } else {
                imgChat.setImageResource(R.mipmap.heart_red_2);

            }
        }
    }

    /**
     * Called back by ContentReviewer; the reply is sent only when the review passes, and otherwise
     * a toast asks the user to rewrite it. On success the box is cleared, the default hint
     * restored, reply mode left, and the list reloaded so the new reply and the recalculated
     * replyState appear.
     */
    private void sendReplyAfterReview(String commentContent, Review review, String oppositeContent) {
        if (review.isInspectResult()) {
            JSONObject json = new JSONObject();
            json.put("userId", UserManager.get().getId());
            json.put("atReplayRecordId", replyRecordId);
            json.put("content", commentContent);
            RetrofitHelper.getApiService().saveReplayComment(IdeaApi.getRequestBody(json.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, Object o) {
                            editComment.setText("");
                            editComment.setHint("请输入100字以内评论字数…");
                            editComment.clearFocus();
                            replyMode = false;
                            ToastUtil.toastCenterMessage("你回复的评论审核中");
                            loadComments();
                        }
                    });
        } else {
            ToastUtil.toastCenterMessage("您发布的回复中涉嫌违规的文字，请重新发布！");
        }
    }

    /**
     * The post on screen; null until initData or the detail fetch sets it. Its counters and status
     * fields are changed in place and then published through LiveDataCache, so observers of those
     * keys receive this same object.
     */
    NewDynamicBean.LifeRecordListBean currentDynamic;
    /**
     * Set together with replyRecordId when a reply is started from the long-press menu.
     */
    Integer replyUserId;
    DynamicCommentAdapter commentAdapter;

    /**
     * Fetches the whole comment list for the post in one call, since load-more does nothing. Both
     * failure and an empty list show the empty view and set the count to zero; a non-empty list
     * replaces the adapter data, adds the footer, shows the raw list size, recomputes replyState
     * and, when the screen was opened with commentId, scrolls to the matching comment. Each
     * outcome publishes currentDynamic on dynamic_comment_num. Needs currentDynamic and
     * commentAdapter to be set first, which initCommentList ensures by creating the adapter before
     * calling this.
     */
    final void loadComments() {
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("lifeRecordId", currentDynamic.id);
        RetrofitHelper.getApiService().getCommentList(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<DynamicCommentBean>>() {
                    @Override
                    public void onError(String msg) {
                        refreshLayout.finishRefresh();
                        commentAdapter.setEmptyView(R.layout.be_empty);
                        tvCom.setText("评论");
                        // A failed load is treated as zero comments, so the count shown and
                        // published falls back to zero.
                        currentDynamic.replyCount = 0;
                        LiveDataCache.getInstance().getLiveData("dynamic_comment_num", NewDynamicBean.LifeRecordListBean.class).setValue(currentDynamic);
                    }

                    @Override
                    public void onSuccess(String msg, List<DynamicCommentBean> value) {
                        if (value.isEmpty()) {
                            commentAdapter.setEmptyView(R.layout.be_empty);
                            tvCom.setText("评论");
                            currentDynamic.replyCount = 0;
                            refreshLayout.finishRefresh();
                        } else {
                            commentAdapter.setNewInstance(value);
                            addFooterView();
                            // Unlike bindDynamicData, the count here is the plain list size, with
                            // no shortening above 9999.
                            tvCom.setText("" + value.size());
                            currentDynamic.replyCount = value.size();
                            refreshLayout.finishRefresh();
                            // replyState is rebuilt from the fresh list on each successful
                            // non-empty load.
                            calculateReplyState(value);
                            if (!TextUtils.isEmpty(commentId)) {
                                for (DynamicCommentBean dynamicCommentBean : commentAdapter.getData()) {
                                    // The first comment whose lifeRecordId, as text, equals
                                    // commentId is scrolled to, and the loop stops there.
                                    if (commentId.equals("" + dynamicCommentBean.lifeRecordId)) {
                                        int itemPosition = commentAdapter.getItemPosition(dynamicCommentBean);
                                        recComment.smoothScrollToPosition(itemPosition);
                                        break;
                                    }
                                }
                            }
                        }
                        LiveDataCache.getInstance().getLiveData("dynamic_comment_num", NewDynamicBean.LifeRecordListBean.class).setValue(currentDynamic);
                    }
                });
    }

    /**
     * Opens a chat with the post author. Viewers who still need certification are stopped by the
     * popup check, and the author cannot chat with themselves. With accostStatus 1 the chat opens
     * directly, using the display name and the avatar URL with the media prefix added when needed.
     * Otherwise a viewer whose sex value is 0 and whose aid_task preference is unset gets the aid
     * popup, and everyone else has the event logged and goes through strikeAndChat.
     */
    private void startChat(NewDynamicBean.LifeRecordListBean cardItem) {
        if (PopupUtils.needsCertification(DynamicDetailsActivity.this)) {
            return;
        }
        if (cardItem.userInfo.tUserId == UserManager.get().getId()) return;
        if (cardItem.accostStatus == 1) {
            IMHelper.toChat(DynamicDetailsActivity.this, DeviceInfo.toDisplayName(cardItem.userInfo.tNickName), cardItem.userInfo.tUserId + "", cardItem.userInfo.tHandImg.startsWith("http") ? cardItem.userInfo.tHandImg : ("http://cos.media.example" + cardItem.userInfo.tHandImg));
        } else {
            if (UserManager.get().getSex() == 0 && !SPUtils.getInstance().getBoolean("aid_task", false)) {
                PopupUtils.showAidCallPopup(DynamicDetailsActivity.this, this);
            } else {

                MobclickAgent.onEvent(this, "event_10005");
                strikeAndChat(cardItem);
            }
        }
    }

    /**
     * The gold balance is truncated to int, so 0.6 gold counts as 0. A viewer with sex value 1, no
     * strike cards left and fewer than 1 coin gets the recharge popup without any server call;
     * anyone else goes to IMHelper.doStrike.
     */
    private void strikeAndChat(final NewDynamicBean.LifeRecordListBean cardItem) {
        int coins = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && coins < 1) { //ALSO NO STRIKE CARD
            PopupUtils.showRechargeTipPopup(DynamicDetailsActivity.this, 1, String.valueOf(cardItem.userInfo.tUserId));
        } else {
            IMHelper.doStrike(this, String.valueOf(cardItem.userInfo.tUserId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
                @Override
                public void onSuccess(CommonResult.SweetData strikeData) {
                    // Other screens learn of the strike through EventBus with type 1 and the
                    // author's id.
                    EventBus.getDefault().post(new EventBusMode(1, cardItem.userInfo.tUserId));
                    play();
                    // Marking the post as accosted and publishing it on dynamic_chat makes this
                    // screen's own observer swap the button to the chat icon.
                    cardItem.accostStatus = 1;
                    LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class).setValue(cardItem);
                    // Refreshes the cached coin and gold balances after the strike.
                    requestUserData();
                    // The local strike-card count only goes down while positive, so it never goes
                    // below zero.
                    if (UserManager.get().getStrinkCardNum() > 0) {
                        UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                    }

                }

                @Override
                public void onError(int i, String s) {
                    // Error code 1 and the exact insufficient-coins message both lead to the
                    // recharge popup; any other error is shown as a tip.
                    if (i == 1) {
                        PopupUtils.showRechargeTipPopup(DynamicDetailsActivity.this, 1, String.valueOf(cardItem.userInfo.tUserId));
                    } else if ("金币不足".equals(s)) {
                        PopupUtils.showRechargeTipPopup(DynamicDetailsActivity.this, 1, String.valueOf(cardItem.userInfo.tUserId));
                    } else {
                        PopupUtils.showErrorTip(DynamicDetailsActivity.this, s);

                    }
                }
            });
        }
    }

    // replyState 为 0 时需等动态作者回复后才能继续评论，-1 表示不限制
    private void calculateReplyState(List<DynamicCommentBean> value) {
        // replyState0Count starts at -1 and rises once for each comment by the viewer, so it ends
        // as the number of own comments minus one. replyState ends as the number of comments the
        // post author addressed to the viewer, or stays -1 when there are none.
        replyState = -1;
        int replyState0Count = -1;
        for (DynamicCommentBean dynamicCommentBean : value) {
            if (dynamicCommentBean.replyUserId == UserManager.get().getId()) {
                replyState0Count++;
            }
            if (!TextUtils.isEmpty("" + dynamicCommentBean.atReplyUserId)) {
                if (("" + dynamicCommentBean.atReplyUserId).equals("" + UserManager.get().getId()) && dynamicCommentBean.replyUserId.equals(currentDynamic.userInfo.tUserId)) {
                    if (replyState == -1) {
                        replyState = 1;
                        continue;
                    }
                    replyState++;
                }
            }

        }
        // No own comments gives 1. Own comments but no author replies gives 0, which blocks
        // commenting. Otherwise the result is author replies minus own comments plus one. Example:
        // 3 own comments and 2 author replies gives 2-2 = 0, blocked; 2 own comments and 2 author
        // replies gives 2-1 = 1.
        if (replyState0Count == -1) {
            replyState = 1;
        } else {
            if (replyState == -1) {
                replyState = 0;
            } else {
                replyState = replyState - replyState0Count;
            }
        }
        // The post author is never limited, whatever the counts above gave.
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            replyState = -1;
        }
    }

    private void initCommentList() {
        // The whole list comes in one request, so load-more finishes at once and refresh simply
        // reloads it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadComments();
            }
        });
        recComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the post author's id.
        commentAdapter = new DynamicCommentAdapter(currentDynamic.userInfo.tUserId);
        recComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentAvatarClick(adapter, view, position));
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DynamicCommentBean dynamicCommentBean = (DynamicCommentBean) adapter.getData().get(position);
                if (currentDynamic != null && currentDynamic.userInfo != null) {
                    // The two flags passed are: the viewer wrote the comment or owns the post; and
                    // the viewer wrote the comment or the comment is not from the post author.
                    PopupUtils.showReplayOperatePopup(DynamicDetailsActivity.this, dynamicCommentBean, dynamicCommentBean.replyUserId == UserManager.get().getId() || currentDynamic.userInfo.tUserId == UserManager.get().getId(), UserManager.get().getId() == dynamicCommentBean.replyUserId || !dynamicCommentBean.replyUserId.equals(currentDynamic.userInfo.tUserId), new ReplayOperatePopView.OperateListener() {
                        @Override
                        public void onFirstOption() {
                            PopupUtils.showTipPopup(DynamicDetailsActivity.this, "确定要删除这条评论吗？", "温馨提示", new TipPopView.SimpleCallback() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    // Deletion needs a second confirmation before deleteComment2
                                    // runs.
                                    deleteComment2(dynamicCommentBean);
                                }
                            });
                        }

                        @Override
                        public void onSecondOption() {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the comment's content field as plain text to the system
                            // clipboard.
                            ClipData mClipData = ClipData.newPlainText("Label", dynamicCommentBean.content);
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.toastShortMessage("已复制");
                        }

                        @Override
                        public void onThirdOption() {
                            if (UserManager.get().getId() == dynamicCommentBean.replyUserId) {
                                ToastUtil.toastShortMessage("无法回复本人评论！");
                                return;
                            }
                            // A reply is allowed when the comment was written by the post author,
                            // or when the viewer owns the post and the comment is someone else's;
                            // in any other case this option does nothing.
                            if (dynamicCommentBean.replyUserId.equals(currentDynamic.userInfo.tUserId) || (UserManager.get().getId() == currentDynamic.userInfo.tUserId && UserManager.get().getId() != dynamicCommentBean.replyUserId)) {
                                if (replyState == 0) {
                                    ToastUtil.toastShortMessage("对方回复后才可以继续评论哦！");
                                    return;
                                }
                                replyRecordId = dynamicCommentBean.lifeRecordReplyId;
                                replyUserId = dynamicCommentBean.replyUserId;
                                replyMode = true;
                                // Nicknames are stored as Base64, so the bytes are decoded before
                                // being shown in the hint.
                                String replyNikeName = StringUtils.byte2Str(Base64Utils.decode(dynamicCommentBean.replyUserNikeName));
                                editComment.setHint("回复 " + replyNikeName + " :");
                                // Puts the caret at the end of any text already typed.
                                editComment.setSelection(editComment.getText().toString().length());
                                focusEditComment();
                            }
                        }
                    });
                }

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));
        // The first load runs right after the adapter exists, since loadComments writes into it.
        loadComments();
    }

    /**
     * Deletes one comment by its lifeRecordReplyId and removes it from the adapter without
     * reloading the list. Deleting a comment frees one comment slot: a replyState of 0 becomes 1,
     * while -1 stays unlimited. Errors are ignored and the list is left as it was.
     */
    final void deleteComment2(DynamicCommentBean dynamicCommentBean) {
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("lifeRecordReplyId", dynamicCommentBean.lifeRecordReplyId);
        RetrofitHelper.getApiService().deleteComment(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(String msg, Object o) {
                        commentAdapter.remove(dynamicCommentBean);
                        if (replyState >= 0) {
                            replyState++;
                        }
                    }
                });
    }

    /**
     * Observed with this activity as lifecycle owner, so updates arrive only while it is active
     * and stop when it is destroyed. Both keys are also published by this screen's own like and
     * strike requests, which is how tvLike and the chat icon refresh after the viewer acts here.
     */
    private void observeEvents() {
        //Observe the change of chat button and the number of like

        LiveDataCache.getInstance().getLiveData("dynamic_chat", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, (item) -> updateChatIcon(item));
        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class)
                .observe(this, (item) -> updateLikeCount(item));
    }

    /**
     * Mentions reported as covered by the edited range from start to end are dropped whole;
     * mentions starting at or after end are shifted by del. Example: a mention at 10 to 15 with
     * one character deleted at 3 (start 3, end 4, del -1) moves to 9 to 14. Removal goes through
     * the iterator so the list can change during the loop.
     */
    private void updateMentions(int start, int end, int del) {
        for (Iterator iterator = editComment.aitRanges.iterator();
             iterator.hasNext(); ) {
            AitRange mention = (AitRange) iterator.next();
            //如果光标在，某一个字符串的某个位置，直接删除这个字符的时候，去掉其中的内容
            if (mention.isCoveredBy(start, end)) {
                iterator.remove();
            } else if (mention.getStart() >= end){
                mention.shift(del);
            }
        }
    }

    /**
     * Focus is cleared first so the box stops holding the cursor; a null token does nothing.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            editComment.clearFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On the first callback it records the visible frame height as the keyboard-hidden baseline,
     * which initView supports by requesting the keyboard hidden at start. A smaller height later
     * means the keyboard is up: the input bar is lifted by the difference, for example 2200 minus
     * 1400 gives 800. A height back at the baseline puts the bar back. Both changes are posted to
     * llEdit so they run after the current layout pass rather than inside it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int currentHeight = rect.height();
            if (screenHeight == 0) {
                screenHeight = currentHeight;
            } else if (screenHeight != currentHeight) {
                int heightDifference = screenHeight - currentHeight;

                // 检查键盘显示状态是否变化
                if (!keyboardShowing) {
                    // 键盘刚弹出
                    llEdit.post(() -> moveEditAboveKeyboard(heightDifference));
                }
            } else {
                // 键盘收起
                if (keyboardShowing) {
                    llEdit.post(() -> resetEditLayout());
                }
            }
        }

        // The cast needs llEdit's parent to be the CoordinatorLayout; with any other parent the
        // layout params would not be CoordinatorLayout params.
        private void moveEditAboveKeyboard(int heightDifference) {
            if (llEdit != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llEdit.getLayoutParams();
                layoutParams.bottomMargin = heightDifference; // 设置底部边距为键盘的高度
                llEdit.setLayoutParams(layoutParams);
                keyboardShowing = true;
            }
        }

        // Besides removing the margin, closing the keyboard with an empty box cancels a pending
        // reply and restores the default hint.
        private void resetEditLayout() {
            if (llEdit != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llEdit.getLayoutParams();
                layoutParams.bottomMargin = 0; // 重置边距
                llEdit.setLayoutParams(layoutParams);
                keyboardShowing = false;
                if (editComment != null) {
                    if (TextUtils.isEmpty(editComment.getText().toString())) {
                        editComment.setText("");
                        editComment.setHint("请输入100字以内评论字数…");
                        replyMode = false;
                    }
                }
            }
        }
    };
    /**
     * Zero means no baseline has been taken yet.
     */
    private int screenHeight = 0; // 用于存储屏幕可见高度
    /**
     * Set only inside the posted layout changes, so it records what the input bar has actually
     * been moved to.
     */
    private boolean keyboardShowing;


    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The spacer view is sized to the status bar height because the status bar is transparent
        // and the content draws under it.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registered here and removed in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Pull-to-refresh and load-more are both off; only overscroll bounce stays on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        observeEvents();
    }

    private void addFooterView() {
        // A new footer is inflated with no parent on each successful load.
        View footerView = LayoutInflater.from(this).inflate(R.layout.block_comment_footer, null);
        commentAdapter.setFooterView(footerView);
    }

    private void submitComment(final String commentContent) {
        // Both kinds of text pass the same review with code 103 and an empty opposite text;
        // replyMode at the moment of sending decides whether the callback posts a reply or a new
        // comment.
        if (isReplyMode()) {
            ContentReviewer.reviewTextWithOpposite(commentContent, "", 103, (review, type) -> sendReplyAfterReview(commentContent, review, type));
        } else {
            ContentReviewer.reviewTextWithOpposite(commentContent, "", 103, (review, type) -> sendCommentAfterReview(commentContent, review, type));
        }
    }

    private boolean isReplyMode() {
        return replyMode;
    }

    /**
     * Does nothing until the field is attached and has a window token. The keyboard toggle is
     * posted so that it runs after the focus request has taken effect.
     */
    final void focusEditComment() {
        if (editComment == null || editComment.getWindowToken() == null) {
            return; // 如果 editComment 或其窗口令牌为空，直接返回
        }
        editComment.setFocusable(true);
        editComment.setFocusableInTouchMode(true);
        editComment.requestFocus();

        editComment.post(() -> toggleKeyboard());
    }

    private void playVideo(ImageView coverView, String videoUrl) {
        // Show type 0 is set globally for the player library before the view is reset and prepared
        // again.
        GSYVideoType.setShowType(0);
        videoPlay.onVideoReset();
        // The second argument enables caching of the video while it plays.
        videoPlay.setUp(videoUrl, true, "");
        videoPlay.setThumbImageView(coverView);
        videoPlay.setLooping(true);
        // Touch gestures are switched off in both normal and full-screen mode, so a tap reaches
        // onClickBlank instead of seeking or changing volume.
        videoPlay.setIsTouchWiget(false);
        videoPlay.setIsTouchWigetFull(false);
        videoPlay.setVideoAllCallBack(new SimpleVideoCallback() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Mute is set on the shared manager once the video is prepared, so the post plays
                // silently.
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);
                // The cover URL is rebuilt from currentDynamic when the blank area is tapped, and
                // the full video screen opens with it and the playing URL.
                String coverVideoUrl = (currentDynamic.tVideozippicUrl.startsWith("http") ? currentDynamic.tVideozippicUrl : ("http://cos.media.example" + currentDynamic.tVideozippicUrl));
                ImageViewerUtils.openVideoDetails(DynamicDetailsActivity.this, videoPlay, coverVideoUrl, url);
            }
        });
        videoPlay.startPlayLogic();
    }

    /**
     * Observer for dynamic_like; events for other posts are ignored. Counts above 9999 are shown
     * in units of ten thousand with integer division, so 12345 shows as 1 followed by the unit;
     * zero shows the like label instead of a number.
     */
    private void updateLikeCount(NewDynamicBean.LifeRecordListBean item) {
        if (item == null || currentDynamic == null) return;
        if (!item.id.equals(currentDynamic.id)) return;
        int like = item.tPraiseCount;
        if (like == 0) {
            tvLike.setText("点赞");
        } else {
            if (like > 9999) {
                tvLike.setText(like / 10000 + "万");
            } else {
                tvLike.setText("" + like);
            }
        }
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so this shows the keyboard only when it is not
        // already shown.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 加载
    private void loadDynamicDetail(String dynamicId) {
        // Builds a LifeRecordListBean from the server's lifeRecord fields so that the same
        // bindDynamicData path renders both entry routes. A null result, a missing lifeRecord or
        // any request error hides the layout and shows the post-deleted toast.
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("lifeRecordId", dynamicId);
        RetrofitHelper.getApiService().getDynamicDetail(IdeaApi.getRequestBody(json.toJSONString()))

                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<SingleDynamicBean>() {
                    @Override
                    public void onSuccess(String msg, SingleDynamicBean value) {
                        if (value == null || value.lifeRecord == null) {
                            coordinatorLayout.setVisibility(View.GONE);
                            ToastUtil.toastCenterMessage("该动态已经删除");
                            return;
                        }
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        currentDynamic = new NewDynamicBean.LifeRecordListBean();
                        NewDynamicBean.LifeRecordListBean.UserInfoBean userInfoBean = new NewDynamicBean.LifeRecordListBean.UserInfoBean();
                        userInfoBean.tUserId = value.lifeRecord.userId;
                        userInfoBean.tHandImg = value.lifeRecord.icon;
                        userInfoBean.tSex = value.lifeRecord.sex;
                        userInfoBean.tAge = value.lifeRecord.age;
                        userInfoBean.tNickName = value.lifeRecord.nickName;
                        userInfoBean.tIdentification = value.lifeRecord.identification;
                        String isVip = value.lifeRecord.isVip;
                        // Missing VIP and online flags default to "0", which bindDynamicData
                        // treats as off.
                        if (isVip == null) isVip = "0";
                        userInfoBean.tVipStatus = isVip;
                        String onlineStatus = value.lifeRecord.isOnline;
                        if (onlineStatus == null) onlineStatus = "0";
                        userInfoBean.onlineStatus = onlineStatus;
                        currentDynamic.userInfo = userInfoBean;
                        // The id is stored as text because the observers compare post ids as
                        // strings.
                        currentDynamic.id = "" + value.lifeRecord.id;
                        currentDynamic.replyCount = value.lifeRecord.commentCount;

                        // contactType is checked for null first because comparing a null Integer
                        // with 1 would throw on unboxing; null and 1 both give accostStatus 0, any
                        // other value gives 1.
                        if (value.lifeRecord.contactType == null) {
                            currentDynamic.accostStatus = 0;
                        } else if (value.lifeRecord.contactType == 1) {
                            //未搭讪
                            currentDynamic.accostStatus = 0;
                        } else {
                            currentDynamic.accostStatus = 1;
                        }
                        currentDynamic.praiseStatus = value.lifeRecord.isPraise == null ? 0 : value.lifeRecord.isPraise;
                        currentDynamic.tPraiseCount = value.lifeRecord.praiseCount == null ? 0 : value.lifeRecord.praiseCount;
                        // The timestamp is turned into formatted text because bindDynamicData
                        // hands createTime to TimeUtils as a string.
                        currentDynamic.createTime = DateFormatter.formatTimestamp(value.lifeRecord.createTime, "yyyy-MM-dd HH:mm:ss");
                        currentDynamic.tPicUrl = value.lifeRecord.picUrl;
                        currentDynamic.tVideoUrl = value.lifeRecord.videoUrl;
                        currentDynamic.tVideozippicUrl = value.lifeRecord.videoZipPicUrl;
                        currentDynamic.tContent = value.lifeRecord.content;
                        bindDynamicData();
                    }

                    @Override
                    public void onError(String msg) {
                        coordinatorLayout.setVisibility(View.GONE);
                        ToastUtil.toastCenterMessage("该动态已经删除");
                    }
                });
    }

    // 删除
    private void deleteDynamic(NewDynamicBean.LifeRecordListBean item) {
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("lifeRecordId", item.id);
        // On success the deleted post is published on dynamic_delete before the screen closes;
        // errors leave the screen as it is.
        RetrofitHelper.getApiService().delDynamic(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        LiveDataCache.getInstance().getLiveData("dynamic_delete", NewDynamicBean.LifeRecordListBean.class).setValue(item);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    // 点赞
    private void onLikeClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }
        // Likes go one way only: a checked view means the post is already liked and no request is
        // sent.
        if (likeView.isChecked()) {
            ToastUtil.toastCenterMessage("您之前已经点赞过该动态，不能再点赞了");
            return;
        }
        // The view is toggled before the request runs, and onError only shows the server message.
        likeView.toggle();
        likeDynamic();
    }

    private void likeDynamic() {
        if (currentDynamic == null) return;
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        json.put("lifeRecordId", currentDynamic.id);
        RetrofitHelper.getApiService().postLikeDynamic(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        // The local copy is updated and published on dynamic_like, and this
                        // screen's own observer then redraws tvLike.
                        currentDynamic.praiseStatus = 1;
                        currentDynamic.tPraiseCount += 1;
                        LiveDataCache.getInstance().getLiveData("dynamic_like", NewDynamicBean.LifeRecordListBean.class).setValue(currentDynamic);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    private void onCommentAvatarClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the avatar child view are handled; other child clicks fall through.
        if (view.getId() == R.id.img_avatar) {
            if (FastClickUtils.isFastClick()) return;
            // Viewers whose sex value is not 1 must pass the certification check first.
            if (UserManager.get().getSex() != 1) {
                if (PopupUtils.needsCertification(this)) {
                    return;
                }
            }
            DynamicCommentBean dynamicCommentBean = (DynamicCommentBean) adapter.getData().get(position);
            // Nothing opens when the commenter's sex value equals the viewer's.
            if (dynamicCommentBean.replyUserSex == UserManager.get().getSex()) return;
            UserDetailsActivity.start(this, dynamicCommentBean.replyUserId);
        }
    }

    /**
     * True from choosing a reply target until a reply or comment is sent, or until the keyboard
     * closes with the box empty.
     */
    boolean replyMode = false;
    /**
     * Starts at -1 (no limit) and is recalculated by calculateReplyState after each non-empty
     * comment load.
     */
    int replyState = -1;

    /**
     * Applies the same reply rules as the long-press reply option but does not set replyUserId;
     * clicks that fail the rules do nothing.
     */
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicCommentBean dynamicCommentBean = (DynamicCommentBean) adapter.getData().get(position);
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        if (UserManager.get().getId() == dynamicCommentBean.replyUserId) {
            ToastUtil.toastShortMessage("无法回复本人评论！");
            return;
        }
        if (dynamicCommentBean.replyUserId.equals(currentDynamic.userInfo.tUserId) || (UserManager.get().getId() == currentDynamic.userInfo.tUserId && UserManager.get().getId() != dynamicCommentBean.replyUserId)) {
            if (replyState == 0) {
                ToastUtil.toastShortMessage("对方回复后才可以继续评论哦！");
                return;
            }
            replyRecordId = dynamicCommentBean.lifeRecordReplyId;
            replyMode = true;
            String replyNikeName = StringUtils.byte2Str(Base64Utils.decode(dynamicCommentBean.replyUserNikeName));
            editComment.setHint("回复 " + replyNikeName + " :");
            editComment.setSelection(editComment.getText().toString().length());
            focusEditComment();
        }

    }

    /**
     * The post author cannot comment on their own post, and a replyState of 0 blocks commenting
     * until the author replies. replyMode is left unchanged here.
     */
    private void onCommentClick(View v) {
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            ToastUtil.toastShortMessage("无法评论本人动态！");
            return;
        }
        if (replyState == 0) {
            ToastUtil.toastShortMessage("对方回复后才可以继续评论哦！");
            return;
        }
        editComment.performClick();
        focusEditComment();
    }

    /**
     * Consuming ACTION_DOWN keeps the field from taking focus when the viewer owns the post or is
     * blocked; any other case returns false so normal editing goes on. It also returns false while
     * the post is not loaded yet.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (currentDynamic == null || currentDynamic.userInfo == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
                ToastUtil.toastShortMessage("无法评论本人动态！");
                return true;
            }
            if (replyState == 0) {
                ToastUtil.toastShortMessage("对方回复后才可以继续评论哦！");
                return true;
            }
        }

        return false;
    }

    /**
     * Called back by ContentReviewer; the comment is posted only when the review passes. On
     * success the box and reply mode are reset, and the list reloads so the new count and
     * replyState are picked up.
     */
    private void sendCommentAfterReview(String commentContent, Review review, String oppositeContent) {
        if (review.isInspectResult()) {
            JSONObject json = new JSONObject();
            json.put("userId", UserManager.get().getId());
            json.put("lifeRecordId", currentDynamic.id);
            json.put("content", commentContent);
            RetrofitHelper.getApiService().saveComment(IdeaApi.getRequestBody(json.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, Object o) {
                            editComment.setText("");
                            editComment.setHint("请输入100字以内评论字数…");
                            editComment.clearFocus();
                            replyMode = false;
                            ToastUtil.toastCenterMessage("你发布的评论审核中");
                            loadComments();
                        }
                    });
        } else {
            ToastUtil.toastCenterMessage("您发布的评论中涉嫌违规的文字，请重新发布！");
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void bindDynamicData() {
        //bind comment view
        initCommentList();
        if (currentDynamic == null || currentDynamic.userInfo == null) return;

        // Nicknames are stored as Base64 and decoded before display.
        String nickName = StringUtils.byte2Str(Base64Utils.decode(currentDynamic.userInfo.tNickName));
        tvNickName.setText(nickName);

        AvatarLoader.loadAvatar(imgAvatar, currentDynamic.userInfo.tHandImg);
        // A sex value of 0 uses one icon and background, any other value uses the other; the age
        // text is the same in both cases.
        if (currentDynamic.userInfo.tSex == 0) {
            imgSex.setImageResource(R.mipmap.write_sex);
            tvAge.setText(currentDynamic.userInfo.tAge + "");
            llSex.setBackgroundResource(R.drawable.dynamic_woman_age);
        } else {
            imgSex.setImageResource(R.mipmap.male_sex);
            tvAge.setText(currentDynamic.userInfo.tAge + "");
            llSex.setBackgroundResource(R.drawable.dynamic_man_age);
        }
        // The VIP badge is hidden when the status is empty or "0", and shown for any other value.
        if (com.tencent.cos.xml.utils.StringUtils.isEmpty(currentDynamic.userInfo.tVipStatus) || "0".equals(currentDynamic.userInfo.tVipStatus)) {
            imgVip.setVisibility(View.GONE);
        } else {
            imgVip.setVisibility(View.VISIBLE);
        }
        if (currentDynamic.userInfo.tIdentification == 1) {
            imgReal.setVisibility(View.VISIBLE);
        } else {
            imgReal.setVisibility(View.GONE);
        }
        // The online indicator never shows on the viewer's own post; otherwise it shows for any
        // status that is non-empty and not "0".
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            llOnline.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(currentDynamic.userInfo.onlineStatus) && !"0".equals(currentDynamic.userInfo.onlineStatus)) {
                llOnline.setVisibility(View.VISIBLE);
            } else {
                llOnline.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(currentDynamic.tContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            // Content is stored as Base64; text that decodes to empty also hides the view.
            String content = StringUtils.byte2Str(Base64Utils.decode(currentDynamic.tContent));
            if (com.tencent.cos.xml.utils.StringUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
        }
        // Shows createTime as a span relative to now.
        String time = TimeUtils.getFriendlyTimeSpanByNow(currentDynamic.createTime);
        tvTime.setText(time);
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            tvDel.setVisibility(View.VISIBLE);
        } else {
            tvDel.setVisibility(View.GONE);
        }
        int like = currentDynamic.tPraiseCount;
        if (like == 0) {
            tvLike.setText("点赞");
        } else {
            if (like > 9999) {
                tvLike.setText(like / 10000 + "万");
            } else {
                tvLike.setText("" + like);
            }
        }
        // praiseStatus may be null, in which case the like view keeps its current state; otherwise
        // it is set without the animation.
        if (currentDynamic.praiseStatus != null){
            likeView.setCheckedWithoutAnimator(currentDynamic.praiseStatus == 1);
        }
        int comCount = currentDynamic.replyCount;
        // Uses the same shortening as the like count, so 25000 comments show as 2 with the
        // ten-thousand unit.
        if (comCount == 0) {
            tvCom.setText("评论");
        } else {
            if (comCount > 9999) {
                tvCom.setText(comCount / 10000 + "万");
            } else {
                tvCom.setText("" + comCount);
            }
        }

        // The chat and report buttons are hidden on the viewer's own post.
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            imgChat.setVisibility(View.GONE);
            ivReport.setVisibility(View.GONE);
        } else {
            imgChat.setVisibility(View.VISIBLE);
            ivReport.setVisibility(View.VISIBLE);
            if (currentDynamic.accostStatus == 1) {
                imgChat.setImageResource(R.mipmap.icon_chat);
            } else {
                imgChat.setImageResource(R.mipmap.heart_red_2);
            }
        }
        //图片或者视频
        if (com.tencent.cos.xml.utils.StringUtils.isEmpty(currentDynamic.tPicUrl)) {
            if (com.tencent.cos.xml.utils.StringUtils.isEmpty(currentDynamic.tVideoUrl)) {
                layoutContent.setVisibility(View.GONE);
            } else {
                layoutContent.setVisibility(View.VISIBLE);
                recyclerPhoto.setVisibility(View.GONE);
                ivOne.setVisibility(View.GONE);
                cardPlay.setVisibility(View.VISIBLE);
                videoPlay.initUIState();
                // The cover is a new ImageView made in code, loaded by Glide and handed to the
                // player as its thumbnail.
                ImageView imgCover = new ImageView(videoPlay.getContext());
                imgCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams coverLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imgCover.setLayoutParams(coverLp);
                if (currentDynamic.tVideozippicUrl.startsWith("http")) {
                    com.bumptech.glide.Glide.with(this).load(currentDynamic.tVideozippicUrl).placeholder(R.drawable.shape_empty).into(imgCover);
                } else {
                    com.bumptech.glide.Glide.with(this).load("http://cos.media.example" + currentDynamic.tVideozippicUrl).placeholder(R.drawable.shape_empty).into(imgCover);
                }
                playVideo(imgCover, "http://cos.media.example" + currentDynamic.tVideoUrl);
            }
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            cardPlay.setVisibility(View.GONE);
            List<String> photoList;
            // Comma-separated lists are split directly; otherwise pipes are turned into commas
            // first. Example: "a|b|c" becomes three paths, "a" stays one.
            if (currentDynamic.tPicUrl.contains(",")) {
                photoList = Arrays.asList(currentDynamic.tPicUrl.split(","));
            } else {
                photoList = Arrays.asList(currentDynamic.tPicUrl.replaceAll("\\|", ",").split(","));
            }
            // A single photo uses the large ImageView and remembers its path in imageUrl for
            // onImageClick.
            if (photoList.size() == 1) {
                recyclerPhoto.setVisibility(View.GONE);
                ivOne.setVisibility(View.VISIBLE);
                imageUrl = photoList.get(0);
                if (imageUrl.startsWith("http")) {
                    com.bumptech.glide.Glide.with(this).load(imageUrl).placeholder(R.drawable.shape_empty).into(ivOne);
                } else {
                    com.bumptech.glide.Glide.with(this).load("http://cos.media.example" + imageUrl).placeholder(R.drawable.shape_empty).into(ivOne);
                }
            } else {
                recyclerPhoto.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.GONE);
                // Four photos use a 2 by 2 grid; any other count above one uses three columns.
                if (photoList.size() == 4) {
                    recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 2));
                } else {
                    recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
                }
                BaseQuickAdapter photoAdapter = new PhotoAdapter(R.layout.dy_merge_item_img, photoList);
                recyclerPhoto.setAdapter(photoAdapter);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (FastClickUtils.isFastClick()) return;
                        // 跳转到大图显示界面
                        List<String> fullImageUrls = new ArrayList<>();
                        // Full URLs for every photo are built at click time, so the viewer can
                        // page through all of them from the tapped position.
                        for (String url : photoList) {
                            String fullUrl = url.startsWith("http") ? url : "http://cos.media.example" + url;
                            fullImageUrls.add(fullUrl);
                        }
                        BaseViewHolder viewHolder = (BaseViewHolder) recyclerPhoto.findViewHolderForAdapterPosition(position);
                        // The viewer opens only when the clicked item's holder can be found for
                        // use as the transition source.
                        if (viewHolder != null) {
                            ImageView imageView = viewHolder.getView(R.id.imgPhoto);
                            ImageViewerUtils.showImageViewer(DynamicDetailsActivity.this, imageView, position, fullImageUrls, recyclerPhoto);
                        }
                    }
                });
            }
        }
    }

    private void onCommentIconClick(View v) {
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        if (UserManager.get().getId() == currentDynamic.userInfo.tUserId) {
            ToastUtil.toastShortMessage("无法评论本人动态！");
            return;
        }
        if (replyState == 0) {
            ToastUtil.toastShortMessage("对方回复后才可以继续评论哦！");
            return;
        }
        editComment.performClick();
        focusEditComment();
    }

    private void onReportClick(View v) {
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        // The popup receives the author's id.
        PopupUtils.showDynamicMorePopup(this, currentDynamic.userInfo.tUserId);
    }

    private void onAvatarClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        if (currentDynamic == null || currentDynamic.userInfo == null) return;
        // Like comment avatars, viewers whose sex value is not 1 must pass the certification check
        // before opening the author's profile.
        if (UserManager.get().getSex() != 1) {
            if (PopupUtils.needsCertification(this)) {
                return;
            }
        }
        UserDetailsActivity.start(this, currentDynamic.userInfo.tUserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared video manager, then removes the layout listener
        // added in initView.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the shared video manager so the post's video stops
        // while the screen is hidden.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    /**
     * Empty unless the screen was opened by id; a null from the intent is also treated as empty by
     * the TextUtils check in loadComments.
     */
    String commentId = "";

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void requestUserData() {
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue value) {
                        UserManager.get().setCowry(value.getCowry());
                        UserManager.get().setGold(value.getCoin());
                    }
                });
    }

}
