/*
 * Contract for reporting an event either as JSON or as a raw header, data and hguid.
 */
package com.solnovik.plugincsp.providers.protocol

interface IReportEventProvider {
    fun reportJsonEvent(jsonEvent: String)
    fun reportRawEvent(rawHeader: String, rawData: String, hguid: String)
}
