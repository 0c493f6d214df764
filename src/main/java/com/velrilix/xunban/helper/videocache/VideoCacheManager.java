/*
 * Queues video URLs for pre-caching on one background HandlerThread and hands each one to
 * VideoCacheHelper there, and lets callers cancel pending ones. A single process-wide instance
 * comes from getInstance. onResume must run before addVideoUrl or cancelVideoUrl do anything,
 * because both return early while the handler is null, and onDestroy returns the manager to that
 * state. Each queued Message carries the item position as its what code and the VideoCacheBean as
 * obj, so cancelling by position removes every pending request for that slot. currentUrl marks the
 * playing video so that cancelling never touches it.
 */
package com.velrilix.xunban.helper.videocache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.bean.VideoCacheBean;

public class VideoCacheManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile VideoCacheManager videoCacheManager;
    private int currentPosition;
    /**
     * Null until onResume and again after onDestroy; callers test it to decide whether any work
     * can be queued.
     */
    private volatile VideoCacheHandler videoCacheHandler;
    private HandlerThread handlerThread;
    //区分当前播放地址，提前预加载，不跟当前视频播放资源产生冲突
    private volatile String currentUrl = "";

    /**
     * Runs on the HandlerThread's looper, so the call into VideoCacheHelper happens off the
     * caller's thread, one message at a time in send order.
     */
    private static final class VideoCacheHandler extends Handler {
        VideoCacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            Object object = msg.obj;
            // Messages with any other payload are ignored.
            if (!(object instanceof VideoCacheBean)) {
                return;
            }
            VideoCacheBean data = (VideoCacheBean) object;
            String url = data.getUrl();
            // URLs that StringUtils.isEmpty flags are dropped here and never reach the cache server.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            VideoCacheHelper.AddVideoCacheServer(url);
        }
    }

    private VideoCacheManager() {
    }

    public static VideoCacheManager getInstance() {
        if (null == videoCacheManager) {
            synchronized (VideoCacheManager.class) {
                if (null == videoCacheManager) {
                    videoCacheManager = new VideoCacheManager();
                }
            }
        }
        return videoCacheManager;
    }

    /**
     * Creates the thread and handler only when none exists, so repeated calls reuse one thread;
     * after onDestroy the next call builds a fresh pair.
     */
    public void onResume() {
        onPause();
        if (null == handlerThread) {
            handlerThread = new HandlerThread("VideoCache");
            handlerThread.start();
            videoCacheHandler = new VideoCacheHandler(handlerThread.getLooper());
        }
    }

    public void onPause() {

    }

    /**
     * Pending messages are removed before the looper quits so nothing still queued runs during
     * shutdown; nulling the handler makes later addVideoUrl and cancelVideoUrl calls return early.
     */
    public void onDestroy() {
        if (null != videoCacheHandler) {
            videoCacheHandler.removeCallbacksAndMessages(null);
            if (null != videoCacheHandler.getLooper()) {
                videoCacheHandler.getLooper().quit();
            }
            videoCacheHandler = null;
        }
        if (null != handlerThread) {
            handlerThread.interrupt();
            try {
                if (null != handlerThread.getLooper()) {
                    handlerThread.getLooper().quit();
                }
            } catch (Exception e) {
            }
            handlerThread = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void addVideoUrl(VideoCacheBean data) {
        if (null == videoCacheHandler) {
            return;
        }
        Message msg = videoCacheHandler.obtainMessage();
        // The position becomes the message code, which cancelVideoUrl later passes to
        // removeMessages.
        msg.what = data.getPosition();
        msg.obj = data;
        videoCacheHandler.sendMessage(msg);
    }

    public void cancelVideoUrl(VideoCacheBean data) {
        if (null == videoCacheHandler) {
            return;
        }
        // The URL currently playing is never cancelled.
        if (VideoCacheManager.getInstance().getCurrentUrl().equals(data.getUrl())) {
            return;
        }
        // Removes every still-queued message for this position, then tells VideoCacheHelper to
        // remove the URL.
        videoCacheHandler.removeMessages(data.getPosition());
        VideoCacheHelper.removeVideoCacheServer(data.getUrl());
    }
}
