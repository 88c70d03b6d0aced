package com.telteno.ufo.scanner;

/** A unit of work stored in the jobs table (t1): its row id and its type code. */
public abstract class Job {
    private final long jobId;
    private final int jobType;

    public Job(long jobId, int jobType) {
        this.jobId = jobId;
        this.jobType = jobType;
    }

    public final long getJobId() {
        return jobId;
    }

    public final int getJobType() {
        return jobType;
    }
}
