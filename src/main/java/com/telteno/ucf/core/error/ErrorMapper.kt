package com.telteno.ucf.core.error

/** Turns the error code of a failed call ([error]), and what it threw, into the error that callers get. */
interface ErrorMapper {

    suspend fun map(error: String?, throwable: Throwable): Any?
}
