package com.telteno.ucf.pedestal.usecase.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs use case bodies off the caller's thread, on a small shared pool.
 */
object TaskExecutor {

    private val pool: ExecutorService = Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors().coerceIn(2, 4)
    ) { runnable -> Thread(runnable, "ucf-usecase").apply { isDaemon = true } }

    /** Queues [task]; throws when the pool no longer takes tasks. */
    fun submit(task: () -> Unit): Future<*> = pool.submit(task)
}
