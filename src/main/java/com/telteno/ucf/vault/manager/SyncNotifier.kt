package com.telteno.ucf.vault.manager

import com.telteno.ucf.vault.telemetry.EventTracker
import com.telteno.ucf.vault.ui.model.state.DeviceErrors
import com.telteno.upstream.UpstreamError

/** Reports background tasks of the vault, such as a data sync, as tracked events. */
class SyncNotifier(private val eventTracker: EventTracker) {
    /** One task; see [EventTracker.Event] for the flags. */
    inner class Task(name: String, reportStart: Boolean, reportSuccess: Boolean) {
        private val event = eventTracker.Event(name, reportStart, reportSuccess)

        fun finish() = event.finish()

        fun fail(error: DeviceErrors) =
            event.fail(UpstreamError(error.code, null, UpstreamError.Severity.MINOR, error.message, null))
    }
}
