package com.minonia.mobilecomponents.android.dvapi.repo;

import java.io.InputStream;

/**
 * Content of a downloaded file: its name, content type and the stream to read it from. A preview
 * link marks content that is a preview rather than the original file.
 */
public class FileContentInfo {

    private String filename;

    private ContentType contentType;

    private InputStream stream;

    private boolean previewLink;

    public FileContentInfo(String filename, ContentType contentType) {
        this.filename = filename;
        this.contentType = contentType;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public InputStream getStream() {
        return stream;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public boolean isPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(boolean previewLink) {
        this.previewLink = previewLink;
    }
}
