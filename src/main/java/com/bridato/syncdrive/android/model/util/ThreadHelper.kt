/*
 * Turns a callback-style task into a blocking call. runSynchronously enters runBlocking, which
 * suspends inside suspendCoroutine until the executor invokes the lambda it was handed, and then
 * returns on the calling thread.
 */
package com.bridato.syncdrive.android.model.util

import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class ThreadHelper @Inject constructor(val log: Log) {

    companion object {
        val LOG_TAG = "ThreadHelper"
    }

    @ExcludeNotGeneratedFromCodeCoverage
    private suspend fun runSynchronouslySuspended(executor: (continuation: () -> Unit) -> Unit) {
        return suspendCoroutine {
            log.d(LOG_TAG, "runSynchronouslySuspended")
            executor {
                // Resuming ends the suspension. If the executor never calls this lambda, the
                // caller stays blocked. A second call throws IllegalStateException, because a
                // continuation can be resumed only once.
                it.resume(Unit)
            }
        }
    }

    // Blocks the calling thread until the executor invokes the supplied callback.
    fun runSynchronously(executor: (continuation: () -> Unit) -> Unit) {
        runBlocking {
            log.d(LOG_TAG, "runSynchronously")
            runSynchronouslySuspended(executor)
        }
    }

}
