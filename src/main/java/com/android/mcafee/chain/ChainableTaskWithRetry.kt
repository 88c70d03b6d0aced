/*
 * Adds retries to ChainableTask. A synchronous task calls executeTask(retryCount) in a loop until
 * it returns no error. An asynchronous task runs once, and each error later passed to
 * notifyChainCompleted raises retryCount and runs it again. retryCount is never reset, so one
 * instance counts retries across its whole life.
 */
package com.android.mcafee.chain

/**
 * Below class provide the strategy for the retry mechanism.
 * It aborts retry depending on the number set.
 */
abstract class ChainableTaskWithRetry : ChainableTask() {
    private var retryCount: Int = 0

    abstract fun getTotalRetry(): Int
    abstract fun executeTask(retryCount: Int): ChainError?

    override fun executeTask(): ChainError? {
        if (isASync()) {
            return executeTask(retryCount)
        }
        var error: ChainError? = null
        // The range 0..getTotalRetry() is inclusive, so a total of 3 gives up to four attempts.
        // retryCount does not change in this loop, so every attempt gets the same value.
        for (i in 0..getTotalRetry()) {
            error = executeTask(retryCount)
            if (error == null) {
                break
            }
        }
        return error
    }

    protected fun isRetryPending() = retryCount <= getTotalRetry()

    override fun notifyChainCompleted(error: ChainError?) {
        if (error == null) {
            super.notifyChainCompleted(error)
            return
        }
        retryOnError(error)
    }

    /**
     * Example with a total of 3: the fourth reported error raises retryCount to 4, and the base
     * completion path runs with the original error. notifyChainCompleted ignores the return value.
     */
    private fun retryOnError(error: ChainError): ChainError? {
        retryCount++
        val totalRetry = getTotalRetry();
        if (retryCount > totalRetry) {
            super.notifyChainCompleted(error)
            return ChainError("", "Exceeded max retry of $totalRetry")
        }
        return executeTask(retryCount)
    }
}
