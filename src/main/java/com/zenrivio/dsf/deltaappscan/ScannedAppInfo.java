package com.zenrivio.dsf.deltaappscan;

import com.zenrivio.mcs.McsScanBase;

/**
 * What the delta scan remembers of a scanned app: the package file it scanned (size, modification
 * time), the engine version that scanned it, and the result, so an unchanged app need not be
 * scanned again.
 */
public class ScannedAppInfo {
    public String pkg;
    public long fileSize;
    public long lastModified;
    public String engineVersion;
    public String appHash;
    public long subItems;
    /** The detections found in the app; null or empty when clean. */
    public McsScanBase.Detection[] detection;

    public ScannedAppInfo(String pkg, long fileSize, long lastModified, String engineVersion) {
        this.pkg = pkg;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.engineVersion = engineVersion;
    }

    @Override
    public String toString() {
        return "ScannedAppInfo{pkg=" + pkg + ", fileSize=" + fileSize + ", lastModified=" + lastModified
                + ", engineVersion=" + engineVersion + ", subItems=" + subItems + '}';
    }
}
