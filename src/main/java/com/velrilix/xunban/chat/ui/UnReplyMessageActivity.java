/*
 * Shows the conversations waiting for a reply, taken from the shared ConversationManager, and
 * keeps that list in step with the manager. initView gives the manager's unreplied list to a
 * ConversationAdapter and registers this activity as both change listener and load callback. The
 * manager then pushes new lists through onConversationChanger and reports each page load through
 * onSuccess or onError, which end the pull-to-refresh states. Taps open a chat, long presses offer
 * deletion, and remark changes posted to LiveDataCache rename the matching row. Both registrations
 * are removed in onDestroy.
 */
package com.velrilix.xunban.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.adapter.ConversationAdapter;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class UnReplyMessageActivity extends BaseActivity implements ConversationManager.ConversationChangerListener, ConversationCallback {
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout  mRefreshLayout;
    private   ConversationAdapter adapter;
    @BindView(R.id.view_statusbar)
    View              view_statusbar;

    /**
     * Only supplies the layout resource id; view setup happens in initView.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_un_reply_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the spacer to the status bar height so content starts below the transparent status
        // bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        // Rows start from the manager's cached unreplied list, which can still be empty before its
        // first load.
        List<ConversationInfo> allInfo = ConversationManager.getInstance().getUnReplyMessageList();
        LinearLayoutManager    layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationAdapter(R.layout.item_conversation_list, allInfo);
        recyclerView.setAdapter(adapter);
        // Registered before any load is started so results and errors from the first page reach
        // this screen.
        ConversationManager.getInstance().addConversationChanger(this);
        ConversationManager.getInstance().addRefreshListener(this);
        // If the manager has already loaded everything, load-more is switched off; otherwise a
        // load starts here only when nothing is cached, continuing from the manager's next
        // sequence.
        if (ConversationManager.getInstance().isFinish()) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            if (allInfo.isEmpty()) {
                ConversationManager.getInstance().loadConversation(ConversationManager.getInstance().getNextSeq());
            }
        }

        // The flag is cleared before the popup shows, so the tip appears on the first visit only.
        if (UserManager.get().isFirstReply()) {
            UserManager.get().setFirstReply(false);
            PopupUtils.showReplyTipPopup(this);
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            openConversation(adapter, view, position);
        });
        // Long presses open the delete dialog, whose true result marks the press as handled.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            return showDeleteDialog(adapter, view, position);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ConversationManager.getInstance().loadConversation(ConversationManager.getInstance().getNextSeq());
            }

            /**
             * 刷新
             */
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Sequence 0 restarts loading from the first page.
                ConversationManager.getInstance().loadConversation(0);
            }
        });

        // Remark renames published under the "remark" key arrive as a Map and are observed for
        // this activity's lifecycle only.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, map -> {
            updateRemark(map);
        });
    }

    private void openConversation(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions past the end; with 3 rows, position 3 returns without opening
        // anything.
        if (position > this.adapter.getData().size() - 1) {
            return;
        }

        ConversationInfo info = this.adapter.getItem(position);

        // Groups and conversations without icons open the chat with an empty avatar; otherwise
        // only the first icon URL is considered.
        if (info.getIconUrlList() == null || info.getIconUrlList().isEmpty() || info.isGroup()) {
            IMHelper.toChat(this, info.getTitle(), info.getId(), "");
        } else {
            String icon = (String) info.getIconUrlList().get(0);
            if (!TextUtils.isEmpty(icon)) {
                // Values starting with "http", which includes "https", are passed through
                // unchanged; other values are treated as relative paths and get a fixed host
                // prefix.
                if (icon.startsWith("http")){
                    IMHelper.toChat(this, info.getTitle(), info.getId(), icon);
                }else {
                    // 相对路径拼接图片域名
                    IMHelper.toChat(this, info.getTitle(), info.getId(), "http://cos.appcdn.example" + icon);
                }
            } else {
                IMHelper.toChat(this, info.getTitle(), info.getId(), "");
            }
        }
    }

    private void deleteConversation2(ConversationInfo conversationInfo, DialogInterface dialog, int which) {
        // The dialog closes first, then the manager deletes by conversation id and the row is
        // removed locally without waiting for a new list.
        dialog.dismiss();
        ConversationManager.getInstance().deleteConversation(conversationInfo.getConversationId());
        this.adapter.remove(conversationInfo);
    }

    private void updateRemark(Map data) {
        // Expects an Integer under "otherPartyId" and a String under "newName"; an absent id fails
        // when it is unboxed.
        int userId = (int) data.get("otherPartyId");
        List<ConversationInfo> allInfo = adapter.getData();
        for (ConversationInfo info : allInfo) {
            // Conversation ids are strings, so the numeric id is compared as text: 1024 matches id
            // "1024". Only the first match is renamed, then the whole list is redrawn.
            if (info.getId().equals("" + userId)) {
                info.setRemarkName((String) data.get("newName"));
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 弹出是否删除的对话框
     */
    private boolean showDeleteDialog(BaseQuickAdapter adapter, View view, int position) {
        ConversationInfo conversationInfo = this.adapter.getItem(position);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("确定要删除该聊天记录么？")
                .setPositiveButton("是", (dialog1, which) -> deleteConversation2(conversationInfo, dialog1, which))
                .setNegativeButton("否", (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.show();
        return true;
    }

    @Override
    public void onConversationChanger(List<ConversationInfo> oldList, List<ConversationInfo> newList) {
        // Replaces the adapter's data with the manager's new list; oldList is not used.
        adapter.setList(newList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both listeners so the manager stops calling back into a destroyed activity.
        ConversationManager.getInstance().removeConversationChanger(this);
        ConversationManager.getInstance().removeRefreshListener(this);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        ToastUtil.toastShortMessage(errMsg);
        // The view binding nulls mRefreshLayout on unbind, so a callback that arrives late skips
        // the UI updates.
        if (mRefreshLayout != null) {
            // Both states end as failed because one callback serves both refresh and load-more.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onSuccess(List<ConversationInfo> allInfo, List<ConversationInfo> info, boolean isFinish, long nextSeq) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (isFinish) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                // Each empty page that is not the last starts another load, which comes back here,
                // so the chain stops only at a non-empty page or when isFinish arrives.
                if (info.isEmpty()) {
                    //说明拉取下来就没有对话，但是不知道是否也拉取完成了，所以再拉一次
                    ConversationManager.getInstance().loadConversation(nextSeq);
                }
            }
        }
    }

    @OnClick({R.id.tvBack, R.id.tvHelp})
    public void onViewClick(View view) {
        // Dispatches by view id; tvHelp shows the same tip popup as the first-visit check in
        // initView.
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvHelp:
                PopupUtils.showReplyTipPopup(this);
                break;
        }
    }
}
