// Stand-in for the remote account client library (com.remote.client), which is not published.
// Only the members that the identity SDK calls.
package com.remote.client.api

/** The services of the remote API open for one call. */
interface ApiScope {
    fun accountService(): AccountService

    interface AccountService {
        /** Performs the account action [id]; the server answers with its result. */
        suspend fun perform(id: String): Any?
    }
}
