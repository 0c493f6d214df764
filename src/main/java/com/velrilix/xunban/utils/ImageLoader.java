/*
 * Loads image URLs into ImageViews with Glide. Results are cached on disk, and the same fixed
 * drawable is shown as placeholder and on error. Both overloads skip the request when the Context
 * is an Activity that is finishing or destroyed.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    /**
     * Any Context that is not an Activity, such as the application context, counts as valid.
     */
    private static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    public static void loadImage(Context context, String imagUrl, ImageView imageView, int width, int height) {
        if (!isContextValid(context)) return;

        // A thumbnail at 0.2 of the requested size is shown first while the full image loads.
        // override decodes at width × height pixels instead of taking the size from the view.
        float thumbnailPercent = 0.2f;
        com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(2131689484)
                .error(2131689484);

        ((com.bumptech.glide.RequestBuilder) Glide.with(context)
                .load(imagUrl)
                .thumbnail(thumbnailPercent)
                .override(width, height))
                .apply(glideOptions)
                .into(imageView);
    }

    public static void loadImage(Context context, String imagUrl, ImageView imageView) {
        if (!isContextValid(context)) return;

        com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(2131689484)
                .error(2131689484);
        Glide.with(context)
                .load(imagUrl)
                .thumbnail(0.2f)
                .apply(glideOptions)
                .into(imageView);
    }
}
