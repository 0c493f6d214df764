/*
 * Shows a centered popup for a shortfall that offers three exits. The task button opens
 * TaskActivity. The recharge button closes this popup and then opens a coin recharge popup that
 * carries the tip text. The close icon dismisses and notifies the caller. The constructor's
 * context is kept and reused both to start the activity and to build the follow-up popup.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.qcloud.tim.uikit.R;

public class InsufficientPop extends CenterPopupView {
    private Context context;
    /**
     * May be null. Only the close icon invokes it, so the task and recharge buttons never notify
     * the caller.
     */
    private DialogCallback listener;
    /**
     * Not shown in this popup. It is passed unchanged to the recharge popup opened by the recharge
     * button.
     */
    private String tip;

    public InsufficientPop(@NonNull Context context, DialogCallback listener, String tip) {
        super(context);
        this.context=context;
        this.listener=listener;
        this.tip = tip;
    }

    @Override
    protected int getImplLayoutId() {
        return com.tencent.qcloud.tim.uikit.R.layout.popup_insufficient;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The task button starts TaskActivity and then dismisses. It has no fast-click guard and
        // does not call the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 任务列表
                Intent intent = new Intent(context, TaskActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        // 去充值
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeated taps, so one burst of taps cannot queue several recharge
                // popups.
                if (FastClickUtils.isFastClick()) return;
                // dismissWith runs the Runnable only after this popup has finished closing, so the
                // recharge popup replaces this one instead of stacking on top of it.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        XPopup.Builder builder = new XPopup.Builder(context);
                        builder.popupAnimation(PopupAnimation.TranslateFromBottom);
                        builder.hasNavigationBar(true);
                        builder.enableDrag(false);
                        builder.isLightStatusBar(true);
                        // The title, the numeric argument and the tip are handed over as they are.
                        // The last argument is null.
                        BasePopupView popView = new NewCoinRechargePopView(context, "金币充值", 13, tip, null);
                        // asCustom hands the builder's options set above (slide in from bottom, no
                        // drag, light status bar) to popView. Those options must therefore be set
                        // before this call.
                        builder.asCustom(popView);
                        popView.show();
                    }
                });
            }
        });
        findViewById(com.tencent.qcloud.tim.uikit.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies the listener, so the caller learns that the
                // user closed the popup without picking either option.
                dismiss();
                if (listener != null){
                    listener.onCallback();
                }
            }
        });
    }



}
