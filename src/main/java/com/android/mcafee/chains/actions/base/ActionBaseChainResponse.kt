package com.android.mcafee.chains.actions.base

import android.app.Application
import android.os.Handler
import android.os.Message

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/**
 * Base for async actions that forward a chain result as a Message to every handler registered
 * under one of chainName.
 */
abstract class ActionBaseChainResponse(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    abstract val chainName: List<String>
    abstract val messageWhat: Int
    abstract val tag: String

    abstract fun performDependencyInjection()
    abstract fun fillHandlerMessage(msg: Message)

    private fun sendToHandler(handler: Handler) {
        McLog.d(tag, "Response received status")
        val msg = handler.obtainMessage(messageWhat)
        fillHandlerMessage(msg)
        handler.sendMessage(msg)
    }

    override fun run() {
        // Injection must run before super.run() and before mAppStateManager is read, or the
        // lateinit field throws.
        performDependencyInjection()
        super.run()
        chainName.forEach {
            // Chains with no registered handler are skipped silently.
            mAppStateManager.getHandler(it)?.let {
                sendToHandler(it)
            }
        }
    }
}
