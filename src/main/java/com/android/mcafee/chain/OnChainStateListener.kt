package com.android.mcafee.chain

/**
 * Hears each step of a chain run: its start, each move to the next task, and its end.
 */
interface OnChainStateListener {
    fun onChainStarted(chain: ChainableTask)

    fun onChainNext(fromChain: ChainableTask, toChain: ChainableTask)

    fun onChainCompleted(chain: ChainableTask, chainOutput: ChainOutput)

    fun onChainFailed(chain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput)
}
