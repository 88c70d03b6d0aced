package com.telteno.ucf.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs queued jobs one after the other, in the order they were queued. The queue is read in
 * [scope]; each job runs in [workScope] and is awaited before the next starts. A job that is
 * cancelled (or still queued when [scope] ends) has its cancel callback called instead.
 */
class JobQueue(private val scope: CoroutineScope, private val workScope: CoroutineScope) {

    private class Entry(val onCancel: (CancellationException) -> Unit, val job: suspend () -> Unit)

    private val channel = Channel<Entry>(Channel.UNLIMITED)

    init {
        scope.launch {
            try {
                for (entry in channel) {
                    val running = workScope.launch { entry.job() }
                    running.join()
                    if (running.isCancelled) entry.onCancel(CancellationException("Job was cancelled"))
                }
            } finally {
                // Jobs still waiting when the queue's scope ends never run.
                channel.close()
                while (true) {
                    val entry = channel.tryReceive().getOrNull() ?: break
                    entry.onCancel(CancellationException("Queue was cancelled"))
                }
            }
        }
    }

    private fun offer(onCancel: (CancellationException) -> Unit, job: suspend () -> Unit): Boolean =
        channel.trySend(Entry(onCancel, job)).isSuccess

    companion object {
        /** Queues [job]; false when the queue no longer takes jobs. */
        @JvmName("enqueueWithException")
        fun enqueue(queue: JobQueue, onCancel: (CancellationException) -> Unit, job: suspend () -> Unit): Boolean =
            queue.offer(onCancel, job)

        /** Like the other enqueue, with the cancel reason as text. */
        @JvmName("enqueueWithReason")
        fun enqueue(queue: JobQueue, onCancel: (String) -> Unit, job: suspend () -> Unit): Boolean =
            queue.offer({ e -> onCancel(e.message ?: "Canceled") }, job)
    }
}
