package com.telteno.ufo.contentprovider;

import com.telteno.ufo.Infection;
import com.telteno.ufo.scanner.Job;
import com.telteno.ufo.scanner.ScanJobState;

/**
 * What the scan event dispatcher writes: the job's row, the infections it finds, the scan state
 * of an app's file, and the end of a job.
 */
public interface ScanResultStore {
    /** Whether infections under the key (a path or package name) are not to be reported. */
    boolean isSuppressed(String key);

    void updateJob(Job job);

    /** Stores the infection for the job; returns its row id. */
    String storeInfection(Infection infection, long jobId);

    /** Scan state of the app whose file is at the path: 1 scanning, 2 scanned, 3 error. */
    void updateFileStatus(String path, int status);

    /** The job ended cleanly: the infections it no longer saw are closed. */
    void completeJob(ScanJobState job);
}
