package com.android.mcafee.chain

import androidx.annotation.CallSuper

/**
 * A task is one link of a singly linked chain; every link shares one chain context, which is
 * captured on each execute call.
 */
abstract class ChainableTask {

    abstract fun getName(): String

    private var nextTask: ChainableTask? = null
    private var nextTaskOnFailure: ChainableTask? = null
    // Notify on failure

    /* It will have info related to chain execution.
    start, progress, end */
    protected lateinit var mChainContext: ChainContextInternal

    /**
     * Returns null on success; a non-null error stops the chain unless continueOnError is true.
     */
    abstract fun executeTask(): ChainError?

    private fun executeNextTask(error: ChainError?): ChainError? {
        val nextTask: ChainableTask? = nextTask
        // When there is no next task this is the last link, so the whole chain is reported
        // finished here.
        if (nextTask == null) {
            finishChain(error, true)
            return null
        }
        // The step outcome is reported before moving on, so listeners see completion of this task
        // ahead of the hand-off to the next one.
        notifyChainState(error)
        mChainContext.getChainStateListener()?.onChainNext(this, nextTask)
        return nextTask.execute(mChainContext)
    }

    private fun notifyFailureChain(error: ChainError) {
        mChainContext.onFailed()
        mChainContext.getChainStateListener()?.onChainFailed(this, error, mChainContext.chainOutput)
        mChainContext.getChainListener()?.onFailed(this, error, mChainContext.chainOutput)
        // The failure branch starts after listeners are told, and its result is not returned to
        // the caller.
        nextTaskOnFailure?.execute(mChainContext)
    }

    private fun notifyChainState(error: ChainError?) {
        error?.let {
            mChainContext.getChainStateListener()?.onChainFailed(this, it, mChainContext.chainOutput)
        } ?: run {
            mChainContext.getChainStateListener()?.onChainCompleted(this, mChainContext.chainOutput)
        }
    }

    private fun notifyChainFinished() {
        mChainContext.onCompleted()
        mChainContext.getChainListener()?.onCompleted(mChainContext.chainOutput)
    }

    private fun finishChain(error: ChainError?, isLastChain: Boolean) {
        // Only a non-last task with an error takes the failure path; the last task always ends
        // with completion, even when it carries an error it was allowed to continue past.
        if (isLastChain.not() && error != null) {
            notifyFailureChain(error)
            return
        }
        if (isLastChain) {
            notifyChainState(error)
        }
        notifyChainFinished()
    }

    /***
     * getter for next chain
     */
    fun next(): ChainableTask? {
        return nextTask
    }

    /***
     * next chain in case of failure
     */

    fun nextOnFailure(): ChainableTask? {
        return nextTaskOnFailure
    }

    /**
     *
     * @return the last Chain in the chained Chain.
     */
    val lastTask: ChainableTask
        get() {
            var lastChain: ChainableTask = this
            var nextChain: ChainableTask? = lastChain.nextTask
            // Follows only the success links; failure branches are not part of the last task.
            while (nextChain != null) {
                lastChain = nextChain!!
                nextChain = lastChain.nextTask
            }
            return lastChain
        }

    open fun continueOnError(): Boolean {
        return false
    }

    open fun isASync(): Boolean {
        return true
    }

    /**
     * This will execute current task.
     * Will notify the next task in the chain on sync task completion or open continue on error.
     * Note: Don't use the same instance of the Chain if multiple chain required in your implementation.
     *
     * @param chainContext returns chain error if chain failed
     */
    @CallSuper
    open fun execute(chainContext: ChainContext): ChainError? {
        // The cast throws if the caller passes a context that is not a ChainContextInternal.
        mChainContext = chainContext as ChainContextInternal
        // Only the first task of a fresh chain moves the context out of IDLE, so later tasks do
        // not restart it.
        if (ChainState.IDLE == mChainContext.chainState) {
            mChainContext.onStarted()
        }
        mChainContext.getChainStateListener()?.onChainStarted(this)
        val error = executeTask()

        if (continueOnError().not() && error != null) {
            finishChain(error, false)
            return error
        }
        // An async task returns null here and must later call notifyChainCompleted to advance the
        // chain.
        return if (isASync()) null else executeNextTask(error)
    }

    /**
     * set the next chain , This chain wil be executed on positive Chain callback i.e chain is executed successfully without error.
     * @param chain next chain
     */
    fun setNextTask(chain: ChainableTask) {
        nextTask = chain
    }

    /**
     * set next chain on failure, This chain will be exeuted if current chain failed.
     * @param chain next chain on failure
     */

    fun setNextTaskOnFailure(chain: ChainableTask) {
        nextTaskOnFailure = chain
    }

    @CallSuper
    protected open fun notifyChainCompleted(error: ChainError?) {
        // Async completion path; mirrors the sync rule in execute for when the error stops the
        // chain.
        if (continueOnError() || error == null) {
            executeNextTask(error)
            return
        }
        finishChain(error, false)
    }

}
