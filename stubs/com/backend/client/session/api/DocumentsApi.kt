// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.session.api

/** The documents of the session's user. */
interface DocumentsApi {
    /** The documents in [format], limited to those whose type is in [filter] when it is given. */
    suspend fun export(format: ExportFormat, filter: List<String>?): String
}
