/*
 * Shows a paged list of users for the current user, either one list or the other depending on the
 * type argument. Pull-to-refresh resets to page 1, load-more advances the page, and both call
 * loadData. loadData posts userId, page and a server-side type, then replaces or appends rows.
 * Tapping a row opens that user's details, behind a certification check for some users. Tapping a
 * row's child view calls doFollow2, which posts a follow action, removes the row on success and
 * notifies the "attention" LiveData key. An empty adapter gets a placeholder view after every
 * load.
 */
package com.velrilix.xunban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.UserAttentionAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.msg.AttentionResultBean;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class AttentionFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    UserAttentionAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Stays 0 or 1 locally and is translated before each request: loadData sends type + 1, and
     * doFollow2 maps 0 to 2 and anything else to 1.
     */
    private int type = 0; //0 关注 1粉丝
    /**
     * 1-based page index that refresh resets and load-more increments before the request is made.
     */
    private int page = 1;

    /**
     * @param type //0 关注 1粉丝
     */
    public AttentionFragment(int type) {
        // Stored in the arguments as well, so an instance the fragment manager recreates with the
        // no-arg constructor can read it back in initView.
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** For the fragment manager, which restores the type from the arguments. */
    public AttentionFragment() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The arguments win over the field, so a recreated fragment gets its type.
        // requireArguments throws IllegalStateException if no arguments were set, and a missing
        // "type" key yields 0.
        type = requireArguments().getInt("type");
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // initList must run before the first load, because the response callbacks and
        // showEmptyView use the adapter it creates.
        initList();

        loadFirstPage();
    }

    /**
     * Requests whatever page is current, which is 1 on a freshly created fragment.
     */
    protected void loadFirstPage() {
        loadData();
    }

    private void initList() {
        // Sets the video player's display type process-wide, not just for this list.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Releases any playing videos before the list is reloaded from page 1.
                GSYVideoManager.releaseAllVideos();
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                loadData();
            }

        });

        // The adapter receives the same 0/1 type, so row layout can follow the list kind.
        adapter = new UserAttentionAdapter(getActivity(), type);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setListeners();

    }

    private void setListeners() {
        //条目点击事件
        adapter.setOnItemClickListener(this::onItemClick);
        //关注或取消关注
        adapter.setOnItemChildClickListener(this::onItemChildClick);

    }

    /**
     * Row taps open the user's details page. Users whose sex value is not 1 are stopped first
     * whenever PopupUtils.needsCertification returns true.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AttentionResultBean bean = (AttentionResultBean) adapter.getItem(position);
        if (UserManager.get().getSex() != 1 && PopupUtils.needsCertification(getActivity())) {
            return;
        }
        try {
            // The id is turned into a string and parsed as an int; a value that does not parse
            // throws, the empty catch swallows it, and the tap does nothing.
            UserDetailsActivity.start(getActivity(), Integer.parseInt(bean.getId() + ""));
        }catch (Exception e){}
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AttentionResultBean bean = (AttentionResultBean) adapter.getItem(position);
        // The adapter position is passed along so the row can be removed once the server accepts
        // the change.
        doFollow2(bean.getId() + "", position);
    }

    private void loadData() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("page", page);
        // Example: type 0 is sent as 1 and type 1 is sent as 2.
        object.put("type", type + 1);
        // The false flag and empty text mean this request shows no loading dialog.
        RetrofitHelper.getApiService().getFocusList(IdeaApi.getRequestBody(object.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<AttentionResultBean>>() {
                    @Override
                    public void onError(String msg) {
                        // On failure, the refresh indicator stops, load-more is marked finished
                        // and the placeholder is shown if there are no rows.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(true);
                        showEmptyView();
                    }

                    @Override
                    public void onSuccess(String msg, List<AttentionResultBean> list) {
                        refreshLayout.finishRefresh();
                        // Example: a page of 10 rows keeps load-more enabled, while a page of 7
                        // marks the end of the list.
                        if (list != null){
                            // Page 1 replaces all rows, as after a refresh; any later page is
                            // appended and ends the load-more spinner.
                            if (page == 1){
                                adapter.setList(list);
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.addData(list);
                                refreshLayout.finishLoadMore();
                            }
                            // a page with fewer than 10 items is the last one
                            refreshLayout.setNoMoreData(list.size() >= 10 ? false : true);
                        } else {
                            // A null list leaves the rows as they are and turns load-more back on.
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(true);
                        }

                        // Runs on every successful response, so a first page with zero rows still
                        // gets the placeholder.
                        showEmptyView();
                    }
                });
    }

    private void doFollow2(String id, int position) {
        JSONObject object = new JSONObject();
        object.put("oppositeId", id);
        // Example: in the type 0 list the action sent is 2, and in the type 1 list it is 1.
        object.put("type", (type == 0) ? 2 : 1);
        object.put("userId", UserManager.get().getId());
        // Unlike loadData, this request shows a blocking "加载中..." loading dialog while it runs.
        RetrofitHelper.getApiService().doFollow(IdeaApi.getRequestBody(object.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, true, "加载中...")).subscribe(new ResponseObserver<CommonResult.SweetData>() {
            @Override
            public void onError(String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onSuccess(String msg, CommonResult.SweetData sweetData) {
                // Posting 0 under the "attention" key lets any observer of that key react to the
                // follow change.
                LiveDataCache.getInstance().getLiveData("attention", Integer.class).setValue(0);
                ToastUtil.toastCenterMessage(type == 0 ? "取消关注成功" : "关注成功");
                // Removes the row at the position captured when it was tapped, whichever list type
                // is showing.
                adapter.removeAt(position);
            }
        });
    }

    private void showEmptyView() {
        // The placeholder is only installed when the adapter has no rows, so a non-empty list is
        // left alone.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.sweetypopitem_empty, null);
            ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText("暂无更多数据");
            adapter.setEmptyView(emptyView);
        }
    }
}
