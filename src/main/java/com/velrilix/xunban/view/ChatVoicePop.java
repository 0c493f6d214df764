/*
 * Shows a bottom-sheet popup for a voice recording, where the left action button reports a send
 * and the right one a cancel to the VoiceActionListener given in the constructor. All three
 * buttons dismiss the popup; close does so without calling the listener.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;

public class ChatVoicePop extends BottomPopupView {
    private VoiceActionListener callback;
    private TextView titleText;
    private TextView subtitleText;
    private View recordView;

    public ChatVoicePop(@NonNull Context context, VoiceActionListener callback, int layoutId, int style) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chat_voice_layout;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recordView = findViewById(R.id.record_button);
        titleText = findViewById(R.id.recording_title);
        subtitleText = findViewById(R.id.recording_subtitle);
        // Both recording labels start hidden when the sheet is built.
        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.action_button_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the popup is then dismissed with no callback.
                if (callback != null) {
                    callback.onSend();
                }
                dismiss();
            }
        });
        findViewById(R.id.action_button_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * Callback for the two action buttons; one method runs per click, before the dismissal is
     * started.
     */
    public interface VoiceActionListener {
        void onCancel();
        void onSend();
    }
}
