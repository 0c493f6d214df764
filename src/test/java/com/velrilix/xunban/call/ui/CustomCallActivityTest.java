/*
 * Walks a woman's account through the custom-greeting screens. A custom IM notice with a hyperlink
 * is delivered, and its link span in the system-message screen opens CustomCallActivity. From
 * there the voice, photo, video and text sub-screens each add a greeting before the set-up's
 * counters are read again. Robolectric supplies no microphone output or gallery, so holdToRecord
 * writes the recording file itself and pick answers the PictureSelector request with a LocalMedia.
 * back() destroys the top screen so the set-up returns to the front; sleeps and forgetLastClick
 * calls precede repeated taps.
 */
package com.velrilix.xunban.call.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.chat.SysMsgActivity;
import com.velrilix.xunban.chat.message.ChatLinkSpan;
import com.velrilix.xunban.view.AudioRecordPopView;
import com.velrilix.xunban.view.TextCallPopView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A woman (晚晴, 20901, no greetings yet) follows the system notice's "去设置" link to the custom
 * greetings set-up, and records a voice, picks a photo and a video, writes texts there.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomCallActivityTest extends JobTest {

    /** The text view under v whose text carries a link span, or null. */
    private static TextView linked(View v) {
        // Depth-first search: this view matches when its text is Spanned and holds at least one
        // ChatLinkSpan. Otherwise each child of a ViewGroup is searched in order and the first
        // match is returned.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                && ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ChatLinkSpan.class).length > 0) {
            return (TextView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView t = linked(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Hands the picker the screen opened a file of the phone, as if the user chose it. */
    private static void pick(Activity screen, File file, String mime) throws InterruptedException {
        Thread.sleep(1000);   // the picker ignores a second open within 800 ms (DoubleUtils)
        screen.findViewById(R.id.btn_add).performClick();
        Intent[] picker = {null};
        // Drains started-for-result activities until the PictureSelectorActivity request appears,
        // skipping other starts queued before it. The array lets the lambda keep the intent across
        // polls.
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (picker[0] == null && (next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && PictureSelectorActivity.class.getName().equals(next.intent.getComponent().getClassName())) picker[0] = next.intent;
            }
            return picker[0] != null;
        });
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Path and compress path both name the same file.
        media.setCompressPath(file.getPath());
        media.setMimeType(mime);
        // Delivers RESULT_OK for that exact request intent, as the picker would after a choice.
        shadowOf(screen).receiveResult(picker[0], Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Holds the record button down for over two seconds while the microphone writes, then lets go. */
    private static void holdToRecord(View record) throws Exception {
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The file is written only after the press, at the path AudioPlayer reports at that
        // moment.
        File voice = new File(AudioPlayer.getInstance().getPath());   // the microphone's bytes
        voice.getParentFile().mkdirs();
        Files.write(voice.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // 2.3 s of real time keeps the hold above two seconds, and the length then shows as 00:02.
        Thread.sleep(2300);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2300, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Leaves the screen on top (back to the set-up). */
    private void back() {
        // Removes the top controller from opened and destroys it, so the screen below comes back
        // and later walks over opened skip it.
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    @Test
    public void voicePhotoVideoAndTextGreetingsAreSavedAndCounted() throws Exception {
        // The notice's content and hyperlink are URL-encoded inside a type 177 JSON message. The
        // hyperlink ties the text 去设置 to a jump code.
        String notice = "{\"type\":\"177\",\"content\":\"" + URLEncoder.encode("完成定制打招呼，回复率更高，去设置", "UTF-8")
                + "\",\"hyperlink\":\"" + URLEncoder.encode("[{\"link\":\"去设置\",\"jump\":13}]", "UTF-8") + "\"}";
        // Delivered before login, so the conversation already exists when the messages tab loads.
        IMService.deliverMessage("administrator", "20901", V2TIMManager.getMessageManager().createCustomMessage(notice.getBytes(StandardCharsets.UTF_8)));
        MainActivity main = login("13700020901");
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> !texts(tall(list), R.id.conversation_last_msg).isEmpty());
        // Clicks every row that shows a last message; the notice's row is expected to open
        // SysMsgActivity.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i), R.id.conversation_last_msg).isEmpty()) list.getChildAt(i).performClick();
        }
        SysMsgActivity sys = follow(SysMsgActivity.class);
        waitFor(() -> screenTexts(sys).contains("完成定制打招呼，回复率更高，去设置"));
        // The span found here is clicked directly below, so the span's own jump runs.
        TextView link = linked(sys.getWindow().getDecorView());
        ((Spanned) link.getText()).getSpans(0, link.length(), ChatLinkSpan.class)[0].onClick(link);

        CustomCallActivity custom = follow(CustomCallActivity.class);
        // Counters read done over allowed: at the start, zero of one voice, zero of three photos,
        // zero of three videos.
        waitFor(() -> screenTexts(custom).containsAll(Arrays.asList("语音打招呼（0/1）", "图片打招呼（0/3）", "视频打招呼（0/3）")));
        // Permissions are granted once the set-up is open, before any sub-screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // a voice: held down over two seconds, let go, then submitted
        custom.findViewById(R.id.layout_audio).performClick();
        AudioCallActivity audio = follow(AudioCallActivity.class);
        holdToRecord(audio.findViewById(R.id.ib_record));
        waitFor(() -> audio.findViewById(R.id.ib_ok).isShown());
        audio.findViewById(R.id.ib_ok).performClick();
        RecyclerView voices = audio.findViewById(R.id.recycler);
        waitFor(() -> texts(tall(voices), R.id.audio_duration).size() == 1);
        assertEquals("00:02", texts(tall(voices), R.id.audio_duration).get(0));   // its length, mm:ss
        // one voice greeting at most: no recorder opens for a second
        forgetLastClick();
        audio.findViewById(R.id.btnCreate).performClick();
        // Runs pending answers, so a recorder popup, had one been opened, would be attached before
        // the check.
        answered();
        assertNull(find(audio.getWindow().getDecorView(), AudioRecordPopView.class));
        back();

        // a photo of the gallery, reviewed after its upload
        custom.findViewById(R.id.layout_photo).performClick();
        PhotoCallActivity photo = follow(PhotoCallActivity.class);
        // A 48×64 PNG written to the cache directory gives the upload a real image file.
        File image = new File(photo.getCacheDir(), "greet_photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(photo, image, "image/png");
        RecyclerView photos = photo.findViewById(R.id.recycler);
        // The row appears only once the upload is answered and the list is shown.
        waitFor(() -> photos.getAdapter().getItemCount() == 1 && photos.isShown());
        back();

        // a video of the gallery
        custom.findViewById(R.id.layout_video).performClick();
        VideoCallActivity video = follow(VideoCallActivity.class);
        File clip = new File(video.getCacheDir(), "greet_clip.mp4");
        // A few fixed bytes serve as the clip's content; the mime type given to pick marks it as a
        // video.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        pick(video, clip, "video/mp4");
        RecyclerView videos = video.findViewById(R.id.recycler);
        waitFor(() -> videos.getAdapter().getItemCount() == 1 && videos.isShown());
        back();

        // the set-up loads them again from the server
        waitFor(() -> screenTexts(custom).containsAll(Arrays.asList("语音打招呼（1/1）", "图片打招呼（1/3）", "视频打招呼（1/3）")));
        // The voice row's state reads 已完成 once one voice exists.
        assertEquals("已完成", ((TextView) custom.findViewById(R.id.tv_audio_state)).getText().toString());
        // Text greetings are still at zero because none has been written yet.
        assertTrue(screenTexts(custom).contains("文字打招呼（0/3）"));

        // two texts written in the sheet: each row shows its text (the selection frame, hidden, is its own view)
        custom.findViewById(R.id.layout_text).performClick();
        TextCallActivity text = follow(TextCallActivity.class);
        View decor = text.getWindow().getDecorView();
        RecyclerView texts = text.findViewById(R.id.recycler);
        // Each greeting goes through the add button, the TextCallPopView input and its button.
        // forgetLastClick before each tap keeps the click throttle from dropping it.
        for (String greeting : Arrays.asList("你好，很高兴认识你", "今天天气真好呀")) {
            forgetLastClick();
            text.findViewById(R.id.btn_add).performClick();
            waitFor(() -> find(decor, TextCallPopView.class) != null && find(decor, TextCallPopView.class).isShown());
            ((EditText) find(decor, TextCallPopView.class).findViewById(R.id.input_view)).setText(greeting);
            forgetLastClick();
            find(decor, TextCallPopView.class).findViewById(R.id.button).performClick();
            waitFor(() -> texts(tall(texts), R.id.call_rule).contains(greeting));
        }
        // After two texts, the list adds a third row with a prompt, so three call_rule texts are
        // expected in this order.
        assertEquals(Arrays.asList("你好，很高兴认识你", "今天天气真好呀", "成功录制第三条文字招呼，流量推荐提升70%"), texts(tall(texts), R.id.call_rule));
        // 编辑 fades in each greeting's frame; tapping one deletes that greeting
        forgetLastClick();
        text.findViewById(R.id.tv_edit).performClick();
        // Idles the looper so the frames' fade-in has finished before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second greeting, so its frame deletes that one.
        View frame = ((RecyclerView) tall(texts)).getChildAt(1).findViewById(R.id.select_frame);
        assertTrue(frame.isShown());
        frame.performClick();
        waitFor(() -> !texts(tall(texts), R.id.call_rule).contains("今天天气真好呀"));
        back();
        // Back on the set-up, the count reflects the deletion: one of three.
        waitFor(() -> screenTexts(custom).contains("文字打招呼（1/3）"));
    }

    /** The voice recorder cancelled once and opened again still records and submits a voice. */
    @Test
    public void voiceRecorderReopenedAfterCancelSubmits() throws Exception {
        login("13700020901");
        // Opens the set-up directly with a bare intent instead of through the notice.
        CustomCallActivity custom = open(CustomCallActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomCallActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        custom.findViewById(R.id.layout_audio).performClick();
        AudioCallActivity audio = follow(AudioCallActivity.class);
        View decor = audio.getWindow().getDecorView();
        forgetLastClick();
        audio.findViewById(R.id.btnCreate).performClick();
        waitFor(() -> find(decor, AudioRecordPopView.class) != null && find(decor, AudioRecordPopView.class).isShown());
        // The first recorder popup is cancelled before anything is recorded.
        find(decor, AudioRecordPopView.class).findViewById(R.id.tv_cancel).performClick();
        answered();
        forgetLastClick();
        audio.findViewById(R.id.btnCreate).performClick();
        waitFor(() -> find(decor, AudioRecordPopView.class) != null && find(decor, AudioRecordPopView.class).isShown());
        AudioRecordPopView pop = find(decor, AudioRecordPopView.class);
        // The reopened popup is held the same way, and its ok button must then appear.
        holdToRecord(pop.findViewById(R.id.ib_record));
        waitFor(() -> pop.findViewById(R.id.ib_ok).isShown());
        forgetLastClick();
        pop.findViewById(R.id.ib_ok).performClick();
        RecyclerView voices = audio.findViewById(R.id.recycler);
        // Exactly one duration row shows that the reopened recorder submitted.
        waitFor(() -> texts(tall(voices), R.id.audio_duration).size() == 1);
    }

    /** The text-greeting editor (nothing in the app opens it): a text saved is kept and handed back to the opener. */
    @Test
    public void textGreetingEditorSavesTheText() throws Exception {
        login("13700021701");
        EditTextCallActivity edit = open(EditTextCallActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditTextCallActivity.class));
        ((EditText) edit.findViewById(R.id.edit_suggestion)).setText("周末一起去爬山吗");
        edit.findViewById(R.id.tv_edit).performClick();
        waitFor(edit::isFinishing);
        // The result's "info" extra is a serialized CallText. A positive message id shows that the
        // server stored it.
        CallText saved = (CallText) shadowOf(edit).getResultIntent().getSerializableExtra("info");
        assertEquals("周末一起去爬山吗", saved.getText());
        assertTrue(saved.getMessId() > 0);
    }
}
