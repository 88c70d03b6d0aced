package com.android.mcafee.fw.eventbus.scheduler

import android.os.Process

import com.android.mcafee.fw.eventbus.debug.Debug

/**
 *  The class provides the wrapper methods details about the queue and time taken to process the runnable
 * @property wrappedRunnable The runnable instance
 * @property tag The tag of runnable instance
 * @property priority the priority of runnable instance
 */
class TraceableRunnable(
    private val wrappedRunnable: Runnable
) : Runnable {
    private var tag: String = ""
    /**
     * Default priority 5 applies when only the runnable is given.
     */
    private var priority: Int = 5

    constructor(runnable: Runnable, tag: String, priority: Int = 5) : this(runnable) {
        this.tag = tag
        this.priority = priority
    }

    /**
     *  The function returns the wrapper runnable object.
     * @return runnable object
     */
    fun getRunnable() = wrappedRunnable

    /**
     *  The function returns the tag of this runnable object
     * @return runnable tag
     */
    private fun getTag() = tag

    /**
     *  The function applies the thread priority
     */
    private fun applyThreadPriority() {
        try {
            // Must run on the executing thread, so it is called from run rather than at
            // construction.
            Process.setThreadPriority(priority);
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * This invokes the runnable
     */
    override fun run() {
        val startTime = System.currentTimeMillis()
        Debug.d(getTag(),"Started executing")
        applyThreadPriority()
        // Exceptions are logged and swallowed so timing is still logged and the thread is not
        // lost; Errors still propagate.
        try {
            wrappedRunnable.run()

        }
        catch ( e : Exception) {
            e.printStackTrace()
            Debug.e(getTag(),"Exception in running the runnable")
        }
        // Elapsed wall-clock time, which includes the time spent setting the priority.
        val endTime = System.currentTimeMillis()

        Debug.d(getTag(),"Completed executing in time in milliseconds:" +  (endTime - startTime))
    }
}
