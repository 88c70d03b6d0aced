package com.minonia.mobilecomponents.android.dvapi.model.dv.chunk;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.network.annotations.Xml;

/**
 * Answer to an uploaded chunk: the content token the server gave it.
 */
@Xml
public class ChunkBody {
    @JacksonXmlProperty(localName = "contentToken")
    private String contentToken;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }
}
