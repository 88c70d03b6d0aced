/*
 * Runs a returnable task on a thread pool and blocks for its value; also forwards delayed posts to
 * PoolProvider.
 */
package com.instabug.library.util.threading

import com.instabug.library.apichecker.ReturnableRunnable
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

fun ThreadPoolExecutor.submitAndGet(runnable: ReturnableRunnable): Any? {
    var result: Any? = null
    try {
        result = submit(Callable {
            try {
                runnable.run()
            } catch (t: Throwable) {
                defensiveLog(t)
                if (t is OutOfMemoryError) reportOOM(t)
                // A throwing task yields null rather than failing the future.
                null
            }
        }).get()
    } catch (e: ExecutionException) {
        e.printStackTrace()
    } catch (e: InterruptedException) {
        e.printStackTrace()
    }
    // Null when the task failed or the wait was interrupted.
    return result
}

fun PoolProvider.postDelayed(delayedMillis: Long, runnable: Runnable) {
    PoolProvider.postDelayedTask(runnable, delayedMillis)
}
