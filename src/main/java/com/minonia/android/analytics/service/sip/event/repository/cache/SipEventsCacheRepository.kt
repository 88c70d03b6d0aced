/*
 * Persists SIP events through the DAO, writing each as a row with a fresh random UUID, the event
 * name, its module and its Gson JSON. Store and delete calls launch on the IO context and return
 * before the database work finishes, so a fetch issued right after may not yet see their effect.
 * Fetching suspends, reads every row and groups the rows by module name.
 */
package com.minonia.android.analytics.service.sip.event.repository.cache

import com.google.gson.Gson
import com.minonia.android.analytics.service.sip.event.database.SipEventCacheEntity
import com.minonia.android.analytics.service.sip.event.database.SipEventDao
import com.minonia.android.analytics.service.sip.event.repository.SipEventsRepository
import com.minonia.android.analytics.service.sip.network.SipEvent
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SipEventsCacheRepository @Inject constructor(
    private val log: Log,
    private val gson: Gson,
    private val sipEventDao: SipEventDao,
    private val coroutineContextProvider: CoroutineContextProvider
) : SipEventsRepository, CoroutineScope {

    override fun storeSipEvent(moduleName: String, sipEvent: SipEvent) {
        log.d(LOG_TAG, "storeSipEvent ${sipEvent.name} for $moduleName")
        // Callers get no completion or error signal from this insert.
        launch(coroutineContextProvider.io) {
            sipEventDao.insertSipEvent(
                SipEventCacheEntity(
                    UUID.randomUUID().toString(),
                    sipEvent.name,
                    moduleName,
                    sipEvent.json(gson)
                )
            )
        }
    }

    override fun deleteAllSipEvents() {
        log.d(LOG_TAG, "deleteAllSipEvents")
        launch(coroutineContextProvider.io) @ExcludeNotGeneratedFromCodeCoverage {
            sipEventDao.deleteEvents()
        }
    }

    override fun deleteSipEvents(sipEvents: List<SipEventCacheEntity>) {
        log.d(LOG_TAG, "deleteSipEvents ${sipEvents.size}")
        launch(coroutineContextProvider.io) @ExcludeNotGeneratedFromCodeCoverage {
            sipEventDao.deleteEvents(sipEvents)
        }
    }

    override suspend fun fetchSipEventsByModule(): Map<String, List<SipEventCacheEntity>> {
        // Modules with no rows are absent from the map rather than mapped to an empty list, and
        // each list keeps the order the DAO returned.
        return sipEventDao.fetchEvents().groupBy { it.moduleName }
    }

    /**
     * This is also the context every bare launch uses, since the class is its own CoroutineScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.io

    companion object {
        private val LOG_TAG = "SipEventsRepository"
    }
}
