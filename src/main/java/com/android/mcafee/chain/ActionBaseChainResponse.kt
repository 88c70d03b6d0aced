package com.android.mcafee.chain

import android.app.Application
import android.os.Handler
import android.os.Message
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

abstract class ActionBaseChainResponse(application: Application, event: Event): AndroidActionASync(application, event) {

    /**
     * Stays uninitialised until performDependencyInjection runs; run() calls that first.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * This abstract method will be implemented by the subclass
     * to get the appropriate Tag for the logs.
     * @return return the Log tag
     */
    abstract fun getTag(): String

    /**
     * This abstract method will be implemented by the subclass
     * to get the appropriate what value for the handler message.
     * @return return the message what value
     */
    abstract fun getMessageWhat(): Int

    /**
     * This abstract method will be implemented by the subclass
     * for who all needs to be notified.
     * @return return Chain Names
     */
    abstract fun getChainName(): List<String>

    /**
     * This abstract method will be implemented by the subclass
     * for setting data to the Message.
     * @param message The message where subclass will put the data.
     */
    abstract fun fillHandlerMessage(message: Message)

    abstract fun performDependencyInjection()

    /**
     * A fresh Message is obtained for each handler, because a Message cannot be sent to two
     * handlers.
     */
    private fun dispatchToHandler(handler: Handler) {
        McLog.d(getTag(), "Response received status")
        val message = handler.obtainMessage(getMessageWhat())
        fillHandlerMessage(message)
        handler.sendMessage(message)
    }

    /**
     * This method will be called in the thread context.
     */
    override fun run() {
        // Injection must come before super.run() and before mAppStateManager is read, or the
        // lateinit access throws.
        performDependencyInjection()
        super.run()
        // Chains with no registered handler, such as ones already released, are skipped silently.
        for ( chainName in getChainName()) {
            val handler = mAppStateManager.getHandler(chainName)
            handler?.let {
                dispatchToHandler(handler)
            }
        }
    }
}
