/*
 * Opens full-screen image viewers through XPopup and launches the video details screen. The
 * multi-image viewer keeps its source thumbnail in step with the page shown by looking up the
 * matching RecyclerView row, while the photo preview posts the page index to a shared LiveData
 * instead. getAvatarPlaceholder picks between two fixed placeholder resources from the image URL
 * and the current user's profile in UserManager.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.details.VideoDetailsActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.API;

import java.util.List;

public class ImageViewerUtils {

    /**
     * Returns one of two resource ids. An empty URL is decided by getSex alone; URLs containing
     * API.GrilAvater or API.BoyAvater map to fixed ids. The current user's own icon gets
     * 2131231432 unless sex is 1, any other URL gets it unless sex is 0, so with sex 0 the own
     * icon gives 2131231432 and another user's gives 2131231431.
     */
    private static int getAvatarPlaceholder(String headImage) {
        boolean isEmpty = com.blankj.utilcode.util.StringUtils.isEmpty(headImage);
        if (isEmpty) {
            // 如果头像为空，按当前用户性别选择占位图
            return UserManager.get().getSex() == 0 ?
                    2131231432 : 2131231431;
        } else if (headImage.contains(API.GrilAvater)) {
            return 2131231432;
        } else if (headImage.contains(API.BoyAvater)) {
            return 2131231431;
        } else if (headImage.equals(UserManager.get().getIcon())) {
            return UserManager.get().getSex() != 1 ?
                    2131231432 : 2131231431;
        } else {
            return UserManager.get().getSex() != 0 ?
                    2131231432 : 2131231431;
        }
    }

    public static void openVideoDetails(Activity mContext, View view, String activeId, String videoUrl) {
        VideoDetailsActivity.launch(mContext, view, activeId, videoUrl);
        // Passing 0 for both animations suppresses the default activity transition.
        mContext.overridePendingTransition(0, 0);
    }


    public static void showImageViewer(
            Context mContext,
            ImageView view,
            int position,
            List urls,
            RecyclerView recyclerView) {
        new XPopup.Builder(mContext)
                .asImageViewer(
                        view,
                        position,
                        urls,
                        false,
                        true,
                        Color.parseColor("#f1f1f1"),
                        -1,
                        com.blankj.utilcode.util.ConvertUtils.dp2px(10.0f),
                        false,
                        Color.BLACK,
                        (popupView, position1) -> {
                            // Runs when the viewer's page changes: finds the row at the new
                            // position so closing animates back to that row's image. A row
                            // scrolled off screen has no view holder, and the source view stays as
                            // it was.
                            BaseViewHolder vh = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position1);
                            if (vh != null) {
                                try {
                                    ImageView imageView = vh.getView(2131362396);
                                    if (null != imageView) {
                                        popupView.updateSrcView(imageView);
                                    }
                                } catch (Exception e) {
                                    try {
                                        // If getView for the first id throws, a second id is
                                        // tried; a failure there is ignored and the source view is
                                        // unchanged.
                                        ImageView imageView = vh.getView(2131362559);
                                        if (null != imageView) {
                                            popupView.updateSrcView(imageView);
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                            }
                        },
                        new com.lxj.xpopup.util.SmartGlideImageLoader(false, 2131689484),
                        null
                )
                .show();
    }

    public static void showPhotoPreview(Context mContext, int position, List imgUrlList) {
        // Returning early on an empty list also protects the get(0) used for the placeholder.
        if (imgUrlList.isEmpty()) return;
        // The placeholder comes from the first URL only and is used for every page.
        new XPopup.Builder(mContext)
                .asImageViewer(
                        null,
                        position,
                        imgUrlList,
                        false,
                        true,
                        Color.parseColor("#f1f1f1"),
                        -1,
                        com.blankj.utilcode.util.ConvertUtils.dp2px(10.0f),
                        false,
                        Color.BLACK,
                        (popupView, position1) -> {
                            // Publishes each new page index under the key update_photo_index so
                            // observers of that key can follow the preview.
                            LiveDataCache.getInstance().getLiveData("update_photo_index", Integer.class).setValue(position1);
                        },
                        new com.lxj.xpopup.util.SmartGlideImageLoader(true, getAvatarPlaceholder((String) imgUrlList.get(0))),
                        null
                )
                .show();
    }

    public static void showSingleImage(Context mContext, ImageView imageView, String url) {
        // Single-image variant: animates from imageView and shows just url.
        new XPopup.Builder(mContext)
                .asImageViewer(
                        imageView,
                        url,
                        false,
                        Color.parseColor("#f1f1f1"),
                        -1,
                        0,
                        false,
                        Color.BLACK,
                        new com.lxj.xpopup.util.SmartGlideImageLoader(2131689484),
                        new com.lxj.xpopup.interfaces.OnImageViewerLongPressListener() {
                            @Override
                            public void onLongPressed(BasePopupView popupView, int position) {

                            }
                        }
                )
                .show();
    }

}
