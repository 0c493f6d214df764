/*
 * Shows a paged, pull-to-refresh grid of profiles that can be video-called, along with the user's
 * gold balance. loadData posts the current page number, then either replaces the list on page 1 or
 * appends to it on later pages. The refresh and load-more callbacks move page before each call,
 * and a failed load-more moves it back. Tapping a card opens DatingDetailActivity with the
 * profile's id and fee, while its call button checks the balance and permissions before starting a
 * video call. The balance label is refreshed on resume, when the fragment becomes visible, and
 * through the PayManager listener registered in initView and removed in onDestroyView.
 */
package com.velrilix.xunban.home.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.DatingBean;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.adapter.DatingAdapter;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.view.NewCoinRechargePopView;
import com.velrilix.xunban.wxapi.PayManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DatingFragment extends BaseFragment implements PayManager.PayStateListener {
    private RecyclerView recyclerView;
    private DatingAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;

    /**
     * Page number of the current request, starting at 1; the response handlers read it again, so
     * it decides whether a reply counts as a refresh or a load-more.
     */
    private int page = 1;
    private TextView goldText;

    @Override
    protected int initLayout() {
        return R.layout.fragment_homes_new;
    }


    /**
     * Posts userId and page; the success and error handlers check page == 1 to pick between
     * refresh and load-more handling.
     */
    private void loadData(){
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("page", page);

        RetrofitHelper.getApiService().getBeautyList(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<DatingBean>>() {
                    @Override
                    public void onError(String msg) {
                        // A failed first page ends the refresh and turns off load-more, but it
                        // does not show the empty layout.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(false);
                            // Rolls page back so the next load-more asks for the same page again;
                            // for example, a failed page 3 leaves page at 2, and the next pull
                            // requests 3 again.
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(String msg, List<DatingBean> data) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            // An empty first page swaps the list for the empty layout, whose retry
                            // button reloads page 1.
                            if(data == null || data.isEmpty()){
                                emptyLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                // Turns load-more back on, since an earlier empty page or a failed
                                // first page may have turned it off.
                                refreshLayout.setNoMoreData(false);
                                adapter.setList(data);
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            // An empty or null later page marks the end of the data; a non-empty
                            // one keeps load-more enabled.
                            refreshLayout.setNoMoreData(data == null || data.isEmpty());
                            if (data != null) {
                                adapter.addData(data);
                            }

                        }
                    }


                });
    }



    @Override
    public void onStateChanged(boolean isPaySuccess) {
        // Reads the balance from UserManager whether or not the payment succeeded.
        goldText.setText(UserManager.get().getGold()+"");
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);


        View view_statusbar = root.findViewById(R.id.view_statusbar);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        goldText = root.findViewById(R.id.tv_gold);
        emptyLayout = root.findViewById(R.id.empty_layout);
        refreshLayout  = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new DatingAdapter(R.layout.item_dating);
        recyclerView.setAdapter(adapter);


        goldText.setText(UserManager.get().getGold()+"");
        // Registered here and removed in onDestroyView, so payment updates reach goldText only
        // while the view exists.
        PayManager.getInstance().addListener(this);
        // The first load runs with page 1, before the refresh listener is attached.
        loadData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes this if that page fails.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                int id =view.getId();
                if(id == R.id.iv_call) {
                    DatingBean user = (DatingBean)adapter.getItem(i);

                    // Same rule as the detail screen: the call is blocked only when gold is below
                    // this profile's fee and no video cards remain. For example, a fee of 80 with
                    // 100 gold passes even with no cards.
                    if(UserManager.get().getGold() < user.getVideoFee() && UserManager.get().getVideoCardNum() <= 0){
                        PopupUtils.showRechargeTipPopup(getActivity(), 3,user.getId() + "");
                        return;
                    }

                    // Microphone and camera are requested together, and a denial does nothing.
                    PermissionHelper.requestPermissionsSafely(getActivity(), new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                IMHelper.toChatVideoCall(getActivity(), DeviceInfo.decodeBase64(user.getNickName()), user.getId()+"",  user.getHandImg(), 1, 4);

                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO
                            , Manifest.permission.CAMERA);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                DatingBean user = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), DatingDetailActivity.class);
                // These are the extra keys DatingDetailActivity reads; if the fee were missing
                // there, it would fall back to 50.
                intent.putExtra("userId",user.getId());
                intent.putExtra("videoFee",user.getVideoFee());
                startActivity(intent);
            }
        });


        root.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from the first page.
                page = 1;
                loadData();
            }
        });

        goldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the fragment has no context, since the popup needs one.
                if(getContext() == null){
                    return;
                }
                // 使用防快速点击方法
                if (FastClickUtils.isFastClick()) {
                    // 如果是快速点击，直接返回不执行后续逻辑
                    return;
                }
                // The popup slides up from the bottom, cannot be dragged away and uses a light
                // status bar; asCustom applies these settings to the recharge view before show.
                XPopup.Builder builder = new XPopup.Builder(getContext());

                builder.popupAnimation(PopupAnimation.TranslateFromBottom);
                builder.hasNavigationBar(true);
                builder.enableDrag(false);
                builder.isLightStatusBar(true);
                NewCoinRechargePopView coinRechargePopView = new NewCoinRechargePopView(getContext(),"金币充值",13,null);
                builder.asCustom(coinRechargePopView);
                coinRechargePopView.show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PayManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the balance whenever the fragment resumes, so changes made while it was hidden
        // appear.
        goldText.setText(UserManager.get().getGold()+"");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){//可见
            // This callback can run before initView has set goldText, so the null check is needed.
            if(goldText != null){
                goldText.setText(UserManager.get().getGold()+"");
            }
        }
    }
}
