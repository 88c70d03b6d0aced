/*
 * A scan source whose single flag limits the scan to downloaded applications.
 */
package com.zenrivio.sdk.vsm.content;

/**
 * All installed applications, or only the downloaded (non-system) ones.
 */
public class ScanApplications implements ScanSource {
    private final boolean mDownloadedOnly;

    public ScanApplications(boolean downloadedOnly) {
        mDownloadedOnly = downloadedOnly;
    }

    public boolean isDownloadedOnly() {
        return mDownloadedOnly;
    }

    @Override
    public String toString() {
        // A readable label for the source, e.g. true gives "Downloaded applications".
        return mDownloadedOnly ? "Downloaded applications" : "All applications";
    }
}
