package com.telteno.ucf.feature.error

/** Turns a failed request (its identifier or error code, and what it threw) into an error of type E. */
interface ErrorMapper<E> {

    suspend fun map(identifier: String?, throwable: Throwable): E
}
