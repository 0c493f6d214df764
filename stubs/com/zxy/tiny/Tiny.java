// Stand-in for Tiny (com.zxy.android:tiny, not served; native libtiny.so): image compression entry.
package com.zxy.tiny;

import com.zxy.tiny.core.CompressEngine;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(String filePath) {
        return new CompressEngine(filePath);
    }

    /** Compression options: JPEG quality and output file (null = a new file in FileKit's directory). */
    public static class FileCompressOptions {
        public int quality = 76;
        public String outfile;
    }
}
