/*
 * Takes the priority, tag, message and optional throwable out of an event's data map and passes
 * them to the logger that each subclass supplies.
 */
package com.zenrivio.android.debug

import android.app.Application
import com.android.mcafee.eventsbus.Event2
import com.zenrivio.sdk.application.ApplicationAsyncAction

abstract class LoggerAction(application: Application, event: Event2) :
    ApplicationAsyncAction(application, event) {
    var log: BaseLogger? = null

    final override fun run() {
        super.run()

        log = logger

        // Priority, tag and message must be present with these types, or this throws; the
        // throwable may be missing.
        val priority = event.data["priority"]!! as Int
        val tag = event.data["tag"]!! as String
        val message = event.data["message"]!! as String
        val t = event.data["throwable"] as Throwable?
        log?.log(tag, priority, t, message)
    }

    abstract val logger: BaseLogger
}
