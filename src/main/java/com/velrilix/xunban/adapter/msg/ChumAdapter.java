/*
 * Builds close-contact rows: avatar, display name, intimacy value, online marker, unread badge and
 * VIP styling. Each bind sets a placeholder as the default options of Glide's request manager for
 * the adapter context before loading the avatar.
 */
package com.velrilix.xunban.adapter.msg;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.msg.ChumResult;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DeviceInfo;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;

public class ChumAdapter extends BaseQuickAdapter<ChumResult.CommonUser, BaseViewHolder> {

  public ChumAdapter(int id) {
    super(id);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper2, ChumResult.CommonUser item2) {
    helper2.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
    RoundedImageView iv2 = helper2.getView(R.id.iv_head_msg);

    RequestOptions requestOptions = new RequestOptions();
    requestOptions.placeholder(R.mipmap.icon_place_holder);
    // Paths starting with "http" load as given; any other value is appended to a fixed media host.
    if (item2.getHandImg() != null && item2.getHandImg().startsWith("http")) {
      RequestManager requestManager = Glide.with(getContext());
      // applyDefaultRequestOptions changes the defaults of the RequestManager returned for this
      // context, which is how the placeholder reaches this load.
      requestManager.applyDefaultRequestOptions(requestOptions);
      requestManager.load(item2.getHandImg()).into(iv2);
    } else {
      RequestManager requestManager = Glide.with(getContext());
      requestManager.applyDefaultRequestOptions(requestOptions);
      requestManager.load("http://cos.media.example" + item2.getHandImg()).into(iv2);
    }
    helper2.setText(R.id.tv_title_msg, StringUtils.isEmpty(item2.gettRemarkName()) ?
      DeviceInfo.toDisplayName(item2.getNickName())
      : DeviceInfo.toDisplayName(item2.gettRemarkName()));

    // The sweet value is rounded half-up to two decimals and printed as a double, so trailing
    // zeros drop: 36.5 shows as "36.5", not "36.50".
    helper2.setText(R.id.tv_intimacy, "亲密度：" + new BigDecimal(item2.getSweetValue())
      .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "℃");

    // The view is hidden when isOnline is 0 and shown for any other value.
    helper2.setGone(R.id.cb_mini_gift, item2.getIsOnline() == 0);

    TextView tv = helper2.getView(R.id.tv_content_msg);
    // INVISIBLE rather than GONE keeps the content line's space in the layout.
    tv.setVisibility(View.INVISIBLE);

    TextView reviewTv = helper2.getView(R.id.tvUnread);
    // Counts above 99 show "99+" and 1 to 99 show the number. A count of 0 or less hides the badge
    // but keeps its space.
    if (item2.getUnReadCount() > 0) {
      reviewTv.setVisibility(View.VISIBLE);
      if (item2.getUnReadCount() > 99) {
        reviewTv.setText("99+");
      } else {
        reviewTv.setText(item2.getUnReadCount() + "");
      }
    } else {
      reviewTv.setVisibility(View.INVISIBLE);
    }

    // Only isVip 1 shows the badge and switches the title to a second colour; every other value
    // hides the badge.
    if (item2.getIsVip() == 1) {
      helper2.setGone(R.id.vip_bj, false);
      helper2.setTextColor(R.id.tv_title_msg, Color.parseColor("#E02020"));
    } else {
      helper2.setGone(R.id.vip_bj, true);
      helper2.setTextColor(R.id.tv_title_msg, Color.parseColor("#333333"));
    }
  }
}
