/*
 * Wraps an event in an action whose execute hands the action to an async executor: the one
 * assigned to `executor`, or one from ActionExecutorFactory when that is null. Completion is
 * reported separately, when signalFinished marks the action finished and passes the event to the
 * optional completed callback.
 */
package com.android.mcafee.eventsbus.actions

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.executor.actions.ActionASyncExecutor
import com.android.mcafee.executor.actions.ActionExecutorFactory
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.debug.Debug

open class ActionAsync(
    event: Event,
    open val completed: ((event: Event) -> Unit)? = null
) : Action(event) {
    companion object {
        private const val TAG = "ActionAsync"
    }

    var executor: ActionASyncExecutor? = null

    open var isFinished: Boolean = false
    private val actionASyncExecutor: ActionASyncExecutor
        get() {
            // Read on every access, so assigning executor before execute changes which executor is
            // used.
            return executor ?: ActionExecutorFactory.getExecutor()
        }


    override fun execute() {
        Debug.d(TAG, "execute: called ${this::class.simpleName} for ${event.toStringId()}")
        actionASyncExecutor.execute(this)
    }

    override fun run() {
        super.run()
        Debug.d(TAG, "run: called for ${event.toStringId()}")
    }

    fun signalFinished() {
        isFinished = true
        completed?.invoke(event)
    }
}
