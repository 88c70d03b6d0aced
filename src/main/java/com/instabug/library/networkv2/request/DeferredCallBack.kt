/*
 * Turns request callbacks into a Runnable stored in a future, so whoever waits on this Future
 * chooses when deferredOnSucceeded or deferredOnFailed runs; the Future methods delegate to that
 * same future.
 */
package com.instabug.library.networkv2.request

import com.instabug.library.util.threading.SimpleCompletableFuture
import java.util.concurrent.Future

/** [Request.Callbacks] implementation that wraps [onSucceeded], [onFailed] responses in a [Runnable] completing its future */
internal abstract class DeferredCallBack<T, K>(
    private val future: SimpleCompletableFuture<Runnable> = SimpleCompletableFuture()
) : Request.Callbacks<T, K>, Future<Runnable> by future {

    final override fun onSucceeded(response: T) {
        future.complete(Runnable { deferredOnSucceeded(response) })
    }

    final override fun onFailed(error: K) {
        future.complete(Runnable { deferredOnFailed(error) })
    }

    /**
     * By default this releases waiters with a no-op Runnable when neither callback has completed
     * the future.
     */
    fun completeIfNotCompleted(runnable: Runnable = Runnable { }) {
        if (!isDone) {
            future.complete(runnable)
        }
    }

    abstract fun deferredOnSucceeded(response: T)
    abstract fun deferredOnFailed(error: K)
}
