/*
 * Shows the current user's backpack gifts in the same eight-per-page grid and indicator as the
 * gift panel, and publishes the chosen gift on the "check_gift" LiveData channel. The list is
 * always requested from the network for the current user id. Each returned gift is marked as a
 * backpack gift before it is cached in UserManager and shown. Empty responses and failures both
 * swap the grid for the empty layout and hide the indicator.
 */
package com.velrilix.xunban.fragment.gift;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.adapter.mine.KnapsackGiftAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.pagegridview.PagerGridLayoutManager;
import com.velrilix.xunban.pagegridview.PagerGridSnapHelper;
import com.velrilix.xunban.view.IndicatorView;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnapsackFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private IndicatorView indicatorView;
    private KnapsackGiftAdapter adapter;
    private PagerGridSnapHelper snapHelper;
    private ConstraintLayout emptyLayout;
    /**
     * This field is never assigned anything but its initial value. It is only passed to the
     * adapter.
     */
    private String giftType = "";

    private Gift selectedGift;

    /**
     * No arguments are set, so every instance behaves the same.
     */
    public static KnapsackFragment newInstance() {
        KnapsackFragment fragment = new KnapsackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.gift_recycler_view);
        indicatorView = view.findViewById(R.id.vp_indicator_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        setupGifts();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onGiftClick(adapter, view, position));
        LiveDataCache.getInstance().getLiveData("check_vip_gift", String.class)
                .observe(this, vipType -> onVipGiftSelected(vipType));
    }

    /**
     * The event value is not compared here, so any "check_vip_gift" event selects the first item
     * of the current page, e.g. page 1 selects position 8.
     */
    private void onVipGiftSelected(String vipType) {
        int currentPage = indicatorView.getSelect();
        selectedGift = adapter.selectItem(currentPage * 8);
        LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
    }

    private void setupGifts() {
        // 2 * 4 = 8, which is the page size used for the indicator and the page-from-position
        // calculation.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
        recyclerView.setLayoutManager(layoutManager);

        snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new KnapsackGiftAdapter(R.layout.item_knapsack_gift, new ArrayList<>(), giftType);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (snapView != null) {
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        if (lm != null) {
                            int position = lm.getPosition(snapView);
                            if (position > 0) {
                                // Page index is the position divided by the page size: position 9
                                // maps to page 9 / 8 = 1.
                                int currentPage = position / 8;
                                indicatorView.setSelect(currentPage);
                                selectedGift = adapter.selectItem(position);
                                LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
                            } else {
                                indicatorView.setSelect(0);
                                selectedGift = adapter.selectItem(0);
                                LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
                            }
                        }
                    }
                }
            }
        });
        indicatorView.setIndicatorTransformer(new IndicatorView.OffsetTransformer());

        // This always passes true, so every successful non-empty response replaces the grid
        // contents.
        loadKnapsack(true);
    }

    /**
     * Unlike the gift panel, this only toggles the indicator. The callers switch the empty layout
     * and the grid themselves.
     */
    private void updatePageCount(List<Gift> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            indicatorView.setVisibility(View.GONE);
            return;
        }

        if (indicatorView.getVisibility() == View.GONE) {
            indicatorView.setVisibility(View.VISIBLE);
        }

        // For example, 17 gifts gives ceil(2.125) = 3 pages.
        int pageCount = (int) Math.ceil(gifts.size() / 8f);
        indicatorView.setCount(pageCount);
    }

    private void onGiftClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item is ignored. Items are compared by reference with the
        // adapter's objects.
        if (selectedGift != null && this.adapter.getData().get(position) == selectedGift) return;
        selectedGift = this.adapter.selectItem(position);
        LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
    }

    private void loadKnapsack(boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        // The request map carries only the current user's id under "userId".
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getKnapsack(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<Gift>>() {
                    @Override
                    public void onSuccess(String message, List<Gift> gifts) {
                        if (gifts != null && !gifts.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The flag is set on the response objects themselves, so the cache and
                            // the adapter both hold the flagged gifts.
                            for (Gift gift : gifts) {
                                gift.setKnapsack(true);
                            }
                            UserManager.get().setKnapsackGiftData(gifts);
                            if (isLoad) {
                                adapter.setList(gifts);
                                updatePageCount(gifts);
                            }
                        } else {
                            // An empty or null list gets the same empty state as a failed request
                            // below.
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            updatePageCount(null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        updatePageCount(null);
                    }
                });
    }
}
