package com.android.mcafee.chains

import com.android.mcafee.chain.ChainableTaskWithLooper

/**
 * Base chain for all domain specific task. Provide abstraction on ChainContext data.
 * Also provides abstraction on supporting retry mechanism.
 * Use this chain to utilise above feature.
 *
 */
abstract class BaseChain : ChainableTaskWithLooper() {
    abstract fun getLogTag(): String

    override fun getTotalRetry(): Int {
        // Async tasks therefore get up to 3 retries after the first attempt.
        return MAX_RETRY
    }

    protected fun getCustomContext() = mChainContext.customContext as? CustomChainContext

    protected fun getTag(): String {
        // Every chain tag carries the "COB_" prefix so its log lines can be filtered together.
        return "COB_" + getLogTag()
    }

    companion object {
        const val MAX_RETRY = 3
        /**
         * Status values for message arg1; SKIP is 4, not 3.
         */
        const val FAILED = 0
        const val SUCCESS = 1
        const val PROGRESS = 2
        const val SKIP = 4
    }
}
