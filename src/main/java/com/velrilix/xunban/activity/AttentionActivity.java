/*
 * Shows three AttentionFragment pages, indices 0 to 2, in a ViewPager2 under three tabs and keeps
 * the tab and the page in sync in both directions. Tabs and fragments are added in the same order,
 * so a tab's position equals its page index. The views are looked up in initView, and initData
 * then fills the tabs and adapter and wires the two listeners.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.ViewPager2Adapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.fragment.AttentionFragment;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;


    @Override
    protected int onCreate() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        findViewById(R.id.view_statusbar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        viewPager = findViewById(R.id.pagerRead);
        tabLayout = findViewById(R.id.tabLayout);

        getIntent().getIntExtra("userId", 0);
        findViewById(R.id.leftView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {

        //tab
        tabLayout.addTab(tabLayout.newTab().setText("我关注的"));
        tabLayout.addTab(tabLayout.newTab().setText("关注我的"));
        tabLayout.addTab(tabLayout.newTab().setText("互相关注"));

        //事件监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This does not loop with the page callback: selecting the current tab again fires
                // onTabReselected, and setting the current item again does not change the page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this);
        List<Fragment> list = new ArrayList<>();
        //添加3个fragment
        AttentionFragment fragment1 = new AttentionFragment(0);
        AttentionFragment fragment2 = new AttentionFragment(1);
        AttentionFragment fragment3 = new AttentionFragment(2);
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        //添加三个fragment到viewpager2Adapter中
        viewPager2Adapter.setFragments(list);
        //设置viewpager适配器
        viewPager.setAdapter(viewPager2Adapter);

        //viewpager滑动联动
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }



}
