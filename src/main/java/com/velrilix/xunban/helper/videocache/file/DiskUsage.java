package com.velrilix.xunban.helper.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Disk usage policy told when a cached file is used, so it can keep that file from being cleaned
 * up.
 */
public interface DiskUsage {

    /**
     * 接触文件，避免某个文件被清理
     * Touch the file, avoiding to be cleaned up.
     */
    void touch(File file) throws IOException;
}
