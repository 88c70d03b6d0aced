/*
 * Wraps one path as a scan source.
 */
package com.zenrivio.sdk.vsm.content;

/**
 * A file or directory to scan.
 */
public class ScanPath implements ScanSource {
    private final String mPath;

    public ScanPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {
        // Returns the path itself, unchanged.
        return mPath;
    }
}
