/*
 * Runs the retry task on a ChainContextWithLooper, which hands replies back as Message objects.
 * execute registers this task as the context's message listener before the base execution starts,
 * and each received Message goes to handleReceivedMessage. notifyChainCompleted unregisters the
 * listener only once retryCount has passed getTotalRetry(). The context passed to execute must be
 * a ChainContextWithLooper, or the cast throws.
 */
package com.android.mcafee.chain

import android.os.Message

/**
 * Simple Chain Task that can be plugged into chain EP.
 * It receives async callbacks as handler messages.
 */
abstract class ChainableTaskWithLooper : ChainableTaskWithRetry(),
    ChainContextWithLooper.OnMessageReceivedListener {

    /**
     * This field is only written, never read: it is set to PROGRESS on execute and to COMPLETED on
     * unregistering.
     */
    private var mChainState: ChainState = ChainState.IDLE

    override fun execute(chainContext: ChainContext): ChainError? {
        mChainState = ChainState.PROGRESS
        (chainContext as ChainContextWithLooper).registerOnMessageReceivedListener(this)
        return super.execute(chainContext)
    }

    abstract fun handleReceivedMessage(aMessage: Message)

    override fun onMessageReceived(message: Message) {
        handleReceivedMessage(message)
    }

    /**
     * With a total of 3, retryCount values 0 to 3 still count as pending, so the listener stays
     * registered. A retried attempt can then receive its reply before super retries or finishes
     * the chain.
     */
    override fun notifyChainCompleted(error: ChainError?) {
        if (isRetryPending().not()) {
            mChainState = ChainState.COMPLETED
            (mChainContext as ChainContextWithLooper).unRegisterOnMessageReceivedListener()
        }
        super.notifyChainCompleted(error)
    }
}
