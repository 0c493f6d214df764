/*
 * Binds a voice message row: it orders the play icon and duration by side, sizes the bubble from
 * the clip length, fetches the audio into a local path and plays it through the shared AudioPlayer
 * on tap. The path lives on the MessageInfo. downloadVoice sets it asynchronously, and the click
 * handler reads it at click time, so a tap before the download ends only shows a notice. For
 * received clips, a customInt of 0 shows the unread dot and playing the clip sets it to 1.
 */
package com.velrilix.xunban.chat.adapter;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

public class VoiceMessageProvider extends BaseMessageProvider {


    /**
     * Bubble width bounds in pixels, computed once when the class loads.
     */
    private static final int VOICE_MIN_WIDTH = ScreenUtil.getPxByDp(75);
    private static final int VOICE_MAX_WIDTH = ScreenUtil.getPxByDp(250);

    public VoiceMessageProvider(ChatView2 chatView, ChatInfo info) {
        super(chatView, info);
    }

    @Override
    public int getItemViewType() {
        return 2455;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_adapter_content_voice;
    }

    @Override
    protected void bindContent(final BaseViewHolder holder, final MessageInfo info, int pos) {

        final LinearLayout view = holder.getView(R.id.message_content_layout);
        final View viewLeft = holder.getView(R.id.message_content_layout_left);
        final TextView durationText = holder.getView(R.id.group_voice_text);
        final View viewRight = holder.getView(R.id.message_content_layout_right);
        ImageView iconView = holder.getView(R.id.group_voice_icon);
        // The four children are re-added in side order so a recycled row drops the other side's
        // layout. Self rows end with the icon turned 180 degrees.
        view.removeAllViews();
        if (info.isSelf()) {
            durationText.setTextColor(getContext().getResources().getColor(R.color.white));
            view.addView(viewLeft, 0);
            view.addView(durationText, 1);
            view.addView(viewRight, 2);
            view.addView(iconView, 3);
            iconView.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.voice_msg_playing_self_3);
            iconView.setRotation(180);
            holder.setGone(R.id.group_voice_read_view, true);
        } else {
            durationText.setTextColor(getContext().getResources().getColor(R.color.black));
            view.addView(iconView, 0);
            view.addView(viewRight, 1);
            view.addView(durationText, 2);
            view.addView(viewLeft, 3);
            iconView.setImageResource(R.drawable.voice_msg_play_other_3);
            // Rotation stays on the view across binds, so a row that last showed a self clip is
            // turned back.
            if (iconView.getRotation() == 180) {
                iconView.setRotation(0);
            }
            if (info.getCustomInt() == 0) {
                holder.setGone(R.id.group_voice_read_view, false);
            } else {
                holder.setGone(R.id.group_voice_read_view, true);
            }
        }
        final V2TIMMessage timMessage = info.getTimMessage();
        // Messages with no sound element stop here, with no width, duration text or click listener
        // set.
        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            return;
        }
        final V2TIMSoundElem soundElem = timMessage.getSoundElem();
        int duration = soundElem.getDuration();
        // A zero duration counts as one second, so the label never reads 0.
        if (duration == 0) {
            duration = 1;
        }
        // The download is started only when no local path is set. It completes later, and the
        // click handler picks up the path it writes; this bind does not.
        if (TextUtils.isEmpty(info.getDataPath())) {
            downloadVoice(info, soundElem, timMessage.getMsgID());
        }
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        // Width grows by 6 dp per second over the 75 dp minimum and stops at 250 dp. A 10-second
        // clip gives about 135 dp, and from 30 seconds on (75 + 180 = 255 dp) the cap applies.
        layoutParams.width = VOICE_MIN_WIDTH + ScreenUtil.getPxByDp(duration * 6);
        if (layoutParams.width > VOICE_MAX_WIDTH) {
            layoutParams.width = VOICE_MAX_WIDTH;
        }
        contentContainer.setLayoutParams(layoutParams);
        durationText.setText(duration + " '");
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any clip is playing only stops playback, even one from another row;
                // another tap is needed to play this clip.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                    return;
                }
                // With no local path, a missing storage permission triggers a request whose result
                // is ignored, and the tap ends. A tap with permission granted but still no path
                // only shows the notice.
                if (TextUtils.isEmpty(info.getDataPath())) {
                    // 申请读写权限

                    if (!PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            || !PermissionHelper.isPermissionGranted((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //申请权限
                        PermissionHelper.requestPermissionsSafely((FragmentActivity) getContext(), isGranted -> {

                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        return;
                    }
                    ToastUtil.toastLongMessage("语音文件还未下载，请退出刷新");
                    return;
                }
                if (info.isSelf()) {
                    iconView.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.play_voice_message_self);
                } else {
                    iconView.setImageResource(R.drawable.play_voice_message);
                }
                if (info.isSelf()) {
                    iconView.setRotation(180);
                }
                // The play_voice_message drawables must be animation lists, or this cast throws
                // ClassCastException.
                final AnimationDrawable animation = (AnimationDrawable) iconView.getDrawable();
                animation.start();

                // 播放语音时需要更改为已读状态
                info.setCustomInt(1);

                holder.setGone(R.id.group_voice_read_view, true);

                AudioPlayer.getInstance().startPlay(info.getDataPath(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // The reset is posted to the view so it runs on the UI thread, whatever
                        // thread calls onCompletion.
                        iconView.post(new Runnable() {
                            @Override
                            public void run() {
                                animation.stop();
                                iconView.setImageResource(R.drawable.voice_msg_play_other_3);
                                if (info.isSelf()) {
                                    iconView.setRotation(180);
                                }
                            }
                        });
                    }

                    @Override
                    public void onUpdate(double db, long time) {
                    }
                });
            }
        });
    }

    private void downloadVoice(final MessageInfo info, final V2TIMSoundElem soundElem, String msgID) {
        String path;
        if (com.blankj.utilcode.util.StringUtils.isEmpty(soundElem.getUUID())) {
            // Without a UUID, the file is named after the message ID plus the extension of the
            // element path: msgID m1 with path a/b.amr gives m1.amr in the download directory. A
            // path with no dot gives no extension.
            String suffix = "";
            if (!TextUtils.isEmpty(soundElem.getPath()) && soundElem.getPath().contains(".")) {
                suffix = soundElem.getPath().substring(soundElem.getPath().lastIndexOf("."));
            }
            // 本地自定义一个voice名称
            path = TUIKitConstants.RECORD_DOWNLOAD_DIR + msgID + suffix;
        } else {
            path = TUIKitConstants.RECORD_DOWNLOAD_DIR + soundElem.getUUID();
        }

        final String finalPath = path;
        // A file already at the target path is reused without downloading.
        if (!new File(path).exists()) {
            soundElem.downloadSound(finalPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    TUIKitLog.i("downloadSound progress current:", progressInfo.getCurrentSize() + ", total:" +
                            progressInfo.getTotalSize());
                }

                @Override
                public void onError(int code, String msg) {
                    // 下载失败时直接使用原文件路径
                    if (code == 6017) {
                        // Only error 6017 falls back to the element's own path. Other errors leave
                        // the data path empty, so the next bind starts the download again.
                        info.setDataPath(soundElem.getPath());
                    }
                }

                @Override
                public void onSuccess() {
                    info.setDataPath(finalPath);
                }
            });
        } else {
            info.setDataPath(path);
        }
    }
}
