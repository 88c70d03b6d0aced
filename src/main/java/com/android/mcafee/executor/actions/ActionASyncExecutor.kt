package com.android.mcafee.executor.actions

import com.android.mcafee.fw.eventbus.Action

/**
 * Runs the actions the bus maps events to, off the publishing thread.
 */
interface ActionASyncExecutor {
    fun execute(action: Action)

    fun execute(actions: List<Action>)

    /**
     * Stops taking actions and releases the executor's threads; nothing to release by default.
     */
    fun dispose() {
    }
}
