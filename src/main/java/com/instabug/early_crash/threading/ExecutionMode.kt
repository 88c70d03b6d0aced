/*
 * Abstracts where an operation runs. immediate executes it on the calling thread. orderedCaching
 * sends it to a shared ordered executor under one queue id, so cache operations run one after
 * another.
 */
package com.instabug.early_crash.threading

import com.instabug.library.util.threading.PoolProvider

interface ExecutionMode {
    operator fun <Out> invoke(operation: () -> Out): Out
    operator fun invoke(operation: () -> Unit)

    companion object {
        val immediate: ExecutionMode by lazy {
            object : ExecutionMode {
                override operator fun <Out> invoke(operation: () -> Out): Out = operation()
                override operator fun invoke(operation: () -> Unit) = operation()
            }
        }

        val orderedCaching: ExecutionMode by lazy {
            val ioExecutor = PoolProvider.getInstance().orderedExecutor
            OrderingQueueExecutionMode(ioExecutor, "early-crashes-cache-op-exec")
        }
    }
}
