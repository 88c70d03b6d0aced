/*
 * Gives one named module a way to tag analytics events. Each public log overload builds a SipEvent
 * from an event name and an attribute map, then passes it with the module name to SipService.
 * SipService.moduleService creates these instances, so each event is stored under its module's
 * name.
 */
package com.minonia.android.analytics.service.sip

import android.content.res.Resources
import com.minonia.android.analytics.service.sip.network.SipEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SipModuleService @Inject constructor(
    private val log: com.minonia.android.util.Log,
    private val name: String,
    private val sipService: SipService,
    private val resources: Resources
) {

    companion object {
        private const val TAG = "SipModuleService"
        private const val EVENT_NAME_MAP_KEY = "EVENT_NAME"
        private const val TIMESTAMP_MAP_KEY = "EVENT_TIMESTAMP_KEY"
        private const val EVENT_TYPE = "pcEvent"
    }

    /**
     * Tag the event/use-case
     */
    fun log(eventName: String) {
        log.d(TAG, "tagEvent(eventName = $eventName)")
        // The event carries no attributes. A call with only a string resolves to this overload
        // rather than the defaulted one below.
        log(SipEvent(eventName, emptyMap()))
    }

    /**
     * Tag the event/use-case whose name is the given string resource
     */
    fun log(eventId: Int, attributeMap: Map<String, String> = emptyMap()) {
        // The id must be a string resource. Resources.getString throws Resources.NotFoundException
        // for an unknown id.
        val eventName = resources.getString(eventId)
        log.d(TAG, "tagEvent(eventName = $eventName, attributeMap = $attributeMap)")
        log(SipEvent(eventName, attributeMap))
    }

    /**
     * Tag the event/use-case with its attributes
     */
    fun log(eventName: String, attributeMap: Map<String, String> = emptyMap()) {
        log.d(TAG, "tagEvent(eventName = $eventName, attributeMap = $attributeMap)")
        log(SipEvent(eventName, attributeMap))
    }

    private fun log(event: SipEvent) {
        // Every overload ends here, so all events from this instance go out under the same module
        // name.
        sipService.log(name, event)
    }

    /**
     * Clears all stored events
     */
    fun clearAllEvents() {
        sipService.clearAllEvents()
    }
}
