/*
 * Bottom sheet for choosing a photo source: one view reports camera and another album through the
 * PhotoSelectListener given to the constructor, and a third only closes. Each of the three clicks
 * dismisses the sheet after any callback has run.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 相机相册
 */
public class PhotoPopView extends BottomPopupView {

    private PhotoSelectListener listener;

    public PhotoPopView(@NonNull Context context,PhotoSelectListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected int getImplLayoutId() {
        return 2131558975;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(2131363428).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //相机
                if (listener != null) {
                    listener.onCameraSelected();
                }
                dismiss();
            }
        });
        findViewById(2131363490).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //相册
                if (listener != null) {
                    listener.onAlbumSelected();
                }
                dismiss();
            }
        });
        findViewById(2131363440).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Callback for the two sources; one method is invoked per click, before dismiss.
     */
    public interface PhotoSelectListener {
        void onCameraSelected();
        void onAlbumSelected();
    }
}
