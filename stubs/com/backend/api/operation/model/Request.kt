// Stand-in for the backend API library (com.backend.api), which is not published.
package com.backend.api.operation.model

/** A backend request whose answer is a [T]. */
fun interface Request<T> {
    suspend fun send(): T
}
