/*
 * Wraps one Glide request that loads a local path or URL into an ImageView. The image is cropped
 * to fill the view and its corners are optionally rounded. The given listener is attached to the
 * request to observe the load.
 */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/** Image loading for chat views. */
public class GlideEngine {

    /** Loads a path or URL centre-cropped with rounded corners of radius pixels (0 for none). */
    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        // Rounding is applied after the crop, so the corners are cut from the cropped image; the
        // radius is truncated to whole pixels, so 8.7 becomes 8.
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) radius))
                : new RequestOptions().transform(new CenterCrop());
        Glide.with(imageView.getContext()).load(filePath).apply(options).listener(listener).into(imageView);
    }
}
