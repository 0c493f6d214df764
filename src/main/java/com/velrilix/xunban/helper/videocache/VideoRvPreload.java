/*
 * Scroll listener that, as a RecyclerView moves, queues the video URLs of items just beyond the
 * visible ones for caching through VideoCacheManager, and cancels the item that has reached the
 * top. onScrolled reads the first and last visible positions and, when they or the item count
 * changed, calls handleOnScroll, which picks the direction and hands a start index to preload.
 * preload resets state on a direction flip and sets an end maxPreload items away, and preloadStart
 * walks that window, skipping positions covered by the previous window. handleVideoUrl builds each
 * URL and records it by position in videoUrlHashMap so it can be cancelled later.
 */
package com.velrilix.xunban.helper.videocache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.bean.VideoCacheBean;
import com.velrilix.xunban.bean.home.UserInfoBean;

import java.util.LinkedHashMap;
import java.util.List;

public final class VideoRvPreload extends RecyclerView.OnScrollListener {
    // 最后一个的位置
    private int lastFirstVisible = -1;
    /**
     * Together with lastFirstVisible and lastItemCount, lets onScrolled skip callbacks where
     * nothing relevant changed.
     */
    private int lastVisibleCount = -1;
    private int lastItemCount = -1;


    // 当前滑动位置
    private int currentFirstVisible = -1;
    // 总个数
    private int totalItemCount;
    // 预加载的个数
    private int maxPreload;

    // 上一次预加载的位置
    private int lastStart;
    private int lastEnd;

    /**
     * Position to URL for each request sent to VideoCacheManager; cancelVideoUrl needs the URL
     * because the manager cancels by both position and URL.
     */
    private LinkedHashMap<Integer, String> videoUrlHashMap = new LinkedHashMap<>();
    // 上一次是否是向下滑动
    private boolean isIncreasing = true;

    /**
     * maxPreload is how many items past the visible edge are queued, in the direction of
     * scrolling.
     */
    public VideoRvPreload(int maxPreload) {
        this.maxPreload = maxPreload;
    }

    /**
     * 取消所有的加载
     */
    private void cancelAll() {
        videoUrlHashMap.clear();
    }

    /**
     * Positions with no recorded URL are skipped, so only requests this listener made get
     * cancelled; the map entry is removed afterwards.
     */
    private void cancelVideoUrl(int position) {
        VideoCacheBean data = new VideoCacheBean();
        data.setPosition(position);
        String url = videoUrlHashMap.get(position);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        data.setUrl(url);
        VideoCacheManager.getInstance().cancelVideoUrl(data);
        videoUrlHashMap.remove(position);
    }

    /**
     * When first equals lastFirstVisible, for example when only the item count changed, nothing is
     * preloaded. lastFirstVisible starts at -1, so the first call with first 0 counts as scrolling
     * down.
     */
    private void handleOnScroll(RecyclerView recyclerView, int first, int visibleCount, int totalItemCount) {
        //预加载范围判断
        this.totalItemCount = totalItemCount;
        this.currentFirstVisible = first;
        // The item now first on screen no longer needs preloading, so its queued request is
        // cancelled; VideoCacheManager keeps it if it is the playing URL.
        cancelVideoUrl(currentFirstVisible);
        // 判断当前滑动方向 （如果是向下滑动 那么isIncreasing = true）
        if (first > lastFirstVisible) {
            // 获取屏幕底部的index
            int lastVisible = first + visibleCount;
            // 预加载底部的数据
            preload(lastVisible, true, recyclerView);
        } else if (first < lastFirstVisible) {
            // 向上滑动
            int lastVisible = first;
            // Scrolling up preloads backwards from the first visible position; preloadStart stops
            // below it, so that position itself is not queued.
            preload(lastVisible, false, recyclerView);
        }
        // 更新数据
        lastFirstVisible = first;
    }

