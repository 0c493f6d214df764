/*
 * Centered popup inviting the user to record a personal video: the confirm view opens
 * VideoRingActivity and the cancel view dismisses. Both handlers ignore taps that FastClickUtils
 * reports as too fast.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.home.ui.VideoRingActivity;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.qcloud.tim.uikit.R;

/**
 * 个人主页视频录制介绍
 */
@SuppressLint("ViewConstructor")
public class PersonVideoGuidePopView extends CenterPopupView {

    public PersonVideoGuidePopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558974;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(2131363616).setOnClickListener(this::openVideoRecord);
        findViewById(R.id.tv_cancel).setOnClickListener(this::closeGuide);
        TextView contentTV = findViewById(2131363554);
        // Html.fromHtml renders the font tag, so only the trailing percentage phrase is drawn in
        // the given blue.
        contentTV.setText(Html.fromHtml("个人视频将在您的个人主页展示，上传后视频被呼叫几率<font color='#1677FF'>提升180%</font>"));
    }

    //录制个人视频
    private void openVideoRecord(View view) {
        if (FastClickUtils.isFastClick()) return;
        Intent intent = new Intent(getContext(), VideoRingActivity.class);
        // An empty user_short_video extra is passed; the popup itself stays open after the
        // activity starts, since dismiss is not called here.
        intent.putExtra("user_short_video","");
        getContext().startActivity(intent);
    }

    //关闭引导
    private void closeGuide(View view) {
        if (FastClickUtils.isFastClick()) return;
        dismiss();
    }

    public interface  DismissCallback{
        void dismiss();
    }
}
