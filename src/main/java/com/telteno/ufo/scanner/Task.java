package com.telteno.ufo.scanner;

/**
 * A unit of scanner work, identified by its job id. An exclusive task runs alone. A task records
 * an error code when it cannot run and is marked closed once it has released what it holds.
 */
public abstract class Task extends values {
    private final long jobId;
    private final boolean exclusive;
    private volatile int errorCode = 0;
    private volatile boolean closed = false;
    private volatile boolean cancelled = false;
    private long sequence;
    private final ScanSession session = new ScanSession();

    public Task(long jobId) {
        this(jobId, false);
    }

    public Task(long jobId, boolean exclusive) {
        super(jobId);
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

    /** The job type under its first name; the same as getJobType. */
    public int getType() {
        return getJobType();
    }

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

    /** A queued task is identified on its scanner's queue by its job type. */
    @Override
    public final int onDisableRequested() {
        return getJobType();
    }

    /** Cancels the task: its scanner stops it at the next file. */
    @Override
    public final void valueOf() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Lookup state of the file being scanned. */
    public final ScanSession getSession() {
        return session;
    }

    /** Whether an ERROR verdict ends the task; tasks go on with the next item. */
    public boolean stopOnError() {
        return false;
    }

    /** Order in which the scanner queued the task. */
    public final long getSequence() {
        return sequence;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
