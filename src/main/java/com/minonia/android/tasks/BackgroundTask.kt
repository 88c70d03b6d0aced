/*
 * Coroutine-based task lifecycle: subclasses supply doInBackground and optional hooks, and the
 * isRunning flag blocks overlapping launches. Status queries read the most recently launched job
 * and return false before any launch.
 */
package com.minonia.android.tasks

import com.minonia.android.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BackgroundTask<T>(private val contextPool: CoroutineContextProvider) : CoroutineScope {

    var job: Job? = null
    internal var isRunning: Boolean = false

    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    open fun onPreExecute() {
        // Empty body
    }

    abstract fun doInBackground(): T

    open fun onPostExecute(result: T) {
        // Empty body
    }

    fun execute() {
        // A second execute during a run throws, whereas executeIfNotRunning silently skips.
        if (isRunning) {
            throw IllegalStateException("Task is already running")
        } else {
            executeInBackground()
        }
    }

    fun executeIfNotRunning() {
        if (!isRunning) {
            executeInBackground()
        }
    }

    // Runs onPreExecute and onPostExecute on the main context, doInBackground on the IO context
    internal fun executeInBackground() {
        // Set before launch, so a call made right after this one already sees the task as running.
        isRunning = true
        job = launch(contextPool.io) {
            withContext(contextPool.main) { onPreExecute() }
            val result = doInBackground()
            withContext(contextPool.main) {
                // Cleared before onPostExecute, so that hook may start the task again.
                isRunning = false
                onPostExecute(result)
            }
        }
    }

    fun cancelTask() {
        // onCancel runs synchronously on the caller's thread before the job is cancelled.
        isRunning = false
        onCancel()
        job?.cancel()
    }

    open fun onCancel() {
        // Empty body
    }

    fun isCancelled(): Boolean {
        return job?.isCancelled ?: false
    }

    fun isCompleted(): Boolean {
        return job?.isCompleted ?: false
    }

    fun isActive(): Boolean {
        return job?.isActive ?: false
    }
}
