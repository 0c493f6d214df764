/*
 * Shows a paged list of users who viewed the current user's profile, inside FootprintActivity.
 * initView builds the list and refresh layout, requests the first page, and wires pull-to-refresh
 * and load-more to loadSeenMeList through the shared pageNum counter. Responses replace the rows
 * on page 1 and append them on later pages; page 1 also passes newlyNums to the activity's tab
 * indicator. Tapping a row opens that viewer's details. Remark-name changes posted under the
 * "remark" LiveData key are patched into matching rows.
 */
package com.velrilix.xunban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.FootprintActivity;
import com.velrilix.xunban.adapter.SeenMeAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.SeenMeBean;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeenMeFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SeenMeAdapter adapter;
    /**
     * 1-based page sent with the next request: refresh resets it to 1, load-more increments it
     * before the call, and a failed load-more rolls it back.
     */
    private int pageNum = 1;



    /**
     * Expects the keys "otherPartyId" (an int) and "newName". For example, {otherPartyId=42,
     * newName="Amy"} renames only the first row whose viewer has tUserId 42, then stops.
     */
    private void updateRemarkName(Map map) {
        for (SeenMeBean.PageInfoBean.ListBean item : adapter.getData()) {
            if (item.browsUserInfo != null && item.browsUserInfo.tUserId == (int) map.get("otherPartyId")) {
                item.browsUserInfo.remarkName = (String) map.get("newName");
                // Redraws just that one row instead of the whole list.
                adapter.notifyItemRangeChanged(adapter.getItemPosition(item), 1);
                break;
            }
        }
    }


    /**
     * 查看过我的
     */
    private void loadSeenMeList() {
        // pageNum is read when the request is built, so callers must set it before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("pageNum", pageNum);
        RetrofitHelper.getApiService_2().seenMeList(map).compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver<SeenMeBean>() {
            @Override
            public void onSuccess(String msg, SeenMeBean seenMeBean) {
                if (seenMeBean != null && seenMeBean.pageInfo != null) {
                    List<SeenMeBean.PageInfoBean.ListBean> list = seenMeBean.pageInfo.list;
                    if (null != list && !list.isEmpty()) {
                        // A page with items re-enables load-more, which an earlier empty page may
                        // have switched off.
                        refreshLayout.setNoMoreData(false);
                        //去掉没有浏览者信息的记录
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).browsUserInfo == null) {
                                // Walking the list backwards means a removal never shifts an index
                                // that has not been checked yet.
                                list.remove(i);
                            }
                        }
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                            // On page 1 the rows are replaced rather than appended, so a refresh
                            // drops the old list.
                            adapter.setNewInstance(list);
                            // getActivity() is null if the fragment was detached before the
                            // response arrived. The cast requires the host to be
                            // FootprintActivity.
                            if (getActivity() != null) {
                                ((FootprintActivity) getActivity()).updateTabIndicator(seenMeBean.newlyNums);
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            adapter.addData(list);
                        }
                    } else { //没有数据了
                        // Load-more stays disabled until a later response that has items clears
                        // this flag.
                        refreshLayout.setNoMoreData(true);
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                            // Clearing the rows lets the adapter show its empty view.
                            adapter.setList(null);
                        } else {
                            // On this path pageNum is not rolled back, unlike in onError.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Whichever indicator is spinning is stopped. pageNum is rolled back, so the
                // next load-more asks for the same page again.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_seen_me;
    }

    @Override
    protected void initView(View mView, @Nullable Bundle savedInstanceState) {
        super.initView(mView, savedInstanceState);
        loadSeenMeList();
        refreshLayout = mView.findViewById(R.id.mSmartRefreshLayout);
        recyclerView = mView.findViewById(R.id.mRV_seen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SeenMeAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever it has no rows, including after a refresh that
        // returns nothing.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.emptyview, null);
        TextView textView = inflate.findViewById(R.id.emptyTv);
        textView.setText("暂时没有内容");
        adapter.setEmptyView(inflate);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadSeenMeList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so loadSeenMeList fetches the next page. If the
                // call fails, onError rolls it back.
                pageNum++;
                loadSeenMeList();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                SeenMeBean.PageInfoBean.ListBean data = (SeenMeBean.PageInfoBean.ListBean) baseQuickAdapter.getItem(position);
                // Only users whose sex is not 1 go through the certification check. If
                // needsCertification returns true, navigation is cancelled.
                if (UserManager.get().getSex() != 1) {
                    if (PopupUtils.needsCertification(getActivity())) {
                        return;
                    }
                }
                // Rows without viewer info are filtered out on load, but the check also guards any
                // row added another way.
                if (data.browsUserInfo != null) {
                    UserDetailsActivity.start(getActivity(), data.browsUserInfo.tUserId);
                }
            }
        });

        // The observer is bound to this fragment's lifecycle. It applies each map posted under
        // "remark" to the current rows.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(Map map) {
                updateRemarkName(map);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
