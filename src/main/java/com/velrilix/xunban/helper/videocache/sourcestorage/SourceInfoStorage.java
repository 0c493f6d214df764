package com.velrilix.xunban.helper.videocache.sourcestorage;

import com.velrilix.xunban.helper.videocache.SourceInfo;

/**
 * Interface for storing and retrieving {@link SourceInfo}
 */
public interface SourceInfoStorage {

    /**
     * Get {@link SourceInfo} by url
     * @param url video url
     * @return {@link SourceInfo} or null if there is no so for this url
     */
    SourceInfo get(String url);

    /**
     * Save information about source for specified {@code url}
     *
     * @param url url of source
     * @param sourceInfo information about source
     */
    void put(String url, SourceInfo sourceInfo);

    /**
     * 释放资源使用情况。存储调用此方法后不处理。
     * Release some resource usage. Storage is unavailable after calling this method.
     */
    void release();
}
