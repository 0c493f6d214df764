/*
 * Shows a centered hint popup whose heading, icon visibility and filming instructions change with
 * one flag: real-person verification versus recording a video ringtone. The close icon dismisses
 * it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class RecordHintPopView extends CenterPopupView {

    /**
     * Fixed at construction and read only in onCreate, so changing it later has no effect.
     */
    private boolean isRealPerson = false;

    public RecordHintPopView(@NonNull Context context, boolean isRealPerson) {
        super(context);

        this.isRealPerson = isRealPerson;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_record_hint;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvHead = findViewById(R.id.tv_head_content);
        tvHead.setText(isRealPerson ? "真人认证" : "录制视频彩铃");
        // INVISIBLE rather than GONE hides the icon in the verification case but keeps its space
        // in the layout.
        findViewById(R.id.iv_zb_right).setVisibility(isRealPerson ? View.INVISIBLE : View.VISIBLE);
        TextView tvLc = findViewById(R.id.tv_lc);
        // The duration range shown is 3 to 5 seconds for verification and 10 to 15 seconds
        // otherwise.
        tvLc.setText("使用前置摄像头长按" + (isRealPerson ? "3~5" : "10~15") + "秒拍摄" + "本人正脸视频");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
