/*
 * Tracks chain state, starting at IDLE and moved only by the on* callbacks, plus an output holder.
 * Subclasses override the callbacks and call super to add cleanup.
 */
package com.android.mcafee.chain

import android.content.Context

open class ChainContextInternal(context: Context) : ChainContext(context) {

    // Chain Output aggregation
    val chainOutput: ChainOutput = ChainOutput()

    // Chain current state
    private var mChainState: ChainState = ChainState.IDLE

    override val chainState: ChainState
        get() = mChainState

    open fun onStarted() {
        mChainState = ChainState.PROGRESS
    }

    open fun onCompleted() {
        mChainState = ChainState.COMPLETED
    }

    open fun onFailed() {
        mChainState = ChainState.FAILED
    }
}
