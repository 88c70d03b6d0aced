package com.telteno.ufo.scanner;

/**
 * A file that a scan reads: where it is, and the name under which derived data (such as the
 * skeleton of a package) is kept in the cache.
 */
public interface ScanSource {
    String getPath();

    String getCacheFileName();
}
