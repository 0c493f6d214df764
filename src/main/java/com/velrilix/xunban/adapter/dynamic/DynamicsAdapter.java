/*
 * Renders the post feed: date parts, Base64-decoded text, a more button for the author, a like
 * toggle, and either a looping inline video, a single photo or a photo grid. Media taps go to one
 * optional MediaClickListener set by the host, while the more button goes through the base
 * adapter's child-click listener. playingPosition records which row should start playing.
 * updatePlayingPosition changes it and rebinds that row, and convert starts the video when it
 * binds the matching row. Each ViewHolder keeps its own GSY option builder, which is set up again
 * on every bind.
 */
package com.velrilix.xunban.adapter.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.framework.common.StringUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.dynamic.DynamicBean;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.velrilix.xunban.view.likeview.LikeView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Arrays;
import java.util.List;

public class DynamicsAdapter extends BaseQuickAdapter<DynamicBean, DynamicsAdapter.ViewHolder> {


    /**
     * Optional; while it is null, media taps are ignored.
     */
    private MediaClickListener mediaListener;

    public DynamicsAdapter(int viewId) {
        super(viewId);
        // Registers more_iv as a child-click target for the host's child-click listener.
        addChildClickViewIds(R.id.more_iv);
    }

    /**
     * Used by the single-photo path; it passes the tapped view along so the listener can use it as
     * the transition view.
     */
    private void notifyImageClick(String imageUrl, View transitionView) {
        // 通知监听器
        if (mediaListener != null) {
            mediaListener.onImageClick(transitionView, imageUrl);
        }
        
    }

