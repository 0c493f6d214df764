// Stands in for the app's backend (not available): operations (app releases), messages the server
// sends through IM, and the long-connection server the app's netty websocket client signs in to.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long-connection server: a websocket endpoint on its own port of 127.0.0.1 (see
 * {@link #socketPort()}). After the upgrade the client sends binary frames holding a protobuf Msg
 * (src/main/proto/message.proto): type 1001 signs in with {"token": passToken} from head.fromId,
 * type 1002 is a heartbeat (answered with a pong). A wrong token closes the connection; sign-ins
 * are counted in the user's account ("socketSignIns").
 */
public final class Ops {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static ServerSocket socket;

    private Ops() {
    }

    /** A new release: user/checkVersion offers it to clients with a lower versionCode. */
    public static void publishVersion(int versionCode, String versionName, String content, boolean force) {
        Server.start();
        synchronized (Server.state()) {
            JsonObject latest = Server.state().seed.getAsJsonObject("latestVersion");
            latest.addProperty("versionCode", versionCode);
            latest.addProperty("versionName", versionName);
            latest.addProperty("content", content);
            latest.addProperty("force", force);
            // the package itself, served back at the download URL
            byte[] apk = ("xunban " + versionName).getBytes(StandardCharsets.UTF_8);
            latest.addProperty("size", apk.length);
            String download = latest.get("download").getAsString();
            Server.state().files.put(download.substring(download.indexOf('/', 4) + 1), apk);
        }
    }

    /** How many times the user signed in on the long connection. */
    public static int socketSignIns(int userId) {
        Server.start();
        synchronized (Server.state()) {
            return State.num(Account.account(Server.state().user(userId)), "socketSignIns");
        }
    }

    private static final AtomicInteger socketRefusals = new AtomicInteger();

    /** How many sign-ins on the long connection were refused (a wrong token). */
    public static int socketRefusals() {
        return socketRefusals.get();
    }

    /** When the user's last heartbeat (user/aliveTick) came, 0 when never. */
    public static long lastAlive(int userId) {
        Server.start();
        synchronized (Server.state()) {
            return (long) State.dbl(Account.account(Server.state().user(userId)), "lastAlive");
        }
    }

    /** The kind of speed dating the user waits in (1 voice, 2 video), 0 when none. */
    public static int speedDatingType(int userId) {
        Server.start();
        synchronized (Server.state()) {
            return State.num(Account.account(Server.state().user(userId)), "speedType");
        }
    }

    /** The user who dialed this speed-dating man (message/userDialing), 0 when none. */
    public static int dialedBy(int userId) {
        Server.start();
        synchronized (Server.state()) {
            return State.num(Account.account(Server.state().user(userId)), "dialingWith");
        }
    }

    /** A custom IM message from a server account (e.g. "matchmaker") to a user, if online. */
    static void imOnline(String from, String to, String data) {
        try {
            com.tencent.imsdk.v2.IMService.deliverOnlineMessage(from, to,
                    com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
        } catch (LinkageError | RuntimeException e) {
            Server.log("IM stand-in not in this process, message to " + to + " dropped");
        }
    }

    /** A text IM message one user sends another through the server (e.g. a greeting). */
    static void imText(String from, String to, String text) {
        try {
            com.tencent.imsdk.v2.IMService.deliverMessage(from, to, com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createTextMessage(text));
        } catch (LinkageError | RuntimeException e) {
            Server.log("IM stand-in not in this process, message to " + to + " dropped");
        }
    }

    /** Starts the websocket endpoint once and returns its port. */
    public static synchronized int socketPort() {
        Server.start();
        if (socket == null) {
            try {
                socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("long-connection stand-in failed to start", e);
            }
            daemon(() -> {
                while (true) {
                    Socket s = socket.accept();
                    daemon(() -> serve(s));
                }
            });
            Server.log("long connection on 127.0.0.1:" + socket.getLocalPort());
        }
        return socket.getLocalPort();
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                Server.log("long connection: " + e);
            }
        }, "long-connection-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) throws Exception {
        try (Socket conn = s) {
            DataInputStream in = new DataInputStream(conn.getInputStream());
            OutputStream out = conn.getOutputStream();
            String head = readHead(in);
            String key = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(colon + 1).trim();
            }
            if (key == null || !head.toLowerCase().contains("upgrade: websocket")) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Integer user = null;
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    frame(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    frame(out, 10, payload);
                } else if (opcode == 2) {
                    Object[] msg = decodeMsg(payload);
                    int type = (Integer) msg[0];
                    String from = (String) msg[1];
                    synchronized (Server.state()) {
                        if (type == 1001) {
                            JsonObject body = JsonParser.parseString(((String) msg[2]).isEmpty() ? "{}" : (String) msg[2]).getAsJsonObject();
                            Integer owner = body.has("token") ? Server.state().tokens.get(body.get("token").getAsString()) : null;
                            if (owner == null || !String.valueOf(owner).equals(from)) {
                                Server.log("long connection: sign-in refused for " + from);
                                socketRefusals.incrementAndGet();
                                frame(out, 8, new byte[0]);
                                return;
                            }
                            user = owner;
                            JsonObject acc = Account.account(Server.state().user(user));
                            acc.addProperty("socketSignIns", State.num(acc, "socketSignIns") + 1);
                            Server.log("long connection: " + user + " signed in");
                        }
                    }
                    // a heartbeat is answered with a pong
                    if (type == 1002) frame(out, 10, new byte[0]);
                }
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            head.write(c);
            byte[] b = head.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') break;
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    /** A server frame (unmasked, final). */
    private static synchronized void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    /** The msgType, head.fromId and body of a protobuf Msg {Head head = 1; string body = 2}. */
    private static Object[] decodeMsg(byte[] b) {
        Object[] res = {0, "", ""};
        int[] pos = {0};
        while (pos[0] < b.length) {
            int tag = (int) varint(b, pos);
            if ((tag & 7) != 2) {
                varint(b, pos);
                continue;
            }
            int len = (int) varint(b, pos);
            if (tag >> 3 == 1) {
                int[] p = {pos[0]};
                while (p[0] < pos[0] + len) {
                    int t = (int) varint(b, p);
                    if ((t & 7) == 0) {
                        long v = varint(b, p);
                        if (t >> 3 == 2) res[0] = (int) v;
                    } else {
                        int l = (int) varint(b, p);
                        if (t >> 3 == 4) res[1] = new String(b, p[0], l, StandardCharsets.UTF_8);
                        p[0] += l;
                    }
                }
            } else if (tag >> 3 == 2) {
                res[2] = new String(b, pos[0], len, StandardCharsets.UTF_8);
            }
            pos[0] += len;
        }
        return res;
    }

    private static long varint(byte[] b, int[] pos) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            int x = b[pos[0]++];
            v |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return v;
        }
    }
}
