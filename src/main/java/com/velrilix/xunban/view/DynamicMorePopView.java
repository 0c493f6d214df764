/*
 * Shows a bottom sheet of actions about one user, identified by the id given at construction:
 * close, report, and open that user's details page. Each action dismisses the sheet before acting,
 * and the report action passes the same id on to the report-reason popup.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;

/**
 * 动态信息
 */
public class DynamicMorePopView extends BottomPopupView {

    /**
     * Id of the user that every action targets; fixed for the popup's life.
     */
    private int targetUserId;

    public DynamicMorePopView(@NonNull Context context, int targetUserId) {
        super(context);
        this.targetUserId = targetUserId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dynamic_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.report1).setOnClickListener(this::onReportClick);
        findViewById(R.id.iv_avatar).setOnClickListener(this::onAvatarClick);
    }

    /**
     * 关闭
     *
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 举报
     *
     * @param view
     */
    private void onReportClick(View view) {
        dismiss();
        PopupUtils.showReportReasonPopup(getContext(), targetUserId);
    }

    /**
     * 查看用户详情
     *
     * @param view
     */
    private void onAvatarClick(View view) {
        // Returns before dismissing when isFastClick reports true, so in that case the sheet stays
        // open and nothing starts.
        if (FastClickUtils.isFastClick()) return;
        dismiss();
        UserDetailsActivity.start(getContext(), targetUserId);
    }

}
