package com.telteno.ucf.core.mapper

/** Turns the error code of a failed call, and what it threw, into the error that callers get. */
interface ErrorMapper {

    /** The error for [code] (null when the failure carried none) and the thrown [error]. */
    suspend fun map(code: String?, error: Throwable): Any?
}
