package com.zenrivio.dsf.scan.core;

/**
 * One thing a scan request asks to scan beyond its content types (for example a threat to scan
 * again), of the given content type.
 */
public abstract class ScanItem {
    private final String contentType;

    protected ScanItem(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
