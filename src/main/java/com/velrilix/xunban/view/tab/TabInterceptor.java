package com.velrilix.xunban.view.tab;

/**
 * <pre>如何阻止tab的点击事件</pre>
 */
public interface TabInterceptor {
    /**
     * 阻止点击事件。返回false，则继续，否则阻止
     */
    boolean intercept();
}
