/*
 * Static pass-through to the engine's background worker of the same name. Each method forwards its
 * arguments unchanged and returns the engine's result, so the behaviour of the pool, the private
 * executors and the handlers is decided by the engine.
 */
package com.zenrivio.stp.concurrent;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Background execution of the SDK framework: the shared worker pool, private executors and
 * handler threads. It uses the engine's common background worker.
 */
public final class BackgroundWorker {

    /**
     * Only the static members are used; the class is never instantiated.
     */
    private BackgroundWorker() {
    }

    public static Future<?> submit(Runnable task) {
        return com.zenrivio.android.concurrent.BackgroundWorker.submit(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return com.zenrivio.android.concurrent.BackgroundWorker.submit(task);
    }

    /**
     * Pool size and thread-name prefix are handed over exactly as given; any checks on them are
     * made by the engine.
     */
    public static ThreadPoolExecutor newPrivateExecutor(int coreMaxPoolSize, String threadNamePrefix) {
        return com.zenrivio.android.concurrent.BackgroundWorker.newPrivateExecutor(coreMaxPoolSize, threadNamePrefix);
    }

    public static Handler getHandler() {
        return com.zenrivio.android.concurrent.BackgroundWorker.getHandler();
    }

    public static Handler newPrivateHandler(int priority, String name) {
        return com.zenrivio.android.concurrent.BackgroundWorker.newPrivateHandler(priority, name);
    }
}
