/*
 * Interceptor that returns false, so tab clicks are never blocked.
 */
package com.velrilix.xunban.view.tab;

public class NoInterceptor implements TabInterceptor {
    @Override
    public boolean intercept() {
        return false;
    }
}
