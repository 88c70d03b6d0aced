// Stand-in for the backend client library (com.backend.api), which is not published.
package com.backend.api.session

/** The services of a backend session. */
interface ServiceHost {
    fun statusService(): StatusService

    /** Reports the status of the backend's services. */
    interface StatusService {
        /** The status of the service [name], e.g. "available" or "maintenance". */
        suspend fun getStatus(name: String): String
    }
}
