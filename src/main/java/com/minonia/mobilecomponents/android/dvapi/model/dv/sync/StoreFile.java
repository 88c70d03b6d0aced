/*
 * Extends StoreFolder with file fields that Jackson reads from the sync command's child elements,
 * plus one field kept only on the client. Apart from fileId, each value is what the server sent,
 * and nothing is converted.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Sync command describing a stored file: the folder data plus the file's size, checksum, content
 * token and version. fileId is the local row id, set once the file is written.
 */
public class StoreFile extends StoreFolder {
    /**
     * Primitive, so a missing size element reads as 0.
     */
    @JacksonXmlProperty
    private long size;
    @JacksonXmlProperty
    private String checksum;
    @JacksonXmlProperty
    private String contentToken;
    /**
     * Kept as the server's raw text. Callers turn it into a date themselves.
     */
    @JacksonXmlProperty
    private String commentsUpdated;
    /**
     * Primitive int fields such as this one read as 0 when their element is absent.
     */
    @JacksonXmlProperty
    private int commentCount;
    @JacksonXmlProperty
    private int version;
    @JacksonXmlProperty
    private int fromVersion;

    /**
     * Not annotated like the fields above. It stays 0 until setFileId is called, so 0 means no
     * local row has been recorded.
     */
    private long fileId;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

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

    /**
     * The accessors are named commentsUpdatedString, which does not match the field. On parsing,
     * Jackson therefore fills the annotated field directly rather than through this setter.
     */
    public String getCommentsUpdatedString() {
        return commentsUpdated;
    }

    public void setCommentsUpdatedString(String commentsUpdated) {
        this.commentsUpdated = commentsUpdated;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
