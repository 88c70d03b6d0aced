package com.telteno.ufo.util;

import com.telteno.ufo.scanner.ScanJob;

/** The job states stored in column c2 of the jobs table. */
public final class JobStates {
    public static final int PENDING = 0;
    public static final int RUNNING = 1;
    public static final int DONE = 2;
    public static final int INTERRUPTED = 3;

    private JobStates() {
    }

    public static int statusOf(ScanJob job) {
        if (job.isCompleted()) {
            return DONE;
        }
        if (job.isStarted()) {
            return RUNNING;
        }
        return PENDING;
    }
}
