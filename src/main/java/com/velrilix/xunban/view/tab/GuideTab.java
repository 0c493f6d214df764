/*
 * Tab that animates and releases videos on selection, and may also show a video guide popup. The
 * popup is considered only when the three UserManager values equal the tested numbers, and only on
 * the first such selection of this holder. It opens if the user's short video is empty and the
 * date stored under the per-user key is not today. In every case guideShown then blocks later
 * checks. The date is written only when the popup's callback runs.
 */
package com.velrilix.xunban.view.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.PopupUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>选中时展示视频引导弹窗的Tab</pre>
 */
public class GuideTab extends TabHolder {
    /**
     * Set on the first qualifying selection and never reset, so each GuideTab instance checks at
     * most once.
     */
    private boolean guideShown;

    public GuideTab(TabPagerLayout container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.tab_guide_layout, container.getViewGroup(), false));
    }

    @Override
    protected void bindTitle(String title) {
        TextView titleView = view.findViewById(R.id.tab_name);
        titleView.setText(title);
        setBadgeCount(0);
    }

    @Override
    protected void onSelected() {
        super.onSelected();
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.tab_dot_scale));

        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();

        if (UserManager.get().getSex() == 0 && UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
            if (guideShown) return;

            // The key is the fixed prefix plus the user id, so each account keeps its own
            // last-shown date.
            String configInfo = SPUtils.getInstance().getString("peron_video_guide" + UserManager.get().getId(), "");

            // 每天最多提示一次
            if (StringUtils.isEmpty(UserManager.get().getUser().getShortVideo()) && !getTodayDate().equals(configInfo)) {
                guideShown = true;
                PopupUtils.showPersonVideoGuidePopup(view.getContext(), () -> {
                    saveGuideFlag();
                });
            } else {
                guideShown = true;
            }
        }
    }

    private String getTodayDate() {
        Date curData = new Date();
        // Formats as year-month-day, so any two moments on the same local day compare equal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(curData);
    }

    private void saveGuideFlag() {
        SPUtils.getInstance().put("peron_video_guide" + UserManager.get().getId(), getTodayDate());
    }

    public final void setBadgeCount(int count) {
        TextView badgeView = view.findViewById(R.id.tab_badge_view);
        badgeView.setVisibility(View.GONE);
        if (count > 0) {
            badgeView.setBackgroundResource(count > 99 ? R.drawable.bg_badge_view_big : R.drawable.bg_badge_view);
            badgeView.setText(count > 99 ? "99+" : count + "");
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
