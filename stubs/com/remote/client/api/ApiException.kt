// Stand-in for the remote account client library (com.remote.client), which is not published.
package com.remote.client.api

/** A failed remote call with the status string the server gave. */
class ApiException(val status: String?, message: String? = status) : Exception(message)
