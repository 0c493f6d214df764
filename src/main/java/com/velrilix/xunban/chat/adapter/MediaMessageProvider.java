/*
 * Binds image, video and face messages into one shared layout, choosing a converter from the
 * message type. Images and videos are sized by fitImageSize and loaded from the local data path
 * when present, otherwise from the SDK. Videos also show a snapshot, a duration label and
 * download-state views. A tap on a video either opens the local file through
 * chatView.onMessageImageClick or downloads it first and then opens it. The downloading flag is
 * shared by all rows of this provider and blocks new video taps while one download or open is in
 * progress.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaMessageProvider extends BaseMessageProvider {

    /**
     * Snapshot UUIDs are added before each snapshot download and removed when that download
     * succeeds or fails.
     */
    private final List<String> pendingSnapshotIds = new ArrayList<>();
    /**
     * Set by a video tap and cleared when the open finishes or the download fails; while true,
     * further video taps in any row are ignored.
     */
    private boolean downloading;

    public MediaMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_image_message_layout;
    }

    @Override
    public int getItemViewType() {
        return 2454;
    }

    /**
     * Face messages keep their natural size and hide the play icon and duration views.
     */
    private void convertFace(BaseViewHolder holder, MessageInfo msg, int position) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = holder.getView(R.id.image_content);
        imageView.setLayoutParams(params);

        holder.setGone(R.id.photo_video_play_icon, true);
        holder.setGone(R.id.video_time_tv, true);

        V2TIMMessage timMessage = msg.getTimMessage();
        // 8 matches the SDK's face element type.
        if (timMessage.getElemType() == 8) {
            V2TIMFaceElem faceElem = timMessage.getFaceElem();
            String faceName = new String(faceElem.getData());
            // Custom face lookup expects the "@2x" name, so "smile" becomes "smile@2x"; the emoji
            // fallback below uses the raw data without the suffix.
            if (!faceName.contains("@2x")) {
                faceName = faceName + "@2x";
            }
            Bitmap bitmap = FaceManager.getCustomBitmap(faceElem.getIndex(), faceName);
            if (bitmap == null) {
                Bitmap bit = FaceManager.getEmoji(new String(faceElem.getData()));
                // When neither a custom face nor an emoji matches, a fixed drawable is shown
                // instead.
                if (bit == null) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.actionsheet_cancel_btn_bg));
                } else {
                    imageView.setImageBitmap(bit);
                }
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Scales the longer side to 406 px and the other side proportionally, changing and returning
     * the same params. For 800x600, width is 406 and height is 406*600/800 = 304 after integer
     * division. A zero width or height leaves params as they were.
     */
    private ViewGroup.LayoutParams fitImageSize(ViewGroup.LayoutParams params, MessageInfo msg) {
        if (msg.getImgWidth() != 0 && msg.getImgHeight() != 0) {
            if (msg.getImgWidth() > msg.getImgHeight()) {
                params.width = 406;
                params.height = 406 * msg.getImgHeight() / msg.getImgWidth();
            } else {
                params.width = 406 * msg.getImgWidth() / msg.getImgHeight();
                params.height = 406;
            }
        }
        return params;
    }

    /**
     * The image's parent must be a FrameLayout or the cast throws; it gets 10 px of horizontal
     * padding.
     */
    private void setImagePadding(View view) {
        ((FrameLayout) view.getParent()).setPadding(10, 0, 10, 0);
    }

    /**
     * On failure the item is set to status 6, the download button is shown and the cover hidden,
     * and the flag is cleared. On success the row is rebound and, when play is true, the media is
     * opened.
     */
    private void downloadVideo(BaseViewHolder holder, V2TIMVideoElem videoElem, String videoPath, MessageInfo msg, boolean play, int position) {
        videoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                TUIKitLog.i("downloadVideo progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("下载视频失败:" + code + "=" + desc);
                msg.setStatus(6);
                holder.setGone(R.id.down_btn_play, false);
                holder.setGone(R.id.down_text_cover, true);
                getAdapter().notifyItemChanged(position);
                downloading = false;
            }

            @Override
            public void onSuccess() {
                getAdapter().notifyItemChanged(position);
                if (play) {
                    openMedia(holder, msg);
                }
                // Keeps downloading true for another 200 ms, so a tap arriving right after success
                // cannot start a second open.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                    }
                }, 200);
            }
        });
    }

    /**
     * Hides the download button and cover, then passes the image view and message to the chat
     * view.
     */
    private void openMedia(BaseViewHolder holder, MessageInfo info) {
        holder.setGone(R.id.down_btn_play, true);
        holder.setGone(R.id.down_text_cover, true);
        if (chatView != null) {
            View contentView = holder.getView(R.id.image_content);
            chatView.onMessageImageClick(contentView, info);
        }
    }

    private void convertImage(BaseViewHolder holder, MessageInfo msg, int position) {
        ImageView imageView = holder.getView(R.id.image_content);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        fitImageSize(layoutParams, msg);
        imageView.setLayoutParams(layoutParams);

        setImagePadding(imageView);

        holder.setGone(R.id.photo_video_play_icon, true);
        holder.setGone(R.id.video_time_tv, true);

        V2TIMMessage timMessage = msg.getTimMessage();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem elem = timMessage.getImageElem();
            List<V2TIMImageElem.V2TIMImage> sizes = elem.getImageList();
            // With no local path, the first entry of type 1 is loaded; a URL not starting with
            // "http" gets a fixed host prefix. If there is no type-1 entry, nothing is loaded.
            if (TextUtils.isEmpty(msg.getDataPath())) {
                for (int i = 0; i < sizes.size(); i++) {
                    V2TIMImageElem.V2TIMImage image = sizes.get(i);
                    if (image.getType() == 1) {
                        String url = image.getUrl().startsWith("http") ? image.getUrl() : "http://files.example" + image.getUrl();
                        GlideEngine.loadCornerImage(imageView, url, null, 10);
                        break;
                    }
                }
            } else {
                GlideEngine.loadCornerImage(imageView, msg.getDataPath(), null, 10);
            }

            // A tap on the image is forwarded to chatView.onMessageLongClick with this row's
            // position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatView != null) {
                        chatView.onMessageLongClick(v, position, msg);
                    }
                }
            });
        }
    }

    private void convertVideo(BaseViewHolder holder, MessageInfo msg, int position) {
        ImageView imageView = holder.getView(R.id.image_content);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        fitImageSize(layoutParams, msg);
        imageView.setLayoutParams(layoutParams);

        setImagePadding(imageView);

        holder.setGone(R.id.photo_video_play_icon, false);
        holder.setGone(R.id.video_time_tv, false);

        V2TIMMessage timMessage = msg.getTimMessage();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            V2TIMVideoElem videoElem = timMessage.getVideoElem();
            if (!TextUtils.isEmpty(msg.getDataPath())) {
                GlideEngine.loadCornerImage(imageView, msg.getDataPath(), null, 10);
            } else {
                // Each snapshot UUID is added at most once, under a lock on the list.
                synchronized (pendingSnapshotIds) {
                    if (!pendingSnapshotIds.contains(videoElem.getSnapshotUUID())) {
                        pendingSnapshotIds.add(videoElem.getSnapshotUUID());
                    }
                }
                // The snapshot file name is the snapshot UUID inside the SDK image download
                // directory.
                String imagePath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
                videoElem.downloadSnapshot(imagePath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        TUIKitLog.i("downloadSnapshot progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        pendingSnapshotIds.remove(videoElem.getSnapshotUUID());
                        TUIKitLog.e("MessageListAdapter video getImage", code + ":" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        pendingSnapshotIds.remove(videoElem.getSnapshotUUID());
                        // Storing the path makes later binds load the local file directly and skip
                        // this download.
                        msg.setDataPath(imagePath);
                        GlideEngine.loadCornerImage(imageView, msg.getDataPath(), null, 10);
                    }
                });
            }
            // Durations under 10 seconds get a leading zero: 7 becomes "00:07" and 42 becomes
            // "00:42".
            String duration = "00:" + videoElem.getDuration();
            holder.setText(R.id.video_time_tv, videoElem.getDuration() < 10 ? "00:0" + videoElem.getDuration() : duration);

            String videoPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + videoElem.getVideoUUID();
            File video = new File(videoPath);

            // Status 2 hides both views; status 1 with the file present shows the cover only;
            // status 3 shows the download button only. Other states keep the visibility from the
            // previous binding.
            if (msg.getStatus() == 2) {
                holder.setGone(R.id.down_btn_play, true);
                holder.setGone(R.id.down_text_cover, true);
            } else if (video.exists() && msg.getStatus() == 1) {
                holder.setGone(R.id.down_btn_play, true);
                holder.setGone(R.id.down_text_cover, false);
            } else if (msg.getStatus() == 3) {
                holder.setGone(R.id.down_btn_play, false);
                holder.setGone(R.id.down_text_cover, true);
            }

            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloading) {
                        return;
                    }
                    holder.setGone(R.id.down_text_cover, false);
                    downloading = true;
                    File video = new File(videoPath);
                    // A local file counts as complete only when its length equals the video size;
                    // a partial file is downloaded again.
                    if (video.exists() && videoElem.getVideoSize() == video.length()) {
                        getAdapter().notifyItemChanged(position);
                        downloading = false;
                        openMedia(holder, msg);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloading = false;
                            }
                        }, 200);
                    } else {
                        // Passing play=true makes a successful download open the video right away.
                        downloadVideo(holder, videoElem, videoPath, msg, true, position);
                    }
                }
            });
        }
    }

    @Override
    protected void bindContent(BaseViewHolder holder, MessageInfo msg, int position) {
        // Removes the bubble background so the media is drawn without it.
        contentContainer.setBackground(null);

        // Each pair of type codes routes to one converter; any other type binds nothing into the
        // content view.
        switch (msg.getMsgType()) {
            case 32:
            case 33:
                convertImage(holder, msg, position);
                break;
            case 64:
            case 65:
                convertVideo(holder, msg, position);
                break;
            case 112:
            case 113:
                convertFace(holder, msg, position);
                break;
        }

    }
}
