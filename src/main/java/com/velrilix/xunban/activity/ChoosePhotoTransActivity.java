/*
 * Opens the picture selector straight away in initData: request code 112 is for images and 111 for
 * video. onActivityResult then forwards the picked media to the matching editor screen. The
 * activity finishes after every result, picked or cancelled, so it never stays on screen; its own
 * view is never filled.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.ImageLoaderEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent step between "发动态" and the editor: "type" 0 picks up to 9 images and opens
 * ReleaseDynamicActivity with them, 1 picks one video (5 to 30 s) and opens CreateVideoDynamicActivity
 * with it.
 */
public class ChoosePhotoTransActivity extends BaseActivity {

    @Override
    protected int onCreate() {
        return R.layout.activity_choose_photo_trans;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Any type other than 1, including a missing extra, takes the image branch.
        if (getIntent().getIntExtra("type", 0) != 1) {
            // The grid shows 4 columns and a camera shortcut; GIFs are excluded and at most 9
            // images can be chosen.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(true)
                    .imageSpanCount(4)
                    .maxSelectNum(9)
                    .isGif(false)
                    .imageEngine(ImageLoaderEngine.getInstance())
                    .forResult(112);
            // Returning here keeps the video picker from opening as well.
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .videoMaxSecond(30)
                .videoMinSecond(5)
                .imageEngine(ImageLoaderEngine.getInstance())
                .forResult(111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes skip straight to finish.
        if ((requestCode == 111 || requestCode == 112) && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && !medias.isEmpty()) {
                Intent intent;
                if (requestCode == 112) {
                    intent = new Intent(this, ReleaseDynamicActivity.class);
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // takes only that type.
                    intent.putParcelableArrayListExtra("photoList", new ArrayList<>(medias));
                } else {
                    intent = new Intent(this, CreateVideoDynamicActivity.class);
                    // Only the first LocalMedia is passed on, as the parcelable object itself
                    // under "videoPath", not as a string.
                    intent.putExtra("videoPath", medias.get(0));
                }
                startActivity(intent);
            }
        }
        finish();
    }
}
