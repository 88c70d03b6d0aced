/*
 * Extends QueryDto with everything needed to request one item download. Only path and onlyPreview
 * take part in equals and in getContents, and their setters are the only ones that set the
 * inherited needsRehash flag. Every other field is carried along without affecting how two queries
 * compare.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

/**
 * Query for one item to download: its server path, type, content token and how it is to be
 * fetched (preview, original, progressive, temporary cache, forced re-download).
 */
public class ItemQueryDto extends QueryDto {

    private static final long serialVersionUID = 1L;

    private Path path;
    private String server;
    private String shareUid;
    private String contentToken;
    private String mimeType;
    private String fileName;
    private String transcodedPath;
    private long size;
    private int screenHeight;
    private int screenWidth;
    private boolean onlyPreview;
    private boolean originalLink;
    private boolean forTemporaryCache;
    private boolean isProgressive;
    private boolean forceReDownload;
    private DvApiConfiguration dvApiConfiguration;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        // Raises needsRehash first because path is part of equals and getContents; setters of
        // fields outside that pair leave the flag alone.
        this.needsRehash.set(true);
        this.path = path;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTranscodedPath() {
        return transcodedPath;
    }

    public void setTranscodedPath(String transcodedPath) {
        this.transcodedPath = transcodedPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public boolean isOnlyPreview() {
        return onlyPreview;
    }

    public void setOnlyPreview(boolean onlyPreview) {
        // Same reason as setPath: onlyPreview also feeds equals and getContents, so its change
        // must be flagged.
        this.needsRehash.set(true);
        this.onlyPreview = onlyPreview;
    }

    public boolean isOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(boolean originalLink) {
        this.originalLink = originalLink;
    }

    public boolean isForTemporaryCache() {
        return forTemporaryCache;
    }

    public void setForTemporaryCache(boolean forTemporaryCache) {
        this.forTemporaryCache = forTemporaryCache;
    }

    public boolean getIsProgressive() {
        return isProgressive;
    }

    public void setIsProgressive(boolean isProgressive) {
        this.isProgressive = isProgressive;
    }

    public boolean isForceReDownload() {
        return forceReDownload;
    }

    public void setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
    }

    public DvApiConfiguration getDvApiConfiguration() {
        return dvApiConfiguration;
    }

    public void setDvApiConfiguration(DvApiConfiguration dvApiConfiguration) {
        this.dvApiConfiguration = dvApiConfiguration;
    }

    @Override
    public boolean equals(Object pObject) {
        // Equal only to another ItemQueryDto that the superclass also judges equal and that has
        // the same onlyPreview and path. A preview query and a full query for the same path
        // differ, and two null paths match. Server, token, size and the other fields are not
        // compared.
        if (pObject instanceof ItemQueryDto) {
            ItemQueryDto dto = (ItemQueryDto) pObject;
            return super.equals(pObject) && onlyPreview == dto.onlyPreview
                    && (path == null ? dto.path == null : path.equals(dto.path));
        }
        return false;
    }

    @Override
    public StringBuilder getContents(final int pSize) {
        // Appends to the superclass's builder instead of starting a new one, so the base contents
        // come first. With preview on, the tail is "#" plus the path's toString, then "#true"; a
        // null path appears as "null".
        final StringBuilder contents = super.getContents(pSize);
        contents.append('#').append(path).append('#').append(onlyPreview);
        return contents;
    }
}
