/*
 * Logging helper that always sends a message to Android logcat and, while CHEAK is false, also
 * appends it to debug_log.txt under the app's external files directory. The directory path is
 * resolved once when the class loads. writeToFile then drops the write if that path is null or
 * isUpload is false, deletes the file once it exceeds 3072 KB, and appends one timestamped line
 * per call. The five level methods share this pattern and differ only in the logcat call and the
 * level letter.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XLogUtils {

    /**
     * Level letters go into each file line right after the timestamp.
     */
    private static final char VERBOSE = 'v';

    private static final char DEBUG = 'd';

    private static final char INFO = 'i';

    private static final char WARN = 'w';

    private static final char ERROR = 'e';


    private static String TAG = "LogUtil";

    /**
     * Resolved once at class load; null when getExternalFilesDir returns null, in which case
     * writeToFile skips file writes.
     */
    private static String logPath = initLogPath();

    private static String initLogPath() {
        File dir = TUIKit.getAppContext().getExternalFilesDir(null);
        return dir == null ? null : dir.getPath();
    }

    /**
     * Checked on each file write; setting it false stops file output while logcat still receives
     * every message.
     */
    public static volatile boolean isUpload = true ;

    //获取当前日期
    public static String GetTime() {
        //格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    //清理缓存
    public static void clearCaches(String filePath) {
        File fileLog = new File(filePath);
        long logSize = fileLog.length();
        long maxSize = 3072;    //缓存大小为3M
        // Integer division gives whole kilobytes: 3,146,752 bytes gives 3073 and the file is
        // deleted, while 3,146,751 bytes gives 3072 and it is kept; a missing file has length 0.
        if (logSize / 1024 > maxSize) {
            fileLog.delete();
        }
    }

    public static boolean CHEAK = false;

    public static void d(String tag, String msg) {
        if (CHEAK) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg);
            writeToFile(DEBUG, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (CHEAK) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg);
            writeToFile(ERROR, tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (CHEAK) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg);
            writeToFile(INFO, tag, msg);
        }
    }

    public static boolean isMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static void v(String tag, String msg) {
        if (CHEAK) {
            Log.v(tag, msg);
        } else {
            Log.v(tag, msg);
            writeToFile(VERBOSE, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (CHEAK) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg);
            writeToFile(WARN, tag, msg);
        }
    }

    private static void writeToFile(char level, String tag, String msg) {
        if (logPath == null) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }

        if (!isUpload){
            return;
        }


        String fileName = "debug_log.txt";
        String tempLogPath = logPath + "/" + fileName;
        // The size check runs before each append, so an oversized file is removed and the append
        // below starts a new one.
        clearCaches(tempLogPath);
        if (!new File(logPath).exists()) {
            new File(logPath).mkdirs();
        }
        // For a DEBUG call with tag Net and message ok, this yields the timestamp, then -d Net ok
        // and a newline.
        String log = GetTime() + "-" + level + " " + tag + " " + msg + "\n";
        BufferedWriter bw = null;
        try {
            // Opened in append mode on every call and closed in finally, which also flushes the
            // buffer; without that close the line could stay unwritten.
            bw = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(tempLogPath, true),
                    "utf-8"));
            bw.write(log);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
