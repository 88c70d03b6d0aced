/*
 * Thread pool whose pause and resume only forward to its thread factory, which in turn tells each
 * live worker's content manager to pause or resume. The no-argument forms cast the pool's factory
 * to UploadChunkThreadFactory, so the pool must be built with one.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadChunkPoolExecutor extends ThreadPoolExecutor {

    public void pause() {
        // A factory of another type makes this cast throw ClassCastException instead of doing
        // nothing.
        pause((UploadChunkThreadFactory) this.getThreadFactory());
    }

    public void resume() {
        resume((UploadChunkThreadFactory) this.getThreadFactory());
    }

    public void pause(UploadChunkThreadFactory threadFactory) {
        if (threadFactory != null) {
            threadFactory.pause();
        }
    }

    public void resume(UploadChunkThreadFactory threadFactory) {
        if (threadFactory != null) {
            threadFactory.resume();
        }
    }

    public UploadChunkPoolExecutor(
        int corePoolSize,
        int maximumPoolSize,
        long keepAliveTime,
        TimeUnit unit,
        BlockingQueue<Runnable> workQueue,
        ThreadFactory threadFactory,
        RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
