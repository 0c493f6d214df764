/*
 * Appends tagged entries to one log file set by setConfig, keeping it near 50 KB. Every public
 * method is synchronized on the class, so writes from log, logThrowable and writeLines never
 * interleave. Nothing is written until setConfig has given a non-blank file name and tag.
 */
package com.alipay.sdk.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.alipay.sdk.util.crypto.StringUtils2;

/**
 * Thread safe logger implementation 
 */
public final class Logger {

    public static String logDir = "";
    public static String logFileName = "";
    public static String tag = "";

    public synchronized static void log(String s) {
        final List<String> lines = new ArrayList();
        lines.add(s);
        writeLines(lines);
    }

    public synchronized static void setConfig(String path, String fileName, String debug) {
        logDir = path;
        logFileName = fileName;
        tag = debug;
    }

    /**
     * A null throwable still writes an entry, holding the tag and an empty string.
     */
    public synchronized static void logThrowable(Throwable throwable) {
        final List<String> lines = new ArrayList();
        String stackTrace = "";
        if (throwable != null) {
            final StringWriter stringWriter = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            stackTrace = stringWriter.toString();
        }
        lines.add(stackTrace);
        writeLines(lines);
    }

    public synchronized static void writeLines(final List<String> lines) {
        // check if log file name and tag have been set
        if (StringUtils2.isBlank(logFileName) || StringUtils2.isBlank(tag)) {
            return;
        }

        // Each entry is the tag, then ", " and each line, then a newline; tag T with line x gives
        // "T, x\n".
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(tag);
        final Iterator iter = lines.iterator();
        while (iter.hasNext()) {
            stringBuffer.append(", " + (String) iter.next());
        }
        stringBuffer.append("\n");

        try {
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            
            // log file max size: 50kb
            int logMaxLength = 50 * 1024;
            FileWriter fileWriter = null;
            // The check adds file bytes to buffer chars. If the sum passes 51200, the file is
            // truncated and then holds only the new entry.
            if (file.length() + stringBuffer.length() <= logMaxLength) {                
                // append
                fileWriter = new FileWriter(file, true);
            } else {                
                // overwrite
                fileWriter = new FileWriter(file);
            }

            fileWriter.write(stringBuffer.toString());
            fileWriter.flush();
            // Any I/O failure is swallowed, including failed directory or file creation, so a log
            // call never throws.
            fileWriter.close();
        } catch (Exception exception) {
            // do nothing
        }
    }
}
