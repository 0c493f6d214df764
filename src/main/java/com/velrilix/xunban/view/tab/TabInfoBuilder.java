/*
 * Fluent builder for TabInfo, reached only through create(). Each build call sets the current
 * field values on a new TabInfo.
 */
package com.velrilix.xunban.view.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class TabInfoBuilder {
    private String title;
    private Bundle arguments;
    private Class<? extends Fragment> fragmentClass;
    private TabHolder holder;
    private TabInterceptor interceptor;

    private TabInfoBuilder() {
        // There is no setter for the interceptor, so every built TabInfo gets this NoInterceptor
        // and its clicks are never blocked.
        this.interceptor = new NoInterceptor();
    }

    public static TabInfoBuilder create() {
        return new TabInfoBuilder();
    }

    /**
     * Unset fields stay null, and a TabInfo without a holder gets no tab view in TabPagerLayout.
     */
    public TabInfo build() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.setTitle(this.title);
        tabInfo.setFragmentClass(this.fragmentClass);
        tabInfo.setHolder(this.holder);
        tabInfo.setArguments(this.arguments);
        tabInfo.setInterceptor(interceptor);
        return tabInfo;
    }

    public TabInfoBuilder arguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public TabInfoBuilder fragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public TabInfoBuilder holder(TabHolder holder) {
        this.holder = holder;
        return this;
    }

    public TabInfoBuilder title(String title) {
        this.title = title;
        return this;
    }
}
