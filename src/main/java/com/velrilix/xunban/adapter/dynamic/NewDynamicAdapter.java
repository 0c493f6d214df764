/*
 * Binds each feed entry (a LifeRecordListBean) to a card. The card shows the author's decoded
 * nickname, avatar, sex and age badge, VIP and verified marks, decoded text, relative time, like
 * and comment counts, and a chat button. The media area shows one image, a grid backed by
 * PhotoAdapter, or a looping muted video. Every tap goes through a dispatch method to the single
 * DynamicActionListener, and nothing happens while no listener is set. The list mode decides which
 * controls appear. The payload overload of convert redraws only the like, chat or comment part, so
 * a state change does not rebind the whole card.
 */
package com.velrilix.xunban.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.framework.common.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.velrilix.xunban.view.expandableText.ShowAllTextView;
import com.velrilix.xunban.view.likeview.LikeView;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class NewDynamicAdapter extends BaseQuickAdapter<NewDynamicBean.LifeRecordListBean, NewDynamicAdapter.ViewHolder> {

    /**
     * This field may be null, so every dispatch and inline callback checks it before use. It is
     * replaced as a whole by setOnDynamicActionListener.
     */
    private DynamicActionListener listener;

    public interface DynamicActionListener {
        //点击头像
        void onAvatarClick(NewDynamicBean.LifeRecordListBean bean);

        //点击点赞
        void onLikeClick(NewDynamicBean.LifeRecordListBean bean);

        //点击聊天
        void onChatClick(NewDynamicBean.LifeRecordListBean bean);

        //点击评论
        void onReplyClick(NewDynamicBean.LifeRecordListBean bean);

        //点击更多
        void onMoreClick(NewDynamicBean.LifeRecordListBean bean);

        //点击图片
        void onPhotoClick(RecyclerView recyclerView, RoundedImageView imageView, List<String> photoList,
                          int position);

        void onImageClick(View v, String url);

        void onVideoClick(EmptyControlVideo videoPlayer, int currentPosition,
                         NewDynamicBean.LifeRecordListBean bean);
    }

    //* 列表模式：1 或 2
    private int mode = 1;
    //* 视频
    public class ViewHolder extends BaseViewHolder {
        //* 视频
        private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoPlayer = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();

        public ViewHolder(View view) {
            super(view);
        }
    }

    public NewDynamicAdapter(int mode, Context context) {
        super(R.layout.item_dynamic_life);
        // The mode is fixed for the adapter's lifetime and is read on every bind and every chat
        // payload.
        this.mode = mode;
    }

    /**
     * 回复按钮点击
     */
    private void dispatchReplyClick(NewDynamicBean.LifeRecordListBean bean, View view) {
        if (listener != null) {
            listener.onReplyClick(bean);
        }
    }

    /**
    * 更多按钮点击
    */
    private void dispatchMoreClick(NewDynamicBean.LifeRecordListBean bean, View view) {
        if (listener != null) {
            listener.onMoreClick(bean);
        }
    }

    /**
     * 点赞按钮点击
     */
    private void dispatchLikeClick(LikeView likeView, NewDynamicBean.LifeRecordListBean bean, View view) {
        //* 已点赞时不能再次点赞
        if (likeView.isChecked()) {
            ToastUtil.toastCenterMessage("您之前已经点赞过该动态，不能再点赞了");
            return;
        }
        if (listener != null) {
            listener.onLikeClick(bean);
        }
    }

    private void dispatchChatClick(NewDynamicBean.LifeRecordListBean bean, View v) {
        if (listener != null) {
            listener.onChatClick(bean);
        }
    }

    private void dispatchImageClick(String url, View v) {
        if (listener != null) {
            listener.onImageClick(v, url);
        }
    }

    /**
     * The cast to RoundedImageView holds because PhotoAdapter registers only R.id.riv_image as a
     * child-click view. The clicked view is therefore always that image.
     */
    private void dispatchPhotoClick(RecyclerView recyclerView, List photoList, BaseQuickAdapter ada, View view,
                                    int position) {
        if (listener != null) {
            listener.onPhotoClick(recyclerView, (RoundedImageView) view, photoList, position);
        }
    }

    @Override
    protected void convert(@NonNull final ViewHolder holder, NewDynamicBean.LifeRecordListBean bean) {
        // A null bean, or a bean whose userInfo is null, binds nothing. The recycled holder then
        // keeps whatever the previous item showed.
        if(bean==null)return;
        if (bean.userInfo != null) {
            //* 昵称
            NewDynamicBean.LifeRecordListBean.UserInfoBean info = bean.userInfo;
            // Nicknames, like tContent below, arrive Base64-encoded and are decoded to text before
            // display.
            String nickNameDecode = StringUtils.byte2Str(Base64Utils.decode(info.tNickName));
            holder.setText(R.id.tv_nick_name, nickNameDecode);
            //* 头像
            ImageView avatar = holder.getView(R.id.iv_avatar);
            AvatarLoader.loadAvatar(avatar, bean.userInfo.tHandImg);

            //* 头像点击
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAvatarClick(bean);
                    }
                }
            });
            //性别图标
            if (info.tSex == 0) {
                holder.setImageResource(R.id.iv_sex, R.drawable.icon_woman)
                        .setText(R.id.tv_age, bean.userInfo.tAge + "")
                        .setBackgroundResource(R.id.ll_age, R.drawable.shape_pink_to_blue);
            } else {
                holder.setImageResource(R.id.iv_sex, R.drawable.icon_man)
                        .setText(R.id.tv_age, bean.userInfo.tAge + "")
                        .setBackgroundResource(R.id.ll_age, R.drawable.shape_blue_to_pink);
            }
            //vip图标显示
            if (com.tencent.cos.xml.utils.StringUtils.isEmpty(info.tVipStatus)) {
                holder.setGone(R.id.iv_vip, true);
            } else {
                holder.setGone(R.id.iv_vip, "0".equals(info.tVipStatus));
            }
            //大V标记
            holder.setGone(R.id.iv_big_v, info.tIdentification != 1);
            //在线状态
            if (mode == 1) {
                // In mode 1 the online marker hides when onlineStatus is empty or "0". In other
                // modes it is always shown.
                holder.setGone(R.id.work_online_status,
                    TextUtils.isEmpty(bean.userInfo.onlineStatus) || "0".equals(bean.userInfo.onlineStatus));
            } else {
                holder.setGone(R.id.work_online_status, false);
            }
            //* 描述（标题）
            if (TextUtils.isEmpty(bean.tContent)) {
                holder.setGone(R.id.tv_comment, true);
            } else {
                String describeDecode = StringUtils.byte2Str(Base64Utils.decode(bean.tContent));

                ShowAllTextView commentText = holder.getView(R.id.tv_comment);
                if (com.tencent.cos.xml.utils.StringUtils.isEmpty(describeDecode)) {
                    commentText.setVisibility(View.GONE);
                } else {
                    commentText.setVisibility(View.VISIBLE);
                    commentText.setMyText(describeDecode);
                }
            }
            //* 发表时间
            holder.setText(R.id.tv_time, DateFormatter.formatRelativeTime(bean.createTime));
            //* 回复动态按钮
            TextView tv_reply = holder.getView(R.id.tv_reply);
            if (mode == 2) {
                tv_reply.setVisibility(View.VISIBLE);
            } else {
                tv_reply.setVisibility(View.GONE);
            }

            // The listener is attached whatever the visibility, so each rebind replaces the
            // closure with one bound to the current bean.
            tv_reply.setOnClickListener(view -> dispatchReplyClick(bean, view));

            //*  更多
            ImageView iv_more = holder.getView(R.id.iv_more);
            if (mode == 2) {
                iv_more.setVisibility(View.GONE);
            } else {
                iv_more.setVisibility(View.VISIBLE);
            }
            iv_more.setOnClickListener(view -> dispatchMoreClick(bean, view));

            //* 点赞 设置
            if (bean.tPraiseCount == 0) {
                holder.setText(R.id.tv_praise, "点赞");
            } else if (bean.tPraiseCount > 9999) {
                holder.setText(R.id.tv_praise, bean.tPraiseCount / 10000 + "万");
            } else {
                holder.setText(R.id.tv_praise, bean.tPraiseCount + "");
            }
            LikeView likeView = holder.getView(R.id.likeView);
            // A full bind restores the liked state without animation. The "like" payload path uses
            // setChecked instead.
            likeView.setCheckedWithoutAnimator(bean.praiseStatus == 1);

            likeView.setOnClickListener(view -> dispatchLikeClick(likeView, bean, view));

            //* 评论

            // 评论数
            if (bean.replyCount == 0) {
                holder.setText(R.id.tv_comment_num, "评论");
            } else if (bean.replyCount > 9999) {
                holder.setText(R.id.tv_comment_num, bean.replyCount / 10000 + "万");
            } else {
                holder.setText(R.id.tv_comment_num, bean.replyCount + "");
            }

            if (mode == 1) {
                holder.setVisible(R.id.iv_chat, true);
                // accostStatus 1 marks a user already greeted and swaps in the greeted icon. Every
                // other value uses the selector icon.
                if (bean.accostStatus == 1) {
                    holder.setImageResource(R.id.iv_chat, R.drawable.ic_chated);
                } else {
                    holder.setImageResource(R.id.iv_chat, R.drawable.ic_chat_selector);
                }
            } else {
                holder.setVisible(R.id.iv_chat, false);
            }
            holder.getView(R.id.iv_chat).setOnClickListener(view -> dispatchChatClick(bean, view));
            //* 图片处理
            if (com.tencent.cos.xml.utils.StringUtils.isEmpty(bean.tPicUrl)) {
                //* 视频处理
                if (com.tencent.cos.xml.utils.StringUtils.isEmpty(bean.tVideoUrl)) {
                    // 视频图片内容为空
                    holder.setGone(R.id.fl_picture_video, true);
                } else {
                    holder.setGone(R.id.fl_picture_video, false);

                    // The single-image and grid views are hidden and the video frame is shown,
                    // because a recycled holder may have last held a photo item.
                    holder.setGone(R.id.rv_picture, true);
                    holder.setGone(R.id.iv_picture, true);
                    holder.setGone(R.id.fl_video, false);
                    EmptyControlVideo videoView = holder.getView(R.id.item_video);
                    // The player UI is reset before its options are rebuilt, so a recycled player
                    // does not keep the previous item's state. A fresh cover ImageView is made on
                    // each bind and handed to the builder as the thumbnail.
                    videoView.initUIState();
                    ImageView coverImage = new ImageView(videoView.getContext());
                    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    coverImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Cover paths that start with "http" load directly and other paths get the
                    // media host prepended. The video URL itself always gets the host prepended.
                    if (bean.tVideozippicUrl.startsWith("http")) {
                        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                            .load(bean.tVideozippicUrl)
                            .placeholder(R.mipmap.ic_placeholder))
                            .into(coverImage);
                    } else {
                        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                            .load("http://media.example" + bean.tVideozippicUrl)
                            .placeholder(R.mipmap.ic_placeholder))
                            .into(coverImage);
                    }

                    holder.videoPlayer.setLooping(true)
                        // 是否可以滑动界面改变进度，声音等
                        .setIsTouchWiget(false)
                        //封面
                        .setThumbImageView(coverImage)
                        //设置路径
                        .setUrl("http://media.example" + bean.tVideoUrl)
                        //边播放边缓存
                        .setCacheWithPlay(true)
                        //自动旋转
                        .setRotateViewAuto(false)
                        //横屏锁定
                        .setLockLand(true)
                        //防止错位设置
                        .setPlayTag("NewDynamicAdapter")
                        //是否使用全屏动画效果
                        .setShowFullAnimation(false)
                        //全屏锁定
                        .setNeedLockFull(true)
                        //设置对应position
                        .setPlayPosition(getItemPosition(bean))
                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Global mute is set again every time a video prepares, so each
                                // feed video starts silent.
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {
                                super.onClickBlank(url, objects);
                                if (listener != null) {
                                    // The position is read again when the tap happens, so the
                                    // listener gets the item's position at click time rather than
                                    // at bind time.
                                    listener.onVideoClick(videoView, getItemPosition(bean), bean);
                                }
                            }
                        }).build(videoView);
                }
            } else {
                holder.setGone(R.id.fl_picture_video, false);
                holder.setGone(R.id.fl_video, true);
                List<String> photoList;
                //图片 将 "|" 变成 ","
                if (bean.tPicUrl.contains(",")) {
                    photoList = Arrays.asList(bean.tPicUrl.split(","));
                } else {
                    String replaceAll = bean.tPicUrl.replaceAll("\\|", ",");
                    photoList = Arrays.asList(replaceAll.split(","));
                }
                // Exactly one photo uses the large single ImageView. Any other count, including 2,
                // 3 and 4, uses the grid.
                if (photoList.size() == 1) {
                    holder.setGone(R.id.rv_picture, true);
                    holder.setGone(R.id.iv_picture, false);
                    ImageView view = holder.getView(R.id.iv_picture);
                    String image = photoList.get(0);
                    if (image.startsWith("http")) {
                        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                            .load(image)
                            .placeholder(R.mipmap.ic_placeholder))
                            .into(view);
                    } else {
                        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                            .load("http://media.example" + image)
                            .placeholder(R.mipmap.ic_placeholder))
                            .into(view);
                    }
                    // A tap on the single image sends its raw path, as stored in tPicUrl, not the
                    // URL with the host prepended.
                    view.setOnClickListener(view1 -> dispatchImageClick(image, view1));
                } else {
                    holder.setGone(R.id.rv_picture, false);
                    holder.setGone(R.id.iv_picture, true);


                    RecyclerView rvPicture = holder.getView(R.id.rv_picture);
                    // Four photos use a 2-column grid with width (screen width − 30dp) × 2 / 3.
                    // For example, a 1080px screen at 3x density gives (1080 − 90) × 2 / 3 =
                    // 660px. Every other count uses 3 columns at full width. The width is reset in
                    // both branches because recycled holders keep their params.
                    if (photoList.size() == 4) {
                        rvPicture.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        //4张图片时两列，宽度为可用宽度的2/3
                        ViewGroup.LayoutParams params = rvPicture.getLayoutParams();
                        params.width = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(30.0F)) * 2 / 3;
                        rvPicture.setLayoutParams(params);
                    } else {
                        rvPicture.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        ViewGroup.LayoutParams params = rvPicture.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        rvPicture.setLayoutParams(params);
                    }
                    // A new PhotoAdapter and a new layout manager are made on every bind. Child
                    // clicks pass the outer RecyclerView and the full path list, so the listener
                    // can locate the tapped thumbnail.
                    PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.item_image, photoList);
                    rvPicture.setAdapter(photoAdapter);
                    photoAdapter.setOnItemChildClickListener((ada, view, position) -> dispatchPhotoClick(rvPicture, photoList, ada, view, position));
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, NewDynamicBean.LifeRecordListBean item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // Only the first payload is read and only String payloads act. Unknown strings fall to
        // default and change nothing.
        if (payloads.isEmpty()) return;
        Object payload = payloads.get(0);
        if (payload instanceof String) {
            String action = (String) payload;
            switch (action) {
                case "like":
                    //* 点赞 设置
                    if (item.tPraiseCount == 0) {
                        holder.setText(R.id.tv_praise, "点赞");
                    } else if (item.tPraiseCount > 9999) {
                        holder.setText(R.id.tv_praise, item.tPraiseCount / 10000 + "万");
                    } else {
                        holder.setText(R.id.tv_praise, item.tPraiseCount + "");
                    }
                    LikeView likeView = holder.getView(R.id.likeView);
                    // Unlike a full bind, this uses setChecked, so a like confirmed through
                    // notifyItemChanged with "like" can animate.
                    likeView.setChecked(item.praiseStatus == 1);
                    break;
                case "chat":
                    if (mode == 1) {
                        holder.setVisible(R.id.iv_chat, true);
                        if (item.accostStatus == 1) {
                            holder.setImageResource(R.id.iv_chat, R.drawable.ic_chated);
                        } else {
                            holder.setImageResource(R.id.iv_chat, R.drawable.ic_chat_selector);
                        }
                    } else {
                        holder.setVisible(R.id.iv_chat, false);
                    }
                    break;
                // The "replay" payload refreshes only the comment count.
                case "replay":
                    // 评论数
                    if (item.replyCount == 0) {
                        holder.setText(R.id.tv_comment_num, "评论");
                    } else if (item.replyCount > 9999) {
                        holder.setText(R.id.tv_comment_num, item.replyCount / 10000 + "万");
                    } else {
                        holder.setText(R.id.tv_comment_num, item.replyCount + "");
                    }
                default:
                    break;
            }

        }
    }

    /**
     * 根据Bean动态Id 返回的是item当前下标，找不到时返回 -1
     */
    public int findPosition(NewDynamicBean.LifeRecordListBean bean) {
        if (getData().isEmpty()) return -1;
        for (NewDynamicBean.LifeRecordListBean item : getData()) {
            if (item.id.equals(bean.id)) return getItemPosition(item);
        }
        return -1;
    }

    /**
     * Passing null turns off every callback. Like taps on an already liked item still show their
     * toast.
     */
    public void setOnDynamicActionListener(DynamicActionListener listener) {
        this.listener = listener;
    }
}
