// Stands in for XPopup's BasePopupView: shows a popup's layout over its activity's window and runs its hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISSED = 0, SHOWING = 1, DISMISSING = 2;

    public PopupInfo popupInfo;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final SizedFrame container;
    private int status = DISMISSED;
    private boolean created;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backCallback;
    private LifecycleOwner host;
    // The host activity's destruction takes the popup down with it.
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        // A subclass giving its own inner layout uses it whole; the popup kinds fill a sized container instead.
        int inner = getInnerLayoutId();
        container = inner != 0 ? null : new SizedFrame(context);
        addView(inner != 0 ? LayoutInflater.from(context).inflate(inner, this, false) : container);
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) handleBack();
            return true;
        });
    }

    protected int getInnerLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** The popup's own content: the inner layout, or the container holding the impl layout. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** Inflates the impl layout into the container once. */
    protected void addInnerContent() {
        if (container != null && container.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    /** Places the content in the full-window root; centred here, the popup kinds place it their way. */
    protected void positionContent(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    public BasePopupView show() {
        if (status != DISMISSED) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("XPopup needs an Activity context");
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) lifecycle = new LifecycleRegistry(this);
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // The shadow colour is set at once here; XPopup fades it in along with the show animation.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        if (container != null) container.setLimits(getPopupWidth(), getPopupHeight(), getMaxWidth(), getMaxHeight());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        positionContent(lp);
        getPopupContentView().setLayoutParams(lp);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // XPopup shows a popup in a window of its own, visible while it shows, whatever the activity window's state
        if (getWindowVisibility() != VISIBLE) onVisibilityAggregated(true);
        status = SHOWING;
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner) {
            host = (LifecycleOwner) activity;
            host.getLifecycle().addObserver(hostObserver);
        }
        animateIn();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo.autoOpenSoftInput) {
            EditText input = findEditText(getPopupContentView());
            if (input != null) KeyboardUtils.showSoftInput(input);
        }
        return this;
    }

    public void dismiss() {
        if (status != SHOWING) return;
        status = DISMISSING;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        KeyboardUtils.hideSoftInput(this);
        if (getWindowVisibility() != VISIBLE) onVisibilityAggregated(false);
        // The view leaves the window at once here, with no exit animation; XPopup plays the
        // reverse of its show animation first and only then finishes the dismiss.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        removeInternalFragments();
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        if (host != null) host.getLifecycle().removeObserver(hostObserver);
        host = null;
        status = DISMISSED;
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the given task. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    /** Ends the popup's lifecycle; a later show() starts a new one. */
    public void destroy() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (!created || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    public boolean isShow() {
        return status != DISMISSED;
    }

    public boolean isDismiss() {
        return status == DISMISSED;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    protected void onCreate() {
    }

    /** Simple class names of the fragments this popup adds to its activity; they are removed on dismiss. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || !(activity instanceof FragmentActivity)) return;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isDestroyed()) return;
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) tx.remove(fragment);
        }
        tx.commitAllowingStateLoss();
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    private void handleBack() {
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    /** A tap outside the content dismisses when the Builder allows it; the popup takes every touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && status == SHOWING && popupInfo.isDismissOnTouchOutside) {
            Rect content = new Rect();
            getPopupContentView().getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    private void animateIn() {
        View content = getPopupContentView();
        PopupAnimation animation = popupInfo.popupAnimation;
        if (animation == null || animation == PopupAnimation.NoAnimation) return;
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
        } else {
            // Every animation other than the scale one slides up from below here; XPopup moves
            // each translate or scroll animation in from the side its name gives.
            content.setTranslationY(XPopupUtils.getAppHeight(getContext()));
        }
        if (animation != PopupAnimation.TranslateFromBottom) content.setAlpha(0f);
        // The duration is fixed at 300 ms here; XPopup reads it from a global setting that callers
        // can change.
        content.animate().scaleX(1f).scaleY(1f).translationY(0f).alpha(1f).setDuration(300).start();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Holds the impl layout at the popup's width and within its maximum size. */
    static class SizedFrame extends FrameLayout {
        private int width, height, maxWidth, maxHeight;

        SizedFrame(Context context) {
            super(context);
        }

        void setLimits(int width, int height, int maxWidth, int maxHeight) {
            this.width = width;
            this.height = height;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, width, maxWidth), limit(heightMeasureSpec, height, maxHeight));
        }

        private static int limit(int spec, int exact, int max) {
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            int size = MeasureSpec.getSize(spec);
            if (max <= 0 || (MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED && size <= max)) return spec;
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
    }
}
