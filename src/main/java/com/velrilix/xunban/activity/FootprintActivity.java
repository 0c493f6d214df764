/*
 * Shows a three-page footprint screen: a tab strip bound to a ViewPager whose pages are
 * SeenMeFragment, FootprintFragment and OthersAttontionFragment, titled 谁看过我, 我看过谁 and 谁关注我.
 * initView does all setup after the views are bound. It pads for the transparent status bar,
 * registers the tabs with the adapter, binds the tab layout to the pager, picks the hint or the
 * divider by the user's sex, and changes the hint text as pages change. updateTabIndicator lets
 * outside code set the badge on the first tab through tabController, which initView creates.
 */
package com.velrilix.xunban.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.fragment.FootprintFragment;
import com.velrilix.xunban.fragment.OthersAttontionFragment;
import com.velrilix.xunban.fragment.SeenMeFragment;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.tab.TabInfo;
import com.velrilix.xunban.view.tab.TabInfoBuilder;
import com.velrilix.xunban.view.tab.TabFragmentAdapter;
import com.velrilix.xunban.view.tab.TabPagerLayout;
import com.velrilix.xunban.view.tab.TextBadgeTab;

/**
 * 足迹页面
 * 谁看过我
 * 我看过谁
 */
public class FootprintActivity extends BaseActivity {


    /**
     * Spacer whose height initView sets to the status bar height, so the content starts below the
     * transparent status bar.
     */
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.tabPagerLayout)
    TabPagerLayout tabPagerLayout;
    @BindView(R.id.mContentVp)
    ViewPager mContentVp;
    /**
     * Hint under the tabs; it is shown only when the user's sex is not 1, and its text follows the
     * selected page.
     */
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * 谁看过我View
     */
    private TextBadgeTab tabController;
    /**
     * Divider shown in place of tvHint when the user's sex is 1.
     */
    @BindView(R.id.line)
    View line;

    /**
     * Supplies this screen's layout resource id to BaseActivity.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the badge count on the first tab only while page 0 is showing; on other pages the count
     * is dropped. Before initView runs, tabController is null and the call does nothing. For
     * example, updateTabIndicator(3) with the pager on page 1 leaves the badge unchanged.
     */
    public void updateTabIndicator(int unreadCount) {
        if (mContentVp.getCurrentItem() == 0){
            if (tabController != null) {
                tabController.setBadgeCount(unreadCount);
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this,true,true);
        // LinearLayout.LayoutParams assumes the spacer's parent is a LinearLayout. The height
        // comes from ScreenUtils, so the spacer matches this device's status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mContentVp);
        // With three pages, a limit of 2 keeps every page's fragment alive whichever page is
        // current.
        mContentVp.setOffscreenPageLimit(2);

        // The first tab gets type 2; the second and third tabs share the one bundle1 instance,
        // with type 1.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);

        TabInfo seenMeTab = TabInfoBuilder.create().title("谁看过我").fragmentClass(SeenMeFragment.class).arguments(bundle)
                .holder((tabController = new TextBadgeTab(tabPagerLayout))).build();
        TabInfo mySeenTab = TabInfoBuilder.create().title("我看过谁").arguments(bundle1).fragmentClass(FootprintFragment.class).holder(new TextBadgeTab(tabPagerLayout)).build();
        TabInfo followMeTab = TabInfoBuilder.create().title("谁关注我").arguments(bundle1).fragmentClass(OthersAttontionFragment.class).holder(new TextBadgeTab(tabPagerLayout)).build();

        // Tabs are added in page order, which the position cases in onPageSelected and the page-0
        // check in updateTabIndicator rely on.
        tabFragmentAdapter.addTabInfos(seenMeTab, mySeenTab,followMeTab);
        tabPagerLayout.bindViewPager(mContentVp);

        // Sex 1 hides the hint and shows the divider; any other value, including 0, shows the hint
        // instead.
        if (UserManager.get().getSex() == 1) {
            tvHint.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }

        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // ViewPager does not call this for the page shown at start, so page 0 keeps whatever
            // text tvHint already holds until the page changes. Positions other than 0 to 2 leave
            // the text unchanged, and the text is updated even while tvHint is hidden.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvHint.setText("他们都对你感兴趣，要多和他们聊天哟~");
                        break;
                    case 1:
                        tvHint.setText("对他们感兴趣，要主动和他们聊天哟~");
                        break;
                    case 2:
                        tvHint.setText("和关注你的异性要经常联系才能拴住他哦！");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The back button closes the screen.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
