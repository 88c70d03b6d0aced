/*
 * Static shortcuts that pass each UI thread task to TaskRunner, which posts it, delays it or runs
 * it at once.
 */
package com.zenrivio.android.concurrent;

/**
 * UI thread helpers.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean post(Runnable task) {
        return TaskRunner.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return TaskRunner.postDelayed(task, delayMillis);
    }

    public static void runOnUiThread(Runnable task) {
        // Runs the task at once when called on the UI thread, otherwise queues it there.
        TaskRunner.runOnUiThread(task);
    }
}
