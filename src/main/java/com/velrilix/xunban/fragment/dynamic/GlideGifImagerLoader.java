/*
 * Plugs Glide into the Unicorn SDK as its GIF image loader, showing a placeholder while loading.
 * It loads nothing when either the URL or the MIME type is null.
 */
package com.velrilix.xunban.fragment.dynamic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velrilix.xunban.R;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

/**
 * 载入图片
 */
public class GlideGifImagerLoader implements UnicornGifImageLoader {
    Context context;

    public GlideGifImagerLoader(Context context) {
        // Holds the application context, so the loader does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String url, ImageView image, String mimeType) {
        if (url != null && mimeType != null) {
            ((RequestBuilder) Glide.with(this.context).load(url).placeholder(R.drawable.ic_load)).into(image);
        }

    }
}
