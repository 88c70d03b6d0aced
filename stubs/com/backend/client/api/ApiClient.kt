// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.api

/** The backend client's API entry point. */
class ApiClient {

    private val service = ServiceToggle()

    /** The switch of the backend service for this client. */
    fun toggleService(): ServiceToggle = service
}

/** Whether the backend service is on; it starts on. */
class ServiceToggle {

    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
