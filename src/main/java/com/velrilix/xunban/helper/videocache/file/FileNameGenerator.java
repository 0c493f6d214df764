package com.velrilix.xunban.helper.videocache.file;

/**
 * Generator for file names for url.
 */
public interface FileNameGenerator {

    /**
     * Must return the same name for the same URL so the cached file can be found again.
     */
    String generate(String url);
}
