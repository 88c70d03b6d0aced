package com.zenrivio.sdk.vsm.content;

/**
 * An installed application to scan, by package name.
 */
public class ScanApplication implements ScanSource {
    private final String mPackageName;

    public ScanApplication(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String toString() {
        return mPackageName;
    }
}
