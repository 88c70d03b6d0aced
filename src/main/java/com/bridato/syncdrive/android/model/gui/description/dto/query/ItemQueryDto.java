/*
 * Describes a query for one item: its server and Path, file name, size, MIME type and share UID.
 * It adds download options such as temporary caching, progressive fetch, forced re-download,
 * preview-only or original-link requests, screen width and height, a transcoded path and a content
 * token. Only getters and setters are declared, and implementers supply the storage.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public interface ItemQueryDto extends CloudAppQueryDto {

    void setServer(String server);

    void setPath(Path item);

    Path getPath();

    void setForTemporaryCache(boolean isTemporyCache);

    boolean isForTemporaryCache();
    void setIsProgressive(boolean isProgressive);
    boolean getIsProgressive();
    void setForceReDownload(boolean toForceReDownload);
    boolean isForceReDownload();
    void setContentToken(String contentToken);
    String getContentToken();
    void setOnlyPreview(boolean value);
    void setMimeType(String mime);
    String getMimeType();
    boolean isOnlyPreview();
    void setOriginalLink(boolean value);
    boolean isOriginalLink();
    void setScreenHeight(int screenHeight);
    int getScreenHeight();
    void setScreenWidth(int screenWidth);
    int getScreenWidth();
    void setTranscodedPath(String transcodedPath);
    String getTranscodedPath();
    void setFileName(String filename);
    /**
     * Size is a long, so files past the int range are representable.
     */
    void setSize(long size);
    long getSize();
    String getServer();
    String getFileName();
    String getShareUid();
    void setShareUid(String uid);
}
