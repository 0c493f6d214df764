/*
 * Shows a two-column grid of six hard-coded entries, each made from a label, a double and an int,
 * through IntegralAdapter and the fragment_integral_this_weak layout. Everything is built locally
 * in initView, with no network call.
 */
package com.velrilix.xunban.home.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.bean.Integral;
import com.velrilix.xunban.home.mine.adapter.IntegralAdapter;
import com.velrilix.xunban.view.GradientColorTextView;

import java.util.ArrayList;
import java.util.List;

public class IntegralThisWeakFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private IntegralAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_integral_this_weak;
    }

    /**
     * Calls setList on adapter, so it must run only after initView has created the adapter.
     */
    private void initList() {
        List<Integral> list = new ArrayList<>();
        list.add(new Integral("聊天收益", 211111.0, 150));
        list.add(new Integral("礼物收益", 1233.0, -150));
        list.add(new Integral("语音通话收益", 211111.0, 150));
        list.add(new Integral("视频通话收益", 123.0, -150));
        list.add(new Integral("邀请收益", 211111.0, 150));
        list.add(new Integral("活动收益收益", 123.0, 0));
        adapter.setList(list);
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        GradientColorTextView tvIntegral = view.findViewById(R.id.tv_integral);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        recyclerView = view.findViewById(R.id.recycler_view);
        // 创建一个两列的网格布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two columns turn the six entries into three rows.
        recyclerView.setLayoutManager(mLayoutManager);
        //创建适配器
        adapter = new IntegralAdapter(R.layout.layout_integral_item);
        // Data goes in before setAdapter, so all six entries appear on the first layout pass.
        initList();
        recyclerView.setAdapter(adapter);
    }
}
