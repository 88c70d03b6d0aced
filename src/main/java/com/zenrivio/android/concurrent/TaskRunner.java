package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the UI thread (posted, delayed, or at once when already there), and hands
 * background work to {@link BackgroundExecutor}.
 */
public final class TaskRunner {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    /** The UI thread handler. */
    public static Handler getHandler() {
        return sUiHandler;
    }

    /** Posts the task to the UI thread. */
    public static boolean post(Runnable task) {
        return sUiHandler.post(task);
    }

    public static boolean postOnUiThread(Runnable task) {
        return post(task);
    }

    public static boolean postToUiThread(Runnable task) {
        return post(task);
    }

    /** Posts the task to the UI thread. */
    public static void execute(Runnable task) {
        sUiHandler.post(task);
    }

    /** Posts the task to the UI thread, to run after the delay. */
    public static boolean postDelayed(Runnable task, long delayMillis) {
        return sUiHandler.postDelayed(task, delayMillis);
    }

    public static boolean runDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public static boolean executeDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public static boolean runOnUiThreadDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    /** Runs the task at once when called on the UI thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            sUiHandler.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs the task on a background thread. */
    public static void runInBackground(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    /** Removes pending posts of the task; one already running is not stopped. */
    public static void removeCallbacks(Runnable task) {
        sUiHandler.removeCallbacks(task);
    }

    public static void remove(Runnable task) {
        removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        removeCallbacks(task);
    }
}
