/*
 * Base for asynchronous actions that post a response message to the handler registered for each
 * chain name the subclass returns. run must inject first, because mAppStateManager is lateinit and
 * set by performDependencyInjection; it then runs the parent action and notifies the handlers.
 */
package com.android.mcafee.chains.actions.base

import android.app.Application
import android.os.Handler
import android.os.Message

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

abstract class ActionBaseChainResponse(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    abstract fun getChainName(): List<String>
    abstract fun getMessageWhat(): Int
    abstract fun getTag(): String

    abstract fun performDependencyInjection()
    abstract fun fillHandlerMessage(msg: Message)

    private fun sendToHandler(handler: Handler) {
        McLog.d(getTag(), "Response received status")
        val msg = handler.obtainMessage(getMessageWhat())
        fillHandlerMessage(msg)
        handler.sendMessage(msg)
    }

    override fun run() {
        performDependencyInjection()
        super.run()
        getChainName().forEach {
            // Chain names with no registered handler are skipped silently.
            mAppStateManager.getHandler(it)?.let {
                sendToHandler(it)
            }
        }
    }
}
