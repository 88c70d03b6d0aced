/*
 * Holds one message attachment as Gson binds it from JSON, with string metadata, a size, and lists
 * of attributes and links. The two list getters create and store an empty ArrayList when the field
 * is null, so callers can append to the returned list and the change stays on the object. Setting
 * a list to null just resets it to empty on the next read.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Attachment {

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("content")
    private String content;

    @SerializedName("contentToken")
    private String contentToken;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("filename")
    private String filename;

    @SerializedName("links")
    private List<Link> links;

    /**
     * Has no SerializedName, so its JSON key follows the Gson instance's field naming policy
     * instead of a fixed name.
     */
    private String originalContentToken;

    /**
     * Primitive, so an attachment whose JSON lacks size reads back as 0 rather than null.
     */
    @SerializedName("size")
    private long size;

    @SerializedName("type")
    private String type;

    public List<Attribute> getAttributeList() {
        // Initialize a new list if it is null
        if (this.attributes == null) {
            this.attributes = new ArrayList<>();
        }
        return this.attributes;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentToken() {
        return this.contentToken;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getFilename() {
        return this.filename;
    }

    public List<Link> getLinks() {
        // Initialize a new list if it is null
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        return this.links;
    }

    public String getOriginalContentToken() {
        return this.originalContentToken;
    }

    public long getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAttributeList.
     */
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Like setAttributes, the list is kept by reference and null is allowed.
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setOriginalContentToken(String originalContentToken) {
        this.originalContentToken = originalContentToken;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
