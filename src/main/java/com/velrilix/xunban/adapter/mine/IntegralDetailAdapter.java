/*
 * Lists points transactions, reading amount and balance from the cowry fields and printing the
 * amount without a forced sign. Descriptions are linked as in CoinDetailAdapter: a counterpart id
 * found in the text becomes that user's tinted, tappable name. Ids equal to the current user, zero
 * ids or ids absent from the text stay plain.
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

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<CoinDetailResult.CoinDetail, BaseViewHolder> {
    public IntegralDetailAdapter(int layoutResId, List<CoinDetailResult.CoinDetail> data) {
        super(layoutResId, data);
    }

    private void bindDescription(Context context,CoinDetailResult.CoinDetail bean,TextView descriptionTextView) {
        if (bean.getOppositeId() == UserManager.get().getId() || bean.getOppositeId() == 0 || !bean.getDes().contains(bean.getOppositeId() + "")) { //对方是自己、无对方或描述中无对方ID时，纯文本展示,不超链接
            descriptionTextView.setText(bean.getDes());
            return;
        }
        // Every occurrence of the id digits is replaced, then only the first occurrence of the
        // name is spanned. For example, id 42, name "Li" and des "from 42" give "from Li", with
        // the span covering indexes 5 to 7.
        String text = bean.getDes().replace(bean.getOppositeId() + "", bean.getOppositeName());
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int i = text.indexOf(bean.getOppositeName());
        ssb.setSpan(new UserLinkSpan(bean.getOppositeId(), context), i, i + bean.getOppositeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#315693")), i, i + bean.getOppositeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加超链接文本到 TextView
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTextView.setText(ssb);
        // A transparent highlight keeps the pressed link from drawing a colored background.
        descriptionTextView.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinDetailResult.CoinDetail item) {
        bindDescription(getContext(),item, helper.getView(R.id.tv_coin_title));
        String time = TimeFormatUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", item.getTime());
        helper.setText(R.id.tv_time, time);
        // The amount is printed as is: 5 shows "5", and -3 shows "-3".
        helper.setText(R.id.tv_coin_count, item.getCowry()+"");
        helper.setText(R.id.tv_remaining_sum, "剩余："+item.getCowryTotal());
    }

    /**
     * Click target for the counterpart's name, carrying the id and context used to open their
     * details.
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
            // No call-state check runs here; a tap opens the profile directly.
            UserDetailsActivity.start(context, oppositeUserId);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Drops the underline; the link color comes from the ForegroundColorSpan set in
            // bindDescription.
            ds.setUnderlineText(false);
        }
    }
}
