/*
 * Holds a picked image's pixel width and height, its path and its byte size. The no-argument
 * constructor lets a JSON parser fill the fields, and the four-argument one builds the object in a
 * single call.
 */
package com.velrilix.xunban.bean;

/**
 * A picked image: pixel size, path and byte size; saved as a photo greeting's content.
 */
public class Photo {
    /**
     * Pixels; 0 when unset.
     */
    private int width;
    private int height;
    private String path;
    /**
     * Byte count kept as a long, so files over 2 GB do not overflow.
     */
    private long size;

    public Photo() {
    }

    public Photo(int width, int height, String path, long size) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
