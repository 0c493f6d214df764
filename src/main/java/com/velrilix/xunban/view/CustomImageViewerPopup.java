package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.dynamic.DynamicBean;

/**
 * Image viewer popup with its own layout, whose top tag bar is hidden when no DynamicBean was
 * given.
 */
public class CustomImageViewerPopup extends ImageViewerPopupView {

    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be set before onCreate runs; when it is still null there, the top tag bar is hidden.
     */
    DynamicBean dynamicBean;

    @Override
    protected int getImplLayoutId() {
        return R.layout.list_image_view_item;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView contentIcon = findViewById(R.id.iv_image);
        TextView tvTag = findViewById(R.id.tv_has_topic);
        ImageView returnIcon = findViewById(R.id.iv_return);

        // 如果没被传递则隐藏顶部标签内容
        if (dynamicBean == null) {
            RelativeLayout relTopTag = findViewById(R.id.rel_top_tag);
            relTopTag.setVisibility(GONE);
        }
    }

}
