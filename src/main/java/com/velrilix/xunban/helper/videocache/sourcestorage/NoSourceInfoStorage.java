/*
 * SourceInfoStorage that keeps nothing: get always returns null, so callers never find stored
 * source info, and put and release do nothing.
 */
package com.velrilix.xunban.helper.videocache.sourcestorage;

import com.velrilix.xunban.helper.videocache.SourceInfo;

/**
 * Storage for {@link SourceInfo} doesn't store anything.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
