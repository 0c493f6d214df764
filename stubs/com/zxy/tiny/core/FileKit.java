// Stand-in for Tiny (not served): where compressed files go (the process temp dir, which is the
// app's cache dir on Android).
package com.zxy.tiny.core;

import java.io.File;

public final class FileKit {
    private FileKit() {
    }

    public static File getDefaultFileCompressDirectory() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
