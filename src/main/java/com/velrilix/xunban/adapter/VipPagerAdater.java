/*
 * Classic PagerAdapter that shows one image page for each drawable resource id in the given array.
 * A page is inflated when the pager asks for it, added to the container, and removed again when
 * the pager drops it.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.qcloud.tim.uikit.R;

public class VipPagerAdater extends PagerAdapter {

    private int [] images = null;

    /**
     * The Context argument is not stored, because inflation uses the container's own context.
     */
    public VipPagerAdater(Context context, int[] images){
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_vip_pager, null);
        ImageView img = view.findViewById(R.id.item_vip_pager_iv);
        img.setImageResource(images[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
