package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Provides the UI thread handler to callers across different contexts that need to run some code
 * on the UI thread.
 */
public final class UIThreadHandler {

    private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    private UIThreadHandler() {
    }

    public static Handler get() {
        return MAIN_THREAD_HANDLER;
    }

    public static boolean post(Runnable runnable) {
        return MAIN_THREAD_HANDLER.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return MAIN_THREAD_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_THREAD_HANDLER.removeCallbacks(runnable);
    }

    /** Runs at once when on the UI thread, otherwise posts onto its queue. */
    public static void runOnUIThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            MAIN_THREAD_HANDLER.post(runnable);
        }
    }
}
