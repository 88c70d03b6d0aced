package com.telteno.ucf.urlscan.client.cache

import com.telteno.ucf.pedestal.core.reporting.events.ReportEvent

/**
 * The URL scan events that [ScanEventReporter] reports, with whether each scan came from the cache
 * and whether its verdict was final; a null flag is left out of the report.
 */
sealed class ScanEvent(override val eventName: String) : ReportEvent {

    /** A scan of the hostname followed by a scan of the full query. */
    data class Combined(
        private val hostnameFromCache: Boolean? = null,
        private val hostnameFinal: Boolean? = null,
        private val fullQueryFromCache: Boolean? = null,
        private val fullQueryFinal: Boolean? = null,
    ) : ScanEvent("upa_scan_url_event") {
        fun hostnameScanFromCache(): Boolean? = hostnameFromCache
        fun hostnameScanWasFinal(): Boolean? = hostnameFinal
        fun fullQueryScanFromCache(): Boolean? = fullQueryFromCache
        fun fullQueryScanWasFinal(): Boolean? = fullQueryFinal
    }

    data class Hostname(private val final: Boolean? = null) : ScanEvent("upa_hostname_scan_event") {
        fun wasFinal(): Boolean? = final
    }

    data class FullQuery(private val final: Boolean? = null) : ScanEvent("upa_full_query_scan_event") {
        fun wasFinal(): Boolean? = final
    }
}
