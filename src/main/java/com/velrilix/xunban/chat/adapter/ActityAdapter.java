package com.velrilix.xunban.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.chat.view.ChatView2;

/**
 * Activity banner pages of a chat. Local entries (local 2, such as the guard entry) show their
 * drawable; others load their icon. A tap goes to the chat's onClearResult.
 */
public class ActityAdapter extends BaseQuickAdapter<OperationClearResult, BaseViewHolder> {
    private final Context context;
    private final ChatView2 chatView;

    public ActityAdapter(Context context, int layoutResId, ChatView2 chatView) {
        super(layoutResId);
        this.context = context;
        this.chatView = chatView;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationClearResult item) {
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        if (item.getLocal() == 2 && item.getLocalIcon() != -1) {
            ivActivity.setImageResource(item.getLocalIcon());
        } else {
            String icon = item.getIcon() == null ? "" : item.getIcon();
            Glide.with(context).load(icon.startsWith("http") ? icon : "http://cos.example" + icon).into(ivActivity);
        }
        helper.itemView.setOnClickListener(v -> {
            if (chatView != null) chatView.onClearResult(item);
        });
    }
}
