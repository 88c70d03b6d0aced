// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.session.call

import com.backend.api.operation.RequestOptions
import com.backend.api.operation.model.Request

/**
 * Carries backend calls that yield [T]: runs requests, and fetches a result by its id through
 * [fetcher].
 */
class EventRouter<T>(private val fetcher: suspend (String) -> T) {

    /** Sends [request], trying again after a failure until the options' attempts are used up. */
    suspend fun execute(request: Request<T>, options: RequestOptions): T {
        var failure: Exception? = null
        repeat(options.attempts.coerceAtLeast(1)) {
            try {
                return request.send()
            } catch (e: Exception) {
                failure = e
            }
        }
        throw failure!!
    }

    /** The result identified by [id]. */
    suspend fun fetch(id: String): T = fetcher(id)
}
