/*
 * Bubble menu with two choices that both open ChoosePhotoTransActivity and differ only in the
 * "type" extra: 0 from the image-text item, 1 from the video item. The menu dismisses after
 * starting the activity.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.ChoosePhotoTransActivity;

public class BubbleSendDynamicPopup extends BubbleAttachPopupView {
    public BubbleSendDynamicPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dynamic_send_root_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((LinearLayout)findViewById(R.id.ll_image)).setOnClickListener(this::onPhotoClick);
        ((LinearLayout)findViewById(R.id.ll_video)).setOnClickListener(this::onVideoClick);
    }

    // 图文点击
    private void onPhotoClick(View v) {
        Intent intent = new Intent(getContext(), ChoosePhotoTransActivity.class);
        // The video handler below is identical except that it passes 1.
        intent.putExtra("type", 0);
        getContext().startActivity(intent);
        dismiss();
    }

    // 视频点击
    private void onVideoClick(View v) {
        Intent intent = new Intent(getContext(), ChoosePhotoTransActivity.class);
        intent.putExtra("type", 1);
        getContext().startActivity(intent);
        dismiss();
    }
}
