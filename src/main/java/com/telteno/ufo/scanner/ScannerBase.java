package com.telteno.ufo.scanner;

import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.service.ServiceController;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the file scanner: runs the queued jobs (Tasks) one at a time on the handler thread,
 * gives the subclass the job store, and tells it when a job was added, is to be run, and has
 * finished. A stop request (the cancel hook) is seen through isStopping until the next job starts.
 */
public abstract class ScannerBase extends OnDeviceAdminActionReceiver {
    protected final ScanDataStore repository;
    private final AtomicLong sequence = new AtomicLong();
    private volatile boolean stopping = false;
    private volatile long delayMs = 0;

    protected ScannerBase(ServiceController config, String name, ScanDataStore store) {
        super(config, name, store);
        this.repository = store;
    }

    /** Runs one job to its end (or until it is stopped or cancelled). */
    public abstract void runJob(Task job);

    /** The job ran to its end without being cancelled. */
    public abstract void onJobFinished(Task job);

    /** The job was queued. */
    public abstract void onJobAdded(Task job);

    /** Releases the clients the scanner holds; called once when the scanner shuts down. */
    public abstract void release();

    protected final void enqueue(Task job) {
        valueOf(job);
        onJobAdded(job);
    }

    /** Order in which the jobs were queued. */
    protected final long nextSequence() {
        return sequence.incrementAndGet();
    }

    protected final boolean isStopping() {
        return stopping;
    }

    /** Asks the running job to stop. */
    public void stop() {
        stopping = true;
    }

    /** Pause between two files, in seconds. */
    public final void setDelay(long seconds) {
        delayMs = seconds * 1000;
    }

    /** Waits the pause set by setDelay, if any. */
    protected final void pause() {
        long delay = delayMs;
        if (delay > 0 && !stopping) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Drops every queued job and stops the running one. */
    public final void reset() {
        cancelAll();
    }

    @Override
    public final void onEnabled() {
        stop();
    }

    @Override
    public final void OnDeviceAdminActionReceiver(values request) {
        synchronized (this) {
            stopping = false;
        }
        runJob((Task) request);
    }

    @Override
    public final void onDisableRequested(values request) {
        onJobFinished((Task) request);
    }

    @Override
    public final void values(values request) {
        ((Task) request).close();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        release();
    }
}
