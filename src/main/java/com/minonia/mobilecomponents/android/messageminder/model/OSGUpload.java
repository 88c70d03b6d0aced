/*
 * Describes uploaded content by checksum, token, type, size and links. It carries both Jackson XML
 * and Gson annotations, so one object can be read from or written to XML and JSON with the same
 * element and key names. getLinks swaps a null list for a stored empty ArrayList, so callers get a
 * modifiable list either way.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OSGUpload {

    @JacksonXmlProperty(localName = "checksum")
    @SerializedName("checksum")
    private String checksum;

    @JacksonXmlProperty(localName = "contentToken")
    @SerializedName("contentToken")
    private String contentToken;

    @JacksonXmlProperty(localName = "contentType")
    @SerializedName("contentType")
    private String contentType;

    /**
     * With wrapping off, each link appears as its own repeated links element directly under the
     * parent, with no enclosing wrapper element around the list.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "links")
    @SerializedName("links")
    private List<Link> links;

    @JacksonXmlProperty(localName = "size")
    @SerializedName("size")
    private Long size;

    public String getChecksum() {
        return this.checksum;
    }

    public String getContentToken() {
        return this.contentToken;
    }

    public String getContentType() {
        return this.contentType;
    }

    public List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        return this.links;
    }

    public Long getSize() {
        return this.size;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
