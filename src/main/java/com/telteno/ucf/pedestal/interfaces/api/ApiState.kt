package com.telteno.ucf.pedestal.interfaces.api

/** The server APIs as the SDK's analytics reads them: where events go, and the app's id and key there. */
class ApiState(private val services: Services? = null) {
    fun services(): Services? = services

    /** The services that the server assigns to this client. */
    class Services(private val analytics: Analytics? = null) {
        fun analytics(): Analytics? = analytics
    }

    /** The analytics backend: its endpoint and the credentials that the reports carry. */
    class Analytics(
        private val endpoint: String,
        private val appId: String,
        private val apiKey: String,
    ) {
        fun endpoint(): String = endpoint
        fun appId(): String = appId
        fun apiKey(): String = apiKey
    }
}
