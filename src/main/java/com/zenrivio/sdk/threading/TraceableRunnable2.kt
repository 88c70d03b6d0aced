/*
 * Runs a task after setting the current thread's Android priority, logging its start and elapsed
 * milliseconds under threadName. A failure to set the priority, or an Exception from the task, is
 * logged as a warning and not rethrown, so the thread running it continues.
 */
package com.zenrivio.sdk.threading

import android.os.Process
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate

class TraceableRunnable2
private constructor(
    private val task: Runnable
) : Runnable {
    private var threadName: String = ""
    private var priority: Int = 5

    constructor(task: Runnable, threadName: String, priority: Int) : this(task) {
        this.threadName = threadName
        this.priority = priority
    }

    override fun run() {
        val startTime = System.currentTimeMillis()
        LoggerDelegate.debug(threadName, "Started executing")
        try {
            // setThreadPriority with no thread id changes the calling thread, which is why it runs
            // here rather than in the factory.
            Process.setThreadPriority(priority)
        } catch (th: Throwable) {
            LoggerDelegate.warn(
                threadName, "Exception in setting priority"
            )
        }
        try {
            task.run()
        } catch (ex: Exception) {
            LoggerDelegate.warn(
                threadName, "Exception in running the runnable"
            )
        }
        // Elapsed time is end minus start, so a start of 1000 and an end of 1250 logs 250.
        val runningTime = System.currentTimeMillis()
        LoggerDelegate.debug(
            threadName,
            "Completed executing in time in milliseconds:" + (runningTime - startTime)
        )
    }
}
