// Stand-in for XUpdate (not served): the version the server offers (read and written by Gson).
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    /**
     * Only Gson can fill these fields here; XUpdate's class also has public setters for them.
     */
    private boolean mHasUpdate;
    private boolean mIsForce;
    private boolean mIsIgnorable;
    private int mVersionCode;
    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;
    private long mSize;

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public boolean isForce() {
        return mIsForce;
    }

    public boolean isIgnorable() {
        return mIsIgnorable;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

}
