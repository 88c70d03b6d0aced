package com.telteno.ucf.pedestal.interfaces

import org.json.JSONObject

/** Sends the SDK's analytics events. */
interface OutgoingMessageRepository {
    /**
     * Sends event [name] with [payload] and, for a failed operation, its [error]; [enforce] sends it
     * even when the user has not allowed tracking.
     */
    fun sendEvent(name: String, payload: JSONObject?, error: Any?, enforce: Boolean)

    /** A payload from alternating keys and values. */
    fun createPayload(vararg data: Any): JSONObject
}
