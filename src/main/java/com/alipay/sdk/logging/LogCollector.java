/*
 * Reports one log file from a directory through a ReportApi callback, then deletes the logs it has
 * handled. startCollect runs the work on a new thread via CollectTask, which calls
 * runCollectOldLogs and then the synchronized collectOldLogs, so overlapping runs on one collector
 * take turns. File names are sorted as strings, so yyyyMMdd.log names sort by date.
 */
package com.alipay.sdk.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.alipay.sdk.OooO0O0.report.ReportApi;
import com.alipay.sdk.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log collector and reporter.
 */
public final class LogCollector {

    public File logDir = null;
    public ReportApi callback = null;

    public LogCollector(String dir, ReportApi callback) {
        this.logDir = new File(dir);
        this.callback = callback;
    }

    /** Collects old logs on a background thread. */
    public final void startCollect() {
        // Each call starts a new thread; CollectTask sends any exception to Logger instead of the
        // caller.
        new Thread(new CollectTask(this)).start();
    }

    /**
     * Builds {"type":"id","error":content}, or returns an empty string if building the JSON fails.
     */
    public static String buildErrorJson(String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "id");
            obj.put("error", content);
        } catch (Exception e) {
            return "";
        }
        return obj.toString();
    }

    private synchronized void collectOldLogs() throws JSONException {
        String curDateLogName;
        String logName = null;
        int postNum;
        String jsonStr;
        File tmpFile;
        SimpleDateFormat formatter;
        Date curDate;

        if (null == this.logDir) {
            return;
        }

        // the log dir is missing, not a directory or empty
        if (!this.logDir.exists() || !this.logDir.isDirectory() || this.logDir.list().length == 0) {
            return;
        }

        // get existing log list
        List<String> logList = new ArrayList<String>();
        String[] files = this.logDir.list();
        for (String file : files) {
            logList.add(file);
        }

        // sort file list
        Collections.sort(logList);

        // get last log
        logName = logList.get(logList.size() - 1);
        // postNum is how many files to delete from the front of the sorted list; it starts at all
        // of them.
        postNum = logList.size();

        curDate = Calendar.getInstance().getTime();
        formatter = new SimpleDateFormat("yyyyMMdd");
        curDateLogName = formatter.format(curDate) + ".log";
        // With three files, the newest being today's, postNum drops to 2 and the middle file is
        // reported, so today's log is never deleted. A lone file for today returns without
        // reporting.
        if (logName.equals(curDateLogName)) {
            // keep today's log and report the previous one
            postNum--;
            if (logList.size() < 2) {
                return;
            }
            logName = logList.get(logList.size() - 2);
        }

        jsonStr = LogCollector.buildErrorJson(FileUtils.readFileToString(this.logDir.getAbsolutePath(), logName));

        // The reported file is the last one in the deletion range, so a failed report keeps it.
        // With three files and none for today, success deletes all three and failure deletes the
        // two oldest.
        if (!this.callback.logCollect(jsonStr)) {
            // report failed: keep the reported log
            postNum--;
        }

        // delete the reported log and older ones
        for (int i = 0; i < postNum; i++) {
            String filePath = logList.get(i);
            tmpFile = new File(this.logDir, filePath);
            tmpFile.delete();
        }
    }

    public static void runCollectOldLogs(LogCollector self) throws JSONException {
        self.collectOldLogs();
    }
}
