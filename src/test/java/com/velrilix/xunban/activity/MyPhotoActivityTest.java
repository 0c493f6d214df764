/*
 * Adds a photo to the user's album and checks that it persists. The album is reached through the
 * Mine tab and the profile screen. The last tile opens the photo rules popup, and closing the
 * popup starts the picker for a result. The test returns a real JPEG as the picked media, waits
 * for one more tile, and then reopens the album to check that it reloads with that tile.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.PhotoHintPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My album (Mine → my profile → 相册): a picked photo is uploaded through the COS stand-in, reviewed and kept. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest extends JobTest {

    private static int tiles(MyPhotoActivity a) {
        screenTexts(a);   // lays the grid out
        // Counts laid-out children, which includes the add tile, so an empty album already gives
        // 1.
        return ((RecyclerView) a.findViewById(R.id.recycler_photo)).getChildCount();
    }

    private MyPhotoActivity openAlbum() throws InterruptedException {
        MainActivity main = login("13700020203");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        // The profile screen has its own one-second tap guard, so it needs a second pause.
        Thread.sleep(1100);   // the profile ignores taps within a second of the last
        mine.findViewById(R.id.iv_photo).performClick();
        return follow(MyPhotoActivity.class);
    }

    @Test
    public void pickedPhotoIsUploadedAndKept() throws Exception {
        MyPhotoActivity album = openAlbum();
        waitFor(() -> tiles(album) >= 1);
        int before = tiles(album);
        RecyclerView grid = album.findViewById(R.id.recycler_photo);
        // the last tile adds: the photo rules show first, the picker opens when they close
        grid.getChildAt(before - 1).performClick();
        answered();
        find(album.getWindow().getDecorView(), PhotoHintPopup.class).findViewById(R.id.tv_exit).performClick();
        answered();
        ShadowActivity shadow = shadowOf(album);
        // The picker is started for a result; its intent is kept so the result can be delivered to
        // that same request.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();

        File photo = File.createTempFile("walk", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8x8 JPEG is written, so the upload has image bytes to read and compress.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The compress path is set to the same file, so the upload finds a file whichever path it
        // takes.
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // One new tile, for example 1 to 2 for an album holding only the add tile, shows that the
        // photo was added after upload and review.
        waitFor(() -> tiles(album) == before + 1);

        // kept: the album opened again (user/getSelfDetailInfo) holds it
        album.finish();
        // The activity is a fresh one, so its tiles come from the server's data and not from the
        // finished screen.
        MyPhotoActivity again = open(MyPhotoActivity.class, new Intent(album, MyPhotoActivity.class));
        waitFor(() -> tiles(again) == before + 1);
        assertEquals(before + 1, tiles(again));
    }
}
