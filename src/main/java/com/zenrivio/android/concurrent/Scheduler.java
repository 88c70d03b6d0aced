package com.zenrivio.android.concurrent;

/**
 * Runs tasks on the UI thread after a delay.
 */
public final class Scheduler {

    private Scheduler() {
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return TaskRunner.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        TaskRunner.removeCallbacks(task);
    }
}
