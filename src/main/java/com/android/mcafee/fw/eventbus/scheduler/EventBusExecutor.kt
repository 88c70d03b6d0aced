package com.android.mcafee.fw.eventbus.scheduler

import android.os.Process

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 *  The class provides the wrapper methods to create the executor.
 */
class EventBusExecutor private constructor(){
    private val sharedExecutor: ThreadPoolExecutor

    companion object Factory {
        /**
         * Created once when the companion object loads; all callers share one pool.
         */
        val instance: EventBusExecutor = EventBusExecutor()
    }

    init {
        // With an unbounded queue the pool never grows past its 4 core threads, so the maximum of
        // 10 is not reached.
        val csThreadPool = ThreadPoolExecutor(
            4, /* core pool size */
            10, /* maximum pool size */
            1L, /* keep alive */
            TimeUnit.MINUTES, /* time unit */
            LinkedBlockingQueue<Runnable>(), /* unlimited queue */
            PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
        )
        sharedExecutor = csThreadPool
    }

    fun getSharedExecutor(): ThreadPoolExecutor {
        return sharedExecutor
    }
}
