/*
 * Swallows SIP analytics: both log overloads drop the event and map, and clearAllEvents has
 * nothing to clear.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.analytics.SipAnalytics

import javax.inject.Inject

class NopCloudSipAnalytics @Inject constructor() : SipAnalytics {

    override fun log(eventName: String, attributeMap: Map<String, String>) {}

    override fun log(eventId: Int, attributeMap: Map<String, String>) {}

    override fun clearAllEvents() {}
}
