package com.zenrivio.android.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.zenrivio.android.debug.TraceableHandler;
import com.zenrivio.android.logging.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Background processing for time expensive operations: a shared worker thread pool, a shared
 * background {@link Handler} and factories for private executors and handlers.
 */
public final class BackgroundWorker {
    private static final String TAG = "BackgroundWorker";

    private static final long KEEP_ALIVE_SECONDS = 16L;
    private static final int MAXIMUM_WORKER_THREADS = 10;

    /** Created lazily on first use and shared by all callers for the life of the process. */
    private static ThreadPoolExecutor sWorkerThreadPool = null;

    /** One thread for prioritized work, so it does not wait behind the shared queue. */
    private static ThreadPoolExecutor sPriorThreadPool = null;

    /** The looper thread behind the shared handler. */
    private static Handler sSharedHandler = null;

    private BackgroundWorker() {
    }

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (sWorkerThreadPool == null) {
            sWorkerThreadPool = newPrivateExecutor(MAXIMUM_WORKER_THREADS, TAG);
        }
        return sWorkerThreadPool;
    }

    public static Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return getExecutor().submit(task);
    }

    /** Submits a task that should not wait behind the ordinary background work. */
    public static Future<?> submitPrior(Runnable task) {
        final ThreadPoolExecutor executor;
        synchronized (BackgroundWorker.class) {
            if (sPriorThreadPool == null) {
                sPriorThreadPool = newPrivateExecutor(1, TAG + "-Prior");
            }
            executor = sPriorThreadPool;
        }
        return executor.submit(task);
    }

    /**
     * Runs the runnable on a background thread if the current thread is the main thread,
     * otherwise on the current thread itself.
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            getExecutor().submit(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Returns a new thread pool executor with the given core/maximum thread limit and thread name
     * prefix. Idle threads exit after the keep-alive time.
     */
    public static ThreadPoolExecutor newPrivateExecutor(int coreMaxPoolSize, String threadNamePrefix) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreMaxPoolSize, coreMaxPoolSize,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(threadNamePrefix));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Returns a new executor whose queue runs tasks in their natural order when they are
     * {@link Comparable} (the smaller first), otherwise in submission order.
     */
    public static ThreadPoolExecutor newPrivatePriorityExecutor(int coreMaxPoolSize, String threadNamePrefix) {
        ThreadPoolExecutor executor = new PriorityExecutor(coreMaxPoolSize, threadNamePrefix);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /** Returns the handler of the shared background looper thread. */
    public static synchronized Handler getSharedHandler() {
        if (sSharedHandler == null) {
            HandlerThread thread = new HandlerThread(TAG + "-Shared", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            sSharedHandler = new TraceableHandler(thread.getLooper());
        }
        return sSharedHandler;
    }

    /** Returns the handler of the shared background looper thread. */
    public static Handler getHandler() {
        return getSharedHandler();
    }

    /** Returns a new handler on the shared background looper thread with the given callback. */
    public static Handler getHandler(Handler.Callback callback) {
        return new TraceableHandler(getSharedHandler().getLooper(), callback);
    }

    /** Returns a handler on a new looper thread of its own with the given callback. */
    public static Handler newPrivateHandler(Handler.Callback callback, String name) {
        HandlerThread thread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new TraceableHandler(thread.getLooper(), callback);
    }

    /** Returns a handler on a new looper thread of its own running at the given priority. */
    public static Handler newPrivateHandler(int priority, String name) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return new TraceableHandler(thread.getLooper());
    }

    /** Thread pool whose queue orders comparable tasks, ties in submission order. */
    private static final class PriorityExecutor extends ThreadPoolExecutor {
        private final AtomicLong mSequence = new AtomicLong();

        PriorityExecutor(int coreMaxPoolSize, String threadNamePrefix) {
            super(coreMaxPoolSize, coreMaxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(threadNamePrefix));
        }

        @Override
        public void execute(Runnable command) {
            super.execute(command instanceof PriorityTask ? command
                    : new PriorityTask<Object>(command, null, command, mSequence.getAndIncrement()));
        }

        @Override
        protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
            return new PriorityTask<T>(runnable, value, runnable, mSequence.getAndIncrement());
        }

        @Override
        protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
            return new PriorityTask<T>(callable, callable, mSequence.getAndIncrement());
        }
    }

    private static final class PriorityTask<V> extends FutureTask<V> implements Comparable<PriorityTask<?>> {
        private final Object mTask;
        private final long mSequence;

        PriorityTask(Runnable runnable, V result, Object task, long sequence) {
            super(runnable, result);
            mTask = task;
            mSequence = sequence;
        }

        PriorityTask(Callable<V> callable, Object task, long sequence) {
            super(callable);
            mTask = task;
            mSequence = sequence;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int compareTo(PriorityTask<?> other) {
            int result = 0;
            if (mTask instanceof Comparable && other.mTask != null
                    && mTask.getClass().isAssignableFrom(other.mTask.getClass())) {
                result = ((Comparable<Object>) mTask).compareTo(other.mTask);
            }
            return result != 0 ? result : Long.compare(mSequence, other.mSequence);
        }
    }

    public static final class NamedWorkerThread extends Thread {

        /** Shared across every prefix, so thread numbers are unique process-wide. */
        private static final AtomicInteger threadCounter = new AtomicInteger(1);

        public NamedWorkerThread(Runnable runnable, String threadTypeName) {
            super(runnable, threadTypeName + " - WorkerThread-" + threadCounter.getAndIncrement());
        }

        @Override
        public final void run() {
            // Whatever the task throws is logged, so the thread ends quietly.
            try {
                super.run();
            } catch (Throwable th) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, getName() + " died.", th);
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
            Thread thread = new NamedWorkerThread(runnable, threadNamePrefix);
            thread.setDaemon(true);
            return thread;
        }
    }
}
