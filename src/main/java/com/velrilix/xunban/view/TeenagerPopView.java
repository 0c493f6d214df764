/*
 * A full-screen overlay that blocks the screen while teenager mode is on and closes itself when
 * that mode is switched off. The view acts as its own LifecycleOwner, so its observer of the
 * shared "teenager_model" LiveData is active only while the popup's window is visible and is
 * dropped when the popup is detached. onCreate builds the registry and starts observing,
 * window-visibility changes move it between started and stopped, and a detach followed by a new
 * attach replaces it and observes again. Its buttons open the exit screen or show a toast saying
 * the feature can't be used.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.ExitTeenagerActivity;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TeenagerPopView extends FullScreenPopupView implements LifecycleOwner {

    /**
     * Built in onCreate and replaced on reattach; every lifecycle method here dereferences it, so
     * it must exist before attach or visibility changes reach the view.
     */
    LifecycleRegistry lifecycleRegistry;

    public TeenagerPopView(@NonNull Context context) {
        super(context);
    }

    private void onTeenagerModeChanged(Boolean enable) {
        //由青少年模式切换到普通模式，关闭TIP
        if (!enable) {
            // Receiving true leaves the overlay in place.
            dismiss();
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A registry that reached DESTROYED can't be restarted, so a fresh one is made and the
        // observer is added to it again.
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
            LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class).observe(this, this::onTeenagerModeChanged);
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        lifecycleRegistry = new LifecycleRegistry(this);
        findViewById(R.id.mine_exit_teenager_view).setOnClickListener(this::openExitTeenager);


        findViewById(R.id.close_button).setOnClickListener(view -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            ToastUtil.toastCenterMessage("青少年模式下无法使用该功能", R.layout.widget_toast);
        });

        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class).observe(this, this::onTeenagerModeChanged);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED removes the observer; a new attach builds a fresh registry and observes
        // again.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    private void openExitTeenager(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        getContext().startActivity(new Intent(getContext(), ExitTeenagerActivity.class));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // LiveData delivers values only to owners in at least STARTED, so this is the point
            // where the observer becomes active.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_teenager_tip_view;
    }

}
