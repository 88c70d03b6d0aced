/*
 * Logs SIP events by name or numeric id; attributes default to an empty map.
 */
package com.minonia.android.analytics

interface SipAnalytics {
    fun log(eventName: String, attributeMap: Map<String, String> = emptyMap())
    fun log(eventId: Int, attributeMap: Map<String, String> = emptyMap())
    fun clearAllEvents()
}
