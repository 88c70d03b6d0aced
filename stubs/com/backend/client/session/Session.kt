// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.session

import com.backend.client.session.api.DocumentsApi

/** A logged-in session of the backend. */
interface Session {
    fun documentsApi(): DocumentsApi
}
