package com.android.mcafee.chain

/**
 * Receives a chain's final result: either the failing task with its error and output, or the
 * output on success.
 */
interface OnChainListener {
    fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput)
    fun onCompleted(chainOutput: ChainOutput)
}
