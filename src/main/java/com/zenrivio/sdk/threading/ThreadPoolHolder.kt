/*
 * A singleton exposing one shared executor whose threads come from a PriorityThreadFactory with
 * priority 10.
 */
package com.zenrivio.sdk.threading

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolHolder private constructor() {
    /**
     * Because the LinkedBlockingQueue is unbounded, the pool never grows past its 4 core threads,
     * and extra tasks wait in the queue.
     */
    val executor = ThreadPoolExecutor(
        4, 10, 1, TimeUnit.MINUTES, LinkedBlockingQueue<Runnable>(), PriorityThreadFactory(10)
    )

    companion object {
        private val instance = ThreadPoolHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
