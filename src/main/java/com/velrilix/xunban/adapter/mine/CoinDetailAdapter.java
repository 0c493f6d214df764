/*
 * Lists coin transactions, each row with a description, a formatted time, a signed amount and the
 * remaining balance. When the description contains the counterpart's id and that counterpart is
 * someone else, the id is swapped for their name. The name is then tinted and made tappable
 * through UserLinkSpan, which opens that user's details unless a call is in progress.
 */
package com.velrilix.xunban.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.CoinDetailResult;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.utils.TimeFormatUtils;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class CoinDetailAdapter extends BaseQuickAdapter<CoinDetailResult.CoinDetail, BaseViewHolder> {
    public CoinDetailAdapter(int layoutResId, List<CoinDetailResult.CoinDetail> data) {
        super(layoutResId, data);
    }

    private void bindDescription(Context context,CoinDetailResult.CoinDetail bean,TextView descriptionTextView) {
        if (bean.getOppositeId() == UserManager.get().getId() || bean.getOppositeId() == 0 || !bean.getDes().contains(bean.getOppositeId() + "")) { //对方是自己、无对方或描述中无对方ID时，纯文本展示,不超链接
            descriptionTextView.setText(bean.getDes());
            return;
        }
        // replace swaps every occurrence of the id digits, then the span covers the first
        // occurrence of the name. For example, des "gift to 1001" with id 1001 and name "Amy"
        // becomes "gift to Amy", and the span covers indexes 8 to 11.
        String text = bean.getDes().replace(bean.getOppositeId() + "", bean.getOppositeName());
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int i = text.indexOf(bean.getOppositeName());
        ssb.setSpan(new UserLinkSpan(bean.getOppositeId(), context), i, i + bean.getOppositeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#315693")), i, i + bean.getOppositeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加超链接文本到 TextView
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTextView.setText(ssb);
        // A transparent highlight stops the TextView from painting a tinted background over the
        // link while it is pressed.
        descriptionTextView.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinDetailResult.CoinDetail item) {
        bindDescription(getContext(),item, helper.getView(R.id.tv_coin_title));
        String time = TimeFormatUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", item.getTime());
        helper.setText(R.id.tv_time, time);
        // Non-negative amounts get a '+' prefix: 5 shows "+5", 0 shows "+0", and -3 stays "-3".
        helper.setText(R.id.tv_coin_count, item.getCoin() >= 0 ? "+"+item.getCoin():item.getCoin()+"");
        helper.setText(R.id.tv_remaining_sum, "剩余："+item.getCoinTotal());
    }

    /**
     * Click target for the counterpart's name; it holds the id and context needed to open their
     * profile.
     */
    class UserLinkSpan extends ClickableSpan {
        private int oppositeUserId;

        private Context context;

        public UserLinkSpan(int oppositeUserId, Context context) {
            this.oppositeUserId = oppositeUserId;
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // While a call is active, opening the profile is blocked and a centered toast is shown
            // instead.
            if (TRTCAVCallImpl.sharedInstance(getContext()).isCalling()) {
                ToastUtil.toastCenterMessage("您正在通话中，请稍后再试！", 2131559047);
                return;
            }
            UserDetailsActivity.start(context, oppositeUserId);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the default link underline; the color comes from the ForegroundColorSpan
            // applied alongside.
            ds.setUnderlineText(false);
        }
    }
}
