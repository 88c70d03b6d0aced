package com.android.mcafee.chain

import android.content.Context

/**
 * Only the application context is kept, so a chain does not hold on to an Activity.
 */
abstract class ChainContext(context: Context) {

    private val appContext = context.applicationContext

    /**
     * Gets the chain context.
     * @return the chain context
     */
    val context: Context
        get() = appContext

    abstract val chainState: ChainState

    /**
     * Sets the custom context.
     * This can be used by the user to set the custom context for the chain... if any
     * @param customContext the new custom context
     */
    var customContext: Any? = null

    /**
     * Each listener slot holds one listener; setting a new one replaces the previous one.
     */
    private var mChainListener: OnChainListener? = null

    private var mChainStateListener: OnChainStateListener? = null

    fun getChainListener(): OnChainListener? = mChainListener

    /**
     * Sets the chain listener.
     *
     * @param listener the new chain listener
     */
    fun setChainListener(listener: OnChainListener) {
        mChainListener = listener
    }

    fun getChainStateListener(): OnChainStateListener? = mChainStateListener

    /**
     * Sets the chain state listener.
     *
     * @param listener the new chain state listener
     */
    fun setChainStateListener(listener: OnChainStateListener) {
        mChainStateListener = listener
    }

    companion object {
        /**
         * Returns a context without a looper; use ChainContextWithLooper for message handling.
         */
        fun createChainContext(context: Context): ChainContext {
            return ChainContextInternal(context)
        }
    }
}
