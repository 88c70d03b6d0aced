package com.telteno.ucf.data.error

/** Turns the error code of a failed request, and what it threw, into the error that callers get. */
interface ErrorCodeMapper {

    /** The error for [errorCode] (null when the failure carried none) and [throwable]. */
    suspend fun map(errorCode: String?, throwable: Throwable): Any?
}
