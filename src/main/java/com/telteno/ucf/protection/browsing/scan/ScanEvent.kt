/*
 * Defines the telemetry events sent for URL scans. Each subclass reports its event name through
 * name(), which returns a private constructor parameter with a fixed default.
 */
package com.telteno.ucf.protection.browsing.scan

import com.telteno.ucf.pedestal.telemetry.event.model.TelemetryEvent

sealed class ScanEvent : TelemetryEvent {
    /**
     * The four flags are mutable and start null, so they can be set after the event is built; the
     * flags on the other events are read-only.
     */
    data class ScanUrl(
        private val eventName: String = "upa_scan_url_event",
        var flagOne : Boolean? = null,
        var flagTwo : Boolean? = null,
        var flagThree : Boolean? = null,
        var flagFour: Boolean? = null
    ) : ScanEvent() {
        override fun name(): String {
            return eventName
        }
    }

    data class ScanUrlError(
        private val eventName: String = "upa_scan_url_error_event"
    ) : ScanEvent() {
        override fun name(): String {
            return eventName
        }
    }

    data class HostnameScan(
        private val eventName: String = "upa_hostname_scan_event",
        val flag: Boolean? = null
    ) : ScanEvent() {
        override fun name(): String {
            return eventName
        }
    }

    data class FullQueryScan(
        private val eventName: String = "upa_full_query_scan_event",
        val flag: Boolean? = null
    ) : ScanEvent() {
        override fun name(): String {
            return eventName
        }
    }
}
