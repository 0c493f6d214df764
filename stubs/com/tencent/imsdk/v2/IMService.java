// Stand-in for the Tencent IM server and SDK core (com.tencent.imsdk.v2, ImSDK): an in-process IM service.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-process IM service behind V2TIMManager: it keeps every user's profile, one-to-one
 * conversations, messages, blacklist and pending signalling invitations, and plays the server's part
 * for the user logged in through V2TIMManager in this process. Events for that user reach the
 * registered listeners through the main looper. The backend stand-in's seed users start with the
 * nickname and avatar of the seed (server/seed.json), as each set them at a login.
 * <p>
 * The backend stand-in and tests act as another user through the public static methods:
 * {@link #deliverMessage} (a message from another user, e.g. a message made with
 * V2TIMManager.getMessageManager().createCustomMessage(bytes)), {@link #deliverOnlineMessage},
 * {@link #markC2CRead},
 * {@link #kickOffline}, {@link #expireUserSig}, and the signalling calls {@link #invite},
 * {@link #accept}, {@link #reject}, {@link #cancel}. {@link #reset} forgets everything.
 */
public final class IMService {
    static final String C2C_PREFIX = "c2c_";
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_FILE_NOT_FOUND = 6004;
    static final int ERR_IN_BLACKLIST = 20007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_INVALID_INVITE = 8010;

    /**
     * All users, conversations, messages and invitations live only in these static maps for the
     * life of the process, while the IM server keeps them beyond the app's lifetime.
     */
    private static final Map<String, UserStore> users = new HashMap<>();
    private static final Map<String, Invite> invites = new LinkedHashMap<>();
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private static long lastId;
    private static Map<String, String[]> seedProfiles;

    // The client side: the user logged in through V2TIMManager and its listeners.
    static boolean initialized;
    static String loginUser;
    static V2TIMSDKListener sdkListener;
    static V2TIMConversationListener conversationListener;
    static final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    static final List<V2TIMSignalingListener> signalingListeners = new ArrayList<>();

    private IMService() {
    }

    private static class UserStore {
        final V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    private static class Conversation {
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
        long orderTime;

        Conversation(String peer) {
            this.peer = peer;
        }
    }

    private static class Invite {
        String inviter;
        final Set<String> pending = new LinkedHashSet<>();
    }

    // ---- entry points for the backend stand-in and tests (and the SDK classes) ----

    /**
     * Delivers a one-to-one message from one user to another, as the server does: both users'
     * stores get it, the receiver's unread count grows, and the logged-in user's listeners hear of
     * it. Returns the message id, or null when the receiver has the sender on its blacklist.
     */
    public static String deliverMessage(String fromUserID, String toUserID, V2TIMMessage message) {
        return send(fromUserID, toUserID, message, false) == 0 ? message.msgID : null;
    }

    /**
     * Delivers a message the server sends to online users only (e.g. the matchmaker's speed-dating
     * invites): nothing is stored and no conversation changes; only a logged-in receiver hears of it.
     */
    public static String deliverOnlineMessage(String fromUserID, String toUserID, V2TIMMessage message) {
        return send(fromUserID, toUserID, message, true) == 0 ? message.msgID : null;
    }

    /** The reader marks the conversation with the peer as read; the peer gets a read receipt. */
    public static synchronized void markC2CRead(String readerID, String peerID) {
        Conversation conv = conversation(readerID, peerID, false);
        if (conv == null) {
            return;
        }
        conv.unread = 0;
        for (V2TIMMessage msg : conv.messages) {
            msg.read = true;
        }
        Conversation peerConv = conversation(peerID, readerID, false);
        if (peerConv != null) {
            for (V2TIMMessage msg : peerConv.messages) {
                if (msg.isSelf()) {
                    msg.peerRead = true;
                }
            }
        }
        conversationChanged(readerID, conv, false);
        if (peerID.equals(loginUser)) {
            List<V2TIMMessageReceipt> receipts = new ArrayList<>();
            receipts.add(new V2TIMMessageReceipt(readerID, serverTime()));
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
                post(() -> l.onRecvC2CReadReceipt(receipts));
            }
        }
    }

    /** Forces the user offline (e.g. a ban or a login elsewhere). */
    public static synchronized void kickOffline(String userID) {
        if (userID != null && userID.equals(loginUser)) {
            loginUser = null;
            V2TIMSDKListener l = sdkListener;
            if (l != null) {
                post(l::onKickedOffline);
            }
        }
    }

    /** Ends the user's session because its UserSig expired. */
    public static synchronized void expireUserSig(String userID) {
        if (userID != null && userID.equals(loginUser)) {
            loginUser = null;
            V2TIMSDKListener l = sdkListener;
            if (l != null) {
                post(l::onUserSigExpired);
            }
        }
    }

    /**
     * The inviter invites the invitee; returns the invite id. With a timeout in seconds above 0,
     * an invitation nobody answered in time ends with onInvitationTimeout on both sides.
     */
    public static synchronized String invite(String inviter, String invitee, String data, int timeout) {
        Invite inv = new Invite();
        inv.inviter = inviter;
        inv.pending.add(invitee);
        String inviteID = nextId("invite");
        invites.put(inviteID, inv);
        signal(inviter, invitee, inviteID, inviter, invitee, 1, data, timeout);
        if (invitee.equals(loginUser)) {
            List<String> invitees = Collections.singletonList(invitee);
            for (V2TIMSignalingListener l : new ArrayList<>(signalingListeners)) {
                post(() -> l.onReceiveNewInvitation(inviteID, inviter, "", invitees, data));
            }
        }
        if (timeout > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> timeout(inviteID), timeout * 1000L);
        }
        return inviteID;
    }

    /** The invitee accepts; false when the invite is unknown or not addressed to it. */
    public static boolean accept(String invitee, String inviteID, String data) {
        return answer(invitee, inviteID, data, true);
    }

    /** The invitee rejects; false when the invite is unknown or not addressed to it. */
    public static boolean reject(String invitee, String inviteID, String data) {
        return answer(invitee, inviteID, data, false);
    }

    /** The inviter cancels its invitation; false when it is unknown or someone else's. */
    public static synchronized boolean cancel(String inviter, String inviteID, String data) {
        Invite inv = invites.get(inviteID);
        if (inv == null || !inv.inviter.equals(inviter)) {
            return false;
        }
        invites.remove(inviteID);
        for (String invitee : inv.pending) {
            signal(inviter, invitee, inviteID, inviter, invitee, 2, data, 0);
        }
        if (inv.pending.contains(loginUser)) {
            for (V2TIMSignalingListener l : new ArrayList<>(signalingListeners)) {
                post(() -> l.onInvitationCancelled(inviteID, inviter, data));
            }
        }
        return true;
    }

    /** The invitations still waiting for this invitee's answer, oldest first (what its client has heard). */
    public static synchronized List<String> pendingInvites(String invitee) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Invite> e : invites.entrySet()) {
            if (e.getValue().pending.contains(invitee)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** Forgets all users, messages and invitations and logs the client out. */
    public static synchronized void reset() {
        users.clear();
        invites.clear();
        loginUser = null;
        msgListeners.clear();
        signalingListeners.clear();
        conversationListener = null;
    }

    // ---- service internals used by the SDK classes ----

    static long serverTime() {
        // Seconds from the device clock, where the IM SDK's server time is synced with the server.
        return System.currentTimeMillis() / 1000;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers a callback (which may be null) on the main looper: 0 is success, else an error code. */
    static void reply(V2TIMCallback callback, int code) {
        if (callback != null) {
            post(() -> {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, describe(code));
                }
            });
        }
    }

    static void replyError(V2TIMValueCallback<?> callback, int code) {
        if (callback != null) {
            post(() -> callback.onError(code, describe(code)));
        }
    }

    static String describe(int code) {
        switch (code) {
            case ERR_SDK_NOT_INITIALIZED: return "sdk not initialized";
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ERR_IN_BLACKLIST: return "the receiver has blacklisted the sender";
            case ERR_GROUP_NOT_FOUND: return "group not found";
            case ERR_INVALID_INVITE: return "invalid invite id";
            default: return "error " + code;
        }
    }

    static synchronized String nextId(String kind) {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return kind + "-" + lastId;
    }

    private static UserStore store(String userID) {
        UserStore s = users.get(userID);
        if (s == null) {
            s = new UserStore();
            s.profile.userID = userID;
            // a seed user has logged in once and set its IM profile (LoginActivity.onSyncIM)
            String[] seeded = seedProfiles().get(userID);
            if (seeded != null) {
                s.profile.nickName = seeded[0];
                s.profile.faceUrl = seeded[1];
            }
            users.put(userID, s);
        }
        return s;
    }

    /** Nickname and avatar of each seed user of the backend stand-in (server/seed.json), by user id. */
    private static Map<String, String[]> seedProfiles() {
        if (seedProfiles == null) {
            seedProfiles = new HashMap<>();
            try (InputStream in = IMService.class.getResourceAsStream("/server/seed.json")) {
                String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        : new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
                for (JsonElement e : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    seedProfiles.put(u.get("id").getAsString(), new String[]{u.get("nickName").getAsString(),
                            u.has("icon") ? u.get("icon").getAsString() : null});
                }
            } catch (Exception e) {
                // no seed: users are known by what they set themselves
            }
        }
        return seedProfiles;
    }

    private static Conversation conversation(String owner, String peer, boolean create) {
        Map<String, Conversation> convs = store(owner).conversations;
        Conversation c = convs.get(peer);
        if (c == null && create) {
            c = new Conversation(peer);
            convs.put(peer, c);
        }
        return c;
    }

    /** Sends from one user to another; returns 0 or an error code. */
    static synchronized int send(String from, String to, V2TIMMessage message, boolean onlineUserOnly) {
        if (message.msgID == null) {
            message.msgID = nextId(from);
        }
        message.sender = from;
        message.owner = from;
        message.userID = to;
        message.timestamp = serverTime();
        message.seq = lastId;
        V2TIMUserFullInfo profile = store(from).profile;
        message.nickName = profile.getNickName();
        message.faceUrl = profile.getFaceUrl();
        boolean blocked = store(to).blacklist.contains(from);
        message.status = blocked ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL : V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (!onlineUserOnly) {
            Conversation own = conversation(from, to, true);
            if (!own.messages.contains(message)) {
                own.messages.add(message);
            }
            own.orderTime = message.timestamp;
            conversationChanged(from, own, own.messages.size() == 1);
        }
        if (blocked) {
            return ERR_IN_BLACKLIST;
        }
        V2TIMMessage copy = message.copyFor(to);
        if (!onlineUserOnly) {
            Conversation peer = conversation(to, from, true);
            peer.messages.add(copy);
            peer.unread++;
            peer.orderTime = copy.timestamp;
            conversationChanged(to, peer, peer.messages.size() == 1);
        }
        if (to.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
                post(() -> l.onRecvNewMessage(copy));
            }
        }
        return 0;
    }

    /** Stores a message in the owner's conversation without delivering it. */
    static synchronized void insertLocal(String owner, String peer, String sender, V2TIMMessage message) {
        if (message.msgID == null) {
            message.msgID = nextId(owner);
        }
        message.sender = sender;
        message.owner = owner;
        message.userID = peer;
        message.timestamp = serverTime();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.read = true;
        Conversation conv = conversation(owner, peer, true);
        conv.messages.add(message);
        conv.orderTime = message.timestamp;
        conversationChanged(owner, conv, conv.messages.size() == 1);
    }

    /** The owner's messages with the peer older than lastMsg (or the newest), newest first. */
    static synchronized List<V2TIMMessage> history(String owner, String peer, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> result = new ArrayList<>();
        Conversation conv = conversation(owner, peer, false);
        if (conv == null) {
            return result;
        }
        int end = conv.messages.size();
        if (lastMsg != null) {
            int index = indexOf(conv.messages, lastMsg.msgID);
            if (index >= 0) {
                end = index;
            } else {
                end = 0;
                while (end < conv.messages.size() && conv.messages.get(end).timestamp < lastMsg.timestamp) {
                    end++;
                }
            }
        }
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(conv.messages.get(i));
        }
        return result;
    }

    private static int indexOf(List<V2TIMMessage> messages, String msgID) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgID.equals(msgID)) {
                return i;
            }
        }
        return -1;
    }

    static synchronized void deleteMessages(String owner, List<V2TIMMessage> messages) {
        for (V2TIMMessage msg : messages) {
            if (msg == null || msg.msgID == null) {
                continue;
            }
            for (Conversation conv : store(owner).conversations.values()) {
                int index = indexOf(conv.messages, msg.msgID);
                if (index >= 0) {
                    V2TIMMessage removed = conv.messages.remove(index);
                    removed.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    if (!removed.isRead() && conv.unread > 0) {
                        conv.unread--;
                    }
                    conversationChanged(owner, conv, false);
                }
            }
        }
    }

    static synchronized boolean clearHistory(String owner, String peer) {
        Conversation conv = conversation(owner, peer, false);
        if (conv == null) {
            return false;
        }
        conv.messages.clear();
        conv.unread = 0;
        conversationChanged(owner, conv, false);
        return true;
    }

    static synchronized boolean deleteConversation(String owner, String conversationID) {
        Conversation conv = store(owner).conversations.remove(peerOf(conversationID));
        if (conv != null) {
            unreadChanged(owner);
        }
        return conv != null;
    }

    static synchronized boolean pin(String owner, String conversationID, boolean pinned) {
        Conversation conv = conversation(owner, peerOf(conversationID), false);
        if (conv == null) {
            return false;
        }
        conv.pinned = pinned;
        conversationChanged(owner, conv, false);
        return true;
    }

    static String peerOf(String conversationID) {
        return conversationID.startsWith(C2C_PREFIX) ? conversationID.substring(C2C_PREFIX.length()) : conversationID;
    }

    /** The owner's conversations: pinned first, then by last activity, newest first. */
    static synchronized List<V2TIMConversation> conversations(String owner) {
        List<Conversation> list = new ArrayList<>(store(owner).conversations.values());
        Collections.sort(list, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderTime, a.orderTime));
        List<V2TIMConversation> result = new ArrayList<>();
        for (Conversation c : list) {
            result.add(snapshot(c));
        }
        return result;
    }

    static synchronized long totalUnread(String owner) {
        long total = 0;
        for (Conversation c : store(owner).conversations.values()) {
            total += c.unread;
        }
        return total;
    }

    private static V2TIMConversation snapshot(Conversation c) {
        V2TIMUserFullInfo peer = store(c.peer).profile;
        String name = peer.getNickName() == null || peer.getNickName().isEmpty() ? c.peer : peer.getNickName();
        V2TIMMessage last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        return new V2TIMConversation(c.peer, name, peer.getFaceUrl(), c.unread, last, c.pinned);
    }

    private static void conversationChanged(String owner, Conversation conv, boolean isNew) {
        if (!owner.equals(loginUser) || conversationListener == null) {
            return;
        }
        V2TIMConversationListener l = conversationListener;
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(snapshot(conv));
        long unread = totalUnread(owner);
        post(() -> {
            if (isNew) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
            l.onTotalUnreadMessageCountChanged(unread);
        });
    }

    private static void unreadChanged(String owner) {
        V2TIMConversationListener l = conversationListener;
        if (owner.equals(loginUser) && l != null) {
            long unread = totalUnread(owner);
            post(() -> l.onTotalUnreadMessageCountChanged(unread));
        }
    }

    static synchronized V2TIMUserFullInfo setProfile(String userID, V2TIMUserFullInfo info) {
        V2TIMUserFullInfo profile = store(userID).profile;
        profile.merge(info);
        return profile;
    }

    static synchronized List<V2TIMUserFullInfo> profiles(List<String> userIDs) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDs) {
            result.add(store(id).profile);
        }
        return result;
    }

    static synchronized List<V2TIMFriendOperationResult> blacklist(String owner, List<String> userIDs, boolean add) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        Set<String> blacklist = store(owner).blacklist;
        for (String id : userIDs) {
            if (add) {
                blacklist.add(id);
            } else {
                blacklist.remove(id);
            }
            results.add(new V2TIMFriendOperationResult(id, 0, ""));
        }
        return results;
    }

    static synchronized List<V2TIMFriendInfo> blacklist(String owner) {
        List<V2TIMFriendInfo> result = new ArrayList<>();
        for (String id : store(owner).blacklist) {
            V2TIMFriendInfo info = new V2TIMFriendInfo();
            info.setUserID(id);
            info.setUserProfile(store(id).profile);
            result.add(info);
        }
        return result;
    }

    private static synchronized boolean answer(String invitee, String inviteID, String data, boolean accepted) {
        Invite inv = invites.get(inviteID);
        if (inv == null || !inv.pending.remove(invitee)) {
            return false;
        }
        if (inv.pending.isEmpty()) {
            invites.remove(inviteID);
        }
        signal(invitee, inv.inviter, inviteID, inv.inviter, invitee, accepted ? 3 : 4, data, 0);
        if (inv.inviter.equals(loginUser)) {
            for (V2TIMSignalingListener l : new ArrayList<>(signalingListeners)) {
                post(() -> {
                    if (accepted) {
                        l.onInviteeAccepted(inviteID, invitee, data);
                    } else {
                        l.onInviteeRejected(inviteID, invitee, data);
                    }
                });
            }
        }
        return true;
    }

    private static synchronized void timeout(String inviteID) {
        Invite inv = invites.remove(inviteID);
        if (inv == null) {
            return;
        }
        List<String> unanswered = new ArrayList<>(inv.pending);
        for (String invitee : unanswered) {
            signal(inv.inviter, invitee, inviteID, inv.inviter, invitee, 5, null, 0);
        }
        if (inv.inviter.equals(loginUser) || inv.pending.contains(loginUser)) {
            for (V2TIMSignalingListener l : new ArrayList<>(signalingListeners)) {
                post(() -> l.onInvitationTimeout(inviteID, unanswered));
            }
        }
    }

    /**
     * A signal also travels as a custom message of the pair's conversation, as the IM server keeps
     * it (actionType 1 invite, 2 cancel, 3 accept, 4 reject, 5 timeout).
     */
    private static void signal(String from, String to, String inviteID, String inviter, String invitee, int actionType,
                               String data, int timeout) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("businessID", 1);
        json.addProperty("inviteID", inviteID);
        json.addProperty("inviter", inviter);
        json.addProperty("actionType", actionType);
        com.google.gson.JsonArray invitees = new com.google.gson.JsonArray();
        invitees.add(invitee);
        json.add("inviteeList", invitees);
        json.addProperty("data", data == null ? "" : data);
        json.addProperty("timeout", timeout);
        json.addProperty("groupID", "");
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        send(from, to, new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem), false);
    }

    /** Width and height of an image file, 0 when it can't be read. */
    static int[] imageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Copies a file the service holds to dest off the main thread; callbacks on the main looper. */
    static void download(String src, String dest, V2TIMDownloadCallback callback) {
        // The source is a file path that is copied locally, where the IM SDK downloads from a
        // remote URL.
        io.execute(() -> {
            File in = src == null ? null : new File(src);
            if (in == null || !in.isFile()) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, "file not found: " + src));
                return;
            }
            File out = new File(dest);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            long total = in.length();
            long done = 0;
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    done += n;
                    long current = done;
                    post(() -> callback.onProgress(new V2TIMElem.V2ProgressInfo(current, total)));
                }
            } catch (Exception e) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, String.valueOf(e)));
                return;
            }
            post(callback::onSuccess);
        });
    }
}
