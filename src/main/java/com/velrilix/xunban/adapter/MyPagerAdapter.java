/*
 * Pager adapter over drawable resource ids that shows each one on a rounded image page. Each page
 * takes 0.9 of the pager width, so part of the neighbouring page stays visible. Holders are cached
 * per position, so repeated createHolder calls for a position return the same inflated view.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;

import java.util.HashMap;

public class MyPagerAdapter extends BasePagerAdapter<Integer, MyPagerAdapter.PagerHolder> {

    /**
     * Entries are only ever added, so the map holds one holder for every position created so far.
     */
    private HashMap<Integer, PagerHolder> holders = new HashMap<>();

    @Override
    protected PagerHolder createHolder(Context context, int position) {
        PagerHolder holder = holders.get(position);
        if (holder == null) {
            holder = new PagerHolder(View.inflate(context, R.layout.item_avatar_7_sisters, null));
            holders.put(position, holder);
        }
        return holder;
    }

    @Override
    protected void bindItem(PagerHolder holder, Integer res, int position) {
        // res is a drawable resource id and is set directly on the image view.
        holder.image.setImageResource(res);
    }


    @Override
    public float getPageWidth(int position) {
        return 0.9f;
    }

    static class PagerHolder extends BasePagerAdapter.PageHolder {

        private RoundedImageView image;

        public PagerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.civ_head);
        }
    }
}
