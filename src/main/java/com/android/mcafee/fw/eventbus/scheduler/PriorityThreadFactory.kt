package com.android.mcafee.fw.eventbus.scheduler

import java.util.concurrent.ThreadFactory

/**
 *  The class provides the wrapper methods to create the thread.
 * @property threadPriority the priority of created thread
 */
class PriorityThreadFactory(private var threadPriority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        // The counter is shared by all factories and is not synchronized, so names can repeat
        // under concurrent thread creation.
        val runnable = TraceableRunnable(runnable, "TraceableRunnable-" + sCounter++, threadPriority)
        // The priority is applied inside the wrapped runnable, because Process.setThreadPriority
        // acts on the calling thread.
        return Thread(runnable)
    }

    companion object {
        var sCounter = 0
    }
}
