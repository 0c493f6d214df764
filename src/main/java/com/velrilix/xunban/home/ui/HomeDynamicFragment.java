/*
 * Builds the dynamics tab screen: a status-bar spacer sized to the device, a ViewPager of two
 * nested child fragments switched by a tab strip, and two header buttons. initView wires all of
 * this once the layout named by initLayout is inflated. After that, onClick either shows a bubble
 * popup anchored to the post button or opens the notice screen.
 */
package com.velrilix.xunban.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DynamicMsgActivity;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.fragment.dynamic.AttentionDynamicFragment;
import com.velrilix.xunban.fragment.dynamic.RecommendDynamicFragment;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.view.tab.TabFragmentAdapter;
import com.velrilix.xunban.view.tab.TabInfoBuilder;
import com.velrilix.xunban.view.tab.TabPagerLayout;
import com.velrilix.xunban.view.tab.TextSizeTab;

/**
 * The "开心圈" tab: recommended and followed dynamics as sub-tabs, plus buttons to post a dynamic
 * and to open the like/comment notices.
 */
public class HomeDynamicFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_dynamic;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        View statusBarView = view.findViewById(R.id.status_bar);
        // Full width and exactly status-bar tall, so the tab strip below starts under the system
        // status bar instead of behind it.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        ViewPager viewPager = view.findViewById(R.id.dynamic_view_pager);
        TabPagerLayout tabPagerLayout = view.findViewById(R.id.tabs);
        ImageView sendDynamic = view.findViewById(R.id.iv_send_dynamic);
        ImageView dynamicMsg = view.findViewById(R.id.iv_dynamic_msg);
        sendDynamic.setOnClickListener(this);
        dynamicMsg.setOnClickListener(this);

        // Built on the child fragment manager, so the two page fragments are nested inside this
        // fragment rather than attached to the activity.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), viewPager);
        // The order of the tab infos sets page order: index 0 is RecommendDynamicFragment, index 1
        // AttentionDynamicFragment. Each tab gets its own TextSizeTab holder on the same strip.
        tabFragmentAdapter.addTabInfos(
                TabInfoBuilder.create()
                        .title("推荐")
                        .fragmentClass(RecommendDynamicFragment.class)
                        .holder(new TextSizeTab(tabPagerLayout))
                        .build(),
                TabInfoBuilder.create()
                        .title("关注")
                        .fragmentClass(AttentionDynamicFragment.class)
                        .holder(new TextSizeTab(tabPagerLayout))
                        .build());
        // Binding comes last, after both tabs are registered with the adapter that drives this
        // ViewPager.
        tabPagerLayout.bindViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // When FastClickUtils reports a fast click, the tap is dropped before either branch runs,
        // so one burst of taps cannot open two popups or two screens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_send_dynamic) {
            // The tapped button v is passed as the popup's anchor view.
            PopupUtils.showBubbleSendDynamicPopup(getContext(), v);
        } else if (v.getId() == R.id.iv_dynamic_msg) {
            startActivity(new Intent(getContext(), DynamicMsgActivity.class));
        }
    }
}
