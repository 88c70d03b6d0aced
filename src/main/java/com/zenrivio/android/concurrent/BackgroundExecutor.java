package com.zenrivio.android.concurrent;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs work off the UI thread: on the shared worker pool of {@link BackgroundWorker}, or in order
 * on the shared background {@link Handler}.
 */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    /** Runs the task on the shared worker pool. */
    public static void execute(Runnable task) {
        BackgroundWorker.getExecutor().execute(task);
    }

    /** Runs the task on the shared worker pool; the future tells when it is done. */
    public static Future<?> submit(Runnable task) {
        return BackgroundWorker.submit(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void schedule(Runnable task) {
        execute(task);
    }

    /** Queues the task on the shared background handler, so queued tasks run one by one. */
    public static void enqueue(Runnable task) {
        getHandler().post(task);
    }

    public static boolean post(Runnable task) {
        return getHandler().post(task);
    }

    /**
     * Runs the task in the background; a priority above zero takes the prioritized thread so the
     * task does not wait behind ordinary work.
     */
    public static void executeWithPriority(Runnable task, int priority) {
        if (priority > 0) {
            BackgroundWorker.submitPrior(task);
        } else {
            execute(task);
        }
    }

    /** Starts the task at once on the prioritized thread. */
    public static void executeNow(Runnable task) {
        BackgroundWorker.submitPrior(task);
    }

    /** The shared background handler. */
    public static Handler getHandler() {
        return BackgroundWorker.getSharedHandler();
    }

    /** The shared background handler. */
    public static Handler getInstance() {
        return getHandler();
    }

    public static ExecutorService getExecutor() {
        return BackgroundWorker.getExecutor();
    }

    /** Creates a private executor with the given number of threads and thread name prefix. */
    public static ExecutorService create(int threads, String name) {
        return BackgroundWorker.newPrivateExecutor(threads, name);
    }
}
