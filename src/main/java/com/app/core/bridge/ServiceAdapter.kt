/*
 * Handles the single bridge method "onLogout". It acknowledges the call with a null result on the
 * main thread, then runs the onLogout handler.
 */
package com.app.core.bridge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceAdapter : Adapter() {
    companion object {
    }

    override fun methodNames(): ArrayList<String> {
        return arrayListOf(
            "onLogout"
        )
    }

    /**
     * Must be assigned before an "onLogout" call arrives; otherwise reading it throws, and call
     * reports an error after the result was already sent.
     */
    lateinit var onLogout: () -> Unit

    override suspend fun call(
        method: String,
        callbackId: String,
        argument: String
    ) {
        withContext(Dispatchers.Default) {
            try {
                when(method) {
                    "onLogout" -> {
                        // Acknowledge the call first, then run the logout handler
                        withContext(Dispatchers.Main) { sendResult(this@ServiceAdapter, callbackId, null) }
                        // The handler runs on a Default dispatcher thread, not on the main thread.
                        onLogout.invoke()
                    }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    reportError(this@ServiceAdapter, callbackId, "$method ServiceAdapterError: ${ex.message}")
                }
            }
        }
    }

}
