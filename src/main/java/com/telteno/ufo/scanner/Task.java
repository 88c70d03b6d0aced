package com.telteno.ufo.scanner;

/**
 * A unit of scanner work, identified by its job id. An exclusive task runs alone. A task records
 * an error code when it cannot run and is marked closed once it has released what it holds.
 */
public abstract class Task {
    private final long jobId;
    private final boolean exclusive;
    private volatile int errorCode = 0;
    private volatile boolean closed = false;

    public Task(long jobId) {
        this(jobId, false);
    }

    public Task(long jobId, boolean exclusive) {
        this.jobId = jobId;
        this.exclusive = exclusive;
    }

    public final long getJobId() {
        return jobId;
    }

    public final boolean isExclusive() {
        return exclusive;
    }

    /** What kind of job this is; the scanner dispatches on it. */
    public abstract int getJobType();

    /** Releases what the task holds; called once the task has run or was cancelled. */
    public abstract void close();

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final boolean isClosed() {
        return closed;
    }

    protected final void markClosed() {
        closed = true;
    }
}
