/*
 * Shows one category of gifts as a paged grid of eight per page, with an indicator that tracks the
 * page, and reports the selected gift on the shared "check_gift" LiveData channel. Gifts come from
 * the GiftData cached in UserManager when both its lists are non-empty, and are then refreshed
 * from the network. Otherwise the grid starts empty and is filled from the network response. The
 * category and invite filter come from the fragment arguments, and initView reads them before
 * building the grid because setupGifts and the adapter depend on them. A "check_vip_gift" event
 * selects the first gift on the current page, but only in the fragment whose giftType matches.
 */
package com.velrilix.xunban.fragment.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.adapter.mine.GiftDialogAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.pagegridview.PagerGridLayoutManager;
import com.velrilix.xunban.pagegridview.PagerGridSnapHelper;
import com.velrilix.xunban.view.IndicatorView;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private IndicatorView indicatorView;
    private GiftDialogAdapter adapter;
    private PagerGridSnapHelper snapHelper;
    private ConstraintLayout emptyLayout;
    private TextView emptyText;
    /**
     * "vip" shows the VIP list and any other value shows the regular list. The value is also
     * passed to the adapter and matched against "check_vip_gift" events.
     */
    private String giftType = "";
    private int giveType = 0;// 1: only gifts with isInvite != 0 are offered

    private Gift selectedGift;

    /**
     * Quantities stepped through by repeated taps on an already selected prize gift. numberIndex
     * indexes into this array and wraps back to 0 after the last entry.
     */
    private int[] giftNumOptions = {1, 9, 99, 199, 520};
    private int numberIndex = 0;

    /**
     * The values are stored in the argument Bundle, so they are read back in initView rather than
     * kept in fields here.
     */
    public static GiftFragment newInstance(String giftType, int giveType) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putString("gift_type", giftType);
        args.putInt("give_type", giveType);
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
        // This must run before setupGifts, which filters and picks the list by these fields. A
        // missing give_type reads as 0, which keeps every gift.
        if (getArguments() != null) {
            giftType = getArguments().getString("gift_type");
            giveType = getArguments().getInt("give_type");
        }
        recyclerView = view.findViewById(R.id.gift_recycler_view);
        indicatorView = view.findViewById(R.id.vp_indicator_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyText = view.findViewById(R.id.tv_empty);
        emptyText.setText("空空如也");
        // setupGifts creates the adapter, so it must run before bindListeners attaches the click
        // listener to it.
        setupGifts();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onGiftClick(adapter, view, position));
        LiveDataCache.getInstance().getLiveData("check_vip_gift", String.class)
                .observe(this, vipType -> onVipGiftSelected(vipType));
    }

    /**
     * Other instances ignore the event. The match picks the first gift of the shown page, e.g.
     * page 2 selects position 2 * 8 = 16.
     */
    private void onVipGiftSelected(String vipType) {
        if (!vipType.equals(giftType)) return;
        int currentPage = indicatorView.getSelect();
        selectedGift = adapter.selectItem(currentPage * 8);
        LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
    }

    private void setupGifts() {
        // 2 * 4 = 8, which is the page size used in every page and position calculation in this
        // class.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
        recyclerView.setLayoutManager(layoutManager);

        snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new GiftDialogAdapter(R.layout.item_gift2, new ArrayList<>(), giftType);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Selection follows the page only once scrolling has settled, so intermediate
                // positions during a fling publish nothing.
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
        // Cached data is used only when both the VIP and regular lists are non-empty. A partial
        // cache falls through to a network load that fills the grid.
        GiftData giftData = UserManager.get().getGiftData();
        if (UserManager.get().getGiftData() != null) {
            List<Gift> vip = giftData.getVipGifts() != null ? new ArrayList<Gift>(giftData.getVipGifts()) : null;
            List<Gift> cheap = giftData.getGifts() != null ? new ArrayList<Gift>(giftData.getGifts()) : null;
            if (vip != null && !vip.isEmpty() && cheap != null && !cheap.isEmpty()) {
                if ("vip".equals(giftType)) {
                    if (giveType == 1) {
                        // Iterates backwards so removing an item does not shift the indices still
                        // to be visited. It filters a copy, so the cached list stays whole.
                        for (int sizeI = vip.size() - 1; sizeI >= 0; sizeI--) {
                            if (vip.get(sizeI).getIsInvite() == 0) {
                                vip.remove(sizeI);
                            }
                        }
                    }
                    // The adapter receives the filtered copy, so its items are the same Gift
                    // objects held in the cache.
                    adapter.setList(vip);
                    updatePageCount(vip);
                } else {
                    if (giveType == 1) {
                        for (int sizeI = cheap.size() - 1; sizeI >= 0; sizeI--) {
                            if (cheap.get(sizeI).getIsInvite() == 0) {
                                cheap.remove(sizeI);
                            }
                        }
                    }
                    adapter.setList(cheap);
                    updatePageCount(cheap);
                    // Only the regular branch picks a default, so a VIP grid starts with nothing
                    // selected until a tap or a "check_vip_gift" event.
                    selectDefaultGift();
                }
                // The grid is already filled from the cache, so false makes the request refresh
                // the cache without replacing the shown list or its selection.
                loadGifts(false);
            } else {
                loadGifts(true);
            }
        } else {
            loadGifts(true);
        }
    }

    private void selectDefaultGift() {
        if (!"vip".equals(giftType)) {
            selectedGift = adapter.selectItem(0);
            LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
        }
    }

    /**
     * The page count is ceil(size / 8). For example, 9 gifts gives ceil(1.125) = 2 pages and 8
     * gifts gives 1. An empty or null list swaps the grid for the empty layout.
     */
    private void updatePageCount(List<Gift> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            indicatorView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // This restores the views only after the empty case hid them, so a later non-empty list
        // switches the layout back.
        if (indicatorView.getVisibility() == View.GONE) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.VISIBLE);
        }

        int pageCount = (int) Math.ceil(gifts.size() / 8f);
        indicatorView.setCount(pageCount);
    }

    private void onGiftClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the gift that is already selected does nothing for non-prize gifts. Items are
        // compared by reference with the adapter's own objects.
        if (selectedGift != null && selectedGift.getIsPrize() == 0 && this.adapter.getData().get(position) == selectedGift)
            return;
        if (selectedGift != null && selectedGift.getIsPrize() != 0 && this.adapter.getData().get(position) == selectedGift) {
            // Each repeat tap on a selected prize gift advances its quantity: 1, 9, 99, 199, 520,
            // then wraps to 1. The channel is not re-published, because the selected object itself
            // changes.
            numberIndex++;
            if (numberIndex == giftNumOptions.length) numberIndex = 0;
            selectedGift.setGiftNum(giftNumOptions[numberIndex]);
            // A full refresh is needed so the grid shows the new quantity on the item.
            this.adapter.notifyDataSetChanged();
        } else {
            // A different gift resets the quantity index, and only prize gifts get their quantity
            // set back to 1.
            selectedGift = this.adapter.selectItem(position);
            numberIndex = 0;
            if (selectedGift.getIsPrize() != 0) selectedGift.setGiftNum(giftNumOptions[numberIndex]);
            if ("vip".equals(giftType)) {
                selectedGift.setVip(true);
            }
            LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).setValue(selectedGift);
        }
    }

    /**
     * With isLoad true the response replaces the grid contents. With false it only updates the
     * cached GiftData.
     */
    private void loadGifts(boolean isLoad) {
        RetrofitHelper.getApiService().getGiftList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<GiftData>() {
                    @Override
                    public void onSuccess(String message, GiftData gifts) {
                        // Only getGifts() is checked for emptiness here. The vip branch below uses
                        // a copy of getVipGifts(), with null taken as empty.
                        if (null != gifts && gifts.getGifts() != null && !gifts.getGifts().isEmpty()) {
                            // The cache is updated regardless of isLoad, so the next fragment
                            // built can start from it.
                            UserManager.get().setGiftData(gifts);
                            if (isLoad) {
                                if ("vip".equals(giftType)) {
                                    // A null VIP list becomes an empty list, and updatePageCount
                                    // then shows the empty layout.
                                    List<Gift> icons = gifts.getVipGifts() != null ? new ArrayList<Gift>(gifts.getVipGifts()) : new ArrayList<Gift>();
                                    if (giveType == 1) {
                                        for (int sizeI = icons.size() - 1; sizeI >= 0; sizeI--) {
                                            if (icons.get(sizeI).getIsInvite() == 0) {
                                                icons.remove(sizeI);
                                            }
                                        }
                                    }
                                    adapter.setList(icons);
                                    updatePageCount(icons);
                                } else {
                                    List<Gift> normalGift = new ArrayList<Gift>(gifts.getGifts());
                                    if (giveType == 1) {
                                        for (int sizeI = normalGift.size() - 1; sizeI >= 0; sizeI--) {
                                            if (normalGift.get(sizeI).getIsInvite() == 0) {
                                                normalGift.remove(sizeI);
                                            }
                                        }
                                    }
                                    adapter.setList(normalGift);
                                    updatePageCount(normalGift);
                                    // The default selection happens after setList, so index 0
                                    // refers to the filtered list just shown.
                                    selectDefaultGift();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
