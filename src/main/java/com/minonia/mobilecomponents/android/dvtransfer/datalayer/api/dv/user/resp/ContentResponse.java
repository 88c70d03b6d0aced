/*
 * Holds the server's description of one content item, set and read through plain accessors with no
 * checks; unset strings stay null and size stays 0.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp;

/**
 * Content known to the server: its checksum, content token and size in bytes.
 */
public class ContentResponse {

    private String checksum;

    private String contentToken;

    /**
     * Kept as a long so sizes above the int range, about 2 GB, still fit.
     */
    private long size;

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
