/*
 * Hands the action to an executor rather than running it inline: execute logs, then passes this
 * object to the assigned executor or, if none is set, to the provider's default. Finishing is a
 * separate step: isFinished stays false until signalFinished sets it and passes the event to the
 * optional completed callback.
 */
package com.zenrivio.sdk.async

import com.android.mcafee.eventsbus.Event2
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate
import com.zenrivio.sdk.g.ActionExecutor
import com.zenrivio.sdk.g.ActionExecutorProvider
import com.zenrivio.sdk.i.Action2

open class AsyncAction(
    event: Event2,
    open val completed: ((Event2) -> Unit)? = null
) : Action2(event) {
    companion object {
        private const val TAG = "ActionAsync"
    }

    private var backgroundFinished = false
    open var isFinished: Boolean
        get() {
            return backgroundFinished
        }
        set(value) {
            backgroundFinished = value
        }

    /**
     * Set this before execute; while it is null, each execute call looks up the provider's default
     * executor.
     */
    var executor: ActionExecutor? = null

    private fun getActionASyncExecutor(): ActionExecutor {
        return executor ?: ActionExecutorProvider.getExecutor()
    }

    override fun execute() {
        LoggerDelegate.debug(TAG, "execute: called ${this::class.simpleName} for ${event.toStringId()}")
        getActionASyncExecutor().execute(this)
    }

    override fun run() {
        super.run()
        LoggerDelegate.debug(TAG, "run: called for ${event.toStringId()}")
    }

    fun signalFinished() {
        isFinished = true
        completed?.invoke(event)
    }
}
