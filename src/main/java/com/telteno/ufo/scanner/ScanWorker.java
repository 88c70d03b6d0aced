/*
 * Runs queued ScanJobs one at a time on its own named thread. run blocks on the queue, hands each
 * job to the subclass's process, then calls onJobDone and onJobReleased, and tells the
 * ServiceController when work begins and when the queue drains. start launches that thread and, as
 * with any Thread, may be called only once. Cancelling a queued job removes it and stores it as
 * completed with code 103. Cancelling the running job sets restartRequested, which makes run skip
 * onJobDone. stop cancels everything and then interrupts the thread.
 */
package com.telteno.ufo.scanner;

import com.telteno.ufo.contentprovider.ScanStorage;
import com.telteno.ufo.service.ServiceController;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class ScanWorker implements Runnable {

    private final LinkedBlockingQueue<ScanJob> pendingJobs;
    private final Thread worker;
    private final ServiceController listener;
    /**
     * Touched only by the worker thread; true between onWorkStarted and onWorkFinished.
     */
    private boolean active;
    protected final ScanStorage jobHandler;
    /**
     * Set by the worker when it takes a job and cleared after onJobReleased; read by isIdle,
     * cancel and hasJobWithStatus.
     */
    private ScanJob currentJob = null;
    /**
     * Set by cancelCurrentJob and cleared by enqueue and at the top of each loop pass; run reads
     * it after process returns.
     */
    private boolean restartRequested = false;

    public final void start() {
        worker.getId();
        worker.start();
    }

    public final boolean isIdle() {
        synchronized (this) {
            return pendingJobs.peek() == null && currentJob == null;
        }
    }

    public void stop() {
        worker.getId();
        // Cancel all jobs - before interrupting worker
        cancelAll();
        // The interrupt wakes a take that is blocked on the empty queue, and run then returns.
        worker.interrupt();
    }

    /**
     * A queued match is removed and stored as completed with 103. Otherwise only a running job
     * with the same id is cancelled, and an unknown id does nothing.
     */
    public final void cancel(long jobId) {
        worker.getId();
        Iterator<ScanJob> iterator = pendingJobs.iterator();
        while (iterator.hasNext()) {
            ScanJob job = iterator.next();
            if (job.getJobId() == jobId) {
                iterator.remove();
                // 103: cancelled
                job.setErrorCode(103);
                job.markCompleted();
                jobHandler.updateJob(job);
                return;
            }
        }
        if (currentJob == null) {
            // No job is running
            return;
        }
        if (currentJob.getJobId() == jobId) {
            cancelCurrentJob();
            jobHandler.updateJob(currentJob);
        }
    }

    /**
     * The flag is set before onCancel and the job's own cancel, so once process returns, run
     * releases the job without calling onJobDone. onCancel runs even when no job is active.
     */
    private void cancelCurrentJob() {
        synchronized (this) {
            restartRequested = true;
        }
        onCancel();
        if (currentJob != null) {
            currentJob.cancel();
            currentJob.setErrorCode(103);
        }
    }

    /**
     * Each queued job is stored as completed with 103 before removal, then the running job, if
     * any, is cancelled.
     */
    public final void cancelAll() {
        Iterator<ScanJob> iterator = pendingJobs.iterator();
        while (iterator.hasNext()) {
            ScanJob job = iterator.next();
            job.setErrorCode(103);
            job.markCompleted();
            jobHandler.updateJob(job);
            iterator.remove();
        }
        pendingJobs.clear();
        cancelCurrentJob();
    }

    public final synchronized int pendingCount() {
        return pendingJobs.size();
    }

    // Only status 8 is looked for; pending jobs ahead of a match are dropped
    public final synchronized boolean hasJobWithStatus(int status) {
        int headStatus = currentJob == null ? -1 : currentJob.getStatus();
        if (headStatus == 8) {
            return true;
        }
        Iterator<ScanJob> iterator = pendingJobs.iterator();
        while (iterator.hasNext()) {
            if (8 == iterator.next().getStatus()) {
                return true;
            }
            iterator.remove();
        }
        return false;
    }

    /**
     * The queue is unbounded, so add does not block; the restart flag is cleared afterwards.
     */
    public final void enqueue(ScanJob job) {
        pendingJobs.add(job);
        synchronized (this) {
            restartRequested = false;
        }
    }

    public final synchronized boolean isRestartRequested() {
        return restartRequested;
    }

    public ScanWorker(ServiceController listener, String workerName,
                      ScanStorage handler) {
        this.listener = listener;
        this.jobHandler = handler;

        this.active = false;
        this.pendingJobs = new LinkedBlockingQueue<>();

        this.worker = new Thread(this);
        this.worker.setName(workerName);
    }

    public abstract void onCancel();
    public abstract void process(ScanJob job);
    public abstract void onJobDone(ScanJob job);
    public abstract void onJobReleased(ScanJob job);

    /**
     * Example of a cancelled running job: cancel sets restartRequested, process returns, and only
     * onJobReleased runs before the loop takes the next job.
     */
    @Override
    public final void run() {
        while (true) {
            restartRequested = false;
            // Reports onWorkFinished once per busy period, when the previous job is done and
            // nothing is queued.
            if (active && pendingJobs.size() == 0) {
                // There's no work to do - inform user
                listener.onWorkFinished();
                active = false;
            }
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            worker.getId();
            try {
                currentJob = pendingJobs.take();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before exiting the loop.
                Thread.currentThread().interrupt();
                return;
            }
            currentJob.getJobId();
            if (!active) {
                // Start working state so that user can get
                // status of scanning
                listener.onWorkStarted();
                active = true;
            }
            process(currentJob);
            // This check is synchronized with cancelCurrentJob, so a cancel that completes before
            // it is always seen here.
            synchronized (this) {
                if (restartRequested) {
                    onJobReleased(currentJob);
                    continue;
                }
            }
            onJobDone(currentJob);
            onJobReleased(currentJob);
            synchronized (this) {
                currentJob = null;
            }
        }
    }
}
