package com.velrilix.xunban.chat;

import static com.velrilix.xunban.JobTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.imsdk.v2.IMService;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.login.LoginActivity;
import com.velrilix.xunban.net.DoMainManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The 1:1 chat of a logged-in man (10005) with a woman (10001, text fee 2 coins) on the IM and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static final String ME = "10005";
    private static final String PEER = "10001";

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Screens opened by a test, closed after it: a chat left open keeps observing the app's shared LiveData. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SMS login on the login screen, which also logs into IM. */
    @Before
    public void login() throws InterruptedException {
        server.Server.reset();
        IMService.reset();
        UserManager.get().cleanUser();
        // what the splash screen does at every start: marks the app started, SDKs, server addresses
        LBApplication.getInstance().lifecycleState = 0;
        SdkInitializer.initAll();
        DoMainManager.get();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup().visible();
        opened.add(controller);
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900000005");
        String earlier = server.Server.smsCode("13900000005");
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> !Objects.equals(earlier, server.Server.smsCode("13900000005")));
        EditText code = login.findViewById(R.id.et_code);
        code.setText(server.Server.smsCode("13900000005"));
        code.requestFocus();
        shadowOf(login).setCurrentFocus(code);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertEquals(ME, V2TIMManager.getInstance().getLoginUser());
    }

    /** The intent IMHelper.toChat (every list and profile) builds. */
    private static Intent chatIntent(String name, String id) {
        IMHelper.toChat(RuntimeEnvironment.getApplication(), name, id, "/photo/avatar_" + id + ".jpg");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !ChatActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Opens the chat with the peer. */
    private ChatActivity openChat() throws InterruptedException {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent("小雨", PEER)).setup().visible();
        opened.add(controller);
        ChatActivity chat = controller.get();
        answered();
        return chat;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts shown in the message list. */
    private static List<String> listed(ChatActivity chat) {
        List<String> out = new ArrayList<>();
        View list = chat.findViewById(R.id.rl_chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        texts(list, out);
        return out;
    }

    /** The texts of the IM stand-in's history with the peer, sent or received (not those the app kept only locally). */
    private static List<String> history() throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : JobTest.history(PEER)) {
            if (m.getTextElem() != null && m.getLocalCustomData().isEmpty()) {
                out.add(m.getTextElem().getText());
            } else if (m.getImageElem() != null && m.getLocalCustomData().isEmpty()) {
                out.add("[图片]");
            } else if (m.getSoundElem() != null && m.getLocalCustomData().isEmpty()) {
                out.add("[语音]");
            } else if (m.getVideoElem() != null && m.getLocalCustomData().isEmpty()) {
                out.add("[视频]");
            }
        }
        return out;
    }

    /** The texts of the IM stand-in's history, waited for until it has the wanted size. */
    private static List<String> historyOf(int size) throws InterruptedException {
        List<String> out = new ArrayList<>();
        waitFor(() -> {
            try {
                out.clear();
                out.addAll(history());
            } catch (InterruptedException e) {
                return false;
            }
            return out.size() >= size;
        });
        return out;
    }

    /** Taps the photo entry (with the picker's permissions), closes the hint shown the first time, and returns the picker's intent. */
    private static Intent openPicker(ChatActivity chat) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Thread.sleep(1000);   // the picker ignores a second open within 800 ms (DoubleUtils)
        chat.findViewById(R.id.gift_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BasePopupView hint = JobTest.find(chat.getWindow().getDecorView(), BasePopupView.class);
        if (hint != null) {
            hint.dismiss();
        }
        waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        return shadowOf(chat).getNextStartedActivityForResult().intent;
    }

    /** A new file of the media store (as on a phone), its folder made. */
    private static File galleryFile(ChatActivity chat, String name, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        Uri row = chat.getContentResolver().insert(mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = chat.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File f = new File(c.getString(0));
            f.getParentFile().mkdirs();
            return f;
        }
    }

    @Test
    public void peersMessageShowsAndTypedTextIsChargedAndSent() throws InterruptedException {
        ChatActivity chat = openChat();
        assertEquals("小雨", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        IMService.deliverMessage(PEER, ME, V2TIMManager.getMessageManager().createTextMessage("周末有空吗"));
        waitFor(() -> listed(chat).contains("周末有空吗"));

        float coins = UserManager.get().getGold();
        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("有空，一起看电影");
        chat.findViewById(R.id.send_button).performClick();
        assertEquals(Arrays.asList("有空，一起看电影", "周末有空吗"), historyOf(2));
        assertTrue(listed(chat).contains("有空，一起看电影"));
        // the backend charged her text fee (2 coins) before the IM send
        assertEquals(coins - 2, UserManager.get().getGold(), 0f);
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_et)).getText().toString());
    }

    @Test
    public void newIntentWhileStoppedOpensItsChat() throws InterruptedException {
        ChatActivity chat = openChat();
        ActivityController<?> controller = opened.get(opened.size() - 1);
        controller.pause().saveInstanceState(new Bundle()).stop();
        controller.newIntent(chatIntent("晴天", "10002"));
        controller.restart().start().resume();
        answered();
        assertEquals("晴天", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void faceButtonOpensAndClosesTheEmojiPanel() throws InterruptedException {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.face_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_face_container).getVisibility());
        chat.findViewById(R.id.face_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.findViewById(R.id.chat_face_container).getVisibility());
    }

    @Test
    public void blankInputIsNotSent() throws InterruptedException {
        ChatActivity chat = openChat();
        float coins = UserManager.get().getGold();
        RecyclerView list = chat.findViewById(R.id.rl_chat_list);
        int rows = list.getAdapter().getItemCount();
        EditText input = chat.findViewById(R.id.chat_input_et);
        input.setText("   ");
        chat.findViewById(R.id.send_button).performClick();
        answered();

        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(history().isEmpty());
        assertEquals(coins, UserManager.get().getGold(), 0f);
        assertEquals("   ", input.getText().toString());
    }

    @Test
    public void pickedImageAndRecordedVoiceAreChargedAndSent() throws InterruptedException, IOException {
        ChatActivity chat = openChat();
        // a man sends photos once the intimacy reaches 0.2: a paid text message brings it there
        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("你好");
        chat.findViewById(R.id.send_button).performClick();
        int before = historyOf(1).size();
        float coins = UserManager.get().getGold();
        RecyclerView list = chat.findViewById(R.id.rl_chat_list);
        int rows = list.getAdapter().getItemCount();

        Intent picker = openPicker(chat);

        // the picker hands back one image of the gallery (the media store holds it, as on a phone)
        File photo = galleryFile(chat, "chat_photo.png", "image/png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/png");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        assertEquals("[图片]", historyOf(before + 1).get(0));
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertEquals(coins - 2, UserManager.get().getGold(), 0f);

        // a voice message: held down to record, let go to send
        chat.findViewById(R.id.voice_btn).performClick();
        View hold = chat.findViewById(R.id.chat_toggle_btn);
        assertEquals(View.VISIBLE, hold.getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone's bytes, which Robolectric's MediaRecorder does not write
        File voice = new File(AudioPlayer.getInstance().getPath());
        voice.getParentFile().mkdirs();
        Files.write(voice.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        Thread.sleep(1200);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 10, 0));

        assertEquals("[语音]", historyOf(before + 2).get(0));
        assertEquals(rows + 2, list.getAdapter().getItemCount());
        assertEquals(coins - 4, UserManager.get().getGold(), 0f);
    }

    /** Hands the chat's picker a 9 s clip of the gallery; its frames decode only when decodable. */
    private static void pickClip(ChatActivity chat, String name, boolean decodable) throws InterruptedException, IOException {
        Intent picker = openPicker(chat);
        File clip = galleryFile(chat, name, "video/mp4");
        Uri row = FileUtil.getImageContentUri(chat, clip.getPath());
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat, row), MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        if (decodable) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(chat, row), 3001000, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        media.setRealPath(clip.getPath());
        media.setMimeType("video/mp4");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void pickedVideoIsSent() throws InterruptedException, IOException {
        ChatActivity chat = openChat();
        // a man sends photos and videos once the intimacy reaches 0.2: a paid text message brings it there
        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("你好");
        chat.findViewById(R.id.send_button).performClick();
        int before = historyOf(1).size();
        float coins = UserManager.get().getGold();
        RecyclerView list = chat.findViewById(R.id.rl_chat_list);
        int rows = list.getAdapter().getItemCount();
        // the picker hands back a 9 s clip of the gallery
        pickClip(chat, "chat_clip.mp4", true);

        assertEquals("[视频]", historyOf(before + 1).get(0));
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertTrue(listed(chat).contains("00:09"));
        // unlike an image, a video goes out without review and without message/messageAPI's charge
        assertEquals(coins, UserManager.get().getGold(), 0f);
    }

    /** A picked video that gives no frame for its thumbnail is not sent, and the chat stays up. */
    @Test
    public void pickedVideoWithoutFrameIsNotSent() throws InterruptedException, IOException {
        ChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("你好");
        chat.findViewById(R.id.send_button).performClick();
        int before = historyOf(1).size();
        RecyclerView list = chat.findViewById(R.id.rl_chat_list);
        int rows = list.getAdapter().getItemCount();
        // the picker hands back a 9 s clip whose frames the phone cannot decode
        pickClip(chat, "chat_clip_noframe.mp4", false);
        answered();

        assertEquals(before, history().size());
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(!chat.isFinishing() && !chat.isDestroyed());
    }
}
