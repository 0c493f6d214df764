/*
 * Shows each bitmap in the list as one image row in the fixed QR item layout. The adapter only
 * displays the bitmaps it is given and neither creates nor recycles them.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;

public class QrAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public QrAdapter() {
        super(R.layout.item_img_qr_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Bitmap item) {
        holder.setImageBitmap(R.id.iv,item);
    }
}
