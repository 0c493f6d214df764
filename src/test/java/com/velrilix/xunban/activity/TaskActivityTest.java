/*
 * Opens the task centre of a man's account from the Mine tab, checks rows in its two lists, then
 * taps the album task. row finds a task by the start of its name. The tasks are split between
 * rv_content and rv_contentfoot, and the open album task leads to MyPhotoActivity.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task centre (Mine → 任务中心) of a man: his tasks, and an open task leading to its screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest extends JobTest {

    /** The row of the task whose name starts so, or -1. */
    private static int row(RecyclerView list, String name) {
        // Only laid-out rows exist as child views, so screenTexts is called for its layout side
        // effect and its result is discarded.
        screenTexts((android.app.Activity) list.getContext());   // lays the lists out
        for (int i = 0; i < list.getChildCount(); i++) {
            // startsWith lets the name match while a progress suffix such as （0/1） follows it.
            if (texts(list.getChildAt(i), R.id.tv_invite_log).stream().anyMatch(t -> t.startsWith(name))) return i;
        }
        // -1 before the rows are bound keeps the waitFor above waiting.
        return -1;
    }

    @Test
    public void listsTasksAndOpensTheAlbumTask() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_task).performClick();
        TaskActivity tasks = follow(TaskActivity.class);
        RecyclerView upper = tasks.findViewById(R.id.rv_content);
        waitFor(() -> row(upper, "上传相册") >= 0);
        // the album task is open (0/1), the profile task done: the seed's monologue counts
        assertEquals("上传相册（0/1）", texts(upper.getChildAt(row(upper, "上传相册")), R.id.tv_invite_log).get(0));
        assertEquals("已完成", texts(upper.getChildAt(row(upper, "完善资料")), R.id.tv_task_coin_log).get(0));
        // The daily chat task sits in the lower list, rv_contentfoot.
        assertTrue(row(tasks.findViewById(R.id.rv_contentfoot), "每日聊天") >= 0);

        // The row is looked up again instead of kept, since positions come from the current
        // layout.
        upper.getChildAt(row(upper, "上传相册")).performClick();
        follow(MyPhotoActivity.class);
    }
}
