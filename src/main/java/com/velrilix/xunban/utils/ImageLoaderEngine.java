/*
 * Loads images for the picture selector through Glide, shared as one eagerly built instance. Plain
 * loads and thumbnail loads hand the view straight to Glide. Folder covers are cropped to 180 px
 * squares and grid cells to 200 px squares. The preview load decodes to a bitmap first so it can
 * measure the image. It then shows the image in either the normal view or the subsampling view,
 * and reports when loading starts and ends to the selector's callback.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image engine for the picture selector.
 */
public class ImageLoaderEngine implements ImageEngine {

    private static final ImageLoaderEngine INSTANCE = new ImageLoaderEngine();

    public static ImageLoaderEngine getInstance() {
        return INSTANCE;
    }

    private ImageLoaderEngine() {
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: images more than three times taller than wide go to the long-image view. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A custom target is used instead of into(imageView) because the bitmap's size must be
        // known before choosing which view receives it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The callback may be null, so every use of it is guarded.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The image must be strictly taller than three widths: a 300 x 1000 bitmap is long
                // (1000 > 900), but a 300 x 900 one is not. With no long-image view, isLong stays
                // false, so the normal view always gets the bitmap.
                boolean isLong = longImageView != null && bitmap.getHeight() > bitmap.getWidth() * 3;
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                // Exactly one of the two views is left visible after a successful load.
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                if (isLong) {
                    longImageView.setImage(ImageSource.bitmap(bitmap));
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoded as a bitmap and cut to a 180 x 180 centre crop for the folder cover.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are requested at 200 x 200 and centre-cropped, so large originals are not
        // decoded at full size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
