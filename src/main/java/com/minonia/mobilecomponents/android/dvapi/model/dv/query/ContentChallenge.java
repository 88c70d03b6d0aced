package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Challenge of a content query: the client proves it holds the content by hashing the given
 * byte range together with the token.
 */
public class ContentChallenge {
    @JacksonXmlProperty(isAttribute = true, localName = "offset")
    private long offset;

    @JacksonXmlProperty(isAttribute = true, localName = "length")
    private long length;

    @JacksonXmlProperty(isAttribute = true, localName = "token")
    private String token;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
