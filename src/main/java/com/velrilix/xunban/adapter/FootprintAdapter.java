/*
 * Binds visitor records into rows showing an avatar and a display name, then lays out the rest by
 * the type given at construction. Type 2 shows the rank icon and the time block, a blue 看过你的资料
 * line and a formatted visit time. Any other type hides those views and shows a grey last-visit
 * line plus the visit count.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.home.Footprint;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.List;

/**
 * 足迹列表的适配器
 */
public class FootprintAdapter extends BaseQuickAdapter<Footprint.Foot, BaseViewHolder> {
    int type;//2 显示"看过你的资料"样式，其他值显示访问次数样式
    RequestOptions requestOptions;

    public FootprintAdapter(int layoutResId, List<Footprint.Foot> data, int type) {
        super(layoutResId, data);
        this.type = type;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.glide_bg_no_net);
    }

    @Override
    protected void convert(BaseViewHolder helper, Footprint.Foot item) {
        helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());
        RoundedImageView head = helper.getView(R.id.iv_head);
        AvatarLoader.loadAvatar(head,item.getHandImg());

        // A non-empty remark name wins over the nickname, and either one goes through
        // DeviceInfo.toDisplayName before display.
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.gettRemarkName()) ? DeviceInfo.toDisplayName(item.getNickName()) : DeviceInfo.toDisplayName(item.gettRemarkName()));
        if (type != 2) {
            helper.setGone(R.id.ll_time_number, true);
            helper.setGone(R.id.iv_paiming, true);
            helper.setText(R.id.tv_desc, "最近访问：" + DateTimeUtil.dateDiff(item.getSeeTime())).setTextColor(R.id.tv_desc, Color.parseColor("#666666"));
            helper.setText(R.id.tv_number, item.getNum() + "次");
        } else {
            helper.setGone(R.id.ll_time_number, false);
            helper.setGone(R.id.iv_paiming, false);
            helper.setText(R.id.tv_desc, "看过你的资料");
            // The description color is set in both branches, so a recycled row doesn't keep the
            // other type's color.
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#7394F3"));
            helper.setText(R.id.tv_number, DateFormatter.formatRelativeTime(item.getSeeTime()));
        }

    }
}
