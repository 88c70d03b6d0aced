/*
 * Runs operations on the OrderedExecutorService queue named by execQId; the Unit overload enqueues
 * without waiting, and the value overload blocks on get() for the result.
 */
package com.instabug.early_crash.threading

import com.instabug.library.util.threading.OrderedExecutorService

class OrderingQueueExecutionMode(
    private val executor: OrderedExecutorService,
    private val execQId: String
) : ExecutionMode {

    override operator fun invoke(operation: () -> Unit) {
        executor.execute(execQId) { operation() }
    }

    override operator fun <Out> invoke(
        operation: () -> Out
    ): Out = executor.submit(execQId, operation).get()
}
