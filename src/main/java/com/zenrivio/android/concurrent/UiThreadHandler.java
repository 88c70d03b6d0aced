package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Singleton that provides the UI thread handler. Use this class if you have
 * callers across different contexts that need to run some code on UI thread.
 */
public final class UiThreadHandler {

    /**
     * Bound to the main looper, so every runnable posted through this class runs on the UI thread,
     * whichever thread posts it.
     */
    private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHandler() {
        // do nothing
    }

    /**
     * Returns a singleton {@link Handler}.
     *
     * @return the singleton {@link Handler} instance
     */
    public static Handler get() {
        return MAIN_THREAD_HANDLER;
    }

    /**
     * Posts a message to the singleton {@link Handler}.
     *
     * @param runnable the runnable to run on the UI thread
     * @return true if the runnable was placed in the message queue
     */
    public static boolean post(@NonNull Runnable runnable) {
        return MAIN_THREAD_HANDLER.post(runnable);
    }

    /**
     * Posts a message to the singleton {@link Handler}.
     *
     * @param runnable the runnable to run on the UI thread
     * @return true if the runnable was placed in the message queue
     */
    public static boolean postDelayed(@NonNull Runnable runnable, long delayMillis) {
        return MAIN_THREAD_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes a message from the queue.
     */
    public static void removeCallbacks(@NonNull Runnable runnable) {
        // Only pending posts of this exact Runnable instance are removed; one that is already
        // running is not stopped.
        MAIN_THREAD_HANDLER.removeCallbacks(runnable);
    }

    /**
     * Runs on the UI thread either by running synchronously immediately, or
     * posting it onto the queue if not on the UI thread
     */
    public static void runOnUiThread(@NonNull Runnable runnable) {
        Looper uiLooper = Looper.getMainLooper();
        // The thread is compared instead of always posting, so that a caller already on the UI
        // thread runs the runnable at once and in order.
        if (Thread.currentThread() == uiLooper.getThread()) {
            runnable.run();
        } else {
            // The boolean result of post is dropped, so the caller cannot tell when the runnable
            // was not queued.
            MAIN_THREAD_HANDLER.post(runnable);
        }
    }
}
