/*
 * Contract for caching SIP events: store one per module, delete all or a given list, and fetch
 * cached events grouped by module name.
 */
package com.minonia.android.analytics.service.sip.event.repository

import com.minonia.android.analytics.service.sip.event.database.SipEventCacheEntity
import com.minonia.android.analytics.service.sip.network.SipEvent

interface SipEventsRepository {

    fun storeSipEvent(moduleName: String, sipEvent: SipEvent)

    fun deleteAllSipEvents()

    fun deleteSipEvents(sipEvents: List<SipEventCacheEntity>)

    suspend fun fetchSipEventsByModule(): Map<String, List<SipEventCacheEntity>>
}
