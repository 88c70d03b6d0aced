package com.zenrivio.sdk.async

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate
import com.zenrivio.sdk.action.Action
import com.zenrivio.sdk.g.ActionExecutor
import com.zenrivio.sdk.g.ActionExecutorProvider

internal open class AsyncAction(
    event: Event,
    open val completed: ((Event) -> Unit)? = null
) : Action(event) {
    companion object {
        private const val TAG = "ActionAsync"
    }

    /**
     * Stays false until signalFinished is called; running alone never sets it.
     */
    private var backgroundFinished = false
    open var isFinished: Boolean
        get() {
            return backgroundFinished
        }
        set(value) {
            backgroundFinished = value
        }

    var executor: ActionExecutor? = null

    private fun getActionASyncExecutor(): ActionExecutor {
        // A per-action executor, when set, overrides the shared provider's executor.
        return executor ?: ActionExecutorProvider.shared.getExecutor()
    }

    override fun execute() {
        LoggerDelegate.debug(TAG, "execute: called ${this::class.simpleName} for ${event.toStringId()}")
        // Hands the action to an executor instead of running it on the calling thread.
        getActionASyncExecutor().execute(this)
    }

    override fun run() {
        super.run()
        LoggerDelegate.debug(TAG, "run: called for ${event.toStringId()}")
    }

    fun signalFinished() {
        // Marked finished before the callback runs, so the callback sees isFinished as true.
        isFinished = true
        completed?.invoke(event)
    }
}
