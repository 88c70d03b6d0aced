package com.zenrivio.android.concurrent;

import android.os.Handler;

/**
 * Runs tasks on background threads; {@link #post(Runnable)} queues them in order on the shared
 * background handler.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static boolean post(Runnable task) {
        return BackgroundExecutor.post(task);
    }

    public static Handler getHandler() {
        return BackgroundExecutor.getHandler();
    }
}
