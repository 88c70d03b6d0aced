/*
 * Mutable holder for a file that is about to be created in the cloud. Callers fill it through
 * setters, and no setter validates or copies its input. Besides the file's source and metadata, it
 * links the repository query and the content-create request of the chunk in progress.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;

import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One file to create in the cloud: where it is read from, its metadata, and the content tokens of
 * the chunks already uploaded for it.
 */
public class FileRequestItem {

    private Uri uri;

    private String fileName;

    private String parentPath;

    private String checksum;

    /**
     * Stored by reference, so later changes to the passed Date also change this item.
     */
    private Date lastModifiedDate;

    private ContentType contentType;

    /**
     * Null until set, so callers must check it before iterating.
     */
    private Map<String, String> systemAttributes;

    /**
     * Starts as an immutable empty list, so reading tokens before any chunk is recorded gives an
     * empty list rather than null. Adding to it directly throws UnsupportedOperationException, so
     * tokens are replaced through setContentTokens.
     */
    private List<String> contentTokens = Collections.emptyList();

    private ItemRepositoryQuery repoQuery;

    /**
     * ContentCreateRequest carries only the channel, offset and chunk size, while this item
     * supplies the rest of the request.
     */
    private ContentCreateRequest contentCreateRequest;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public void setSystemAttributes(Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public List<String> getContentTokens() {
        return contentTokens;
    }

    /**
     * The list is kept as given, not copied, so later changes to the caller's list show up here.
     */
    public void setContentTokens(List<String> contentTokens) {
        this.contentTokens = contentTokens;
    }

    public ItemRepositoryQuery getRepoQuery() {
        return repoQuery;
    }

    public void setRepoQuery(ItemRepositoryQuery repoQuery) {
        this.repoQuery = repoQuery;
    }

    public ContentCreateRequest getContentCreateRequest() {
        return contentCreateRequest;
    }

    public void setContentCreateRequest(ContentCreateRequest contentCreateRequest) {
        this.contentCreateRequest = contentCreateRequest;
    }
}
