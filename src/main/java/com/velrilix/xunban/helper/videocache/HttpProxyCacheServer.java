/*
 * Runs a loopback HTTP server on a free port: a daemon thread accepts connections and a cached
 * thread pool serves each one. The request path is the percent-encoded origin url. serve reads an
 * optional start offset from a Range header, then answers either from the complete cache file or
 * through serveFromOrigin. serveFromOrigin mirrors the origin while filling a .download file, and
 * once that file reaches the announced total it is renamed to the complete name and trimCache
 * runs. The writing set is the shared state that lets only one request append to a given partial
 * file.
 */
package com.velrilix.xunban.helper.videocache;

import android.content.Context;
import android.util.Log;

import com.velrilix.xunban.helper.videocache.file.FileNameGenerator;
import com.velrilix.xunban.helper.videocache.file.Md5FileNameGenerator;
import com.velrilix.xunban.helper.videocache.headers.EmptyHeadersInjector;
import com.velrilix.xunban.helper.videocache.headers.HeaderInjector;
import com.velrilix.xunban.helper.videocache.sourcestorage.NoSourceInfoStorage;
import com.velrilix.xunban.helper.videocache.sourcestorage.SourceInfoStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local HTTP proxy that caches videos on disk. A player asks getProxyUrl(url) and plays from
 * 127.0.0.1; the proxy answers from the cache file when the video is complete there, otherwise it
 * streams from the origin and keeps what it streams in a partial file. Oldest
 * files are removed once the cache passes maxCacheSize.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PARTIAL = ".download";
    /**
     * Matches an open-ended header such as "Range: bytes=1000-" and captures its start; an end
     * position is never read, and "bytes=-500" captures nothing.
     */
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");

    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;
    private final HeaderInjector headerInjector;
    private final SourceInfoStorage sourceInfoStorage;
    private final ExecutorService clients = Executors.newCachedThreadPool();
    /**
     * Paths of partial files that a request is appending to; the first request to add a path owns
     * it until its finally block removes it.
     */
    private final Set<String> writing = ConcurrentHashMap.newKeySet();
    private final ServerSocket serverSocket;
    private final int port;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheSize = builder.maxCacheSize;
        fileNameGenerator = builder.fileNameGenerator;
        headerInjector = builder.headerInjector;
        sourceInfoStorage = builder.sourceInfoStorage;
        cacheRoot.mkdirs();
        try {
            // Port 0 lets the system pick a free port, bound to loopback only, with a backlog of 8
            // pending connections.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        Thread accept = new Thread(this::acceptLoop, "video-cache-proxy");
        // A daemon thread, so the accept thread never keeps the process alive; it ends once
        // shutdown closes the socket.
        accept.setDaemon(true);
        accept.start();
    }

    /** The local address to play url through; the url itself once the video is cached. */
    public String getProxyUrl(String url) {
        // When the complete file exists, the player gets its file: URI and does not go through the
        // proxy. Otherwise the whole url is encoded into the path, and serve decodes it back.
        if (isCached(url)) {
            return cacheFile(url).toURI().toString();
        }
        try {
            return "http://127.0.0.1:" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void shutdown() {
        try {
            // Closing the socket makes the blocked accept throw, which ends acceptLoop without
            // logging; shutdownNow then interrupts the serving threads.
            serverSocket.close();
        } catch (IOException ignored) {
        }
        clients.shutdownNow();
        sourceInfoStorage.release();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.submit(() -> serve(socket));
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    Log.e(TAG, "accept failed", e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            String line;
            // Headers are read up to the blank line; the last Range header that carries a start
            // value sets offset.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher m = RANGE.matcher(line);
                if (m.find() && !m.group(1).isEmpty()) {
                    offset = Long.parseLong(m.group(1));
                }
            }
            String path = requestLine.split(" ")[1].substring(1);
            String url = URLDecoder.decode(path, "UTF-8");
            OutputStream out = s.getOutputStream();
            File complete = cacheFile(url);
            // Checked on every request, so a file completed after getProxyUrl was called is served
            // from disk.
            if (complete.exists()) {
                serveFile(complete, offset, out, url);
            } else {
                serveFromOrigin(url, offset, out);
            }
        } catch (IOException e) {
            Log.d(TAG, "client closed: " + e.getMessage());
        }
    }

    private void serveFile(File file, long offset, OutputStream out, String url) throws IOException {
        long length = file.length();
        SourceInfo info = sourceInfoStorage.get(url);
        writeHeaders(out, offset, length, info == null ? "video/mp4" : info.mime);
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            copy(in, out, null);
        }
        // Touching the file marks it as recently used, which trimCache's oldest-first order relies
        // on.
        file.setLastModified(System.currentTimeMillis());
    }

    /**
     * Bytes already in the partial file are sent from disk, the rest comes from the origin and is
     * appended to it; a request starting past the partial file, or for a partial file another
     * request is already filling, is only passed through.
     */
    private void serveFromOrigin(String url, long offset, OutputStream out) throws IOException {
        File partial = new File(cacheRoot, fileNameGenerator.generate(url) + PARTIAL);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headerInjector.addHeaders(url).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // All request headers, Range included, are set before getResponseCode opens the
        // connection, because HttpURLConnection refuses changes after that.
        boolean owner = writing.add(partial.getPath());
        long cached = partial.length();
        // Example: the partial file holds 4000 bytes and the player asks from 1000. The owner
        // requests bytes=4000-, sends bytes 1000 to 3999 from disk, then streams the rest while
        // appending it. A request from 6000 instead passes bytes from 6000 on straight through
        // without caching them.
        boolean append = owner && offset <= cached;
        long from = append ? cached : offset;
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        try {
            // Without a 206 the origin is sending its whole body. Only an owner that was asked
            // from 0 rewrites the partial file from scratch; any other request passes the full
            // body through under a 200.
            if (from > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // The origin ignores ranges: start over from its first byte.
                from = 0;
                append = owner && offset == 0;
                if (append) {
                    partial.delete();
                }
            }
            long length = connection.getContentLengthLong();
            // total is the full size, for example from 4000 with 6000 bytes left gives 10000; an
            // unknown length makes it -1.
            long total = length < 0 ? -1 : from + length;
            String mime = connection.getContentType() == null ? "video/mp4" : connection.getContentType();
            sourceInfoStorage.put(url, new SourceInfo(url, total, mime));
            long start = append ? offset : from;
            writeHeaders(out, start, total, mime);
            if (append && start < from) {
                try (InputStream in = new FileInputStream(partial)) {
                    in.skip(start);
                    copy(in, out, null);
                }
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream cache = append ? new FileOutputStream(partial, true) : null) {
                copy(in, out, cache);
            }
            // Only an owned partial file that has reached the announced total is renamed, so with
            // an unknown total the file stays partial.
            if (append && total > 0 && partial.length() == total && partial.renameTo(cacheFile(url))) {
                trimCache();
            }
        } finally {
            connection.disconnect();
            if (owner) {
                writing.remove(partial.getPath());
            }
        }
    }

    private static void writeHeaders(OutputStream out, long offset, long total, String mime) throws IOException {
        StringBuilder sb = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            // Example: offset 1000 and total 5000 give Content-Length 4000 and Content-Range bytes
            // 1000-4999/5000. With the total unknown both headers are left out, and the body ends
            // when the socket closes.
            sb.append("Content-Length: ").append(total - offset).append("\r\n");
            if (offset > 0) {
                sb.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        }
        sb.append("Content-Type: ").append(mime).append("\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cache != null) {
                // Each chunk goes to the cache before the player, so a player that disconnects
                // mid-stream still leaves every byte received so far on disk, in order.
                cache.write(buffer, 0, read);
            }
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /** Deletes least recently used files until the cache fits maxCacheSize. */
    private synchronized void trimCache() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            // listFiles includes .download files, so partial downloads count toward the size.
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            // Example: with 512 MiB allowed and 600 MiB stored, deleting the oldest file of 100
            // MiB leaves 500 MiB and stops the loop.
            if (size <= maxCacheSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * 512 MiB is 536,870,912 bytes, which still fits the int arithmetic before the value is
         * widened to long.
         */
        private long maxCacheSize = 512 * 1024 * 1024;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private HeaderInjector headerInjector = new EmptyHeadersInjector();
        private SourceInfoStorage sourceInfoStorage = new NoSourceInfoStorage();

        public Builder(Context context) {
            // The default is a video-cache folder inside the app's cache directory; the server
            // constructor creates it.
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