    /**
     * GSY播放器管理
     */
    public class ViewHolder extends BaseViewHolder {
        /**
         * One builder per holder, reused on each bind; every bind sets the same options again, so
         * values from an earlier item are overwritten rather than kept.
         */
        private GSYVideoOptionBuilder videoPlayer = new GSYVideoOptionBuilder();

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void convert(ViewHolder helper, DynamicBean item) {
        // Day and month are shown as two separate views, both taken from the same creation time.
        helper.setText(R.id.day_tv, DateTimeUtil.getTimeDay(item.getCreateTime()));
        helper.setText(R.id.month_tv, DateTimeUtil.getTimeMonth(item.getCreateTime()));
        //加载文字
        String content = StringUtils.byte2Str(Base64Utils.decode(item.getContent()));
        // The text is Base64-decoded first, and an empty result hides the text view.
        if(com.blankj.utilcode.util.StringUtils.isEmpty(content)){
            helper.setGone(R.id.content_tv, true);
        }else{
            helper.setGone(R.id.content_tv, false);
            helper.setText(R.id.content_tv, content);
        }

        // The more button shows only when the logged-in user's id equals the post author's id.
        if (UserManager.get().getId()==item.getUserId()){
            helper.setGone(R.id.more_iv,false);
        }else {
            helper.setGone(R.id.more_iv,true);
        }

        LikeView likeView = helper.getView(R.id.heart);
        // A tap only toggles the view's own state; nothing in this code reports the like anywhere
        // else.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeView.toggle();
            }
        });


        // No pictures and no video hides the whole media area; no pictures but a video takes the
        // video path.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(item.getPicUrl())) {//视频
            if (com.blankj.utilcode.util.StringUtils.isEmpty(item.getVideoUrl())) {
                helper.setGone(R.id.video_divide_layout, true);
            } else {
                helper.setGone(R.id.video_divide_layout, false);
                helper.setGone(R.id.gridView, true);
                helper.setGone(R.id.photo_view, true);
                helper.setGone(R.id.videoView, false);

                EmptyControlVideo videoView = helper.getView(R.id.videoView);
                // Resets the recycled player view before it is set up for this item.
                videoView.initUIState(); //防止item复用

                // A new thumbnail view is created on each bind and sized to fill the player.
                ImageView imageView = new ImageView(videoView.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // A thumbnail path that starts with "http" loads as it is, and any other path gets
                // the media host in front; the video URL itself always gets the prefix.
                if(item.getVideoZipPicUrl().startsWith("http")){//完整地址直接加载
                    Glide.with(getContext())
                            .load(item.getVideoZipPicUrl())
                            .into(imageView);
                } else {
                    Glide.with(getContext())
                            .load("http://cos.media.example" + item.getVideoZipPicUrl())
                            .into(imageView);
                }


                // Sets looping, no touch gestures, caching while playing and a locked landscape
                // full screen; the play tag and position let GSY tell which row's player is
                // active.
                helper.videoPlayer.setLooping(true)
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl("http://cos.media.example" + item.getVideoUrl())
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setLockLand(true)
                        .setPlayTag("VideoView")
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setPlayPosition(getItemPosition(item))
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);

                            }

                            @Override
                            public void onClickBlank(String url, Object ... objects) {
                                super.onClickBlank(url, objects);
                                // 通知监听器
                                if (mediaListener != null) {
                                    mediaListener.onVideoEvent(videoView, getItemPosition(item), item);
                                }
                            }
                        }).build(videoView);

                //  item有重用机制，需要判断正在播放的位置进行播放
                if (getItemPosition(item) == playingPosition) {
                    // Only the row whose index equals playingPosition starts playing, and only
                    // when it is not already playing, so rebinding the active row does not restart
                    // it.
                    boolean playing = videoView.isInPlayingState();
                    if (!playing) {
                        videoView.startPlayLogic();
                    }
                }
            }
        } else {//图片
            // Pictures take precedence over a video, so the player is hidden here.
            helper.setGone(R.id.video_divide_layout, false);
            helper.setGone(R.id.videoView, true);

            List<String> picArr;
            // A comma list is split as it is; otherwise "|" separators become commas first, so
            // "a|b" gives [a, b] and a single path gives one element.
            if (item.getPicUrl().contains(",")) {
                picArr = Arrays.asList(item.getPicUrl().split(","));
            } else {
                picArr = Arrays.asList(item.getPicUrl().replaceAll("\\|", ",").split(","));
            }

            // A single picture uses the large photo view instead of the grid.
            if (picArr.size() == 1){
                helper.setGone(R.id.gridView, true);
                helper.setGone(R.id.photo_view, false);
                ImageView photoView = helper.getView(R.id.photo_view);

                String imageUrl = picArr.get(0);
                if (imageUrl.startsWith("http")) {//完整地址直接加载
                    Glide.with(getContext())
                            .load(imageUrl)
                            .into(photoView);
                } else {
                    Glide.with(getContext())
                            .load("http://cos.media.example" + imageUrl)
                            .into(photoView);
                }

                // The URL is passed on as stored, which can be a relative path.
                photoView.setOnClickListener(v -> {
                    notifyImageClick(imageUrl, v);
                });
            } else {//多张图片
                helper.setGone(R.id.gridView, false);
                helper.setGone(R.id.photo_view, true);
                RecyclerView recyclerView = helper.getView(R.id.gridView);
                // Four pictures are laid out two by two; any other count uses three columns, so
                // five pictures give rows of 3 and 2.
                if (picArr.size() == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }
                // A new PhotoAdapter and click listener are created on every bind of a
                // multi-picture row.
                PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.item_dynamic_photo_layout, picArr);
                recyclerView.setAdapter(photoAdapter);

                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                        // 通知监听器
                        if (mediaListener != null) {
                            // Passes the grid, the cover view id, the full picture list and the
                            // tapped index.
                            mediaListener.onPhotoClick(recyclerView, R.id.cover_iv, picArr, position);
                        }
                        
                    }
                });
            }

        }

    }

    // 正在播放的视频位置
    private int playingPosition = -1;
    
    // 播放指定位置的视频
    public void updatePlayingPosition(int position) {
        // The default of -1 matches no row, so nothing starts playing until this is called.
        playingPosition = position;
        // Only the new position is rebound; a row that was playing before is not rebound here.
        notifyItemChanged(position);
    }
    
    public void setMediaClickListener(MediaClickListener listener) {
        this.mediaListener = listener;
    }
    // 媒体点击监听器接口
    public interface MediaClickListener {
        /**
         * Called when the single photo is tapped.
         */
        void onImageClick(View transitionView, String imageUrl);
        /**
         * Called when a blank area of an inline video player is tapped.
         */
        void onVideoEvent(EmptyControlVideo videoPlayer, int position, DynamicBean item);
        /**
         * Called when a picture in the grid is tapped.
         */
        void onPhotoClick(RecyclerView recyclerView, int cover_iv, List<String> picArr,int  position);
    }
}
