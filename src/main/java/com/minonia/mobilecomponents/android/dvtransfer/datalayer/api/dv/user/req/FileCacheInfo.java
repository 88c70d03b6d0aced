/*
 * Holds the metadata of one cached file: its name, etag, last-modified string, size, URI, cache
 * file name and the folder part taken from that cache name. The constructor sets the strings to
 * empty, the size to zero and the access timestamp to the current time, while folderName and
 * fileUri stay null until they are set. toString prints every field except the URI.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;

import com.minonia.mockable.android.text.TextUtils;

import java.util.Locale;

public class FileCacheInfo {

    private static final String STRING_FORMAT =
            "{ fileName=%s, etag=%s, lastModified=%s, cacheFileName=%s, fileSize=%d, folderName=%s, lastAccessTimeStamp=%d }";

    protected String cacheFileName;

    protected String etag;

    protected String fileName;

    protected long fileSize;

    private Uri fileUri;

    protected String folderName;

    protected long lastAccessTimeStamp;

    protected String lastModified;

    public FileCacheInfo() {
        fileName = "";
        etag = "";
        lastModified = "";
        cacheFileName = "";
        fileSize = 0L;
        // This is the creation time, and no method in this class changes it afterwards.
        lastAccessTimeStamp = System.currentTimeMillis();
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getEtag() {
        return etag;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLastModified() {
        return lastModified;
    }

    /**
     * folderName becomes the cache name up to and including its last '/', so "a/b/c.bin" gives
     * "a/b/". An empty name, or one without a slash, leaves folderName at its previous value
     * rather than clearing it.
     */
    public void setCacheFileName(TextUtils textUtils, String cacheFileName) {
        this.cacheFileName = cacheFileName;
        if (!textUtils.isEmpty(cacheFileName)) {
            int index = cacheFileName.lastIndexOf('/');
            if (-1 != index) {
                folderName = cacheFileName.substring(0, index + 1);
            }
        }
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the %d numbers in the same format whatever the device locale is.
        return String.format(Locale.ENGLISH, STRING_FORMAT, fileName, etag, lastModified,
                cacheFileName, fileSize, folderName, lastAccessTimeStamp);
    }
}
