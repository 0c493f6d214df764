/*
 * Binds follow-list rows. Each row shows the avatar, a name that prefers the remark over the
 * nickname, an online marker, the monolog text and the age. The list type passed to the
 * constructor decides whether the follow icon shows and which image it uses. The icon is
 * registered for child clicks so the hosting screen can react to it.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.msg.AttentionResultBean;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;

import java.util.Collection;
import java.util.List;

public class UserAttentionAdapter extends BaseQuickAdapter<AttentionResultBean, BaseViewHolder> {
    public UserAttentionAdapter(Context context, int type) {
        super(R.layout.item_attention_view);
        this.type = type;
        // Taps on the follow icon reach the adapter's child click listener, not the item click
        // listener.
        addChildClickViewIds(R.id.mIMGIvAttention);
    }

    /**
     *
     * 0是关注我 1我关注 2是粉丝
     */
    private int type = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttentionResultBean item) {

        // A new ScriptReportDelegate is attached on every bind, replacing any delegate set on a
        // recycled view.
        holder.itemView.setAccessibilityDelegate(new ScriptReportDelegate());

        AvatarLoader.loadAvatar((RoundedImageView) holder.getView(R.id.mRoundedIMGIvIcon), item.getHandImg());
        // A non-empty remark name wins over the nickname, and either one goes through
        // DeviceInfo.toDisplayName.
        holder.setText(R.id.tvName,StringUtils.isEmpty(item.gettRemarkName())?DeviceInfo.toDisplayName(item.getNickName()):DeviceInfo.toDisplayName(item.gettRemarkName()));
        holder.setVisible(R.id.mTVIvOnLine, item.getIsOnline() == 1);
        // Type 2 hides the follow icon. Type 0 shows the retry image, and any other value shows
        // the added image.
        holder.setVisible(R.id.mIMGIvAttention, type != 2);
        ImageView mIvAttention = (ImageView)holder.getView(R.id.mIMGIvAttention);
        mIvAttention.setImageResource(type==0?R.drawable.ico_mine_attention_retry:R.drawable.ico_mine_attention_added);
        // An empty or null monolog shows the default line; otherwise the text is passed through
        // DeviceInfo.decodeBase64.
        if (TextUtils.isEmpty(item.getMonolog()) ){
            holder.setText(R.id.tvUserMonolog,"这个人很懒，还没有交友宣言～");
        }else {
            holder.setText(R.id.tvUserMonolog,DeviceInfo.decodeBase64(item.getMonolog()));
        }


        // The age is shown with its suffix even when it is 0.
        holder.setText(R.id.tvUserInfoOne, item.getAge()+"岁 ");
    }


    @Override
    public void setList(@Nullable Collection<? extends AttentionResultBean> list) {
        // Both overrides only delegate to the base adapter, so list replacement behaves exactly as
        // in BaseQuickAdapter.
        super.setList(list);
    }

    @Override
    public void setNewInstance(@Nullable List<AttentionResultBean> list) {
        super.setNewInstance(list);
    }
}
