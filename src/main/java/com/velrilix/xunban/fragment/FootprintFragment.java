/*
 * Shows one page-by-page list of footprint entries, fetched from getBrowseList with the user id,
 * the "type" argument and the current page number. Pull-to-refresh resets the page to 1 and
 * replaces the list, while load-more bumps the page and appends, and the success and error
 * callbacks finish whichever gesture is running. The adapter draws footList, which the callbacks
 * fill before notifying it. Tapping a row opens that user's details, and a "remark" LiveData feed
 * renames matching rows in place. The fragment registers with EventBus in initView and unregisters
 * in onDestroyView.
 */
package com.velrilix.xunban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.adapter.FootprintAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.home.Footprint;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter when it is built, so the load callbacks change this list and then call
     * notifyDataSetChanged to redraw it.
     */
    private List<Footprint.Foot> footList = new ArrayList<>();
    private FootprintAdapter adapter;
    /**
     * Page numbers start at 1: page 1 replaces the rows, and any higher page appends to them.
     */
    private int page = 1;
    /**
     * Read from the "type" argument (default 2); it is sent with every request and also given to
     * the adapter.
     */
    private int fragmentType;
    /**
     * Holds only the most recent page, and is null when the response or its list is null.
     */
    private List<Footprint.Foot> fetchedList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_footprint;
    }

    private void loadFootprints() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("type", fragmentType);
        jsonObject.put("page", page);
        RetrofitHelper.getApiService()
                .getBrowseList(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Footprint.Res>() {
                    @Override
                    public void onSuccess(String msg, Footprint.Res res) {
                        // An empty or missing page turns off further load-more, for example when
                        // page 3 comes back empty; the page stays at 3 until a refresh sets it
                        // back to 1.
                        fetchedList = res == null ? null : res.getSeeMeList();
                        if (fetchedList == null || fetchedList.isEmpty()) {
                            refreshLayout.setNoMoreData(true);
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                // Clearing on an empty first page lets the adapter's empty view
                                // show instead of stale rows.
                                footList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }else {
                            // A non-empty page turns load-more back on, which is needed after an
                            // earlier empty page set no-more-data.
                            refreshLayout.setNoMoreData(false);
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                footList.clear();
                                footList.addAll(fetchedList);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.finishLoadMore();
                                footList.addAll(fetchedList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the page counter is rolled back, so after a failed
                        // load-more the next load-more asks for the same page number again.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                    }
                });
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // getArguments() must not be null here, because it is dereferenced without a check.
        fragmentType = getArguments().getInt("type", 2);
        loadFootprints();

        TextView tv = (TextView) view.findViewById(R.id.tv_btn);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_vip_back);
        FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_vip_bottom);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mine_smartrefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_mine);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        adapter = new FootprintAdapter(R.layout.item_foot, footList, fragmentType);
        recyclerView.setAdapter(adapter);

        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        TextView text = empty.findViewById(R.id.tv_empty_text);
        text.setText("暂时没有内容");
        // Shown by the adapter whenever footList has no rows.
        adapter.setEmptyView(empty);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onError lowers it again if a
                // load-more fails.
                page++;
                loadFootprints();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadFootprints();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Footprint.Foot data = (Footprint.Foot) adapter.getItem(position);
                // Users whose sex is not 1 reach the details screen only when needsCertification
                // returns false; sex 1 goes straight through.
                if (UserManager.get().getSex() != 1) {
                    boolean b = PopupUtils.needsCertification(getActivity());
                    if (!b) {
                        UserDetailsActivity.start(getActivity(), data.getId());
                    }
                } else {
                    UserDetailsActivity.start(getActivity(), data.getId());
                }
            }
        });

        // Tied to this fragment's lifecycle; each map must carry an int under "otherPartyId" and a
        // String under "newName".
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(Map map) {
                updateRemarkName(map);
            }
        });

    }

    private void updateRemarkName(Map map) {
        List<Footprint.Foot> data = adapter.getData();
        for (Footprint.Foot d : data) {
            // The unboxing cast needs "otherPartyId" to be an Integer. Only the first matching row
            // is renamed, and the loop then stops.
            if (d.getId() == (int) map.get("otherPartyId")) {
                String newName = (String) map.get("newName");
                d.settRemarkName(newName);
                int itemPosition = adapter.getItemPosition(d);
                // Redraws just that one row instead of the whole list.
                adapter.notifyItemRangeChanged(itemPosition, 1);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so the subscription lasts as long as the view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipUpdate(EventBusMode event) {
        int code = event.getCode();
    }

}
