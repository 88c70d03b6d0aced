/*
 * Keeps the stored record of one scan job: the target and extras fixed at creation, plus the
 * counters, times, flags and error that change while it runs. The event dispatcher drives it
 * through ScanJobState, so markScanned and markInfected feed the same counters as addScannedFile
 * and addInfection. Likewise, getErrorCode and getFileCount read the same fields as getLatestError
 * and getTotalFiles. The status stored for the job is worked out from this record by JobStates.
 */
package com.telteno.ufo.scanner;

import android.os.Bundle;

import com.telteno.ufo.util.JobStates;

import java.util.ArrayList;
import java.util.List;

/**
 * A scan job: its target path, the counts and the error it ends with, the infections it saw and
 * its start and end times. The store writes these to the jobs table (t1).
 */
public class ScanJob extends Job implements ScanJobState {
    private final String path;
    private Bundle extras;
    /**
     * Stays 0 until an error is set; volatile so a reader on another thread sees the latest code.
     */
    private volatile int latestError = 0;
    /**
     * Guarded by this object's lock: the setter replaces the whole list and the getter returns a
     * copy, so callers never hold the live list.
     */
    private final List<String> infectionIds = new ArrayList<>();
    private long scannedFiles;
    private long infectionCount;
    private long totalFiles;
    /**
     * Both times stay 0 until markStarted or markCompleted stamps them with the wall clock.
     */
    private long startTime;
    private long endTime;
    private volatile boolean started;
    private volatile boolean completed;
    private volatile boolean cancelled;
    private volatile String currentFile;

    public ScanJob(long jobId, int jobType, String path, Bundle extras) {
        super(jobId, jobType);
        this.path = path;
        this.extras = extras;
    }

    public final String getPath() {
        return path;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public final int getLatestError() {
        return latestError;
    }

    public final void setErrorCode(int errorCode) {
        latestError = errorCode;
    }

    /** Ids (as strings) of the infections open when the job started. */
    public final synchronized List<String> getInfectionIds() {
        return new ArrayList<>(infectionIds);
    }

    public final synchronized void setInfectionIds(List<String> ids) {
        infectionIds.clear();
        // A null list leaves the job with no ids rather than failing.
        if (ids != null) {
            infectionIds.addAll(ids);
        }
    }

    public final long getScannedFiles() {
        return scannedFiles;
    }

    public final void addScannedFile() {
        scannedFiles++;
    }

    public final long getInfectionCount() {
        return infectionCount;
    }

    public final void addInfection() {
        infectionCount++;
    }

    public final long getTotalFiles() {
        return totalFiles;
    }

    public final void setTotalFiles(long totalFiles) {
        this.totalFiles = totalFiles;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void markStarted() {
        started = true;
        // A second call stamps a new start time over the first.
        startTime = System.currentTimeMillis();
    }

    public final void markCompleted() {
        completed = true;
        endTime = System.currentTimeMillis();
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isStarted() {
        return started;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** The state stored in column c2: 0 pending, 1 running, 2 done. */
    public final int getStatus() {
        return JobStates.statusOf(this);
    }

    @Override
    public final String getCurrentFile() {
        return currentFile;
    }

    @Override
    public final void setCurrentFile(String path) {
        currentFile = path;
    }

    @Override
    public final void markScanned() {
        addScannedFile();
    }

    @Override
    public final void markInfected() {
        addInfection();
    }

    @Override
    public final int getErrorCode() {
        return latestError;
    }

    /**
     * This is the total set from outside through setTotalFiles, not a count of the files scanned
     * so far.
     */
    @Override
    public final long getFileCount() {
        return totalFiles;
    }
}
