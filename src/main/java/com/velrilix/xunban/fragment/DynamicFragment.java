/*
 * Shows one user's dynamic posts, meaning images and videos, in a RecyclerView, using a userId
 * read from the fragment arguments. initView reads the arguments, which starts the list request,
 * and then builds the adapter. Media clicks open an image viewer after turning relative paths into
 * full URLs. Video playback follows the page lifecycle through GSYVideoManager. When the page
 * becomes visible, the first on-screen video-only item is marked as the playing position; when it
 * is hidden, all videos are released.
 */
package com.velrilix.xunban.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.dynamic.DynamicsAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.bean.dynamic.DynamicBean;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageViewerUtils;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    /**
     * Id of the user whose posts are listed, taken from the "userId" argument.
     */
    private int userId;

    private RecyclerView recyclerView;
    private DynamicsAdapter adapter;

    private void initArguments() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, since getArguments() returning null makes
        // this line throw; a missing "userId" key reads as 0.
        userId = bundle.getInt("userId");
        // The list request is made as soon as the id is known, with no loading dialog.
        loadDynamics();
    }

    private void loadDynamics() {
        JSONObject object = new JSONObject();
        object.put("userId", userId);
        RetrofitHelper.getApiService().getDynamicList(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<DynamicBean>>() {
                    @Override
                    public void onSuccess(String msg, List<DynamicBean> result) {
                        // Each response replaces the whole list, because this screen loads a
                        // single page with no paging.
                        adapter.setList(result);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // initArguments runs before the adapter is created here, and the response callback is what
        // fills that adapter.
        super.initView(rootView, savedInstanceState);
        initArguments();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        adapter = new DynamicsAdapter(R.layout.dynamic_item_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setMediaClickListener(new DynamicsAdapter.MediaClickListener() {
            @Override
            public void onImageClick(View view, String url) {

                // Paths that do not start with "http" get the asset host prefix; full http or
                // https URLs are used as they are.
                ImageViewerUtils.showSingleImage(getActivity(), (ImageView) view, !url.startsWith("http") ? "http://cos.assets.example" + url : url);
            }

            @Override
            public void onPhotoClick(RecyclerView list, int pos, List<String> images, int clickPosition) {
                List<String> urls = new ArrayList<>();
                for (String url : images
                ) {
                    // Each image path in the post is normalised the same way before it goes to the
                    // multi-image viewer.
                    urls.add(!url.startsWith("http") ? "http://cos.assets.example" + url : url);
                }
                ImageView iv = null;
                // The holder is looked up in the post's inner image list. It is null when that
                // image's view is not laid out, and then no viewer opens.
                BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(clickPosition);
                if (holder != null) {
                    iv = holder.getView(R.id.itemMediaImage);
                    ImageViewerUtils.showImageViewer(getActivity(), iv, clickPosition, urls, list);
                }
            }

            @Override
            public void onVideoEvent(EmptyControlVideo player, int position, DynamicBean item) {

            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_dynamics;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players once the fragment is destroyed, so no video keeps playing after the
        // page is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the shared video manager keeps playback in step with the fragment's
        // own lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsViewPrepared comes from BaseFragment and guards use of recyclerView and adapter
        // before initView has run.
        if (isVisibleToUser && mIsViewPrepared) {
            // Posting defers the scan until the RecyclerView has finished any pending layout, so
            // item views and their screen positions are current.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        DynamicBean mediaInfo = adapter.getItem(i);
                        // Only items with no picture URL and a non-empty video URL count as video
                        // posts.
                        if (StringUtils.isEmpty(mediaInfo.getPicUrl())
                                && !StringUtils.isEmpty(mediaInfo.getVideoUrl())) {
                            // findViewByPosition returns the laid-out view for this adapter
                            // position, or null when it is not on screen.
                            View view = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (view != null) {
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                // Example: an item whose top is at y=1500 with height 600 ends at
                                // 2100. On a 1920-pixel-tall screen, 2100 is not below 1920, so no
                                // item is marked.
                                if (location[1] + view.getMeasuredHeight() < ScreenUtil.getScreenHeight(getActivity())) {
                                    adapter.updatePlayingPosition(i);
                                }
                                // The scan stops at the first video post that has a laid-out view,
                                // whether or not that post was marked as playing.
                                return;
                            }
                        }
                    }
                }
            });
        } else {
            if (mIsViewPrepared) {
                // Becoming hidden releases every player, but only once the view exists.
                GSYVideoManager.releaseAllVideos();
            }
        }
    }


}
