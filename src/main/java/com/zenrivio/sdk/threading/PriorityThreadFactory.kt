/*
 * Wraps each runnable in a TraceableRunnable2 with a numbered name and this priority, so the
 * priority is set inside the new thread.
 */
package com.zenrivio.sdk.threading

import java.util.concurrent.ThreadFactory

class PriorityThreadFactory
    (private var priority: Int) : ThreadFactory {

    private companion object {
        /**
         * Shared by all factory instances, so numbering continues across them.
         */
        var threadCount = 0
    }

    override fun newThread(runnable: Runnable): Thread {
        val tName = "TraceableRunnable-" + threadCount++
        val traceable = TraceableRunnable2(runnable, tName, priority)
        return Thread(traceable)
    }
}
