package com.velrilix.xunban.helper.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Unlimited disk usage strategy. Files aren't touched.
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Does nothing, so cache size is never limited by use.
     */
    @Override
    public void touch(File file) throws IOException {

    }
}
