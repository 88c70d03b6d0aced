/*
 * Checked exception that carries the InitStatus explaining why skeleton setup or cache directory
 * creation failed.
 */
package com.telteno.ufo.apk.skeleton;

public final class SkeletonException extends Exception {
    private SkeletonApkWorker.InitStatus reason;
    public SkeletonException(SkeletonApkWorker.InitStatus reason, String msg) {
        super(msg);
        this.reason = reason;
    }
}
