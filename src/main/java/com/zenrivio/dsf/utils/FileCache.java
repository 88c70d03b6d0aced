package com.zenrivio.dsf.utils;

/**
 * The set of file paths a scan has seen, so each file is scanned once.
 */
public interface FileCache {

    void add(String fileName);

    void clear();

    boolean contains(String fileName);

    /** Whether a directory the file lies in was added. */
    boolean containsAncestors(String fileName);

    <T> T[] toArray(T[] array);
}
