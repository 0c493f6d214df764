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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * Transparent step between "发动态" and the editor: "type" 1 picks one video (5 to 30 s) and opens
 * CreateVideoDynamicActivity with it; the app has no editor for photo dynamics, so type 0 ends here.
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
        if (getIntent().getIntExtra("type", 0) != 1) {
            ToastUtil.toastShortMessage("暂不支持发布图文动态");
            finish();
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
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && !medias.isEmpty()) {
                Intent intent = new Intent(this, CreateVideoDynamicActivity.class);
                intent.putExtra("videoPath", medias.get(0));
                startActivity(intent);
            }
        }
        finish();
    }
}
