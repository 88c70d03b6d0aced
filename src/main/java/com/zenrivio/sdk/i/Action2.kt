package com.zenrivio.sdk.i

import com.android.mcafee.eventsbus.Event2
import com.android.mcafee.fw.eventbus.debug.LoggerDelegate

/**
 * The base action which will be called for executing some tasks
 * Common classes having same actions needs to be handled under this base class
 *
 * @property event The specific event which needs to be executed by consumers of this action. Events are different to actions.
 */
open class Action2(val event : Event2) {

    /**
     * Free-form string map that callers may fill before the action runs.
     */
    var data : MutableMap<String, String> = mutableMapOf()

    /**
     * Default does nothing; subclasses supply the work.
     */
    open fun run() {
    }

    /**
     * Wraps run so an Exception is logged rather than thrown to the caller; Errors still
     * propagate.
     */
    open fun execute(){
        try {
            run()
        } catch (e : Exception) {
            LoggerDelegate.info(TAG, "EXCEPTION while executing:${this::class.qualifiedName}, $e")
        }
    }

    companion object {
        private const val TAG = "Action"
    }
}
