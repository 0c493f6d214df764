/*
 * Mutable record of one tab. It holds the title, fragment class and arguments for
 * TabFragmentAdapter, plus the holder and interceptor that TabPagerLayout uses to draw the tab and
 * decide whether a click is blocked.
 */
package com.velrilix.xunban.view.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class TabInfo {
    private String title;
    private Bundle arguments;

    /**
     * Instantiated by TabFragmentAdapter.getItem, so it must be set before that page is requested.
     */
    private Class<? extends Fragment> fragmentClass;
    /**
     * 绑定一个自定义的tab
     */
    private TabHolder holder;
    /**
     * Asked by TabPagerLayout before a selection; returning true cancels it.
     */
    private TabInterceptor interceptor;

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public TabInterceptor getInterceptor() {
        return interceptor;
    }

    public String getTitle() {
        return title;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public TabHolder getHolder() {
        return holder;
    }

    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setInterceptor(TabInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setHolder(TabHolder holder) {
        this.holder = holder;
    }
}
