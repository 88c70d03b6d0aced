/*
 * Jackson binds the contentToken, checksum and size child elements of a content element to these
 * fields. The class holds no logic beyond its accessors.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Content found by a content query: its token, checksum and size in bytes.
 */
public class Content {
    @JacksonXmlProperty(localName = "contentToken")
    private String contentToken;

    @JacksonXmlProperty(localName = "checksum")
    private String checksum;

    /**
     * A primitive long, so a response without a size element leaves it at 0. A missing size
     * therefore reads the same as an empty file.
     */
    @JacksonXmlProperty(localName = "size")
    private long size;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
