// Stand-in for Qiyu (not served): GIF loader the app hands to the SDK.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String mimeType);
}
