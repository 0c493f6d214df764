/*
 * Value holder whose three public final fields are fixed by the constructor; nothing checks them,
 * so null url or mime passes straight through.
 */
package com.velrilix.xunban.helper.videocache;

/**
 * What is known about a video source: its url, length in bytes (-1 unknown) and mime type.
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
