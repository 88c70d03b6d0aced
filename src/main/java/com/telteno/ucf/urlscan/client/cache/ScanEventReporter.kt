/*
 * Reports every event, adding boolean flags for each event type as string attributes on top of the
 * base reporter's attributes.
 */
package com.telteno.ucf.urlscan.client.cache

import com.telteno.ucf.pedestal.core.reporting.EventReporter
import com.telteno.ucf.pedestal.core.reporting.events.ReportEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

class ScanEventReporter(infos: ServiceContext) : 
    EventReporter(infos) {
  override fun accepts(callback: ReportEvent): Boolean {
    return true
  }

  override fun attributes(callback: ReportEvent, duration: Duration?): Map<String, String> {
    // The base attributes are copied into a mutable map so scan-specific keys can be added without
    // altering the base result.
    val baseMap = super.attributes(callback, duration).toMutableMap()
    // Combined events carry flags for both the hostname scan and the full-query scan, while the
    // other two types report one was_final flag. Null flags are left out rather than written as
    // text.
    when (callback) {
      is ScanEvent.Combined -> {
        callback.hostnameScanFromCache()?.let { baseMap["hostname_scan_from_cache"] = it.toString() }
        callback.hostnameScanWasFinal()?.let { baseMap["hostname_scan_was_final"] =
            it.toString() }
        callback.fullQueryScanFromCache()?.let { baseMap["full_query_scan_from_cache"] = it.toString() }
        callback.fullQueryScanWasFinal()?.let { baseMap["full_query_scan_was_final"] = it.toString() }
      }
      is ScanEvent.Hostname -> {
        callback.wasFinal()?.let { baseMap["was_final"] = it.toString() }
      }
      is ScanEvent.FullQuery -> {
        callback.wasFinal()?.let { baseMap["was_final"] = it.toString() }
      }
      else -> {}
    }

    return baseMap
  }
}
