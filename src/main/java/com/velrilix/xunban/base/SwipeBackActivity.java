/*
 * Adds swipe-to-close to an RxAppCompatActivity by delegating to a SwipeBackActivityHelper. The
 * helper is created in onCreate and completed in onPostCreate, and the layout accessors reach it
 * afterwards.
 */
package com.velrilix.xunban.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipeBackActivity extends RxAppCompatActivity {
    private SwipeBackActivityHelper mHelper;

    /**
     * mHelper is null before onCreate, so this and the methods built on it throw
     * NullPointerException if called earlier.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        // The window is made translucent first so the activity underneath can show while the page
        // scrolls away.
        Utils.convertActivityToTranslucent(this);
        //设置关掉页面那个效果
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper when the normal lookup misses, and the null check keeps calls
        // made before onCreate from failing.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return (T) v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }
}
