/*
 * Compresses images from the picture selector one after another with Tiny. onCompress starts at
 * index 0. Each completion callback records the output path on that LocalMedia and starts the next
 * index. Only after the last item does the listener receive the same list, now carrying compress
 * paths.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.zxy.tiny.Tiny;

import java.util.List;

public class ImageCompressEngine implements CompressEngine {

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCompress(Context context, List<LocalMedia> list, OnCallbackListener<List<LocalMedia>> call) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // One options object is reused for every file in the chain.
        compressAt(0, list, options, call);
    }

    // 依次压缩列表中的图片，全部完成后回调
    private void compressAt(int index, List<LocalMedia> list, Tiny.FileCompressOptions options, OnCallbackListener<List<LocalMedia>> call) {
        com.zxy.tiny.core.FileCompressEngine die = Tiny.getInstance()
                .source(list.get(index).getRealPath())
                .asFile();
        die.withOptions(options);
        die.compress(new com.zxy.tiny.callback.FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // A failed compression leaves that item's compress path unchanged, and the chain
                // still moves on, so one bad file does not stop the rest.
                if (isSuccess) {
                    list.get(index).setCompressPath(outfile);
                }
                if (list.size() - 1 == index) {
                    call.onCall(list);
                } else {
                    compressAt(index + 1, list, options, call);
                }
            }
        });
    }
}
