package com.velrilix.xunban.activity.details;

import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.row;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.rows;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DynamicDetailsActivity;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.utils.transition.ViewTransitioner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The full-screen viewers: a dynamic's pictures from the list, its video from the dynamic's page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest extends JobTest {


    @Test
    public void picturesAndVideoOpenFullScreen() throws InterruptedException {
        // the device plays any clip: 10 s, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        MainActivity main = login("13700020301");
        tab(main, 1);
        View decor = main.getWindow().getDecorView();
        RecyclerView list = rows(main.findViewById(R.id.recyclerViewMain));

        tap(row(list, "今天去西湖拍了日落").findViewById(R.id.iv_picture));
        waitFor(() -> find(decor, ImageViewerPopupView.class) != null);
        ViewPager single = find(find(decor, ImageViewerPopupView.class), ViewPager.class);
        assertEquals(1, single.getAdapter().getCount());
        find(decor, ImageViewerPopupView.class).dismiss();
        waitFor(() -> find(decor, ImageViewerPopupView.class) == null);

        RecyclerView photos = row(list, "周末一起去爬山吗").findViewById(R.id.rv_picture);
        tap(photos.getChildAt(1).findViewById(R.id.riv_image));
        waitFor(() -> find(decor, ImageViewerPopupView.class) != null);
        ViewPager three = find(find(decor, ImageViewerPopupView.class), ViewPager.class);
        assertEquals(3, three.getAdapter().getCount());
        assertEquals(1, three.getCurrentItem());
        find(decor, ImageViewerPopupView.class).dismiss();

        tap(row(list, "新学的拿铁拉花"));
        DynamicDetailsActivity details = follow(DynamicDetailsActivity.class);
        View video = details.findViewById(R.id.video_play);
        waitFor(() -> ((com.velrilix.xunban.view.EmptyControlVideo) video).isInPlayingState());
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        VideoDetailsActivity player = follow(VideoDetailsActivity.class);
        assertEquals("http://cos.media.example/video/dyn_3.mp4", player.getIntent().getStringExtra("videoUrl"));
        assertEquals("http://cos.media.example/photo/dyn_3.jpg", player.getIntent().getStringExtra("coverUrl"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> player.findViewById(R.id.video).getVisibility() == View.VISIBLE);

        // closing shrinks the player back, then the shared transitioner lets go of both screens' views
        player.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.isFinishing());
        assertNull(ViewTransitioner.getInstance(1).getStartView());
        assertNull(ViewTransitioner.getInstance(1).getEndView());
    }
}
