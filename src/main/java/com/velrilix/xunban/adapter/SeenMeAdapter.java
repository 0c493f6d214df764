/*
 * Renders the list of users who viewed the current user. Each row has the viewer's avatar, name,
 * age and height, a new marker, a label for what was viewed and a relative time. The label depends
 * on the item type and on a view count held as a string: counts above one pick the repeat wording,
 * and empty or unparsable counts fall back to the single-view wording. The time comes from the
 * update time, or from the creation time when that is empty.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.SeenMeBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;

public class SeenMeAdapter extends BaseQuickAdapter<SeenMeBean.PageInfoBean.ListBean, BaseViewHolder> {

    //type 1 看过资料，其他为看过动态
    public SeenMeAdapter() {
        super(R.layout.item_seen_me_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SeenMeBean.PageInfoBean.ListBean item) {

        // A new ScriptReportDelegate is attached on every bind, replacing whatever delegate the
        // recycled view had.
        helper.itemView.setAccessibilityDelegate(new ScriptReportDelegate());

        RoundedImageView civ_head = helper.getView(R.id.civ_head);
        // Without viewer info, the avatar, name and age views keep whatever they already hold.
        if (item.browsUserInfo != null) {
            AvatarLoader.loadAvatar(civ_head, item.browsUserInfo.tHandImg);
            // A non-empty remark name wins over the nickname; both pass through
            // DeviceInfo.toDisplayName.
            helper.setText(R.id.tv_name, StringUtils.isEmpty(item.browsUserInfo.remarkName) ?
                    DeviceInfo.toDisplayName(item.browsUserInfo.tNickName) : DeviceInfo.toDisplayName(item.browsUserInfo.remarkName));
            // Age and height share one line, e.g. age 25 and height 170 give 25, the age unit, a
            // separator, then 170cm.
            helper.setText(R.id.seen_me_age, item.browsUserInfo.tAge + "岁｜" + item.browsUserInfo.height + "cm");
        }
        // The age line is made visible on every bind, even when no viewer info set its text.
        helper.setGone(R.id.seen_me_age, false);
        // newly 0 hides the new marker; any other value shows it.
        helper.setGone(R.id.seen_me_new, item.newly == 0);
        if (item.type == 1) ///1简历
        {
            // An empty count gets the single-view wording but uses the #F0453C color that repeat
            // views also use.
            if (TextUtils.isEmpty(item.num)){
                helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                helper.setText(R.id.seen_me_see, "看过你的资料");
            }  else {
                try {
                    // Parsed counts above 1, such as "3", get the repeat wording in #F0453C.
                    // Counts of 1, 0 or below get the single wording in #7394F3. Text that fails
                    // to parse, such as "2x", lands in the catch and gets the single wording in
                    // #F0453C.
                    if (Integer.parseInt(item.num) > 1) {
                        helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                        helper.setText(R.id.seen_me_see, "反复看过你的资料");
                    } else {
                        helper.setTextColor(R.id.seen_me_see, Color.parseColor("#7394F3"));
                        helper.setText(R.id.seen_me_see, "看过你的资料");
                    }
                } catch (Exception e) {
                    helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                    helper.setText(R.id.seen_me_see, "看过你的资料");
                }
            }
        } else {
            // Any type other than 1 reads dynamicNums and uses the moment wording, with the same
            // empty, parse and color rules as the profile branch.
            if (TextUtils.isEmpty(item.dynamicNums)) {
                helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                helper.setText(R.id.seen_me_see, "看过你的动态");
            } else {
                try {
                    if (Integer.parseInt(item.dynamicNums) > 1) {
                        helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                        helper.setText(R.id.seen_me_see, "反复看过你的动态");
                    } else {
                        helper.setTextColor(R.id.seen_me_see, Color.parseColor("#7394F3"));
                        helper.setText(R.id.seen_me_see, "看过你的动态");
                    }
                } catch (Exception e) {
                    helper.setTextColor(R.id.seen_me_see, Color.parseColor("#F0453C"));
                    helper.setText(R.id.seen_me_see, "看过你的动态");
                }
            }

        }
        // updateTime takes priority and createTime is used only when updateTime is empty. A row
        // with neither gets blank text, which clears a recycled row's earlier time.
        if (TextUtils.isEmpty(item.updateTime))
        {
            if (TextUtils.isEmpty(item.createTime))
            {
                helper.setText(R.id.seen_me_time, "");
            }  else {
                helper.setText(R.id.seen_me_time, DateFormatter.formatRelativeTime(item.createTime));
            }
        } else {
            helper.setText(R.id.seen_me_time, DateFormatter.formatRelativeTime(item.updateTime));
        }
    }
}
