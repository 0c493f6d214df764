/*
 * Shows a centered confirmation popup that plays a recorded video on loop as a preview, with
 * submit and cancel actions reported through a listener. The player is released when the popup is
 * created and again when it is dismissed, and playback setup is posted to the video view's queue.
 * Submit reports after the dismissal finishes, while cancel reports before dismissing.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.R;

public class RecordSubPopView extends CenterPopupView {

    private String videoUrl;
    /**
     * May be null. Both callbacks are checked before use.
     */
    private Listener listener;

    private BannerControlVideo videoView;
    private boolean isRealPerson = false;

    public RecordSubPopView(@NonNull Activity context, String videoUrl, Listener listener, boolean isRealPerson) {
        super(context);

        this.videoUrl = videoUrl;
        this.listener = listener;
        this.isRealPerson = isRealPerson;
    }

    @Override
    protected int getImplLayoutId() {
        return com.tencent.qcloud.tim.uikit.R.layout.pop_record_submit;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvHead = findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_head_content);
        tvHead.setText(isRealPerson ? "真人认证" : "录制视频彩铃");
        // Single debouncing stops a quick double tap from dismissing twice. onDismissed runs only
        // after the dismissal completes.
        ClickUtils.applySingleDebouncing(findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_submit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }
                });
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener( v -> onCancelClick(v));

        videoView = findViewById(com.tencent.qcloud.tim.uikit.R.id.video_preview);
        // Release clears any earlier player state before a new playback is set up.
        videoView.release();
        postPlay();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // videoView is null if the popup is dismissed before onCreate ran, hence the check.
        if (videoView != null) {
            videoView.release();
        }
    }

    private void onCancelClick(View view) {

        // The cancel callback fires before dismiss, unlike submit, which reports after the popup
        // is gone.
        if(listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void postPlay() {
        // Posting puts playback setup after the current UI work on the view's queue instead of
        // running it inline in onCreate.
        videoView.post(() -> playVideo());
    }

    private void playVideo() {
        // Resets the player, sets the global display type, loads the url, turns on looping and
        // disables touch gestures in normal and full screen before starting.
        videoView.onVideoReset();
        GSYVideoType.setShowType(4);
        videoView.setUp(videoUrl, false, "");
        videoView.setLooping(true);
        videoView.setIsTouchWiget(false);
        videoView.setIsTouchWigetFull(false);
        videoView.startPlayLogic();
    }

    /**
     * Callbacks for the two ways the user can leave the popup.
     */
    public interface Listener {
        void onDismissed();

        void onCancel();
    }
}
