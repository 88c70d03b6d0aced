package com.zenrivio.dsf.scan.core;

/**
 * Lists the objects of one content type to scan (apps, files, messages ...).
 */
public interface ContentEnumerator {

    /** A name for logs and progress. */
    String getEnumeratorName();

    /** The content type of the objects (see com.zenrivio.dsf.common.ContentType). */
    String getSupportedContentType();

    /** The share of the scan's work this enumerator stands for. */
    float getWeight();

    /** Prepares the listing. */
    void open();

    boolean hasNext();

    ScanObj next();

    /** Starts the listing over. */
    void reset();

    void close();
}
