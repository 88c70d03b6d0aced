/*
 * Declares the reporting entry points: screen, card, generic report and cached-event replay.
 */
package com.zenrivio.android.analytics.report

interface ReportManager {
    fun report(data: MutableMap<String, Any>)
    fun reportScreenEvent(data: MutableMap<String, Any>)
    fun reportCardEvent(data: MutableMap<String, Any>)
    fun reportCachedEvent()
}
