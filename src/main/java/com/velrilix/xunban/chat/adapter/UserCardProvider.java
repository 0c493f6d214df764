/*
 * Renders a profile card for the chat partner. The avatar always comes from the chat info, while
 * name, stats, monologue, voice signature, tags and album appear only when the message's extra is
 * a UserDetail. Taps on the card, a tag or an album image call back into the chat view with the
 * chat id. The voice signature toggles playback through the shared AudioPlayer singleton, and tags
 * and pictures each get a fresh adapter on every binding.
 */
package com.velrilix.xunban.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.bean.ChatUserDesc;
import com.velrilix.xunban.bean.dynamic.DynamicBean;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.utils.DeviceInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class UserCardProvider extends ChatItemProvider {

    public UserCardProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 2456;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_user_card;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        bindUserInfo(helper, data);
        // The whole row, not a single button, triggers onTitleChanged with the chat id turned into
        // a string.
        helper.itemView.setOnClickListener(v -> onCardClick(v));
    }

    private void onCardClick(View v) {
        if (chatView != null) {
            chatView.onTitleChanged("" + chatInfo.getId());
        }
    }

    private void bindUserInfo(BaseViewHolder helper, MessageInfo data) {
        RoundedImageView iconView = helper.getView(R.id.iv_icon);
        // The avatar is loaded before the extra check, so a card with no UserDetail still shows it
        // while the other fields keep their layout defaults.
        AvatarLoader.loadAvatar(iconView, chatInfo.getLogo());
        LinearLayout voiceSignContainer = helper.getView(R.id.voice_sign_container);
        if (data.getExtra() == null || !(data.getExtra() instanceof UserDetail)) {
            return;
        }
        UserDetail userDetail = (UserDetail) data.getExtra();
        // A non-empty remark name wins over the nickname, and either one goes through
        // DeviceInfo.toDisplayName.
        helper.setText(R.id.tv_nick_name, StringUtils.isEmpty(userDetail.gettRemarkName()) ?
                DeviceInfo.toDisplayName(userDetail.getNickName()) :
                DeviceInfo.toDisplayName(userDetail.gettRemarkName()));
        // For age 25, height 170 and weight 55 this yields 25岁 | 170cm | 55kg.
        String descText = userDetail.getAge() + "岁 | " + userDetail.getHeight() + "cm | " + userDetail.getWeight() + "kg";
        helper.setText(R.id.tv_desc, descText);
        if (TextUtils.isEmpty(userDetail.getMonolog())){
            helper.setGone(R.id.tv_status,true);
        }else{
            helper.setGone(R.id.tv_status,false);
            // The monologue is passed through DeviceInfo.decodeBase64 before display; an empty one
            // hides the status view instead.
            helper.setText(R.id.tv_status, DeviceInfo.decodeBase64(userDetail.getMonolog()));
        }
        if (TextUtils.isEmpty(userDetail.getVoiceSignUrl())){
            voiceSignContainer.setVisibility(View.GONE);
        }else{
            // A sex of 1 picks the male background; every other value picks the other drawable.
            if (userDetail.getSex() ==1){
                voiceSignContainer.setBackgroundResource( R.drawable.shape_msg_other_voice_male);
            }else{
                voiceSignContainer.setBackgroundResource( R.drawable.shape_msg_other_voice_randomgirl);
            }

            helper.setText(R.id.tv_voice_sign_length, userDetail.getVoiceSignLength() + "s");
            voiceSignContainer.setVisibility(View.VISIBLE);
            ImageView playView = helper.getView(R.id.iv_play_icon);
            VoiceWaveView waveView = helper.getView(R.id.vwv_voice_wave);
            // The wave is configured on each binding, before the container listener captures this
            // row's play icon and wave view.
            setupVoiceWave(waveView);
            voiceSignContainer.setOnClickListener(v->{
                onVoiceSignClick(userDetail, playView, waveView, v);
            });
        }
        bindTags(helper, userDetail);
        bindAlbum(helper, userDetail);
    }

    private void setupVoiceWave(VoiceWaveView waveView) {
        // Sets a header bar of 8, six body bars of 20, 40, 20, 60, 30 and 15, and a footer bar of
        // 8, with a duration of 150.
        waveView.setDuration(150L);
        waveView.addHeader(8);
        waveView.addBody(20);
        waveView.addBody(40);
        waveView.addBody(20);
        waveView.addBody(60);
        waveView.addBody(30);
        waveView.addBody(15);
        waveView.addFooter(8);
    }

    private void onVoiceSignClick(UserDetail userDetail, ImageView playView, VoiceWaveView waveView, View v) {
        playVoiceSign("http://cos.media.example" + userDetail.getVoiceSignUrl(), playView, waveView);
    }

    private void playVoiceSign(String url, ImageView playView, VoiceWaveView voiceWaveView) {
        // The check is on the singleton player, not this row. If any clip is playing, including
        // another card's, the tap stops it and resets this row to the play icon instead of
        // starting this clip.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
            voiceWaveView.stop();
            voiceWaveView.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
        } else {
            voiceWaveView.start();
            voiceWaveView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.GONE);
            // On completion the wave stops and the play icon returns whether or not playback
            // succeeded; progress updates are ignored.
            AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    if (voiceWaveView != null) {
                        voiceWaveView.stop();
                        voiceWaveView.setVisibility(View.GONE);
                        playView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onUpdate(double aDouble, long l) {

                }
            });
        }
    }


    private void bindTags(BaseViewHolder helper, UserDetail userDetail) {
        RecyclerView tagList = helper.getView(R.id.flow_zone);
        // Tags are laid out as a vertical list, and tapping any of them does the same as tapping
        // the card.
        tagList.setLayoutManager(new LinearLayoutManager(tagList.getContext()));
        List<ChatUserDesc> localTag = buildUserTags(userDetail);
        ChatUserCardAdapter userLabelAdapter = new ChatUserCardAdapter(R.layout.item_chat_user_card_desc, localTag);
        tagList.setAdapter(userLabelAdapter);
        userLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (chatView != null) {
                    chatView.onTitleChanged("" + chatInfo.getId());
                }
            }
        });
    }

    private List<ChatUserDesc> buildUserTags(UserDetail userSimpleBean) {
        List<ChatUserDesc> listData = new ArrayList<>();
        // A sex of 1 gets a wealth tag only when the grade is above 0 (grade 3 shows Lv.3 followed
        // by the title), plus a job tag that falls back to 保密 when empty.
        if (userSimpleBean.getSex() == 1) {

            if (userSimpleBean.getPluteGrade() > 0)
                listData.add(new ChatUserDesc("财富等级", "Lv." + userSimpleBean.getPluteGrade() + " " + userSimpleBean.getPluteTitle(), userSimpleBean.getSex()));
            listData.add(new ChatUserDesc("我的职业是", TextUtils.isEmpty(userSimpleBean.getVocation()) ? "保密" : userSimpleBean.getVocation(), userSimpleBean.getSex()));
        } else {
            listData.add(new ChatUserDesc("我是来这里", "找对象的", userSimpleBean.getSex()));
            listData.add(new ChatUserDesc("我可以接受", "婚前同居", userSimpleBean.getSex()));
            listData.add(new ChatUserDesc("我可以接受", "约会", userSimpleBean.getSex()));
            //随机更新标签
            int total = listData.size() - 1;
            int index = (int) (0.0 + (Math.random() * (total - 0)));
            listData.remove(index);
        }
        return listData;

    }

    private void bindAlbum(BaseViewHolder helper, UserDetail userDetail) {
        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        List<String> data = new ArrayList<>();
        // A null or empty dynamic list falls back to the album string split on commas and titles
        // the strip Ta的相册; otherwise images come from the dynamic posts and the title becomes
        // Ta的动态.
        if (userDetail.getDynamicBeanList() == null || userDetail.getDynamicBeanList().isEmpty()) {
            helper.setText(R.id.tv_title, "Ta的相册");
            String album = userDetail.getAlbum();
            if (!StringUtils.isEmpty(album)) {
                if (album.contains(",")) {
                    data = Arrays.asList(album.split(","));
                } else {
                    data.add(album);
                }
            }
        } else {
            helper.setText(R.id.tv_title, "Ta的动态");
            for (DynamicBean dynamicBean : userDetail.getDynamicBeanList()) {
                // A post without pictures contributes its video cover only when it has a video
                // URL; a post with neither adds nothing.
                if (StringUtils.isEmpty(dynamicBean.getPicUrl())) {
                    if (!StringUtils.isEmpty(dynamicBean.getVideoUrl())) {
                        data.add(dynamicBean.getVideoZipPicUrl());
                    }
                } else {
                    if (dynamicBean.getPicUrl().contains(",")) {
                        data.addAll(Arrays.asList(dynamicBean.getPicUrl().split(",")));
                    } else {
                        // Without commas, a pipe is treated as the separator: a|b becomes a,b and
                        // then the two entries a and b.
                        data.addAll(Arrays.asList(dynamicBean.getPicUrl().replaceAll("\\|", ",").split(",")));
                    }


                }
            }
        }
        // The group_no_data view is set gone when no image was collected and visible otherwise,
        // and the picture list gets a new adapter only when there are images.
        if (data.isEmpty()) {
            helper.setGone(R.id.group_no_data, true);
        } else {
            helper.setGone(R.id.group_no_data, false);
            rvPic.setLayoutManager(new LinearLayoutManager(rvPic.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ChatPhotoItemAdapter photoItemAdapter = new ChatPhotoItemAdapter(R.layout.item_chat_user_pic, data);
            rvPic.setAdapter(photoItemAdapter);
            TextView titleView = helper.getView(R.id.tv_title);
            photoItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    if (chatView != null) {
                        // The title text set above is what tells the two cases apart at tap time:
                        // dynamic images call onTextSend with the chat id, and album images call
                        // onTitleChanged.
                        if ("Ta的动态".equals(titleView.getText().toString())) {
                            chatView.onTextSend(chatInfo.getId());
                        } else {
                            chatView.onTitleChanged("" + chatInfo.getId());
                        }
                    }
                }
            });
        }

    }
}
