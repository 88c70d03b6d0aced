package com.telteno.ufo.scanner;

import android.os.Bundle;

/** A scan job of type 1: one installed package, kept with its package name. */
public class PackageScanJob extends ScanJob {
    private final String packageName;

    public PackageScanJob(long jobId, String packageName, String path, Bundle extras) {
        super(jobId, 1, path, extras);
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }
}
