package com.zenrivio.solnovik.concurrency;

import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ComposeUtils;

/**
 * Background processor that will perform time expensive operation
 */
public final class BackgroundWorker {

    /**
     * Worker thread factory implementation for generating worker thread.
     */
    public static class WorkerThreadFactory implements ThreadFactory {

        /**
         * Executor's tag
         */
        private final String mTag;

        /**
         * Constructor
         *
         * @param tag tag string
         */
        public WorkerThreadFactory(final String tag) {
            mTag = tag;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Each thread gets a name prefixed with the tag, so threads from different executors
            // can be told apart in logs.
            Thread thread = new WorkerThread(runnable, mTag);
            // Daemon threads do not keep the process alive, so queued work may be dropped when the
            // process exits.
            thread.setDaemon(true);
            return thread;
        }
    }

    /**
     * Background worker implementation that will pull task out of job queue and execute it.
     */
    public static class WorkerThread extends Thread {
        /**
         * Class thread identifier
         */
        private static final AtomicInteger sThreadIdentifier = new AtomicInteger(1);


        /**
         * Constructor which setting runnable and a name for the worker thread with pre defined structure
         *
         * @param runnable runnable object
         * @param tag      executor's tag
         */
        public WorkerThread(Runnable runnable, String tag) {
            // The counter is static and shared by every tag, so numbers start at 1 and rise across
            // all executors, e.g. "A - WorkerThread-1" then "B - WorkerThread-2".
            super(runnable, ComposeUtils.buildTwoStrings(tag, " - WorkerThread-")
                    .append(sThreadIdentifier.getAndIncrement())
                    .toString());
        }

        @Override
        public void run() {
            try {
                // A Throwable thrown from the runnable is logged and swallowed here, so the thread
                // ends quietly instead of reaching the default uncaught handler.
                super.run();
            } catch (Throwable th) {
                Log.e(BackgroundWorker.getTag(), getName() + " " + "died.", th);
            }
        }
    }

    /**
     * A static object reference to worker thread pool executor.
     */
    private static ThreadPoolExecutor sWorkerThreadPool = null;

    /**
     * Tag string
     */
    private final static String TAG = "BackgroundWorker";

    /**
     * Worker thread's' keep alive time
     */
    private static long sKeepAliveTime = 16L;

    /**
     * Maximum number of worker thread that can be created by the executor instance.
     */
    private static int sMaximumWorkerThread = 10;

    /**
     * Setting default constructor with private access modifier
     */
    private BackgroundWorker() {
    }

    /**
     * Returns the current tag used.
     *
     * @return the current tag implementation string
     */
    public static String getTag() {
        return TAG;
    }

    public static Future<?> submit(final Runnable task){
        // The executor wraps the task in a Future, so an exception from the task is held in the
        // Future and never reaches WorkerThread.run's catch.
        return getExecutor().submit(task);
    }

    public static <T> Future<T> submit(final Callable<T> task){
        return getExecutor().submit(task);
    }

    /**
     * Return thread pool executor instance
     *
     * @return thread pool executor instance
     */
    public static synchronized ThreadPoolExecutor getExecutor() {
        // The pool is created lazily on first use and reused afterwards; the synchronized method
        // keeps two first callers from building two pools.
        if (sWorkerThreadPool == null) {
            sWorkerThreadPool = newPrivateExecutor(sMaximumWorkerThread, TAG);
        }
        return sWorkerThreadPool;
    }

    /**
     * Return the total keep alive time of a worker thread.
     *
     * @return the total keep alive time
     */
    public static synchronized long getWorkerThreadKeepAliveTime() {
        return sKeepAliveTime;
    }

    /**
     * Return maximum number of worker thread initialized by the executor
     *
     * @return maximum number of thread initialized by executor
     */
    public static synchronized int getWorkerThreadPoolSize() {
        return sMaximumWorkerThread;
    }

    /**
     * Initializes new executor instance.
     *
     * @param count the total number of pool or thread to be created
     * @param tag   the tag used for thread name prefix
     * @return instance of executor with newly configured thread pool.
     */
    public static ThreadPoolExecutor newPrivateExecutor(int count, String tag) {
        // Core and maximum are equal and the queue is unbounded, so the pool never grows past
        // count threads and extra tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(count, count, sKeepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new WorkerThreadFactory(tag));
        // Core threads also expire after the keep-alive time, so an idle pool shrinks to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Assign a worker runnable job for a new worker thread.
     *
     * @param runnable runnable object implementation
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        // Off the main thread the runnable runs inline on the caller, so the caller blocks until
        // it finishes; only calls from the main thread are queued.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            BackgroundWorker.getExecutor().submit(runnable);
        }
    }

    /**
     * Setting worker thread keep alive time
     *
     * @param timeInSeconds worker thread's keep alive time
     */
    public static synchronized void setWorkerThreadKeepAliveTime(long timeInSeconds) {
        sKeepAliveTime = timeInSeconds;
        if (sWorkerThreadPool != null) {
            // A pool that already exists is updated too; a new pool reads sKeepAliveTime when it
            // is created.
            sWorkerThreadPool.setKeepAliveTime(timeInSeconds, TimeUnit.SECONDS);
        }
    }

    /**
     * Setting worker thread's maximum pool size
     *
     * @param maximumAllowedPoolSize the thread pool size maximum number of thread that can be spawned at any instance.
     */
    public static synchronized void setWorkerThreadPoolSize(int maximumAllowedPoolSize) {
        // Zero or negative sizes are ignored and leave the current settings unchanged.
        if (maximumAllowedPoolSize > 0) {
            sMaximumWorkerThread = maximumAllowedPoolSize;
            if (sWorkerThreadPool != null) {
                // The order matters: ThreadPoolExecutor rejects a maximum below the core size, so
                // when shrinking, core is lowered first.
                if (sWorkerThreadPool.getCorePoolSize() > maximumAllowedPoolSize) {
                    sWorkerThreadPool.setCorePoolSize(sMaximumWorkerThread);
                    sWorkerThreadPool.setMaximumPoolSize(sMaximumWorkerThread);
                } else if (sWorkerThreadPool.getCorePoolSize() < maximumAllowedPoolSize) {
                    // When growing, maximum is raised first so that core never exceeds maximum.
                    sWorkerThreadPool.setMaximumPoolSize(sMaximumWorkerThread);
                    sWorkerThreadPool.setCorePoolSize(sMaximumWorkerThread);
                }
            }
        }
    }
}
