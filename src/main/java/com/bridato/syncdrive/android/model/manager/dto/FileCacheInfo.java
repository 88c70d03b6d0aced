/*
 * Plain mutable record describing one cached file: its name, etag, last-modified string, on-disk
 * path, byte size, folder, creation timestamp and an optional Uri. Setters store values without
 * checks, except that setCacheFileName also derives the folder name from the path.
 */
package com.bridato.syncdrive.android.model.manager.dto;

import android.net.Uri;

import com.minonia.mockable.android.text.TextUtils;

public class FileCacheInfo {
    protected String mFileName = "";
    protected String mEtag = "";
    protected String mLastModified = "";
    protected String mCacheFileName = "";
    protected long mFileSize = 0;
    /**
     * Stays null until setCacheFileName receives a path containing a slash. Unlike the other
     * strings, it has no empty default.
     */
    protected String mFolderName;
    /**
     * Set when the object is created; toString is the only place here that reads it.
     */
    protected long mLastAccessTimeStamp = System.currentTimeMillis();
    private Uri fileUri;

    /**
     * The seven placeholders follow the argument order used in toString; fileUri is not included.
     */
    private static final String STRING_FORMAT = "{ mFileName=%s, mEtag=%s, mLastModified=%s, " +
            "mCacheFileName=%s, mFileSize=%d, mFolderName=%s, mLastAccessTimeStamp=%d }";

    public long getFileSize() {
        return mFileSize;
    }

    public void setEtag(String etag) {
        mEtag = etag;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setLastModified(String lastModified) {
        mLastModified = lastModified;
    }

    /**
     * Example: "/data/preview/a.jpg" stores that path and sets the folder to "/data/preview/",
     * keeping the trailing slash. An empty path, or one with no slash, leaves the folder
     * unchanged.
     */
    public void setCacheFileName(TextUtils textutils, String cacheFileName) {
        mCacheFileName = cacheFileName;
        if (!textutils.isEmpty(cacheFileName)) {
            int position = cacheFileName.lastIndexOf('/');
            if (-1 != position) {
                mFolderName = cacheFileName.substring(0, position+1);
            }
        }
    }

    public String getCacheFileName() {
        return mCacheFileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getEtag() {
        return mEtag;
    }


    public String getLastModified() {
        return mLastModified;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public String getFolderName() {
        return mFolderName;
    }

    @Override
    public String toString() {
        return String.format(
                STRING_FORMAT,
                mFileName,
                mEtag,
                mLastModified,
                mCacheFileName,
                mFileSize,
                mFolderName,
                mLastAccessTimeStamp
        );
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public Uri getFileUri() {
        return fileUri;
    }
}
