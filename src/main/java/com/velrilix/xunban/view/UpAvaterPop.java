/*
 * Shows an XPopup centre dialog built from pop_up_avatar. The close icon only dismisses it, while
 * the upload text dismisses it and then calls the listener's onUpload, so the listener never runs
 * for the close icon.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * Asks the user to upload a real avatar; the upload button hands over to the listener.
 */
public class UpAvaterPop extends CenterPopupView {
    private final AvatarUploadListener listener;

    public UpAvaterPop(@NonNull Context context, AvatarUploadListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_up_avatar;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvUpload = findViewById(R.id.tv_upload);
        ivClose.setOnClickListener(v -> dismiss());
        tvUpload.setOnClickListener(v -> {
            dismiss();
            // The listener may be null, and then upload behaves like close.
            if (listener != null) listener.onUpload();
        });
    }

    public interface AvatarUploadListener {
        void onUpload();
    }
}
