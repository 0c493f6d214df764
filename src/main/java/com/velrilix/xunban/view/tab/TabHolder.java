/*
 * Base for tab views. TabPagerLayout adds view, calls bindTitle once, then calls onSelected and
 * onUnselected as the selection moves.
 */
package com.velrilix.xunban.view.tab;

import android.view.View;

public class TabHolder {
    public View view;

    public TabHolder(View view) {
        this.view = view;
    }

    /**
     * 点击tab时
     */
    protected void onSelected() {
    }

    /**
     * 其他的tab点击时，手动反选中
     */
    protected void onUnselected() {
    }

    /**
     * 绑定tab的标题，子类必须实现
     */
    protected void bindTitle(String title) {
        // Throws NullPointerException unless overridden.
        throw null;
    }
}
