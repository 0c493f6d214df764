/*
 * Builds one banner page view, then binds it to the item at a real position.
 */
package com.velrilix.xunban.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes one banner page's view and fills it with the item at a position.
 */
public interface BannerPageHolder<T> {
    View createView(Context context);

    void bindData(Context context, int position, T data);
}
