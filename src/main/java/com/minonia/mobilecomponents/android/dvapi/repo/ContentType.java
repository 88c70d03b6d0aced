package com.minonia.mobilecomponents.android.dvapi.repo;

/**
 * Mime type and size of a file's content, and whether it is sent with chunked transfer encoding.
 */
public class ContentType {

    private String type;

    private long size;

    private boolean chunked;

    public ContentType(String type, long size) {
        this.type = type;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }

    @Override
    public String toString() {
        return "ContentType{type=" + type + ", size=" + size + ", chunked=" + chunked + "}";
    }
}
