/*
 * Builds a new executor on every call: EVENT gives an EventExecutor and ACTION gives an
 * ActionExecutor, each with the given type and Android context, and the overload without a type
 * uses PARALLEL.
 */
package com.android.mcafee.executor

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.executor.BaseExecutor.ExecutorType

/**
 * Executor factory
 *
 */
object ExecutorFactory {
    /**
     * Get executor from executor factory
     *
     * @param executor
     */
    fun getExecutor(
        executor: Executor, executorType: ExecutorType?,
        andContext: AndroidContext? = null
    ): BaseExecutor {
        return when (executor) {
            // A null executorType throws NullPointerException in either constructor.
            Executor.EVENT -> EventExecutor(executorType, andContext)
            Executor.ACTION -> ActionExecutor(executorType, andContext)
        }
    }

    /**
     * Get a parallel executor from executor factory
     */
    fun getExecutor(executor: Executor, andContext: AndroidContext? = null): BaseExecutor {
        return getExecutor(executor, ExecutorType.PARALLEL, andContext)
    }

    enum class Executor {
        EVENT,
        ACTION
    }
}
