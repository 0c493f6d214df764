/*
 * Shows photo URLs followed by one add tile, all loaded through Glide. Delete buttons appear on
 * photos only when the add image is R.drawable.ic_home_jiahao.
 */
package com.velrilix.xunban.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Drawable shown on the add tile; comparing it with R.drawable.ic_home_jiahao also decides
     * whether delete buttons appear.
     */
    private int addImageRes;

    public MyPhotoAdapter(int layoutResId, List<String> data,int addImageRes) {
        super(layoutResId, data);

        // The constructor appends the marker string to the caller's list, so that list must be
        // mutable and gains one element. Any item equal to the marker is drawn as the add tile.
        data.add("Add");
        this.addImageRes = addImageRes;
        // Registers the delete icon for child clicks, so the owner gets its taps through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.img_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView location_image_view = helper.getView(R.id.riv_icon);
        if (addImageRes == R.drawable.ic_home_jiahao) {
            if ("Add".equals(item)) {
                Glide.with(getContext()).load(addImageRes).into(location_image_view);
                helper.setVisible(R.id.img_delete, false);
            } else {
                Glide.with(getContext()).load(item).into(location_image_view);
                helper.setVisible(R.id.img_delete, true);
            }
        } else {
            // With any other add image, the delete button stays hidden on every row, photos
            // included.
            helper.setVisible(R.id.img_delete, false);
            if ("Add".equals(item)) {
                Glide.with(getContext()).load(addImageRes).into(location_image_view);
            } else {
                Glide.with(getContext()).load(item).into(location_image_view);
            }
        }
    }
}
