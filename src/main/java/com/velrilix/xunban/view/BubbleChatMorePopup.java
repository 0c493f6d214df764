/*
 * Bubble menu attached to a view on the chat list, offering two actions. One asks for confirmation
 * and then marks all messages read. The other switches the list into batch-delete mode through a
 * shared LiveData flag.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.utils.PopupUtils;

public class BubbleChatMorePopup extends BubbleAttachPopupView {

    public BubbleChatMorePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((LinearLayout)findViewById(R.id.ll_clear)).setOnClickListener(this::onClearUnreadClick);
        ((LinearLayout)findViewById(R.id.ll_delete)).setOnClickListener(this::onBatchDeleteClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chat_list_right_root_view;
    }

    // 一键清除
    private void onClearUnreadClick(View v) {
        dismiss();
        // The menu closes before the tip appears; MarkAllReadTip does the mark-all-read only when
        // the user confirms.
        PopupUtils.showMultiLineTipPopup(getContext(), "确定一键忽略所有未读消息吗？历史消息不会被清除哦！", "清除未读消息", "取消", "确定", new MarkAllReadTip(this));
    }

    // 批量删除
    private void onBatchDeleteClick(View v) {
        dismiss();
        // Observers of the "batch_delete_view" key in LiveDataCache react to true; setValue must
        // run on the main thread, where click handlers run.
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(true);
    }
}
