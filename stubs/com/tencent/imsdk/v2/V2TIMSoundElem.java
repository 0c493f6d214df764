// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.UUID;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    private final String uuid = UUID.randomUUID().toString();

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        // Local file length in this stub, 0 if missing; the real SDK reports the uploaded size.
        return (int) new File(path).length();
    }

    /** Duration in seconds. */
    public int getDuration() {
        return duration;
    }

    /** Copies the sender's sound file to the given path. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMService.download(this.path, path, callback);
    }
}
