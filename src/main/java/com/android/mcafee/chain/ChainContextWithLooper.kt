package com.android.mcafee.chain

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.android.mcafee.storage.AppStateManager

/**
 * Each instance owns a dedicated HandlerThread named "Chain-<name>", registered in AppStateManager
 * under the chain name.
 */
class ChainContextWithLooper private constructor(
    context: Context,
    val mChainName: String,
    private val appStateManager: AppStateManager,
    val looper: Looper
) : ChainContextInternal(context) {

    interface OnMessageReceivedListener {
        fun onMessageReceived(message: Message)
    }

    companion object {
        private fun createLooper(thisChainName: String): Looper {
            val handlerThread = HandlerThread("Chain-$thisChainName")
            handlerThread.start()
            return handlerThread.looper
        }

        /**
         * Returns a new ChainContext instance with a Looper.
         * This means it will create a message handler and provide the looper.
         *
         * @param context The context.
         * @param chainName The chain name.
         * @param appStateManager The AppStateManager of the Application
         * @return The ChainContext instance with looper.
         */
        fun createChainContext(
            context: Context,
            chainName: String,
            appStateManager: AppStateManager
        ): ChainContext {
            return ChainContextWithLooper(context, chainName, appStateManager,
                createLooper(chainName))
        }
    }

    /**
     * The handler is built during construction, so messages arriving before a listener is
     * registered are dropped.
     */
    private val handler: Handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            messageReceivedListener?.onMessageReceived(msg)
        }
    }

    // The OnMessageReceivedListener Implementation
    private var messageReceivedListener: OnMessageReceivedListener? = null

    /**
     * Registering under the chain name replaces any handler already stored for that name, if the
     * manager uses a map.
     */
    init {
        appStateManager.addHandler(mChainName, handler)
    }

    /**
     * quitSafely still delivers messages already due, then the thread ends. The context cannot be
     * reused after completion or failure.
     */
    private fun releaseLooper() {
        looper.quitSafely()
        appStateManager.removeHandler(mChainName)
    }

    /**
     * The state is set before the looper is released, so the final state is visible even though no
     * more messages are handled.
     */
    override fun onCompleted() {
        super.onCompleted()
        releaseLooper()
    }

    override fun onFailed() {
        super.onFailed()
        releaseLooper()
    }


    /**
     * Register on message received listener.
     *
     * @param messageReceivedListener the message received listener
     */
    internal fun registerOnMessageReceivedListener(messageReceivedListener: OnMessageReceivedListener) {
        this.messageReceivedListener = messageReceivedListener
    }

    /**
     * Unregister on message received listener.
     */
    internal fun unRegisterOnMessageReceivedListener() {
        messageReceivedListener = null
    }
}
