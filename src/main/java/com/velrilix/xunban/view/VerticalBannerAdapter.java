/*
 * Abstract data source for VerticalBannerView that supplies the item count, item lookup, view
 * creation and binding.
 */
package com.velrilix.xunban.view;

import android.view.View;

public abstract class VerticalBannerAdapter<T> {
    public abstract int getCount();

    public abstract View createView(VerticalBannerView bannerView);

    public abstract void bindView(View bannerView, T item);

    public abstract T getItem(int pos);

    /**
     * This abstract method is package-private, so any concrete subclass must live in this package.
     */
    abstract void setListener(Listener listener);

    interface Listener {
    }
}
