/*
 * A centered notice that shows when the current confession period ends and closes when its button
 * is tapped.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class TimeoutConfessionPopView extends CenterPopupView {
    private String time;
    TextView timeView;

    protected TimeoutConfessionPopView() {
        super(null);
    }

    public TimeoutConfessionPopView(Context context, String time) {
        super(context);
        this.time = time;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        timeView = findViewById(R.id.time_view);
        // `time` is assigned by the constructor that takes it; otherwise the text shows "null".
        timeView.setText("当前表白时间截至为:" + time);
        findViewById(R.id.textView3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer instance is named because this runs inside an anonymous listener.
                TimeoutConfessionPopView.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_timeout_confession_layout;
    }

}
