package com.velrilix.xunban.activity;

import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.row;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.rows;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.dynamic.NewDynamicAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.dynamic.NewDynamicBean;
import com.velrilix.xunban.view.BubbleSendDynamicPopup;
import com.velrilix.xunban.view.LoadView;
import com.velrilix.xunban.view.TipPopView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Posting a video or photo dynamic: picker, editor, COS uploads, the post in the lists, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoDynamicActivityTest extends JobTest {


    /** Taps 发动态 on the dynamics tab and picks 图文 (ll_image) or 视频 (ll_video) in the bubble. */
    private void chooseFromBubble(MainActivity main, int item) throws InterruptedException {
        tab(main, 1);
        tap(main.findViewById(R.id.iv_send_dynamic));
        View decor = main.getWindow().getDecorView();
        waitFor(() -> find(decor, BubbleSendDynamicPopup.class) != null);
        tap(find(decor, BubbleSendDynamicPopup.class).findViewById(item));
    }

    /** A clip in the gallery (the picker's answer) with a frame the device can read. */
    private static LocalMedia clip() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip_timelapse.mp4");
        Files.write(file.toPath(), "video-bytes-of-a-timelapse".getBytes());
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1L, frame);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("video/mp4");
        media.setDuration(8000);
        return media;
    }

    /** Picks the clip in the picker that the transparent chooser opened; the editor opens with it. */
    private CreateVideoDynamicActivity pickClip(LocalMedia media) throws InterruptedException {
        ChoosePhotoTransActivity choose = follow(ChoosePhotoTransActivity.class);
        ShadowActivity.IntentForResult picker = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(111, picker.requestCode);
        shadowOf(choose).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(choose.isFinishing());
        return follow(CreateVideoDynamicActivity.class);
    }

    @Test
    public void postVideoSeenInListsAndOnOwnPageThenDelete() throws Exception {
        MainActivity main = login("13700020304");
        chooseFromBubble(main, R.id.ll_video);
        LocalMedia media = clip();
        CreateVideoDynamicActivity editor = pickClip(media);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_play_video_view).getVisibility());
        ((EditText) editor.findViewById(R.id.et_content)).setText("第一次拍延时摄影");
        tap(editor.findViewById(R.id.ll_submit));
        waitFor(editor::isFinishing);
        assertEquals("发布成功，等待审核通过！", ShadowToast.getTextOfLatestToast());

        // pulled down, the recommended list shows the post first
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        for (int i = 0; i < 100 && !texts(rows(list), R.id.tv_comment).contains("第一次拍延时摄影"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("第一次拍延时摄影", texts(rows(list), R.id.tv_comment).get(0));
        assertEquals("周小野", texts(row(list, "第一次拍延时摄影"), R.id.tv_nick_name).get(0));

        // on my own dynamics page (as my profile opens it); the clip came through the COS stand-in
        UserDynamicActivity mine = open(UserDynamicActivity.class,
                new Intent(main, UserDynamicActivity.class).putExtra("userId", UserManager.get().getId()));
        RecyclerView own = rows(mine.findViewById(R.id.content_rv));
        assertEquals("第一次拍延时摄影", texts(own, R.id.tv_comment).get(0));
        NewDynamicBean.LifeRecordListBean post = ((NewDynamicAdapter) own.getAdapter()).getItem(0);
        // the text travelled Base64, as the editor sends it
        assertEquals(Base64.getEncoder().encodeToString("第一次拍延时摄影".getBytes(StandardCharsets.UTF_8)), post.tContent);
        String videoUrl = post.tVideoUrl;
        assertTrue(videoUrl, videoUrl.startsWith("/video/20304_"));
        assertTrue(post.tVideozippicUrl, post.tVideozippicUrl.startsWith("/photo/") && post.tVideozippicUrl.endsWith(".jpg"));
        try (InputStream in = new URL(server.Server.start() + videoUrl.substring(1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(media.getPath()).toPath()), in.readAllBytes());
        }

        // opened from my page, the dynamic is mine to delete
        tap(row(own, "第一次拍延时摄影"));
        DynamicDetailsActivity details = follow(DynamicDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.tv_del).getVisibility() == View.VISIBLE);
        tap(details.findViewById(R.id.tv_del));
        View decor = details.getWindow().getDecorView();
        waitFor(() -> find(decor, TipPopView.class) != null);
        tap(find(decor, TipPopView.class).findViewById(R.id.textView3));
        waitFor(details::isFinishing);
        waitFor(() -> ((NewDynamicAdapter) own.getAdapter()).getData().stream().noneMatch(d -> videoUrl.equals(d.tVideoUrl)));
    }

    /** Photos in the gallery (the picker's answer): small JPEGs. */
    private static ArrayList<LocalMedia> photos(String... names) throws Exception {
        ArrayList<LocalMedia> out = new ArrayList<>();
        for (String name : names) {
            out.add(photo(name));
        }
        return out;
    }

    /** Picks the photos in the picker that the transparent chooser opened; the photo editor opens with them. */
    private ReleaseDynamicActivity pickPhotos(ArrayList<LocalMedia> medias) throws InterruptedException {
        ChoosePhotoTransActivity choose = follow(ChoosePhotoTransActivity.class);
        ShadowActivity.IntentForResult picker = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(112, picker.requestCode);
        shadowOf(choose).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(medias));
        assertTrue(choose.isFinishing());
        return follow(ReleaseDynamicActivity.class);
    }

    /** 发布 on my own dynamics page → 图文 → two photos and a text; the post shows on my page, its details and the image viewer; back leaves. */
    @Test
    public void postPhotosFromOwnPage() throws Exception {
        MainActivity main = login("13700021801");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserDynamicActivity mine = open(UserDynamicActivity.class,
                new Intent(main, UserDynamicActivity.class).putExtra("userId", UserManager.get().getId()));
        tap(mine.findViewById(R.id.ll_submit));
        View decor = mine.getWindow().getDecorView();
        waitFor(() -> find(decor, BubbleSendDynamicPopup.class) != null);
        tap(find(decor, BubbleSendDynamicPopup.class).findViewById(R.id.ll_image));
        ArrayList<LocalMedia> medias = photos("lake.jpg", "tower.jpg");
        ReleaseDynamicActivity editor = pickPhotos(medias);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        ((EditText) editor.findViewById(R.id.et_content)).setText("周末的湖边和塔");
        tap(editor.findViewById(R.id.ll_submit));
        waitFor(editor::isFinishing);
        assertEquals("发布成功，等待审核通过！", ShadowToast.getTextOfLatestToast());

        // back on my page (it reloads on resume after a post): the post first, with both photos, its text Base64
        opened.stream().filter(c -> c.get() == mine).findFirst().get().pause().resume();
        RecyclerView own = mine.findViewById(R.id.content_rv);
        for (int i = 0; i < 100 && !texts(rows(own), R.id.tv_comment).contains("周末的湖边和塔"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        NewDynamicBean.LifeRecordListBean post = ((NewDynamicAdapter) own.getAdapter()).getItem(0);
        assertEquals(Base64.getEncoder().encodeToString("周末的湖边和塔".getBytes(StandardCharsets.UTF_8)), post.tContent);
        String[] urls = post.tPicUrl.split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(urls[i], urls[i].startsWith("/photo/21801_"));
            try (InputStream in = new URL(server.Server.start() + urls[i].substring(1)).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(medias.get(i).getPath()).toPath()), in.readAllBytes());
            }
        }
        RecyclerView grid = row(own, "周末的湖边和塔").findViewById(R.id.rv_picture);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        tap(row(own, "周末的湖边和塔"));
        DynamicDetailsActivity details = follow(DynamicDetailsActivity.class);
        RecyclerView detailPhotos = details.findViewById(R.id.recyclerPhoto);
        waitFor(() -> detailPhotos.getAdapter() != null && detailPhotos.getAdapter().getItemCount() == 2);
        tall(detailPhotos);
        tap(detailPhotos.getChildAt(1));
        View detailDecor = details.getWindow().getDecorView();
        waitFor(() -> find(detailDecor, ImageViewerPopupView.class) != null);
        ViewPager pager = find(find(detailDecor, ImageViewerPopupView.class), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        tap(mine.findViewById(R.id.back));
        assertTrue(mine.isFinishing());
    }

    /** What the editors refuse: a photo dynamic with no text, a video that can't be uploaded, a video dynamic whose video was taken away. */
    @Test
    public void emptyPostsRefused() throws Exception {
        MainActivity main = login("13700020304");
        chooseFromBubble(main, R.id.ll_image);
        ReleaseDynamicActivity photoEditor = pickPhotos(photos("empty.jpg"));
        ((EditText) photoEditor.findViewById(R.id.et_content)).setText("   ");
        tap(photoEditor.findViewById(R.id.ll_submit));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertFalse(photoEditor.isFinishing());

        chooseFromBubble(main, R.id.ll_video);
        LocalMedia media = clip();
        CreateVideoDynamicActivity editor = pickClip(media);
        ((EditText) editor.findViewById(R.id.et_content)).setText("没有视频的动态");
        assertTrue(new File(media.getPath()).delete());
        tap(editor.findViewById(R.id.ll_submit));
        waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(editor.getWindow().getDecorView(), LoadView.class));
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.rl_play_video_view).performLongClick();
        tap(editor.findViewById(R.id.iv_video_del));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.add_video).getVisibility());
        tap(editor.findViewById(R.id.ll_submit));
        assertEquals("请添加视频后发布", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
