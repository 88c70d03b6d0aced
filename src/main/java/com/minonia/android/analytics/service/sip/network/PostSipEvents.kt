/*
 * Sends a batch of events to the configured endpoint as one POST request. events() fetches a
 * SipApi from the provider on each call and passes it a JSON content-type header, query parameters
 * drawn from the batch and its configuration, and a body built by buildPayload. The body turns
 * each event into a flat map whose keys pass through formatKey, so attributes sit beside the name
 * and timestamp. The returned Call has not been executed yet, so the caller must execute or
 * enqueue it.
 */
package com.minonia.android.analytics.service.sip.network

import com.minonia.android.analytics.service.sip.SipConfiguration
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Call

/**
 * Encapsulates actual API call through wrapped Retrofit.
 */
@Singleton
class PostSipEvents @Inject constructor(
    private val sipApiProvider: Provider<SipApi>,
    private val sipConfiguration: SipConfiguration
) {

    internal companion object {
        private const val APPLICATION_JSON_VALUE = "application/json"
        private const val CONTENT_TYPE_KEY = "Content-Type"
        private const val APP_KEY = "APP_KEY"
        private const val APP_VERSION = "APP_VERSION"
        private const val APP_MODULE = "APP_MODULE"
        private const val EVENT_TYPE = "EVENT_TYPE"
        private const val EVENT_ID = "EVENT_ID"
        private const val EVENT_DATE = "EVENT_DATE"
    }

    // query parameters sent with each events request
    private fun buildQueryParameters(eventsModel: SipEventsModel): Map<String, String> =
        mapOf(
            APP_KEY to eventsModel.sipConfiguration.appKey,
            APP_VERSION to eventsModel.sipConfiguration.appVersion,
            APP_MODULE to eventsModel.appModule,
            EVENT_TYPE to eventsModel.eventType,
            EVENT_ID to getUID(),
            EVENT_DATE to eventsModel.eventDate
        )

    /**
     *  Server requires field key to have the following format: hyphens and parentheses removed,
     *  / is replaced with underscore and & with "And", for example
     *  action1/action2 -> action1_action2 'Host&Conquer' -> HostAndConquer
     */
    private fun formatKey(eventName: String) = eventName
        .replace("-", "")
        .replace("/", "_")
        .replace("(", "")
        .replace(")", "")
        .replace("&", "And")

    /**
     * Attributes are put after the name and timestamp, so an attribute whose formatted key equals
     * EVENT_NAME or EVENT_TIMESTAMP overwrites that entry.
     */
    internal fun buildPayload(sipEventsModel: SipEventsModel): SipEventModel {
        val mapOfEvents = mutableListOf<Map<String, Any>>()
        val appModule = sipEventsModel.appModule
        // An empty payload yields a body with an empty event list.
        sipEventsModel.payload.forEach { event ->
            mapOfEvents.add(
                mapOf(
                    SipEvent.EVENT_NAME_KEY to formatKey(event.name),
                    SipEvent.EVENT_TIMESTAMP_KEY to event.timestamp
                ).toMutableMap().apply {
                    event.attributes.forEach { (key, value) ->
                        put(formatKey(key), value)
                    }
                }
            )
        }

        return SipEventModel(appModule, listOfEvents = mapOfEvents)
    }

    fun events(sipEventsModel: SipEventsModel): Call<EventsResponse> =
        sipApiProvider.get().events(
            sipConfiguration.baseUrl, mapOf(CONTENT_TYPE_KEY to APPLICATION_JSON_VALUE),
            buildQueryParameters(sipEventsModel),
            buildPayload(sipEventsModel),
        )

    /**
     * Returns a new random id on each call, so every events() call, even for the same batch, sends
     * a different EVENT_ID.
     */
    internal fun getUID() = UUID.randomUUID().toString()
}
