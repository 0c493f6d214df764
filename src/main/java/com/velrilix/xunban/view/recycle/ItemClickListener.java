package com.velrilix.xunban.view.recycle;

import android.view.View;

/**
 * Reports a click with its view, data and position.
 */
public interface ItemClickListener {

    /**
     * 回调到View，Data，点击的Position
     * @param view 点击的View
     * @param data 该ViewHolder对应的Data
     * @param position 点击的Position(可选)
     */
    void onItemClick(View view, Object data, int position);
}
