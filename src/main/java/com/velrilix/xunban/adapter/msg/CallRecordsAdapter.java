/*
 * Builds call-history rows: avatar, display name, relative call time, a type-and-outcome line, and
 * icons that depend on the call type. The outcome text is chosen first and then compared by value
 * to pick its colour, so the colour follows the exact string chosen for a status.
 */
package com.velrilix.xunban.adapter.msg;

import android.graphics.Color;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.msg.CallRecordBean;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import org.jetbrains.annotations.NotNull;

public class CallRecordsAdapter extends BaseQuickAdapter<CallRecordBean.ListBean, BaseViewHolder> {

  public CallRecordsAdapter(int layoutResId) {
    super(layoutResId);

    // Registers the direct-call icon as a child click target, so the host's child click listener
    // receives taps on it.
    addChildClickViewIds(R.id.iv_zhijian_call);

  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, CallRecordBean.ListBean item) {

    helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
    RoundedImageView riv = helper.getView(R.id.iv_head_msg);
    AvatarLoader.loadAvatar(riv, item.getHandImg());

    // The remark name is used when it is not empty, otherwise the nickname; both pass through
    // DeviceInfo.toDisplayName.
    helper.setText(R.id.tv_title_msg, DeviceInfo.toDisplayName(StringUtils.isEmpty(item.gettRemarkName()) ? item.getNickName() : item.gettRemarkName()));

    helper.setText(R.id.tv_time_msg, DateFormatter.formatRelativeTime(item.getCallTime()));


    String typeStr;
    String callStatus;

    // Types 1 to 4 map to four fixed labels; any other value gets the unknown-type label.
    if (item.getCallType() == 1) {
      typeStr = "语音";
    } else if (item.getCallType() == 2) {
      typeStr = "视频";
    } else if (item.getCallType() == 3) {
      typeStr = "语音速配";
    } else if (item.getCallType() == 4) {
      typeStr = "视频速配";
    } else {
      typeStr = "未知类型";
    }

    // Status 3 splits on isCallingParty: 0 gets its own label, and any other value shares the
    // label used for every status other than 3 and 4.
    if (item.getCallStatus() == 3) {

      if (item.getIsCallingParty() == 0) {
        callStatus = "未接听";
      } else {
        callStatus = "对方未接听";
      }
    } else if (item.getCallStatus() == 4) {

      // Status 4 shows getCallTimeLong formatted by DateTimeUtil.formatSecondsTo00.
      callStatus = DateTimeUtil.formatSecondsTo00(item.getCallTimeLong());
    } else {
      callStatus = "对方未接听";
    }

    helper.setText(R.id.tv_content_msg, typeStr + "-" + callStatus);

    // Only the label for status 3 with isCallingParty 0 is red; durations and the other label are
    // grey.
    if (callStatus.equals("未接听")) {
      helper.setTextColor(R.id.tv_content_msg, Color.RED);
    } else {
      helper.setTextColor(R.id.tv_content_msg, Color.GRAY);
    }

    ImageView iv = helper.getView(R.id.iv_audio_call);
    ImageView callIco = helper.getView(R.id.iv_zhijian_call);
    // Types 1 and 3 get audio icons and types 2 and 4 get video icons; other types leave both
    // image views unchanged.
    if (item.getCallType() == 1 || item.getCallType() == 3) {

      iv.setImageResource(R.drawable.ic_msg_audio_call);
      callIco.setImageResource(R.drawable.ic_zhijian_audio_call);
    } else {
      if (item.getCallType() == 2 || item.getCallType() == 4) {
        iv.setImageResource(R.drawable.ic_msg_video_call);
        callIco.setImageResource(R.drawable.ic_zhijian_video_call);
      }
    }

  }
}
