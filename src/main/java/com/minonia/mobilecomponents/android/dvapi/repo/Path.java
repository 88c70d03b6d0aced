/*
 * Wraps a path string, which may be a server URL carrying a "path=" or "uri=" query, together with
 * an optional Android Uri, size, last-modified time and thumbnail URL. Static helpers split a
 * plain path at its last '.' or '/' to get the extension, file name or parent. getFilePath takes
 * the text after the query marker and turns "%2F" back into "/", and getFileName then keeps the
 * last segment of that result. getContentPath rewrites "file?path" into "file/content?path".
 * equals and hashCode compare only mPath, so the other fields play no part in equality.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import android.net.Uri;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

import java.io.Serializable;

@JacksonXmlRootElement(localName = "path")
public class Path implements Serializable {
    private static final long serialVersionUID = -6144630553335464893L;

    private static final String CONTENT_PART = "file/content?path";
    public static final String ENCODED_PATH = "path=%2F";
    private static final String PATH_SHORT = "path=";
    public final static String SYS_DIR_SEPARATOR = "/";

    /**
     * This is a regular expression: the backslash escapes '?' so replaceAll matches the literal
     * text "file?path".
     */
    private static final String ID_PART = "file\\?path";
    private static final String URI_SHORT = "uri=";
    private static final String URL_DIR_SEPARATOR = "%2F";

    /**
     * Filled from the text content of the path element; it starts as "" when the no-argument
     * constructor is used.
     */
    @JacksonXmlText
    protected String mPath = "";

    private long dateLastModified;
    private long size;
    private String thumbnailUrl;
    private Uri uri;

    public Path() {
    }

    /**
     * Example: "photo.tar.gz" gives "gz"; a name with no dot, or null, gives ""; a name ending in
     * '.' also gives "".
     */
    public static String retrieveExtension(String pName) {
        String extension = "";
        if (null != pName) {
            int idx = pName.lastIndexOf('.');
            if (idx >= 0) {
                extension = pName.substring(idx + 1, pName.length());
            }
        }
        return extension;
    }

    /**
     * Example: "/a/b/c.jpg" gives "c.jpg"; text with no '/' comes back whole; a trailing '/' gives
     * ""; null and "" are returned as they are.
     */
    public static String retrieveFileNameFromPath(String path) {
        String filePath;
        if (path == null || path.isEmpty()) {
            filePath = path;
        } else {
            int idx = path.lastIndexOf(SYS_DIR_SEPARATOR);
            if (-1 == idx) {
                filePath = path;
            } else {
                filePath = path.substring(idx + 1);
            }
        }
        return filePath;
    }

    /**
     * Example: "/a/b/c.jpg" gives "/a/b" and "/c.jpg" gives ""; text with no '/' gives null, while
     * null and "" are returned as they are.
     */
    public static String retrieveParentFromPath(String path) {
        String parent;
        if (path == null || path.isEmpty()) {
            parent = path;
        } else {
            int idx = path.lastIndexOf(SYS_DIR_SEPARATOR);
            if (-1 == idx) {
                parent = null;
            } else {
                parent = path.substring(0, idx);
            }
        }
        return parent;
    }

    public Path(String pPath) {
        mPath = pPath;
    }

    public Path(String pPath, Uri pUri) {
        mPath = pPath;
        uri = pUri;
    }

    public Path(String pPath, long size) {
        mPath = pPath;
        this.size = size;
    }

    public Path(String pPath, Uri pUri, long size, long dateLastModified) {
        mPath = pPath;
        uri = pUri;
        this.size = size;
        this.dateLastModified = dateLastModified;
    }

    /**
     * Joins a folder and a name with one '/': ("/", "x") gives "/x", and ("/a", "x") gives "/a/x".
     */
    public Path(String pFP, String pFN) {
        mPath = "";
        boolean rootFolder = "/".equals(pFP);
        mPath = rootFolder ? pFP + pFN
                : pFP + SYS_DIR_SEPARATOR + pFN;
    }

    /**
     * Compares mPath text only, so two paths with different size, Uri or dates but the same text
     * are equal, in line with hashCode.
     */
    @Override
    public boolean equals(Object pObject) {
        boolean result = false;
        if (pObject != null) {
            if (pObject instanceof Path) {
                final Path p = (Path) pObject;
                result = mPath.equals(p.mPath);
            }
        }
        return result;
    }

    /**
     * @return The content path of this path
     */
    public String getContentPath() {
        String result;
        if (mPath == null) {
            result = null;
        } else {
            // Every match is replaced, for example ".../file?path=%2Fa" becomes
            // ".../file/content?path=%2Fa".
            result = mPath.replaceAll(ID_PART, CONTENT_PART);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    /**
     * @return the dateLastModified
     */
    public long getDateLastModified() {
        return dateLastModified;
    }

    /**
     * @return entry name
     */
    public String getFileName() {
        // Null when getFilePath finds neither "path=" nor "uri=" in mPath.
        final String filePathCopy = getFilePath();
        final String result;
        if (filePathCopy == null) {
            result = null;
        } else {
            result = retrieveFileNameFromPath(filePathCopy);
        }
        return result;
    }

    public String getFilePath() {
        String result = null;
        if (mPath != null) {
            // "path=" is looked for first, so it wins over "uri=" when both occur. Example:
            // "x/file?path=%2Fdocs%2Fa.txt" gives "/docs/a.txt". The "%2F" match is
            // case-sensitive, so "%2f" stays as it is.
            int idx = mPath.indexOf(PATH_SHORT);
            if (-1 != idx) {
                result = mPath.substring(idx + PATH_SHORT.length()).replace(URL_DIR_SEPARATOR, SYS_DIR_SEPARATOR);
            } else {
                idx = mPath.indexOf(URI_SHORT);
                if (-1 != idx) {
                    result = mPath.substring(idx + URI_SHORT.length()).replace(URL_DIR_SEPARATOR, SYS_DIR_SEPARATOR);
                }
            }
        }
        return result;
    }

    /**
     * Character count of mPath, or 0 when mPath is null.
     */
    public int getLength() {
        int length = 0;
        if (mPath != null) {
            length = mPath.length();
        }
        return length;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * @param pDateLastModified the dateLastModified to set
     */
    public void setDateLastModified(long pDateLastModified) {
        dateLastModified = pDateLastModified;
    }

    public void setPath(String pPath) {
        mPath = pPath;
    }

    public void setSize(long pSize) {
        size = pSize;
    }

    public void setThumbnailUrl(String pThumbnailUrl) {
        thumbnailUrl = pThumbnailUrl;
    }

    public void setUri(Uri pUri) {
        uri = pUri;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns the raw mPath, which can be null after setPath(null).
        return mPath;
    }
}
