package com.zenrivio.csp.internal.base.concurrency;

import android.os.Looper;

import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ComposeUtils;

public final class BackgroundWorker {
    private static final String TAG = "BackgroundWorker";

    /**
     * Created lazily on first use and shared by all callers for the life of the process.
     */
    private static ThreadPoolExecutor sWorkerThreadPool = null;

    private static long sKeepAliveTime = 16L;
    private static int sMaximumWorkerThread = 10;

    /**
     * Constructor
     */
    private BackgroundWorker() {
    }

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (sWorkerThreadPool == null) {
            // Core and maximum size are equal, so the pool never grows past sMaximumWorkerThread.
            // Extra tasks wait in an unbounded queue.
            sWorkerThreadPool = newPrivateExecutor(sMaximumWorkerThread, TAG);
        }

        return sWorkerThreadPool;
    }

    public static Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return getExecutor().submit(task);
    }

    /**
     * Sets the keep-alive time of worker threads in seconds. Default value is 16
     * seconds.
     */
    public static synchronized void setWorkerThreadKeepAliveTime(long time) {
        sKeepAliveTime = time;

        // Only changes an existing pool; a pool created later picks up sKeepAliveTime when it is
        // built.
        if (sWorkerThreadPool != null) {
            sWorkerThreadPool.setKeepAliveTime(sKeepAliveTime, TimeUnit.SECONDS);
        }

    }

    /**
     * Returns the keep-alive time of worker threads in seconds.
     */
    public static synchronized long getWorkerThreadKeepAliveTime() {
        return sKeepAliveTime;
    }

    /**
     * Returns the worker thread pool size.
     */
    public static synchronized int getWorkerThreadPoolSize() {
        return sMaximumWorkerThread;
    }

    /**
     * Sets a new worker thread pool size. This takes an immediate effect for
     * thread creation; however if any new worker threads exceed beyond the new
     * thread pool size, they don't get terminated immediately.
     * <p/>
     * The new size value must be a +ve integer.
     */
    public static synchronized void setWorkerThreadPoolSize(int size) {
        // Zero or negative sizes are ignored without notice.
        if (size > 0) {
            sMaximumWorkerThread = size;

            if (sWorkerThreadPool != null) {
                // The order matters: ThreadPoolExecutor rejects a core size above the maximum and
                // a maximum below the core. Shrinking lowers core first, growing raises maximum
                // first.
                if (sWorkerThreadPool.getCorePoolSize() > size) {
                    sWorkerThreadPool.setCorePoolSize(sMaximumWorkerThread);
                    sWorkerThreadPool.setMaximumPoolSize(sMaximumWorkerThread);
                } else if (sWorkerThreadPool.getCorePoolSize() < size) {
                    sWorkerThreadPool.setMaximumPoolSize(sMaximumWorkerThread);
                    sWorkerThreadPool.setCorePoolSize(sMaximumWorkerThread);
                }
            }
        }
    }

    /**
     * Returns a new thread pool executor with the given core/maximum thread
     * limit and thread name prefix string.
     */
    public static ThreadPoolExecutor newPrivateExecutor(int coreMaxPoolSize, String threadNamePrefix) {
        // With an unbounded queue the pool never grows beyond the core size, so core and max are
        // set the same.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreMaxPoolSize, coreMaxPoolSize, sKeepAliveTime,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(threadNamePrefix));
        // Lets even core threads exit after the keep-alive period, so an idle pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Execute the given runnable object on a background thread if the current
     * thread is the main thread. Otherwise, execute it on the current
     * thread itself.
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        // Only work started on the main thread is handed off. Called from any other thread, the
        // runnable runs inline and blocks the caller.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            getExecutor().submit(runnable);
        } else {
            runnable.run();
        }
    }

    public static final class NamedWorkerThread extends Thread {

        /**
         * Shared across every prefix, so thread numbers are unique process-wide rather than per
         * pool.
         */
        private static final AtomicInteger threadCounter = new AtomicInteger(1);

        /**
         * Constructor
         */
        public NamedWorkerThread(Runnable runnable, String threadTypeName) {
            super(runnable, ComposeUtils.buildTwoStrings(threadTypeName, " - WorkerThread-").append(
                    threadCounter.getAndIncrement()).toString());
        }

        @Override
        public final void run() {
            // Whatever the task throws is caught and logged at warn level (5), so the thread ends
            // quietly instead of reaching the default uncaught-exception handler.
            try {
                super.run();
            } catch (Throwable th) {
                if (Tracer.isLoggable(TAG, 5)) {
                    Tracer.w(TAG, getName() + " died.", th);
                }
            }
        }

    }

    public static final class NamedThreadFactory implements ThreadFactory {

        private final String threadNamePrefix;

        public NamedThreadFactory(String threadNamePrefix) {
            this.threadNamePrefix = threadNamePrefix;
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread newly = new NamedWorkerThread(runnable, threadNamePrefix);
            // Daemon threads do not keep the JVM alive at exit.
            newly.setDaemon(true);
            return newly;
        }

    }

}