    /**
     * For a BaseQuickAdapter, returns without queuing unless the first item's class is exactly
     * UserInfoBean (the name comparison rejects subclasses) and position is inside the list.
     */
    private void handleVideoUrl(int position, RecyclerView recyclerView) {
        BaseQuickAdapter baseQuickAdapter = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        String url = "";
        if (adapter instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) adapter;
            List list = baseQuickAdapter.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            Object data = list.get(0);
            String className = data.getClass().getName();
            if (!UserInfoBean.class.getName().equals(className)) {
                return;
            }
            if ((list.size() < 1) || (list.size() <= position)) {
                return;
            }
            UserInfoBean bean = (UserInfoBean) list.get(position);
            // The item's short-video field is JSON text; its ThumbUrl value is appended to a fixed
            // host to form the URL, and a null parse result or empty ThumbUrl stops here.
            JSONObject jsonObject = JSON.parseObject(bean.getShortVideo());
            if (jsonObject == null) {
                return;
            }
            if (TextUtils.isEmpty(jsonObject.getString("ThumbUrl"))) {
                return;
            }
            url = "http://cdn.example" + jsonObject.getString("ThumbUrl");
        }
        // Recorded before queuing so cancelVideoUrl can find the URL for this position.
        videoUrlHashMap.put(position, url);
        VideoCacheBean data = new VideoCacheBean();
        data.setPosition(position);
        data.setUrl(url);
        VideoCacheManager.getInstance().addVideoUrl(data);
    }

    /**
     * 获取视频预加载的index 然后加载视频
     *
     * @param isIncreasing 是否递增
     */
    private void preload(int current, boolean isIncreasing, RecyclerView recyclerView) {
        // 判断滑动方向是否和上个一样，如果不一样的话 那么取消之前的加载
        if (this.isIncreasing != isIncreasing) {
            // 更改滑动方向
            this.isIncreasing = isIncreasing;
            // 取消所有的加载
            cancelAll();
        }
        // 设置预加载开始的index
        int start = current;
        // 设置预加载的index的终止
        int end = current + (isIncreasing ? maxPreload : -maxPreload);
        // 预加载
        preloadStart(start, end, recyclerView);
    }

    /**
     * 预加载，提前把视频地址交给缓存处理
     */
    private void preloadStart(int start, int end, RecyclerView recyclerView) {
        // Worked example with maxPreload 3 and 10 items: scrolling down with first 2 and visible
        // span 2 gives start 4 and end 7, min is max(lastEnd 0, 4) = 4, so 4, 5 and 6 are queued
        // and lastEnd becomes 7; the next step, start 5 and end 8, gives min 7 and queues only 7.
        int min, max;
        // 如果是递增的话，预加载下面的视频
        if (start < end) {
            // 预加载下面的视频，所以max等于终止位置
            max = end;
            // 预加载下面的视频，min等于当前最后一个可见的index位置
            min = Math.max(lastEnd, start);
        } else {
            // 上滑
            max = Math.min(lastStart, start);
            // Scrolling up, max is capped at lastStart so positions already covered by the last
            // window are not queued again, and the loop below runs from max - 1 down to min,
            // nearest first.
            min = end;
        }
        // 防止越界
        max = Math.min(totalItemCount, max);
        // Clamps both bounds into 0..totalItemCount; if min ends up at or above max, neither loop
        // runs.
        min = Math.min(totalItemCount, Math.max(0, min));
        if (start < end) {
            for (int i = min; i < max; i++) {
                handleVideoUrl(i, recyclerView);
            }
        } else {
            for (int i = max - 1; i >= min; i--) {
                handleVideoUrl(i, recyclerView);
            }
        }
        // 记录上一次预加载的范围
        lastStart = min;
        // The next call reads these bounds; a direction flip keeps them even though preload clears
        // the URL map.
        lastEnd = max;
    }

    /**
     * The layout manager is cast to LinearLayoutManager, so the RecyclerView must use one or a
     * subclass. The span passed on as the visible count is last minus first, e.g. first 3 and last
     * 6 give 3.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 获取LayoutManager
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // 获取当前第一个可见的位置
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();//找到第一个可见项的索引
        // 获取当前最后一个可见的位置
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();//找到最后一个可见项的索引
        // 获取屏幕可见数量
        int currentVisibleNum = Math.abs(firstItemPosition - lastItemPosition);

        int itemCount = recyclerView.getAdapter().getItemCount();
        // Skips the work when the first position, span and item count all match the last handled
        // callback, since onScrolled fires for every small scroll step.
        if (!(
                (firstItemPosition == lastFirstVisible)
                        && (currentVisibleNum == lastVisibleCount)
                        && (itemCount == lastItemCount)
        )) {
            if (isCacheData(recyclerView)) {
                return;
            }
            handleOnScroll(recyclerView, firstItemPosition, currentVisibleNum, itemCount);
            lastFirstVisible = firstItemPosition;
            lastVisibleCount = currentVisibleNum;
            lastItemCount = itemCount;
        }
    }

    private boolean isCacheData(RecyclerView recyclerView) {
        boolean isCache = false;
        return isCache;
    }
}
