/*
 * Holds a Path, starting empty; setPath rejects null, keeps the caller's Path and rewinds it,
 * clearing its contents.
 */
package com.webank.facelight.ui.component;

import android.graphics.Path;

public class PathHolder {

    private Path path = new Path();

    public void setPath(Path path) {
        if (path == null) {
            throw new IllegalArgumentException("path 不能为 null");
        }
        this.path = path;
        path.rewind();
    }
}
