package com.telteno.ucf.pedestal.interfaces

import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent
import com.telteno.upstream.UpstreamCallback
import org.json.JSONObject

/** The SDK's analytics: the events, states and actions it reports, and the user's consent. */
interface TrackingService {

    /** Whether the user allows tracking; false until allowed. */
    fun isTrackingAllowed(): Boolean

    /** Stores the user's consent and applies it. */
    fun setTrackingAllowed(enabled: Boolean)

    fun trackEvent(key: String, json: JSONObject?, callback: UpstreamCallback?, enforce: Boolean)

    fun trackState(key: String, json: JSONObject?)

    fun trackAction(key: String, value: String, json: JSONObject?)

    fun setLicense(key: String, expiryDate: String)

    fun reportMalwareCounts(value: Int, level: Int)

    fun createJSONObject(vararg data: Any): JSONObject

    fun addCallback(changed: UpstreamCallback)

    fun onPedestalEvent(event: PedestalEvent)

    fun log(level: Int, tag: String, message: String)

    fun logError(key: String, message: String, throwable: Throwable)

    fun updateState()

    fun sendHeartbeat()

    /** Sends what is queued. */
    fun flush()

    /** Forgets the stored state (the consent stays). */
    fun reset()
}

/** The same service as [TrackingService], under the name the event trackers take it by. */
typealias AnalyticsService = TrackingService
