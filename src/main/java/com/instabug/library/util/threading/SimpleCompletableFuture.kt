/*
 * Holds a one-shot result that is set from outside. A one-slot queue records the first success,
 * failure or cancellation, and a FutureTask reads that state so callers block in get() until it
 * exists. Later attempts find the slot full and return false.
 */
package com.instabug.library.util.threading

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SimpleCompletableFuture<V> : Future<V> {

    /**
     * Capacity 1 lets offer succeed only for the first outcome, so the first completion wins.
     */
    private val completion = LinkedBlockingQueue<State>(1)
    /**
     * Run only after a success or failure is stored, so produceResult always finds a state.
     */
    private val result = FutureTask<V>(::produceResult)

    // Resolves the stored completion state; fails if nothing has been stored yet.
    private fun produceResult(): V = requireNotNull(completion.peek()).resolve() as V

    override fun isDone(): Boolean {
        return !completion.isEmpty()
    }

    override fun isCancelled(): Boolean {
        return completion.peek() === Cancelled
    }

    fun complete(value: V): Boolean {
        val success = completion.offer(Success(value))
        if (success) {
            result.run()
        }
        return success
    }

    fun complete(value: Future<V>): Boolean {
        // Blocks until the given future finishes; its exception propagates instead of completing
        // this one.
        return complete(value.get())
    }

    fun completeExceptionally(ex: Throwable): Boolean {
        val success = completion.offer(Failed(ex))
        if (success) {
            result.run()
        }
        return success
    }

    override fun get(): V {
        return result.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): V {
        return result.get(timeout, unit)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancelled = completion.offer(Cancelled)
        if (cancelled) {
            result.cancel(mayInterruptIfRunning)
        }
        return cancelled
    }

    sealed class State {
        abstract fun resolve(): Any?
    }

    class Success(private val value: Any?) : State() {
        override fun resolve() = value
    }

    class Failed(private val throwable: Throwable) : State() {
        override fun resolve(): Nothing = throw throwable
    }

    object Cancelled : State() {
        override fun resolve(): Nothing = throw CancellationException()
    }
}
