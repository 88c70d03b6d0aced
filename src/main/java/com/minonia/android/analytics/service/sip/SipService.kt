/*
 * Stores each tagged event in EventStore and then starts the BatchScheduler, so stored events get
 * sent in batches. clearAllEvents empties the store. moduleService binds a module name to this
 * service, which is how callers outside the module reach the internal log.
 */
package com.minonia.android.analytics.service.sip

import android.content.res.Resources
import com.minonia.android.analytics.service.sip.event.EventStore
import com.minonia.android.analytics.service.sip.network.BatchScheduler
import com.minonia.android.analytics.service.sip.network.SipEvent
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SipService @Inject constructor(
    private val log: Log,
    private val batchScheduler: BatchScheduler,
    private val sipConfiguration: SipConfiguration,
    private val eventStore: EventStore,
    private val resources: Resources
) {

    companion object {
        private const val TAG = "SipService"
    }

    internal fun clearAllEvents() {
        log.d(TAG, "clearAllEvents")
        return eventStore.clearEvents()
    }

    internal fun log(moduleName: String, event: SipEvent) {
        log.d(TAG, "tagEvent(moduleName = $moduleName, SipEvent = $event)")
        eventStore.storeEvent(moduleName, event)
        // The scheduler is started on every logged event, after the event has been stored.
        return batchScheduler.start()
    }

    /**
     * A new instance is built on each call.
     */
    fun moduleService(moduleName: String): SipModuleService =
        SipModuleService(log, moduleName, this, resources)
}
