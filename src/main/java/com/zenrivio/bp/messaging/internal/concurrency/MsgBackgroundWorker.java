/*
 * Runs work off the Android main thread on one lazily created, process-wide thread pool whose size
 * and idle timeout can be changed at runtime. getExecutor builds the pool on first use from the
 * current settings, and the setters push later changes into the live pool. Its threads come from
 * WorkerThreadFactory as daemon WorkerThread2 instances, which log through Tracer any throwable
 * that escapes their run loop. The synchronized methods guard the pool and its settings with the
 * class lock.
 */
package com.zenrivio.bp.messaging.internal.concurrency;

import android.os.Looper;

import com.zenrivio.bp.messaging.internal.logging.Tracer;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MsgBackgroundWorker {

    private static ThreadPoolExecutor executor;
    private static long workerThreadKeepAliveTime;
    private static int workerThreadPoolSize;

    private static final String TAG;

    static {
        TAG = MsgBackgroundWorker.class.getSimpleName();
        workerThreadPoolSize = 5;
        workerThreadKeepAliveTime = 16;
    }

    private MsgBackgroundWorker() {
    }

    static String getTag() {
        return TAG;
    }

    /**
     * The pool is created once, on the first call, with the size in force at that moment; every
     * later call returns the same instance.
     */
    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            executor = newPrivateExecutor(workerThreadPoolSize, TAG);
        }
        return executor;
    }

    public static synchronized long getWorkerThreadKeepAliveTime() {
        return workerThreadKeepAliveTime;
    }

    public static synchronized int getWorkerThreadPoolSize() {
        return workerThreadPoolSize;
    }

    public static ThreadPoolExecutor newPrivateExecutor(int i, String str) {
        // Core and maximum sizes are equal because the queue is unbounded: a ThreadPoolExecutor
        // grows past its core size only when the queue refuses work, and an unbounded
        // LinkedBlockingQueue never does. The keep-alive is read at this point.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, workerThreadKeepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory(str));
        // Lets even core threads exit after the keep-alive, so an idle pool holds no threads; this
        // requires a keep-alive above zero.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static void runOnBackgroundThread(Runnable command) {
         // Off the main thread the command runs inline on the caller; only calls made from the
         // main thread are queued to the pool.
         if( Thread.currentThread() != Looper.getMainLooper().getThread()){
            command.run();
            return;
            
        }
        getExecutor().submit(command);
    }

    public static synchronized void setWorkerThreadKeepAliveTime(long j) {
        workerThreadKeepAliveTime = j;
        if (executor != null) {
            executor.setKeepAliveTime(j, TimeUnit.SECONDS);
        }
    }

    /**
     * Values of zero or less are ignored. The maximum may never drop below the core size, so when
     * shrinking from 5 to 3 the core is lowered first, and when growing from 5 to 8 the maximum is
     * raised first.
     */
    public static synchronized void setWorkerThreadPoolSize(int i) {
        if (i > 0) {
            workerThreadPoolSize = i;
            if (executor != null) {
                if (executor.getCorePoolSize() > i) {
                    executor.setCorePoolSize(workerThreadPoolSize);
                    executor.setMaximumPoolSize(workerThreadPoolSize);
                    
                } else if (executor.getCorePoolSize() < i) {
                    executor.setMaximumPoolSize(workerThreadPoolSize);
                    executor.setCorePoolSize(workerThreadPoolSize);
                    
                }
            }
        }
    }

    public static Future<?> submit(Runnable task) {
         
        return getExecutor().submit(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
         
        return getExecutor().submit(task);
    }

    private static class WorkerThread2 extends Thread {
        /**
         * One counter is shared by all factories, so numbering runs across executors; the first
         * thread is named "MsgBackgroundWorker - WorkerThread-1".
         */
        private static final AtomicInteger threadCount = new AtomicInteger(1);

        public WorkerThread2(Runnable target, String tag) {
            super(target, tag + " - WorkerThread-" + threadCount.getAndIncrement());
        }

        /**
         * Tasks passed to submit are wrapped in futures that keep their exceptions, so this catch
         * sees only throwables that escape the pool's own loop; they are logged at warning level 5
         * and the thread ends.
         */
        public void run() {
            try {
                
                super.run();
                
            } catch (Throwable th) {
                if (Tracer.isLoggable(MsgBackgroundWorker.getTag(), 5)) {
                    Tracer.w(MsgBackgroundWorker.getTag(), getName() + " died.", th);
                }
            }
        }
    }

    private static class WorkerThreadFactory implements ThreadFactory {
        private final String threadName;

        public WorkerThreadFactory(String str) {
            this.threadName = str;
        }

        public Thread newThread(Runnable runnable) {
            Thread workerThread2 = new WorkerThread2(runnable, this.threadName);
            workerThread2.setDaemon(true);
            return workerThread2;
        }
    }
}
