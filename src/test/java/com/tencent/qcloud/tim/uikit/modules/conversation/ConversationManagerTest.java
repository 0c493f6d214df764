/*
 * Logs into IM before each test and registers an unread-count watcher. The test delivers a text
 * message from another user, reloads the conversation list and waits for the conversation to
 * appear with one unread message. Marking everything read and reloading must then bring both the
 * watcher's count and the row's count to zero.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.net.DoMainManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's conversation list (TUIKit ConversationManager) on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationManagerTest {

    /**
     * Last count the watcher reported; -1 means it has not reported yet, which no real count
     * equals.
     */
    private final int[] unread = {-1};

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times with 20 ms sleeps, about 30 seconds, idling the main looper each
        // round so callbacks posted there run.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void login() throws InterruptedException {
        // Clears IM state left by earlier tests before logging in.
        IMService.reset();
        // as at the app's start: SDKs (TUIKit.init) after consent, server addresses resolved
        SdkInitializer.initAll();
        DoMainManager.get();
        boolean[] in = {false};
        TUIKit.login("10001", "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                in[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        // Blocks until the login callback fires; an error leaves the flag false, so the wait times
        // out.
        waitFor(() -> in[0]);
        ConversationManager.getInstance().addUnreadWatcher(count -> unread[0] = count);
    }

    private ConversationInfo conversationWith(String id) {
        for (ConversationInfo info : ConversationManager.getInstance().getAllConversationInfo()) {
            if (id.equals(info.getId())) {
                return info;
            }
        }
        // Null when the list has no conversation with that id.
        return null;
    }

    @Test
    public void deliveredMessageIsListedUnreadUntilMarkedRead() throws InterruptedException {
        IMService.deliverMessage("20002", "10001",
                V2TIMManager.getMessageManager().createTextMessage("你好"));
        ConversationManager.getInstance().loadConversation(0);
        waitFor(() -> conversationWith("20002") != null && unread[0] == 1);
        assertEquals(1, conversationWith("20002").getUnRead());

        ConversationManager.getInstance().markAllMassageAsRead();
        ConversationManager.getInstance().loadConversation(0);
        waitFor(() -> unread[0] == 0);
        assertEquals(0, conversationWith("20002").getUnRead());
    }
}
