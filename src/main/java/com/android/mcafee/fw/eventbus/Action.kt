/*
 * Base unit of work bound to an event: subclasses override run, while callers invoke execute,
 * which logs and prints any Exception thrown by run instead of letting it propagate.
 */
package com.android.mcafee.fw.eventbus

import com.android.mcafee.fw.eventbus.debug.Debug

typealias InternalEvent = com.android.mcafee.eventsbus.Event

open class Action(val event: InternalEvent) {
    var data: Map<String, String> = mutableMapOf()

    open fun execute() {
        try {
            run()
        } catch (e: Exception) {
            Debug.w(TAG, "EXCEPTION while executing:${javaClass.kotlin.qualifiedName}, $e")
            e.printStackTrace()
        }
    }

    open fun run() {
    }

    companion object {
        private const val TAG = "Action"
    }
}
