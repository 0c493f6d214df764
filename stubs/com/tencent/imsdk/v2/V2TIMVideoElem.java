// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.UUID;

public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String snapshotPath;
    private final int duration;
    private final String videoUUID = UUID.randomUUID().toString();
    private final String snapshotUUID = UUID.randomUUID().toString();
    private final int[] snapshotSize;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        this.snapshotSize = IMService.imageSize(snapshotPath);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getVideoSize() {
        // Local file length in this stub, 0 if missing; the real SDK reports the uploaded size.
        return (int) new File(videoPath).length();
    }

    /** Duration in seconds. */
    public int getDuration() {
        return duration;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        IMService.download(videoPath, path, callback);
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotSize() {
        return (int) new File(snapshotPath).length();
    }

    public int getSnapshotWidth() {
        return snapshotSize[0];
    }

    public int getSnapshotHeight() {
        return snapshotSize[1];
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        IMService.download(snapshotPath, path, callback);
    }
}
