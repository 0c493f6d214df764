/*
 * Exercises the dynamics tab: the recommended list with its love-story carousel, liking a post
 * only once, the followed-users sub-tab, and autoplay of a video row that is dragged to the top of
 * the screen. The static helpers are shared. rows waits for data and then forces a fixed 1080 by
 * 20000 layout so that the rows exist as children. row lays the list out again before every
 * lookup, because a data change can rebind or move rows. dragToTop feeds raw touch events, so the
 * list scrolls as it would under a finger and the app's own scroll handling decides which video
 * plays.
 */
package com.velrilix.xunban.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.details.VideoDetailsActivity;
import com.velrilix.xunban.adapter.dynamic.NewDynamicAdapter;
import com.velrilix.xunban.view.EmptyControlVideo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The dynamics tab (开心圈) of a man with the audit switch off, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeDynamicFragmentTest extends JobTest {


    /** Waits out the app's one-second guard against double taps (FastClickUtils), then taps. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(1100);
        v.performClick();
        // Runs whatever the click posted to the main looper, so its effects are visible by the
        // time tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a dynamics list once they have arrived, laid out as on a screen. */
    public static RecyclerView rows(View list) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list;
        // An adapter with items does not yet mean child views exist; the layout that follows is
        // what creates them.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return laidOut(rv);
    }

    /** The list laid out tall enough to hold all its rows. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // An exact height of 20000 pixels lets the list bind far more rows than a phone screen
        // would, so reading texts over the list sees every row of a short list; rows beyond that
        // height would still be left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The row of the list showing this text. */
    public static View row(RecyclerView rv, String content) {
        // Laying out again first picks up rows rebound after a data change, such as a like
        // updating its count.
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), R.id.tv_comment).contains(content)) {
                return rv.getChildAt(i);
            }
        }
        // The failure message lists every comment text that was present, to show what the list
        // held instead.
        throw new AssertionError("no row " + content + " in " + texts(rv, R.id.tv_comment));
    }

    /** Recommended dynamics newest first with the love-story carousel; a like counts once and is kept. */
    @Test
    public void recommendedDynamicsWithLoveStoriesAndLike() throws InterruptedException {
        MainActivity main = login("13700020301");
        tab(main, 1);
        View decor = main.getWindow().getDecorView();
        RecyclerView list = rows(decor.findViewById(R.id.recyclerViewMain));
        List<String> contents = texts(list, R.id.tv_comment);
        assertTrue(contents.toString(), contents.containsAll(Arrays.asList("第一次做蛋糕", "新年快乐", "雨天适合听歌", "新学的拿铁拉花", "今天去西湖拍了日落")));
        // Comparing indexes checks that the newer post sits above the older one.
        assertTrue(contents.indexOf("新年快乐") < contents.indexOf("今天去西湖拍了日落"));
        assertTrue(texts(row(list, "今天去西湖拍了日落"), R.id.tv_nick_name).contains("小雨"));
        RecyclerView stories = rows(decor.findViewById(R.id.rv_love_story));
        assertEquals(Arrays.asList("暗恋", "表白", "异地恋"), texts(stories, R.id.tv_type_name));

        View sunset = row(list, "今天去西湖拍了日落");
        // The count is read from the row itself, so the check holds whatever the starting number
        // is; for example, 12 must become 13.
        int likes = Integer.parseInt(texts(sunset, R.id.tv_praise).get(0));
        tap(sunset.findViewById(R.id.likeView));
        // The row is looked up again inside the wait because the liked post may be rebound to a
        // different view.
        waitFor(() -> texts(row(list, "今天去西湖拍了日落"), R.id.tv_praise).equals(Arrays.asList(String.valueOf(likes + 1))));
        // liked before: the app refuses a second like and the count stays
        tap(row(list, "今天去西湖拍了日落").findViewById(R.id.likeView));
        // The count is compared only after answered returns, so a reply to the second like has had
        // its chance to change it.
        answered();
        assertEquals(Arrays.asList(String.valueOf(likes + 1)), texts(row(list, "今天去西湖拍了日落"), R.id.tv_praise));
    }

    /** The 关注 sub-tab lists only the dynamics of the users I follow. */
    @Test
    public void followedUsersDynamics() throws InterruptedException {
        MainActivity main = login("13700020301");
        tab(main, 1);
        View decor = main.getWindow().getDecorView();
        ViewPager pager = decor.findViewById(R.id.dynamic_view_pager);
        // Passing false skips the page animation, so the second page is current at once.
        pager.setCurrentItem(1, false);
        RecyclerView list = rows(decor.findViewById(R.id.rv_dynamic));
        List<String> contents = texts(list, R.id.tv_comment);
        // Only the first three posts are compared, so more followed posts may appear below them.
        assertEquals(Arrays.asList("第一次做蛋糕", "雨天适合听歌", "周末一起去爬山吗"), contents.subList(0, 3));
        // distinct reduces the nicknames to the set of authors, which must be exactly the one
        // followed user.
        assertEquals(Arrays.asList("小夏"), texts(list, R.id.tv_nick_name).stream().distinct().collect(java.util.stream.Collectors.toList()));
        assertFalse(contents.contains("新年快乐"));
    }

    /** Drags the list slowly with a finger (no fling) until the row at this position stands at its top, then lifts it. */
    private static void dragToTop(RecyclerView list, int position) {
        // All events share the down time t, while each move advances the event time by 100 ms,
        // which gives the list a slow and steady velocity.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger starts 10 px above the bottom edge, so nearly the whole list height is
        // available to drag.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving just past the touch slop makes the list take the gesture as a drag before the
        // real moves begin.
        y -= ViewConfiguration.get(list.getContext()).getScaledTouchSlop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, x, y, 0));
        for (int i = 0; i < 20; i++) {
            // There are at most 20 moves, and each one reads the target row again because
            // scrolling recycles and repositions the row views.
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row != null && row.getTop() == 0) {
                break;
            }
            // If the row is bound, moving the finger up by its top offset brings that top to 0;
            // for example, a top of 420 moves y up by 420. If it is not bound yet, the finger
            // moves up a third of the list height to bring it closer.
            y -= row != null ? row.getTop() : list.getHeight() / 3f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // held still a moment before lifting, so the list does not fling on
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 1000, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the callbacks queued once the scroll settles, which include the ones that start
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A video row scrolled to the top of the screen plays; a tap on the playing video opens the full-screen player. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void videoRowPlaysInViewAndOpensFullScreen() throws InterruptedException {
        // the device plays any clip: 10 s, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        MainActivity main = login("13700020301");
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        // The list keeps the screen size set by the qualifiers rather than the tall layout of
        // rows, so only some rows are on screen and the scroll position matters.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        NewDynamicAdapter adapter = (NewDynamicAdapter) list.getAdapter();
        // The row is found by its video path in the adapter data rather than by a fixed position;
        // get throws if no post has that path.
        int position = adapter.getItemPosition(adapter.getData().stream().filter(d -> "/video/dyn_3.mp4".equals(d.tVideoUrl)).findFirst().get());
        dragToTop(list, position);
        EmptyControlVideo video = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_video);
        // The wait ends once the video in the scrolled-in row reports that it is playing.
        waitFor(video::isInPlayingState);

        // This waits out the one-second guard against double taps before the raw touch below.
        Thread.sleep(1100);
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the main looper's clock by 500 ms, so click handling posted with a delay gets
        // to run before the next activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        VideoDetailsActivity player = follow(VideoDetailsActivity.class);
        // The player receives the full url, made of the server prefix joined to the relative path
        // held in the list data.
        assertEquals("http://cos.files.example/video/dyn_3.mp4", player.getIntent().getStringExtra("videoUrl"));
    }
}
