/*
 * Base class for one-shot CSP calls. execute builds and connects a CspApiClient, with this object
 * as its connection listener. When the connection succeeds, doAction issues the request and this
 * task registers as the result's callback; onResult then calls onTaskFinished and disconnects. If
 * building, connecting or doAction throws, or doAction returns null, onTaskFinished receives null.
 * The callbacks use the lateinit client, so execute must run first.
 */
package com.zenrivio.ispsdk.csp.token

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.interfaces.IResult
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI

abstract class CSPTask<T : IResult>(context: Context) : IServiceConnectionListener, IResultCallback<T> {

    private val tag = "CSPTask"
    private val context: Context?
    private lateinit var client: CspApiClient

    init {
        this.context = context
    }

    /**
     * Subclasses may override this to add more APIs; the core API is always added here unless an
     * override skips super.
     */
    protected open fun addRequiredAPI(builder: CspApiClient.Builder) {
        builder.addAPI(CoreAPI.CORE_API_INSTANCE)
    }

    fun execute() {
        try {
            val builder = CspApiClient.Builder(context)
            addRequiredAPI(builder)
            builder.addServiceConnectionListener(this)
            client = builder.build()
            client.connect()
        } catch (e: Exception) {
            McLog.d(tag, "execute()", e)
            onTaskFinished(null)
        }
    }

    protected abstract fun doAction(client: CspApiClient?): T

    /**
     * A connection failure or stop is only logged; onTaskFinished is not called, so subclasses get
     * no result.
     */
    override fun onFailure(connectionResult: ConnectionResult) {
        McLog.d(tag, "onFailure(" + connectionResult.getStatusMessage() + ")")
    }

    override fun onStop(connectionResult: ConnectionResult) {
        McLog.d(tag, "onStop(" + connectionResult.getStatusMessage() + ")")
    }

    override fun onSuccess(connectionResult: ConnectionResult) {
        var ret: T?

        McLog.d(tag, "onSuccess(" + connectionResult.getStatusMessage() + ")")

        // Success is judged by comparing message text with that of a ConnectionResult built from
        // code 0; any other message does nothing.
        if (connectionResult.getStatusMessage().equals(ConnectionResult(0).getStatusMessage())) {

            try {
                ret = doAction(client)
                if (ret != null) {
                    ret.setResultCallback(this)
                    // Returning leaves the client connected until onResult arrives.
                    return
                }
            } catch (e: Exception) {
                McLog.w(tag, "doAction()", e)
            }

            client.disconnect()
            onTaskFinished(null)
        }
    }

    override fun onResult(result: T) {
        if (result.getStatus().isSuccess()) {
            McLog.d(tag, "onResult(true)")
        } else {
            McLog.d(tag, "onResult(false) = " +result.getErrorInfo().getErrorDescription())
        }

        // onTaskFinished runs before the disconnect, so subclasses see the result while the client
        // is still connected.
        onTaskFinished(result)
        client.disconnect()
    }

    protected open fun onTaskFinished(result: T?) {
        // No-op by default; subclasses handle the result.
    }
}
